/*
 * Builds the system settings screen. initView shows a fixed version label and hides logout when no
 * user id is stored. loadData asks the server for the newest version; a reply with a version id
 * above 1 is kept in versionInfo and shows the new-version flag. Only then does a click on the
 * version row hand the saved info to XUpdate through downloadApk. Other rows open the permission,
 * privacy, feedback or exit pages, and a bus event with code 2 closes the screen.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.VersionInfo;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.ExitDialog;
import com.synenex.youyu.ui.page.login.WebViewActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class SystemSettingActivity extends AbstractActivity {

    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.loginOutTv)
    TextView loginOutTv;
    @BindView(R.id.newVersionFlagTv)
    TextView newVersionFlagTv;
    @BindView(R.id.QQTv)
    TextView QQTv;
    /**
     * Stays null until checkNewVersion gets a newer version; onClick takes null to mean there is
     * no update to offer.
     */
    private VersionInfo versionInfo;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, SystemSettingActivity.class));
    }

    @Override
    public void initView() {
        versionTv.setText("v1.0");
        if (UserDetailHelper.getUserId() == null) {
            // INVISIBLE hides the logout text but keeps its space in the layout, unlike GONE.
            loginOutTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {
        checkNewVersion();
    }

    /**
     * 检测新版本
     */
    private void checkNewVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", 1);
        // Both values are sent as 1, the same 1 the success check compares the returned version id
        // against.
        params.put("oldVersionId", 1);
        RequestHelper.exeHttpGetParams("https://game.sample-host.example/api/system/version/newest", params, new ResultCallback<VersionInfo, ResultEntity<VersionInfo>>() {
            @Override
            public void reqBackSuccess(VersionInfo data) {
                // For example, a reply with versionId 2 is stored and flagged, while versionId 1
                // or a null body leaves versionInfo null, so the version row does nothing.
                if (null != data && data.getVersionId() > 1) {
                    versionInfo = data;
                    newVersionFlagTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void backFailure(BackError error) {

            }
        });
    }

    /**
     * Copies the server's version fields into an UpdateEntity marked as a non-ignorable update and
     * lets XUpdate run it with background download allowed.
     */
    private void downloadApk(VersionInfo versionInfo) {
        final UpdateEntity updateEntity = new UpdateEntity();
        updateEntity.setHasUpdate(true);  //表示有新版本
        updateEntity.setVersionCode(versionInfo.getVersionId());//新的版本号
        updateEntity.setVersionName(versionInfo.getName()); //新的版本号名称
        updateEntity.setDownloadUrl(versionInfo.getApk());//下载的链接
        updateEntity.setUpdateContent(versionInfo.getDescription());//更新日志
        updateEntity.setIsIgnorable(false); //是否忽略此次更新

        // The MD5 is set only when the server sent a non-empty value.
        if (!TextUtils.isEmpty(versionInfo.getMd5())) {
            updateEntity.setMd5(versionInfo.getMd5());//新版本APK文件的MD5值
        }
        XUpdate.newBuild(this)
                .supportBackgroundUpdate(true)//支持静默更新
                .build()
                .update(updateEntity);
    }

    @Override
    public String getPageName() {
        return getString(R.string.system_setting);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_system_setting;
    }

    @OnClick({R.id.feedBackRLayout, R.id.feedBackIv, R.id.privacyPolicyRLayout, R.id.privacyPolicyIv, R.id.settingPermissionIv, R.id.settingPermissionRLayout, R.id.versionInfoRLayout, R.id.loginOutTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settingPermissionIv:
            case R.id.settingPermissionRLayout:
                PermissionSettingActivity.intentTo(this);
                break;
            case R.id.versionInfoRLayout://点击检测更新
                // No newer version was found, so the click is dropped.
                if (null == versionInfo) {
                    break;
                }
                downloadApk(versionInfo);
                break;
            case R.id.privacyPolicyIv://隐私政策
            case R.id.privacyPolicyRLayout:
                WebViewActivity.intentTo(this, getString(R.string.privacy_policy_), "http://static.sample-host.example/default/privacy-policy.html");
                break;
            case R.id.feedBackRLayout://意见反馈
            case R.id.feedBackIv:
                FeedBackActivity.intentTo(this);
                break;
            case R.id.loginOutTv://退出登录
                new ExitDialog(this).show();
                break;
        }
    }

    /**
     * Runs on the main thread because finish touches the UI.
     */
    @Subscribe(code = 2, threadMode = ThreadMode.MAIN)
    public void onExitLogin() {
        finish();
    }

}
