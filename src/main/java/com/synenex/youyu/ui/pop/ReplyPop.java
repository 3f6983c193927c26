/*
 * Shows a bottom popup with a text field for replying to a comment's reply, then hands the typed
 * text back through a listener. show must run before any click, because onClick reads the editText
 * and commonPopupWindow that show creates. The submit button is wired to this object, so onClick
 * is the single exit path that either rejects blank text or reports it and closes the popup.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.listener.ReplyEnterListener;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.KeyboardUtil;

/**
 * 回复
 */
@Deprecated
public class ReplyPop implements View.OnClickListener {
    private Context context;
    /**
     * The reply being answered; its nick name fills the input hint and it is passed back unchanged
     * to the listener on submit.
     */
    private Comment.Reply reply;
    private CommonPopupWindow commonPopupWindow;
    private EditText editText;
    private ReplyEnterListener listener;

    public ReplyPop(Context context, Comment.Reply reply, ReplyEnterListener listener) {
        this.context = context;
        this.reply = reply;
        this.listener = listener;
    }


    private View view;

    /**
     * Each call inflates a fresh layout and popup and replaces the stored views, so only the
     * latest popup is reachable from onClick.
     */
    public void show(View v, float offset) {
        view = v;
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_reply, null);
        editText = inflate.findViewById(R.id.inputEText);
        View submitBtn = inflate.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);

        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();

        commonPopupWindow.setFocusable(true);
        commonPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commonPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commonPopupWindow.showBottom(v, offset);
        // Posted so the keyboard request runs after the popup's view is attached and can take
        // focus.
        editText.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInputFromWindow(context, editText);
            }
        });
        editText.setHint(context.getString(R.string.reply_xx, reply.getNick_name()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            String msg = editText.getText().toString();
            // Whitespace-only text such as "   " counts as empty: a toast is shown and the early
            // return keeps the popup open.
            if (TextUtils.isEmpty(msg.trim())) {
                ToastView.show(context, context.getString(R.string.not_null));
                return;
            } else {
                // The untrimmed text is passed on, so leading and trailing spaces reach the
                // listener.
                listener.onEnterFinish(reply, msg);
            }
        }
        // Reached after a successful submit, or for a click on any other view, so both close the
        // popup.
        commonPopupWindow.dismiss();
    }
}
