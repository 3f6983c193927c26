package com.synenex.youyu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.login.RegisterTestActivity;

public class RegisterTestDialog extends Dialog {
    private Context context;

    public RegisterTestDialog(Context context) {
        super(context);
        this.context = context;
    }


    public RegisterTestDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RegisterTestDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_register_test);
        ButterKnife.bind(this);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, on a 1080 px display where dp2px returns 141 for 47 dp, the width is 1080 −
        // 282 = 798 px.
        layoutParams.width = display.getWidth() - NiceUtil.dp2px(context, 47) * 2;
        getWindow().setAttributes(layoutParams);
    }


    @OnClick({R.id.toDoTv, R.id.exitTv})
    public void onClick(View view) {
        dismiss();

        switch (view.getId()) {
            case R.id.toDoTv:
                RegisterTestActivity.intentTo(getContext());
                break;
            default:
                break;
        }

    }


}
