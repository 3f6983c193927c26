/*
 * Static helpers that load images through Glide with the app's placeholder and error images. The
 * variants are plain, untransformed, circle-cropped, rounded on all corners or only the top ones,
 * and a fixed-width load that resizes the ImageView to the image's aspect ratio.
 * Glide.with(context) ties each request to that context's lifecycle. loadImageBlur skips Glide and
 * only downsamples a bitmap already in memory.
 */
package com.synenex.youyu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.listener.IOnBitmapLoadFinishListener;

/**
 * 图片加载（Glide）；model可以是地址、本地路径、Uri或资源id
 */
public class GlideUtil {

    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model)
                .placeholder(R.drawable.default_img_src)
                .error(R.drawable.default_img_src)
                .into(imageView);
    }

    /**
     * 原图，不按ImageView裁剪
     */
    public static void loadImageNoTransform(Context context, String url, ImageView imageView) {
        // dontTransform keeps Glide from applying the scaleType-based crop or fit; no error image
        // is set here.
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_img_src)
                .dontTransform()
                .into(imageView);
    }

    /**
     * circleCropTransform centre-crops the image to a circle.
     */
    public static void loadCircleImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_img_src)
                .error(R.drawable.default_img_src)
                .into(imageView);
    }

    /**
     * 圆角图片，radius为像素，placeholder为占位图资源
     */
    public static void loadRoundCornerImage(Context context, Object model, int radius, ImageView imageView, int placeholder) {
        // All four corner flags are true, so every corner is rounded by radius pixels.
        Glide.with(context).load(model)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new RoundedCornersTransform(context, radius, true, true, true, true))
                .into(imageView);
    }

    /**
     * 只有上面两个角是圆角
     */
    public static void loadTopRoundCornerImage(Context context, String url, int radius, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new RoundedCornersTransform(context, radius, true, true, false, false))
                .into(imageView);
    }

    /**
     * 宽度固定为width，高度按图片比例，加载完交给listener
     */
    public static void loadIntoUseFitHeight(Context context, final int width, String url, int placeholder,
                                            final ImageView imageView, final IOnBitmapLoadFinishListener listener) {
        // asBitmap makes onResourceReady receive a Bitmap, whose dimensions give the height.
        Glide.with(context).asBitmap().load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The view must already have layout params, for example from being
                        // inflated into a parent.
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.width = width;
                        // Height keeps the aspect ratio with integer division: width 600 with a
                        // 1200x800 image gives 600*800/1200 = 400. The max with 1 avoids dividing
                        // by zero.
                        lp.height = width * resource.getHeight() / Math.max(resource.getWidth(), 1);
                        imageView.setLayoutParams(lp);
                        imageView.setImageBitmap(resource);
                        if (listener != null) {
                            listener.onBitmapLoadFinish(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // A CustomTarget does not draw into the view itself, so placeholder, error
                        // and clear states are set by hand.
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Once cleared, the bitmap may be reused by Glide, so the view must stop
                        // showing it.
                        imageView.setImageDrawable(placeholder);
                    }
                });
    }

    /**
     * 模糊：缩小radius倍再放大显示
     */
    public static void loadImageBlur(Context context, Bitmap bitmap, ImageView imageView, int radius) {
        // A radius of 0 or less acts as 1. For example, a 1000x500 bitmap with radius 10 becomes
        // 100x50, each side at least 1; the view scaling it back up produces the blur.
        int scale = Math.max(radius, 1);
        imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                Math.max(bitmap.getWidth() / scale, 1), Math.max(bitmap.getHeight() / scale, 1), true));
    }
}
