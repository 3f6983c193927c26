/*
 * Real-name verification dialog: it reads a name and an ID number, checks both locally, then posts
 * them as JSON while a progress dialog shows. On success it closes both dialogs, writes the values
 * into the locally stored user detail and, when hosted by EditProfileActivity, pushes them to that
 * screen. On failure only the progress dialog closes and the server message is shown.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.page.mine.EditProfileActivity;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：提交真实姓名和身份证号，成功后记到USER_DETAIL的idname / idnumber
 */
public class ShiMingAuthDialog extends Dialog {
    private final Context context;
    private final EditText idNameEText;
    private final EditText idNumberEText;

    public ShiMingAuthDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_shiming_auth);
        idNameEText = findViewById(R.id.idNameEText);
        idNumberEText = findViewById(R.id.idNumberEText);
        findViewById(R.id.cancelTv).setOnClickListener(v -> dismiss());
        findViewById(R.id.sureTv).setOnClickListener(v -> submit());
    }

    private void submit() {
        String idName = idNameEText.getText().toString().trim();
        // Upper-cased before the check, so the same form is validated, sent and stored.
        String idNumber = idNumberEText.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(idName)) {
            ToastView.show(context, context.getString(R.string.input_real_name));
            return;
        }
        // Each failed check shows a toast and returns before any request, leaving the dialog open
        // for correction.
        if (!Util.IsIDCardNum(idNumber)) {
            ToastView.show(context, context.getString(R.string.id_number_error));
            return;
        }
        CommitDialog commitDialog = new CommitDialog(context, context.getString(R.string.submit_ing));
        commitDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("idname", idName);
        params.put("idnumber", idNumber);
        RequestHelper.exePostJson("https://game.sample-host.example/api/user/shiming-auth", params, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                commitDialog.dismiss();
                dismiss();
                // The cached record is only updated when one exists; otherwise nothing is written
                // locally.
                UserDetail detail = UserDetailHelper.getMineInfo();
                if (detail != null) {
                    detail.setIdname(idName);
                    detail.setIdnumber(idNumber);
                    UserDetailHelper.insertOrUpdateMineInfo(detail);
                }
                // Other host types get no direct update here.
                if (context instanceof EditProfileActivity) {
                    ((EditProfileActivity) context).setShimingInfo(idName, idNumber);
                }
                ToastView.show(context, context.getString(R.string.submit_success));
            }

            @Override
            public void backFailure(BackError error) {
                // This dialog stays open so the user can edit and resubmit.
                commitDialog.dismiss();
                ToastView.show(context, error.getMessage());
            }
        });
    }
}
