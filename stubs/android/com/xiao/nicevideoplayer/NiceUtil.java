// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer), not served by any registry: dp to pixels and the screen width.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.TypedValue;

public class NiceUtil {
    public static int dp2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
