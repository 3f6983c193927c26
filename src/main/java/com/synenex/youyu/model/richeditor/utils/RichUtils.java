/*
 * Static helpers that reduce rich-text HTML to its visible text and decide whether it holds any
 * content.
 */
package com.synenex.youyu.model.richeditor.utils;

import android.text.Html;

/**
 * 富文本内容的处理
 */
public class RichUtils {

    /**
     * 只取可见文字：去掉所有标签（图片不算字数），再还原转义字符
     */
    public static String returnOnlyText(String html) {
        if (html == null) return "";
        // Example: "<p>&nbsp;</p>" becomes "&nbsp;", which decodes to a no-break space, becomes a
        // plain space and trims to "".
        return Html.fromHtml(html.replaceAll("<[^>]*>", "")).toString().replace('\u00A0', ' ').trim();
    }

    /**
     * 没有文字也没有图片，只剩空标签、换行或空格时为空
     */
    public static boolean isEmpty(String html) {
        return html == null || (!html.toLowerCase().contains("<img") && returnOnlyText(html).isEmpty());
    }
}
