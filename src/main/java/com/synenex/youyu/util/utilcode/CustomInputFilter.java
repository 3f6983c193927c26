/*
 * Adds input limits to an EditText by appending lambdas to its InputFilter array: one caps the
 * length in GB2312 bytes, the other strips whitespace and punctuation. Each lambda sees an edit as
 * source[start,end) replacing dest[dstart,dend). Returning null accepts the edit, and returning a
 * sequence replaces what is inserted.
 */
package com.synenex.youyu.util.utilcode;

import android.text.InputFilter;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * 输入限制，加在EditText已有的过滤器之后
 */
public class CustomInputFilter {

    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * Covers whitespace plus ASCII and full-width punctuation. The hyphen is last in the class, so
     * it is matched literally.
     */
    private static final Pattern SPECIAL = Pattern.compile("[\\s`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");

    /**
     * 按GB2312字节计长：汉字算1个、字母数字算半个，最多maxLength个
     */
    public static void set2ByteInputFilter(EditText editText, final int maxLength) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            // The budget is maxLength*2 bytes, less the bytes of the text kept on either side of
            // the replaced range. Example: maxLength 5 gives 10; dest "ab中" (4 bytes) with the
            // cursor at the end leaves 6.
            int left = maxLength * 2 - byteLength(dest.subSequence(0, dstart)) - byteLength(dest.subSequence(dend, dest.length()));
            for (int i = start; i < end; i++) {
                left -= byteLength(source.subSequence(i, i + 1));
                if (left < 0) {
                    // Continuing the example, pasting "中中中d" takes left to 4, 2 and 0, then -1 at
                    // "d", so only "中中中" is inserted. An empty result rejects the whole edit.
                    return source.subSequence(start, i);
                }
            }
            return null;
        });
    }

    /**
     * 禁止输入空格和特殊字符
     */
    public static void setEditTextInhibitInputSpaChat(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            CharSequence input = source.subSequence(start, end);
            // Input with no match gets null, so it passes untouched.
            return SPECIAL.matcher(input).find() ? SPECIAL.matcher(input).replaceAll("") : null;
        });
    }

    private static int byteLength(CharSequence text) {
        return text.toString().getBytes(GB2312).length;
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        // Each call appends one more filter, so calling a setter twice stacks two identical
        // filters.
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = filter;
        editText.setFilters(all);
    }
}
