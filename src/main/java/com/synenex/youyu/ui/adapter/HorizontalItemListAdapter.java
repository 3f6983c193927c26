/*
 * Shows HorizontalListItem entries in a horizontal row, each as a circular image with its name
 * underneath. Data, context and click dispatch come from BaseRecyclerViewAdapter. On every bind,
 * the click listener is attached to the whole item and the trailing margin is recomputed so that
 * only the last item has none.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.HorizontalListItem;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 描述：水平列表
 */

public class HorizontalItemListAdapter extends BaseRecyclerViewAdapter<HorizontalItemListAdapter.ViewHolder, HorizontalListItem> {

    public HorizontalItemListAdapter(Context context, List<HorizontalListItem> list, IReloadCallListener reloadCallListener, ItemClickListener<HorizontalListItem> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, HorizontalListItem object, int i, ClickListener clickListener) {
        // The whole item view takes the base's clickListener, so a tap anywhere on the item
        // counts.
        holder.itemView.setOnClickListener(clickListener);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLLayout.getLayoutParams();
        // The 7dp gap applies to every item except the last. With 3 items, positions 0 and 1 get
        // 7dp and position 2 gets 0, so no space follows the final item. Recomputing this on every
        // bind matters because holders are recycled between positions.
        params.rightMargin = i == list.size() - 1 ? 0 : NiceUtil.dp2px(context, 7);
        holder.itemView.setLayoutParams(params);

        holder.communityNameTv.setText(object.getName());
        // Loaded as a circle-cropped image, with no placeholder drawable passed.
        GlideUtil.loadCircleImage(context, object.getImagePath(), holder.communityIv);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLLayout)
        LinearLayout itemLLayout;
        @BindView(R.id.communityIv)
        ImageView communityIv;
        @BindView(R.id.communityNameTv)
        TextView communityNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
