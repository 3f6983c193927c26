/*
 * RecyclerView adapter that inflates a community row and fills it from a Community: a rounded head
 * image, the name, and a line of formatted follow, post and circle counts. The shared base class
 * receives the list and the listeners, and each bind hands the supplied click listener to the more
 * button. Because every bind reads userID for that button's visibility, changing it affects only
 * rows bound afterwards.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

/**
 * 关注的社区列表；自己的列表（userID不大于0）才有取消关注的更多按钮
 */
public class AttentionCommunityListAdapter extends BaseRecyclerViewAdapter<AttentionCommunityListAdapter.ViewHolder, Community> {
    /**
     * Defaults to 0, which counts as the user's own list, so the more button shows until a
     * positive id is set.
     */
    private long userID;

    public AttentionCommunityListAdapter(Context context, List<Community> list, IReloadCallListener reloadCallListener, ItemClickListener<Community> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attention_community_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Community community, int position, ClickListener clickListener) {
        // The 3 dp corner radius is converted to pixels for this screen, and default_img_r3 is
        // passed as the default image.
        GlideUtil.loadRoundCornerImage(context, community.getCommunity_head_img(), NiceUtil.dp2px(context, 3), holder.communityIv, R.drawable.default_img_r3);
        holder.communityNameTv.setText(community.getCommunity_name());
        holder.communityDescTv.setText(context.getString(R.string.community_attention_and_post, Util.formatNumber(community.getFollow_number()), Util.formatNumber(community.getPosts_number()), Util.formatNumber(community.getCircle_number())));
        holder.moreIv.setOnClickListener(clickListener);
        // Set on every bind because recycled holders keep the visibility from the row they showed
        // before.
        holder.moreIv.setVisibility(userID > 0 ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView communityIv;
        TextView communityNameTv;
        TextView communityDescTv;
        ImageView moreIv;

        public ViewHolder(View itemView) {
            super(itemView);
            communityIv = itemView.findViewById(R.id.communityIv);
            communityNameTv = itemView.findViewById(R.id.communityNameTv);
            communityDescTv = itemView.findViewById(R.id.communityDescTv);
            moreIv = itemView.findViewById(R.id.moreIv);
        }
    }
}
