/*
 * Decides whether a path or URL names a video from its extension, checked against a fixed list.
 */
package com.synenex.youyu.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 媒体文件类型
 */
public class MediaFileUtil {

    private static final List<String> VIDEO_TYPES = Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "avi", "mkv", "mov", "wmv", "flv", "webm", "ts", "m3u8", "mpg", "mpeg", "rm", "rmvb");

    /**
     * 按扩展名判断是否视频（忽略大小写和?后的参数）
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) return false;
        // Strips the query first: "a/b.MP4?x=1" becomes "a/b.MP4", whose extension lowercases to
        // "mp4" and matches; a path with no dot returns false.
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_TYPES.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
