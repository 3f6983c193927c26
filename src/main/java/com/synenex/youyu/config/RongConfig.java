package com.synenex.youyu.config;

import com.synenex.youyu.ui.page.rc.MyTextMessageProvider;

import io.rong.imkit.RongIM;

/**
 * 融云初始化：注册自己的文本消息样式
 */
public class RongConfig {
    /**
     * Called from MyApplication.onCreate only when first_use is already false.
     */
    public static void init() {
        RongIM.registerMessageTemplate(new MyTextMessageProvider());
    }
}
