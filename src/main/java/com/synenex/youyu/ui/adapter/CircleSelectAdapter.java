/*
 * Shows the circles chosen so far as a row of round-cornered thumbnails, each with a delete
 * button. The base adapter supplies context, list and the bind callback. This class inflates
 * item_select_community, loads each circle's head image through GlideUtil, and forwards delete
 * taps by position to the hosting CircleListActivity.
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
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.page.publish.CircleListActivity;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

public class CircleSelectAdapter extends BaseRecyclerViewAdapter<CircleSelectAdapter.ViewHolder, Circle> {

    /**
     * Corner radius in pixels for the thumbnails, computed once in the constructor and shared by
     * every bound row.
     */
    private int round;

    public CircleSelectAdapter(Context context, List<Circle> list, IReloadCallListener listener, ItemClickListener<Circle> itemClickListener) {
        super(context, list, listener, itemClickListener);
        round = NiceUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2_5));
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_community, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Circle data, int position, ClickListener listener) {
        GlideUtil.loadRoundCornerImage(context, data.getCircle_head_img(), round, holder.communityIv, R.drawable.default_img_r3);

        // The delete tap only acts when the adapter was built with a CircleListActivity as its
        // context; with any other host the listener does nothing.
        holder.delIv.setOnClickListener(v -> {
            if (context instanceof CircleListActivity) {
                ((CircleListActivity) context).delSelect(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.communityIv)
        ImageView communityIv;
        @BindView(R.id.delIv)
        ImageView delIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
