/*
 * Implements the share SDK's callback so that only a successful result does anything, posting the
 * SHARE_MEDIA constant's name on the RxBus; the start, error and cancel callbacks are empty.
 */
package com.synenex.youyu.impi;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gorden.rxbus2.RxBus;

/**
 * 分享结果：成功时发 RxBus 24，带平台名（如 "WEIXIN"），帖子详情页据此记一次分享
 */
public class UMShareImplListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        RxBus.get().send(24, platform.name());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
