/*
 * Shows a list of communities as rows with an avatar, name, counts, tags and a follow control, or
 * a check mark when the list is used for picking. setFlag chooses the mode, and each bind reads
 * it. Each row takes its avatar, name, counts, tags and checked state from its Community item,
 * while the follow icons are set through setAttentionPreview. The base adapter supplies context,
 * list and the per-row click listener.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

/**
 * 商圈列表
 */
public class CommunityListAdapter extends BaseRecyclerViewAdapter<CommunityListAdapter.ViewHolder, Community> {

    /**
     * 标记选择商圈功能 1:正常列表；2:普通选择；3:特殊选择（2、3 时显示选中标记并隐藏关注区域）
     */
    private int flag = 1;

    /**
     * @param list      列表
     * @param itemClick 条目点击监听
     */
    public CommunityListAdapter(Context context, List<Community> list, IReloadCallListener reloadCallListener, ItemClickListener<Community> itemClick) {
        // Both listeners are handed to the base class unchanged. This adapter only attaches the
        // listener it receives per row in onBindItemViewHolder.
        super(context, list, reloadCallListener, itemClick);
    }

    /**
     * 标记选择商圈功能 1:正常列表；2:普通选择；3:特殊选择（2、3 时显示选中标记并隐藏关注区域）
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder h, final Community itemData, int position, ClickListener clickListener) {
        // The same listener goes on the whole row and on the attention area. Taps on either reach
        // one handler, which receives the tapped view.
        h.itemView.setOnClickListener(clickListener);
        h.attentionLLayout.setOnClickListener(clickListener);

        // Only 2 and 3 switch to pick mode. Flag 1, or any other value such as 0 or 4, shows the
        // attention area and hides the check mark. Because flag is read on every bind, rows
        // already on screen change only after they are rebound.
        if (flag == 2 || flag == 3) {
            h.checkFlagIv.setVisibility(View.VISIBLE);
            h.attentionLLayout.setVisibility(View.GONE);
        } else {
            h.checkFlagIv.setVisibility(View.GONE);
            h.attentionLLayout.setVisibility(View.VISIBLE);
        }

        itemData.setAttentionPreview(h.attentionIv, h.attentionedIv);

        // The check icon is always set, even when checkFlagIv is hidden. A later switch to pick
        // mode then shows the right state.
        h.checkFlagIv.setImageResource(itemData.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);

        h.communityNameTv.setText(itemData.getCommunity_name());

        int round = NiceUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_3));
        GlideUtil.loadRoundCornerImage(context, itemData.getCommunity_head_img(), round, h.communityIv, R.drawable.default_img_r3);

        // All three counts pass through Util.formatNumber and fill the placeholders of one string
        // resource, in the order follow, posts, circle.
        h.communityDescTv.setText(context.getString(R.string.community_attention_and_post, Util.formatNumber(itemData.getFollow_number()), Util.formatNumber(itemData.getPosts_number()), Util.formatNumber(itemData.getCircle_number())));

        // The divider is hidden only under the last row. With 5 items, position 4 hides it and
        // positions 0 to 3 show it. Adding an item below therefore needs the old last row to be
        // rebound.
        h.dividingLineView.setVisibility(position != list.size() - 1 ? View.VISIBLE : View.GONE);

        // 标签
        h.labelsView.setLabels(itemData.getTagList());
        // The label backgrounds are fetched from Community on every bind and applied after the
        // labels are set.
        h.labelsView.setLabelBackgroundDrawable(Community.getLabelDrawables(context));
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     * Its fields are filled through the generated ViewBinding by ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkFlagIv)
        ImageView checkFlagIv;
        @BindView(R.id.communityIv)
        ImageView communityIv;
        @BindView(R.id.communityNameTv)
        TextView communityNameTv;
        @BindView(R.id.communityDescTv)
        TextView communityDescTv;
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;
        @BindView(R.id.dividingLineView)
        View dividingLineView;
        @BindView(R.id.attentionLLayout)
        LinearLayout attentionLLayout;
        @BindView(R.id.attentionIv)
        ImageView attentionIv;
        @BindView(R.id.attentionedIv)
        ImageView attentionedIv;
        @BindView(R.id.avatarFLayout)
        FrameLayout avatarFLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
