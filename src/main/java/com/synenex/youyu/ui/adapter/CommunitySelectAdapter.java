/*
 * Shows the communities already picked as avatar tiles, each with a delete icon. Tapping the icon
 * passes the row's position to the hosting activity's delSelect when that activity is a
 * CommunityListActivity. The corner radius is worked out once in the constructor.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.page.publish.CommunityListActivity;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 已选商圈列表
 *
 */
public class CommunitySelectAdapter extends BaseRecyclerViewAdapter<CommunitySelectAdapter.ViewHolder, Community> {

    /**
     * The corner radius in pixels, shared by every row.
     */
    private int round;

    public CommunitySelectAdapter(Context context, List<Community> list, IReloadCallListener reloadCallListener, ItemClickListener<Community> itemClick) {
        super(context, list, reloadCallListener, itemClick);

        // Computing this once here avoids a resource lookup and conversion on every bind.
        round = NiceUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2_5));
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_community, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder h, final Community itemData, final int position, ClickListener clickListener) {
        GlideUtil.loadRoundCornerImage(context, itemData.getCommunity_head_img(), round, h.communityIv, R.drawable.default_img_r3);

        // The lambda captures position as it was at bind time. After an item is removed, rows
        // below it must be rebound, or a tap sends an outdated index to delSelect.
        h.delIv.setOnClickListener(v -> {
            // If the adapter was built with any other context, the tap does nothing. The row's own
            // clickListener is never attached in this adapter.
            if (context instanceof CommunityListActivity) {
                ((CommunityListActivity) context).delSelect(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.communityIv)
        ImageView communityIv;
        @BindView(R.id.delIv)
        ImageView delIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
