// Stand-in for RongCloud IMKit's ScreenUtils (io.rong.imkit), not served by any registry: the screen size in pixels.
package io.rong.imkit.picture.tools;

import android.app.Activity;
import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
