/*
 * Shows Circle entries as grid cells with cover, avatar, tags, short name and description, code,
 * member count and a join icon. When it is attached to a RecyclerView that uses a
 * GridLayoutManager, it installs a span lookup so that items of view types -5 to -2 fill the whole
 * width while data cells take one column. BaseRecyclerViewAdapter supplies the context, the list
 * and the click listener passed to each bind, and here only the join icon receives that listener.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 圈子列表适配器
 *
 */

public class CircleGridAdapter extends BaseRecyclerViewAdapter<CircleGridAdapter.ViewHolder, Circle> {


    public CircleGridAdapter(Context context, List<Circle> list, IReloadCallListener iReloadCallListener, ItemClickListener<Circle> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are left untouched, so the full-width rule applies only to grids.
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Called per position during layout: with a span count of 2, a position of type -3
                // returns 2 and a data cell returns 1.
                @Override
                public int getSpanSize(int position) {
                    // 非数据项的视图类型占满整行
                    return (getItemViewType(position) == -5
                            || getItemViewType(position) == -4
                            || getItemViewType(position) == -3
                            || getItemViewType(position) == -2)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_grid, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, Circle circle, int position, ClickListener clickListener) {
        // The 10dp radius is converted to pixels for the device density before it goes to
        // GlideUtil, together with a default drawable resource.
        GlideUtil.loadTopRoundCornerImage(context, circle.getCircle_cover_img(),
                NiceUtil.dp2px(context, 10), viewHolder.coverIv, R.drawable.default_img_top_r10);
        GlideUtil.loadRoundCornerImage(context, circle.getCircle_head_img(), NiceUtil.dp2px(context, 10), viewHolder.avatarIv, R.drawable.default_img_r10);
        viewHolder.labelsView.setLabels(circle.getTagList());
        // Tags and their backgrounds are set again on every bind because the holder may be
        // recycled from another position.
        viewHolder.labelsView.setLabelBackgroundDrawable(Circle.getLabelDrawables(context));

        viewHolder.nameTv.setText(circle.getShortCircleName());
        viewHolder.descTv.setText(circle.getShortDesc());
        viewHolder.idTv.setText(circle.getCircle_code());
        // The member count text comes from the circle_member_count string resource, which takes
        // getFollow_number() as its argument.
        viewHolder.personTotalTv.setText(context.getString(R.string.circle_member_count, circle.getFollow_number()));

        viewHolder.joinIv.setImageResource(circle.getJoinRes());
        // Only the join icon forwards taps to the click listener; this adapter sets none on the
        // cell itself.
        viewHolder.joinIv.setOnClickListener(clickListener);
    }

    /**
     * Declared static, so it holds no reference to the adapter; ButterKnife.bind in the
     * constructor fills the annotated fields from the inflated cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;
        @BindView(R.id.descTv)
        TextView descTv;
        @BindView(R.id.joinLLayout)
        LinearLayout joinLLayout;
        @BindView(R.id.joinIv)
        ImageView joinIv;
        @BindView(R.id.idICon)
        ImageView idICon;
        @BindView(R.id.idTv)
        TextView idTv;
        @BindView(R.id.personTotalICon)
        ImageView personTotalICon;
        @BindView(R.id.personTotalTv)
        TextView personTotalTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
