/*
 * Bottom-anchored comment input dialog: it lays itself out full width at the bottom, opens the
 * soft keyboard on the text field, and on send hands the trimmed text and a forward flag to the
 * EnterListener. Closing goes through dismiss on every path, including after a send, and dismiss
 * also calls listener.dismiss.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.KeyboardUtil;

/**
 * 底部评论输入框；showForward为true时可勾选同时转发到我的动态
 */
public class InputTextMsgDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EnterListener listener;
    /**
     * When false, the forward checkbox is hidden and the flag passed on send is false whatever the
     * box holds.
     */
    private boolean showForward;
    private EditText inputEText;
    private CheckBox forwardCb;

    public InputTextMsgDialog(Context context, int themeResId, EnterListener listener, boolean showForward) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.showForward = showForward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adjust-resize shrinks the window when the keyboard opens so the bottom bar stays above
        // it, and state-visible asks for the keyboard when the window shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputEText = findViewById(R.id.inputEText);
        forwardCb = findViewById(R.id.forwardCb);
        forwardCb.setVisibility(showForward ? View.VISIBLE : View.GONE);
        findViewById(R.id.sendTv).setOnClickListener(this);
        KeyboardUtil.showSoftInputFromWindow(context, inputEText);
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input of only spaces counts as empty: a toast is shown and the
        // dialog stays open.
        String text = inputEText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastView.show(context, context.getString(R.string.input_content_empty));
            return;
        }
        // The checkbox is only read when it was shown, so a hidden box can never turn forwarding
        // on.
        listener.onEnterFinish(text, showForward && forwardCb.isChecked());
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener hears about every close: after a send, and on back press or an outside
        // touch, since cancel ends in dismiss.
        super.dismiss();
        listener.dismiss();
    }
}
