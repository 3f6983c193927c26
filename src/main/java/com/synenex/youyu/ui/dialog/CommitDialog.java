/*
 * Shows a modal progress message in the dialog style; it cannot be cancelled with back or an
 * outside touch, so the code that showed it must dismiss it.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.synenex.youyu.R;

/**
 * 提交中的等待框
 */
public class CommitDialog extends Dialog {

    public CommitDialog(Context context, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_commit);
        setCancelable(false);
        ((TextView) findViewById(R.id.commitMsgTv)).setText(message);
    }
}
