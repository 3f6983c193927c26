// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by any registry: share() reaches no platform; it reports start and then success to its UMShareListener, as a finished share would.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    // 内容不发往任何平台
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        return this;
    }

    public void share() {
        if (listener == null) return;
        final SHARE_MEDIA media = platform;
        final UMShareListener l = listener;
        // onError and onCancel are never called, unlike a real share, which can fail or be
        // cancelled.
        l.onStart(media);
        new Handler(Looper.getMainLooper()).post(() -> l.onResult(media));
    }
}
