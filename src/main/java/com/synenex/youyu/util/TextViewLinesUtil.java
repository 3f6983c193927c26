/*
 * Counts how many lines a TextView's current text would wrap to at a given view width, building a
 * StaticLayout with the view's own paint, line spacing and font padding.
 */
package com.synenex.youyu.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * 计算TextView的文字在给定宽度下的行数
 */
public class TextViewLinesUtil {

    @SuppressWarnings("deprecation")
    public static int getTextViewLines(TextView textView, int width) {
        // Compound padding includes drawables; for example, width 500 with paddings 20 and 30
        // leaves 450 for text, and the result never goes below 0.
        int textWidth = Math.max(width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight(), 0);
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getLineCount();
    }
}
