/*
 * Holds one shared Gson instance. Taking a Type lets generic targets such as ResultEntity<T> be
 * parsed.
 */
package com.synenex.youyu.util.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 工具
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
