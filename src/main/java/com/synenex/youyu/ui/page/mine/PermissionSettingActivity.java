/*
 * Settings screen that sends the photo and microphone rows to the system permission page and the
 * destroy row to a log-off dialog. The destroy row is hidden when no user ID is stored, and the
 * screen closes itself when the exit-login bus event arrives.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.LogOffDialog;
import com.synenex.youyu.util.PermissionPageManagement;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

public class PermissionSettingActivity extends AbstractActivity {

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, PermissionSettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.destroyTv)
    TextView destroyTv;

    @Override
    public int bindLayout() {
        return R.layout.activity_permission_setting;
    }

    @Override
    public void initView() {
        // INVISIBLE keeps the row's space in the layout while hiding it. The row stays bound to
        // onClick, but an invisible view does not receive touches.
        if (UserDetailHelper.getUserId() ==null){
            destroyTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.permission_settings);
    }

    @OnClick({R.id.photoPermissionRLayout, R.id.micPermissionRLayout,R.id.destroyTv})
    public void onClick(View view) {
        switch (view.getId()){
            // Both permission rows share one target: goToSetting is given only the activity, so
            // the same settings page opens for either row.
            case R.id.micPermissionRLayout:
            case R.id.photoPermissionRLayout:
                PermissionPageManagement.goToSetting(this);
                break;
            case R.id.destroyTv:
                new LogOffDialog(PermissionSettingActivity.this).show();
                break;
        }
    }

    // 退出登录事件
    @Subscribe(code = 2, threadMode = ThreadMode.MAIN)
    public void onExitLogin(){
        // Runs on the main thread, as the Subscribe annotation requests, whenever code 2 is sent
        // on the bus, so this screen does not stay open after logout.
        finish();
    }
}
