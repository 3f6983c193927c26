/*
 * Fills a RecyclerView with Circle items, leaving list storage, reload and click plumbing to
 * BaseRecyclerViewAdapter. This class supplies only item inflation and binding. The base class
 * hands onBindItemViewHolder each Circle, its position and a click listener. Binding writes that
 * Circle's head image, name and follower count into the holder's views.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

public class HorizontalMyCircleItemListAdapter extends BaseRecyclerViewAdapter<HorizontalMyCircleItemListAdapter.ViewHolder, Circle> {

    public HorizontalMyCircleItemListAdapter(Context context, List<Circle> circleList, IReloadCallListener iReloadCallListener, ItemClickListener<Circle> clickListener) {
        super(context, circleList, iReloadCallListener, clickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets layout params resolve while RecyclerView
        // attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_circle_horizontal_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Circle circle, int position, ClickListener clickListener) {
        // Set on every bind because holders are recycled, replacing the listener of the previous
        // item.
        holder.itemView.setOnClickListener(clickListener);
        // The 10 dp corner radius is converted to pixels for the current screen; the drawable is
        // passed as the default image.
        GlideUtil.loadRoundCornerImage(context, circle.getCircle_head_img(), NiceUtil.dp2px(context, 10), holder.circleIv, R.drawable.default_img_r10);
        holder.nameTv.setText(circle.getCircle_name());
        // The raw follow count goes through Util.formatNumber before display.
        holder.circlePersonCountTv.setText(Util.formatNumber(circle.getFollow_number()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circleIv)
        ImageView circleIv;

        @BindView(R.id.circlePersonCountTv)
        TextView circlePersonCountTv;

        @BindView(R.id.nameTv)
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated ViewBinding class for this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
