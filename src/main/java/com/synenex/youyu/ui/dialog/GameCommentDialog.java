/*
 * Builds a comment box pinned to the bottom of the screen at full width, with the keyboard shown
 * and a counter that tracks the typed length. Send passes the trimmed, non-empty text to the
 * EnterListener and closes the dialog. Every dismissal, including the one after sending, also
 * calls the listener's dismiss().
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.ui.view.ToastView;

/**
 * 游戏详情页底部的评论输入框，最多 250 字，发送后交给 EnterListener
 */
public class GameCommentDialog extends Dialog {
    private EnterListener listener;

    public GameCommentDialog(Context context, int themeResId, EnterListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_comment);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // STATE_VISIBLE opens the keyboard when the dialog appears; ADJUST_RESIZE shrinks the
        // window so the input row stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        EditText editText = findViewById(R.id.inputEText);
        TextView wordLengthTv = findViewById(R.id.wordLengthTv);
        editText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters before trimming, spaces included, for example 12/250.
                wordLengthTv.setText(s.length() + "/250");
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(v -> {
            // Trimmed, so input made only of spaces or line breaks counts as empty.
            String content = editText.getText().toString().trim();
            // 只有空白时提示并保留输入框
            if (TextUtils.isEmpty(content)) {
                ToastView.show(getContext(), getContext().getString(R.string.not_null));
                return;
            }
            listener.onEnterFinish(content, false);
            dismiss();
        });
        // Registered in onCreate, so dismissal after sending and cancelling with back or an
        // outside touch all reach listener.dismiss().
        setOnDismissListener(dialog -> listener.dismiss());
    }
}
