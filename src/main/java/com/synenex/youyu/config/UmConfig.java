package com.synenex.youyu.config;

/**
 * 友盟预初始化（同意隐私政策后调用）。分享用的 com.umeng.socialize 是替身，不需要 appkey 和渠道，
 * 这里没有要设置的
 */
public class UmConfig {
    /**
     * Empty body: calling it any number of times has no effect.
     */
    public static void preInit() {
    }
}
