/*
 * Adapter for a grid that shows image URLs, one rounded image per cell. Cell views are recycled,
 * and each one keeps its ImageView in a ViewHolder stored as the view's tag, so findViewById runs
 * only when a cell is first inflated.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 描述：图片宫格的图片Adapter
 */

public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> urls;

    public GridViewAdapter(List<String> urls, Context context) {
        this.urls = urls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a null urls gives 0 cells and the grid never asks
        // getItem or getView for one.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public String getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and tags a cell only when no recycled view is offered; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_image_grid, viewGroup, false);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.imgView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String url = getItem(i);
        // The 5dp radius is converted on every call using the cell view's context.
        GlideUtil.loadRoundCornerImage(view.getContext(), url,
                NiceUtil.dp2px(view.getContext(), 5), holder.imageView, R.drawable.default_img_r5);

        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
