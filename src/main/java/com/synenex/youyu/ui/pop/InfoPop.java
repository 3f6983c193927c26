/*
 * Shows a small popup with a text above an anchor view. It sets the left margin of an arrow image
 * so the arrow lines up with the anchor's horizontal centre. That margin depends on the measured
 * text width and on how much screen room lies on each side of the centre.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;

import io.rong.imkit.picture.tools.ScreenUtils;

public class InfoPop {
    private CommonPopupWindow commonPopupWindow;
    private Context context;

    public InfoPop(Context context) {
        this.context = context;
    }

    public void show(View view, String content, float alpha) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_info, null);
        TextView titleTv = inflate.findViewById(R.id.titleTv);
        ImageView bottomFlagIv = inflate.findViewById(R.id.bottomFlagIv);
        titleTv.setText(content);
        // Measuring with UNSPECIFIED specs gives the text's unconstrained width, which stands in
        // for the popup width in the arrow maths.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleTv.measure(w, h);
        int width = titleTv.getMeasuredWidth();
        int showViewWidth = view.getWidth();
        // The anchor is the view's horizontal centre. It is taken from the view's position on
        // screen.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int showViewRealLeftOffset = location[0] + showViewWidth / 2;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // rightOffset is the distance from the anchor's centre to the right edge of the screen.
        int rightOffset = screenWidth - showViewRealLeftOffset;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomFlagIv.getLayoutParams();
        // The narrower side decides. If it has at least half the text width, the arrow sits in the
        // middle; otherwise it is shifted toward that edge. Example: screen 1080, anchor centre
        // 950, text width 400 gives rightOffset 130 < 200, so leftMargin = 400 - 130 - half of
        // 13dp, which is 251 if 13dp is 39 px.
        if (showViewRealLeftOffset > rightOffset) {
            if (rightOffset >= width / 2)
                layoutParams.leftMargin = (width / 2) - NiceUtil.dp2px(context, 13) / 2;
            else
                layoutParams.leftMargin = width - rightOffset - NiceUtil.dp2px(context, 13) / 2;
        } else {
            // Near the left edge, the margin becomes the anchor centre's x position minus half of
            // 13dp.
            if (showViewRealLeftOffset >= width / 2)
                layoutParams.leftMargin = (width / 2) - NiceUtil.dp2px(context, 13) / 2;
            else
                layoutParams.leftMargin = showViewRealLeftOffset - NiceUtil.dp2px(context, 13) / 2;
        }
        // Setting the params again applies the new margin.
        bottomFlagIv.setLayoutParams(layoutParams);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showUpView(view, alpha);
    }
}
