/*
 * Shows a list of circles in a RecyclerView, one row per Circle, on top of
 * BaseRecyclerViewAdapter, which holds the context, the list and the click dispatch. Rows are
 * inflated from item_manager_circle_list and their widgets are bound through the inner ViewHolder.
 * Each bind fills the row from a Circle and sends clicks on the row and on its two manage labels
 * to the listener the base class passes in.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class ManagerCircleListAdapter extends BaseRecyclerViewAdapter<ManagerCircleListAdapter.ViewHolder, Circle> {

    public ManagerCircleListAdapter(Context context, List<Circle> list, IReloadCallListener reloadCallListener, ItemClickListener<Circle> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take the parent's layout params,
        // while RecyclerView itself adds the view later.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_circle_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Circle item, int position, ClickListener clickListener) {
        // The row and both manage labels get the same listener object, so telling these clicks
        // apart rests on the clicked view that listener receives.
        holder.itemView.setOnClickListener(clickListener);
        holder.personMgrTv.setOnClickListener(clickListener);
        holder.contentMgrTv.setOnClickListener(clickListener);
        // Corners are 10 dp converted to pixels for the device, and default_img_r10 is passed as
        // the default drawable.
        GlideUtil.loadRoundCornerImage(context, item.getCircle_head_img(), NiceUtil.dp2px(context, 10), holder.circleIv, R.drawable.default_img_r10);
        holder.circleNameTv.setText(item.getCircle_name());
        holder.circlePersonCountTv.setText(Util.formatNumber(item.getFollow_number()));
        // Only the last row hides its divider: with 5 circles, position 4 gets GONE and positions
        // 0 to 3 stay VISIBLE.
        holder.dividingLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.circleIv)
        ImageView circleIv;
        @BindView(R.id.circlePersonCountTv)
        TextView circlePersonCountTv;
        @BindView(R.id.avatarFLayout)
        FrameLayout avatarFLayout;
        @BindView(R.id.circleNameTv)
        TextView circleNameTv;
        @BindView(R.id.personMgrTv)
        TextView personMgrTv;
        @BindView(R.id.contentMgrTv)
        TextView contentMgrTv;
        @BindView(R.id.dividingLineView)
        View dividingLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindItemViewHolder relies on them being
            // set here.
            ButterKnife.bind(this, itemView);
        }
    }
}
