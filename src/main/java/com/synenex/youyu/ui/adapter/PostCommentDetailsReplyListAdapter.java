/*
 * Adapts a list of comment replies to a RecyclerView with two row kinds: reply rows and a bottom
 * spacer row. getItemViewType picks the kind for each entry from the reply's isBottom flag, and
 * onCreateItemViewHolder inflates the matching layout. onBindItemViewHolder fills only reply rows
 * and routes their taps through the base adapter's shared click listener. The spacer's height
 * comes from the public height field, read whenever a spacer holder is created.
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
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

public class PostCommentDetailsReplyListAdapter extends BaseRecyclerViewAdapter<PostCommentDetailsReplyListAdapter.ItemViewHolder, Comment.Reply> {

    private final static int VIEW_TYPE_NORMAL = 0;
    private final static int VIEW_TYPE_BOTTOM = 1;

    /**
     * Pixel height given to each newly created bottom row; left at 0 the spacer is created with
     * zero height, and changing it later does not resize spacers already created.
     */
    public int height;

    public PostCommentDetailsReplyListAdapter(Context context, List<Comment.Reply> list, IReloadCallListener loadCallListener, ItemClickListener<Comment.Reply> itemClickListener) {
        super(context, list, loadCallListener, itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // -1: the base adapter leaves the type to this subclass
        if (viewType == VIEW_TYPE_ITEM) {
            Comment.Reply reply = list.get(position);
            // An entry whose isBottom is true gets the spacer type 1 and every other entry type 0;
            // any other value from the base is returned unchanged.
            return reply.isBottom() ? VIEW_TYPE_BOTTOM : VIEW_TYPE_NORMAL;
        }

        return viewType;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_post_comment_details_reply_list, parent, false);
            return new NormalViewHolder(view);
        }

        // Every view type other than 0 reaches this spacer branch.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bottom, parent, false);
        // The cast holds because inflating with a RecyclerView parent and attachToRoot false gives
        // the view the parent's RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
        return new BottomViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder viewHolder, Comment.Reply reply, int position, BaseRecyclerViewAdapter<ItemViewHolder, Comment.Reply>.ClickListener clickListener) {
        if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder holder = (NormalViewHolder) viewHolder;
            // One listener instance serves the whole row, the more icon and, below, the praise
            // area.
            holder.itemView.setOnClickListener(clickListener);
            holder.moreIv.setOnClickListener(clickListener);

            GlideUtil.loadCircleImage(context, reply.getUser_head_img(), holder.avatarIv);
            holder.nickNameTv.setText(reply.getNick_name());
            holder.contentTv.setText(reply.getContent());
            // Creation time is reparsed from seconds precision to minute precision and passed with
            // the IP location into the time_iplocal string resource.
            holder.timeAndIPAddressTv.setText(context.getString(R.string.time_iplocal, Util.formatDate(reply.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"), reply.getIplocation()));

            // 关联其他回复
            if (reply.getCover_user_info_id() == 0) {
                // Both branches set visibility explicitly because holders are recycled; an id of 0
                // hides the flag and name, and any other id shows them with the cover nickname.
                holder.replyFlagIv.setVisibility(View.GONE);
                holder.himNameTv.setVisibility(View.GONE);
            } else {
                holder.replyFlagIv.setVisibility(View.VISIBLE);
                holder.himNameTv.setVisibility(View.VISIBLE);
                holder.himNameTv.setText(reply.getCover_nick_name());
            }

            holder.totalReplyTv.setText(Util.formatNumber(reply.getReply_number()));
            holder.replyPraiseTv.setText(Util.formatNumber(reply.getStar_number()));
            holder.praiseIv.setImageResource(reply.getPraiseRes());

            holder.replyPraiseCountLLayout.setOnClickListener(clickListener);
            // Only the entry at the last list position hides its divider; INVISIBLE rather than
            // GONE keeps that row the same height as the others.
            holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (viewHolder instanceof BottomViewHolder) {
            // 底部View不处理任何内容
        }
    }

    /**
     * Common holder type so the adapter's single generic parameter covers both the reply and
     * spacer holders.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends ItemViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            // No fields are annotated in this holder, so binding has no views to fill.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NormalViewHolder extends ItemViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.replyFlagIv)
        ImageView replyFlagIv;
        @BindView(R.id.himNameTv)
        TextView himNameTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.timeAndIPAddressTv)
        TextView timeAndIPAddressTv;
        @BindView(R.id.totalReplyTv)
        TextView totalReplyTv;
        @BindView(R.id.totalReplyLLayout)
        LinearLayout totalReplyLLayout;
        @BindView(R.id.praiseIv)
        ImageView praiseIv;
        @BindView(R.id.replyPraiseTv)
        TextView replyPraiseTv;
        @BindView(R.id.replyPraiseCountLLayout)
        LinearLayout replyPraiseCountLLayout;
        @BindView(R.id.dividerLineView)
        View dividerLineView;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
