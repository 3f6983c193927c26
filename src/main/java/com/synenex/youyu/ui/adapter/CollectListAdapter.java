/*
 * Lists the posts the user has collected, one row per CollectMy entry. Each row shows who starred
 * the post and when (round avatar, nick name, time) above a post card with cover image, author
 * line and synopsis. The base adapter passes the item, its position and a shared click listener
 * into onBindItemViewHolder. This class only fills the views and wires the avatar and the post
 * card to that listener.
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

import com.synenex.youyu.R;
import com.synenex.youyu.entity.CollectMy;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

public class CollectListAdapter extends BaseRecyclerViewAdapter<CollectListAdapter.ItemViewHolder, CollectMy> {

    public CollectListAdapter(Context context, List<CollectMy> list, IReloadCallListener listener, ItemClickListener<CollectMy> itemClickListener) {
        super(context, list, listener, itemClickListener);
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, CollectMy data, int position, ClickListener listener) {
        GlideUtil.loadCircleImage(context, data.getStar_user_head_img(), holder.avatarIv);
        holder.nickNameTv.setText(data.getStar_nick_name());
        holder.timeTv.setText(data.getCreate_time());

        GlideUtil.loadImage(context, data.getPosts_cover_img(), holder.coverIv);
        holder.authorTv.setText(context.getString(R.string.author, data.getNick_name()));
        holder.contentTv.setText(data.getSynopsis());

        // Hides the divider under the final row only. With 3 items, position 2 equals list.size()
        // - 1 and gets GONE, while positions 0 and 1 show it. Both states are set because rows are
        // recycled.
        holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

        // The card and the avatar share one listener, which receives the clicked view and so can
        // tell the two taps apart.
        holder.postInfoRLayout.setOnClickListener(listener);

        holder.avatarIv.setOnClickListener(listener);
    }

    /**
     * Static holder whose annotated fields ButterKnife fills in its constructor from the inflated
     * item_collect_list view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        @BindView(R.id.postInfoRLayout)
        ViewGroup postInfoRLayout;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.contentLLayout)
        LinearLayout contentLLayout;

        @BindView(R.id.dividerLineView)
        View dividerLineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
