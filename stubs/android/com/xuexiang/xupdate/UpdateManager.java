// Stand-in for the XUpdate library (com.xuexiang.xupdate), not served by any registry: shows the update prompt for an UpdateEntity (version, content, download link); "update" opens the link, an ignorable version can be skipped for good.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;

public class UpdateManager {
    private static final String PREFS = "xupdate", KEY_IGNORED = "ignored_version";

    private final Context context;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public void update(UpdateEntity entity) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!entity.isHasUpdate() || (entity.isIgnorable() && prefs.getInt(KEY_IGNORED, -1) == entity.getVersionCode())) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getUpdateContent())) message.append(entity.getUpdateContent()).append("\n\n");
        message.append("下载地址：").append(entity.getDownloadUrl());
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + (TextUtils.isEmpty(entity.getVersionName()) ? "新" : entity.getVersionName()) + "版本？")
                .setMessage(message)
                .setPositiveButton("升级", (dialog, which) -> {
                    if (TextUtils.isEmpty(entity.getDownloadUrl())) return;
                    // Hands the link to whatever app handles ACTION_VIEW, and does nothing when
                    // none does, while the library downloads and installs the APK itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                    if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
                })
                .setNegativeButton("取消", null);
        if (entity.isIgnorable()) {
            builder.setNeutralButton("忽略此版本", (dialog, which) ->
                    prefs.edit().putInt(KEY_IGNORED, entity.getVersionCode()).apply());
        }
        builder.show();
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /** 下载交给浏览器，没有后台下载可开关 */
        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(context);
        }
    }
}
