/*
 * Asks whether to leave a create or edit screen, reusing the dialog_circle layout with both
 * buttons relabelled: the left one closes the dialog and finishes the host, the right one only
 * closes the dialog.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.synenex.youyu.R;

/**
 * 创建/编辑圈子、设置测试题时返回的确认框：退出则关闭所在页面，不保存编辑的内容
 */
public class ExitCreateDialog extends Dialog {

    public ExitCreateDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_circle);
        ((TextView) findViewById(R.id.msgTv)).setText(R.string.circle_exit_create_tips);
        TextView exitTv = findViewById(R.id.leftTv);
        exitTv.setText(R.string.circle_exit_create);
        exitTv.setOnClickListener(v -> {
            // The context has to be an Activity, because it is cast to one to finish it.
            dismiss();
            ((Activity) context).finish();
        });
        TextView continueTv = findViewById(R.id.rightTv);
        continueTv.setText(R.string.circle_continue_edit);
        continueTv.setOnClickListener(v -> dismiss());
    }
}
