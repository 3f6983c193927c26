// Stand-in for the MultiImageView library (com.yds.library), not served by any registry: a grid of square ImageViews (3 a row, 2 for four images, one larger for a single image) filled through an IMultiImageLoader, with item click.
package com.yds.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends ViewGroup {

    public interface OnItemImageClickListener {
        void onItemImageClick(Context context, ImageView imageView, int pos, List lists);
    }

    private final List<String> images = new ArrayList<>();
    private IMultiImageLoader loader;
    private OnItemImageClickListener listener;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
    }

    public void setImagesData(List<String> list) {
        images.clear();
        if (list != null) images.addAll(list);
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int pos = i;
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onItemImageClick(getContext(), imageView, pos, images);
            });
            addView(imageView);
        }
        loadImages();
    }

    /** 数据可以先于加载器设置，设置加载器时再加载 */
    public void setMultiImageLoader(IMultiImageLoader loader) {
        this.loader = loader;
        loadImages();
    }

    public void setOnItemImageClickListener(OnItemImageClickListener listener) {
        this.listener = listener;
    }

    private void loadImages() {
        if (loader == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            loader.load(getContext(), images.get(i), (ImageView) getChildAt(i));
        }
    }

    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int cell = (width - 2 * gap) / 3;
        return getChildCount() == 1 ? cell * 2 + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % columns()) * (cell + gap);
            int y = getPaddingTop() + (i / columns()) * (cell + gap);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
