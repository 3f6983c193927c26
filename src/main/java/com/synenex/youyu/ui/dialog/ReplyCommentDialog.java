/*
 * Reply input for one Comment: a full-screen dialog whose empty area closes it and whose bottom
 * bar holds the text field and send button. The hint names the comment's author, the keyboard
 * opens on create, and a non-empty trimmed reply goes to ReplyEnterListener together with the
 * original comment. Every close also calls listener.dismiss.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.ui.listener.ReplyEnterListener;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.KeyboardUtil;

/**
 * 回复评论的输入框：全屏透明，输入栏在底部，点空白处关闭
 */
public class ReplyCommentDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Comment comment;
    private ReplyEnterListener listener;
    private View commentLLayout;
    private EditText inputEText;

    public ReplyCommentDialog(Context context, int themeResId, Comment comment, ReplyEnterListener listener) {
        super(context, themeResId);
        this.context = context;
        this.comment = comment;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply_comment);
        // Adjust-resize keeps the bottom bar above the keyboard, and state-visible shows the
        // keyboard when the window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        commentLLayout = findViewById(R.id.commentLLayout);
        inputEText = findViewById(R.id.inputEText);
        inputEText.setHint(context.getString(R.string.reply_xx, comment.getNick_name()));
        findViewById(R.id.outsideView).setOnClickListener(this);
        findViewById(R.id.sendTv).setOnClickListener(this);
        KeyboardUtil.showSoftInputFromWindow(context, inputEText);
    }

    /**
     * 底部输入栏，调用方据它的位置滚动列表
     */
    public View getCommentLLayout() {
        return commentLLayout;
    }

    @Override
    public void onClick(View v) {
        // The outside view and the send button both land here, and any click other than send just
        // closes.
        if (v.getId() == R.id.sendTv) {
            String text = inputEText.getText().toString().trim();
            // Empty text after trimming returns with a toast and does not fall through to dismiss,
            // so the dialog stays open.
            if (TextUtils.isEmpty(text)) {
                ToastView.show(context, context.getString(R.string.input_content_empty));
                return;
            }
            listener.onEnterFinish(comment, text);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Runs on every close path, so the listener is told even when nothing was sent.
        super.dismiss();
        listener.dismiss();
    }
}
