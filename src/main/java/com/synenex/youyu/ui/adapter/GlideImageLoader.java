/*
 * Lets the IMultiImageLoader library load images through GlideUtil, drawing each with corners
 * converted from 5dp and default_img_r5 as the drawable argument.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.yds.library.IMultiImageLoader;
import com.synenex.youyu.R;
import com.synenex.youyu.util.GlideUtil;

public class GlideImageLoader implements IMultiImageLoader {

    @Override
    public void load(Context context, Object obj, ImageView imageView) {
        GlideUtil.loadRoundCornerImage(context, obj,
                NiceUtil.dp2px(context, 5), imageView, R.drawable.default_img_r5);
    }
}
