/*
 * Reply box for a UserComment, built fully in the constructor: the hint names the comment's target
 * through getObjectName(true), and a tap on the root layout closes it. Send passes the trimmed,
 * non-empty text with the comment to the listener, then closes.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.UserComment;
import com.synenex.youyu.ui.listener.ReplyUserCommentListener;
import com.synenex.youyu.ui.view.ToastView;

/**
 * 回复评论的输入框，贴在屏幕底部；点空白处关闭，关闭时通知listener.dismiss()
 */
public class ReplyUserCommentDialog extends Dialog {
    private final View commentLLayout;

    public ReplyUserCommentDialog(Context context, int themeResId, UserComment comment, ReplyUserCommentListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_reply_user_comment);
        commentLLayout = findViewById(R.id.commentLLayout);
        EditText commentEText = findViewById(R.id.commentEText);
        commentEText.setHint(context.getString(R.string.reply_xx, comment.getObjectName(true)));
        findViewById(R.id.replyRootLayout).setOnClickListener(v -> dismiss());
        findViewById(R.id.sendTv).setOnClickListener(v -> {
            String text = commentEText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastView.show(context, context.getString(R.string.not_null));
                return;
            }
            listener.onEnterFinish(comment, text);
            dismiss();
        });
        // A dismiss listener is used instead of an overridden dismiss, so the callback fires once
        // for any close: send, root tap or back.
        setOnDismissListener(dialog -> listener.dismiss());
        // Always-visible keyboard plus resize keeps the input bar above the keyboard, and
        // requestFocus then puts the cursor in the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentEText.requestFocus();
    }

    public View getCommentLLayout() {
        return commentLLayout;
    }
}
