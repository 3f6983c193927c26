/*
 * Shows a post's comments as a list of rows plus bottom rows of adjustable height. getItemViewType
 * asks the base adapter first, and only for its ordinary data rows picks the comment or bottom
 * type from Comment.isBottom(). onCreateItemViewHolder builds the matching holder, and
 * onBindItemViewHolder fills comment rows while leaving bottom rows untouched. Each comment row
 * shows author, identity tag, content, counts, time with IP location, and up to three reply
 * previews. All tappable parts go to the one listener that the base adapter supplies on each bind.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class CommentListAdapter extends BaseRecyclerViewAdapter<CommentListAdapter.ItemViewHolder, Comment> {
    public CommentListAdapter(Context context, List<Comment> list, IReloadCallListener listener, ItemClickListener<Comment> itemClickListener) {
        super(context, list, listener, itemClickListener);
    }

    /**
     * Types this adapter adds for data rows; any other type returned by the base adapter passes
     * through unchanged.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_BOTTOM = 1;

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // -1 marks an ordinary data row of the base adapter
        if (type == -1) {
            // For example, when the base returns -1 for a row whose Comment reports isBottom()
            // true, the row becomes type 1.
            type = list.get(position).isBottom() ? VIEW_TYPE_BOTTOM : VIEW_TYPE_NORMAL;
        }
        return type;
    }

    /**
     * Pixel height given to bottom rows. It is read only when a bottom holder is created, so it
     * must be set before then; changing it later does not resize bottom views already created.
     */
    public int height;

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_comment, parent, false));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_bottom, parent, false);
            // Inflating against the parent with attachToRoot false gives the view RecyclerView
            // layout params, which this cast and the height override rely on.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            return new BottomViewHolder(view);
        }
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, Comment data, int position, ClickListener listener) {
        // Bottom rows have no data to show.
        if (holder instanceof BottomViewHolder) {
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.itemView.setOnClickListener(listener);

            // The content view carries its row's divider as its tag, so the shared listener can
            // reach that divider from the clicked content view.
            commentHolder.commentContentTv.setTag(commentHolder.dividerLineView);
            commentHolder.commentContentTv.setOnClickListener(listener);

            // Hides the divider only under the last list row, for example position 4 of 5 items.
            commentHolder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

            commentHolder.moreIv.setOnClickListener(listener);

            GlideUtil.loadCircleImage(context, data.getUser_head_img(), commentHolder.avatarIv);
            commentHolder.avatarIv.setOnClickListener(listener);

            commentHolder.nickNameTv.setText(data.getNick_name());
            String tag = data.getIdentity_authentications();
            // Hidden when the identity text is null or empty.
            commentHolder.personTagTv.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
            commentHolder.personTagTv.setText(tag);

            commentHolder.commentContentTv.setText(data.getContent());

            commentHolder.totalReplyTv.setText(Util.formatNumber(data.getReply_number()));
            commentHolder.praiseTv.setText(Util.formatNumber(data.getStar_number()));
            commentHolder.praiseIv.setImageResource(data.getPraiseRes());
            commentHolder.praiseLLayout.setOnClickListener(listener);

            // Reformats the creation time to drop the seconds before filling the time-and-location
            // string.
            commentHolder.timeAndIPAddressTv.setText(context.getString(R.string.time_iplocal,
                    Util.formatDate(data.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"),
                    data.getIplocation()));

            // The link to all replies shows only when the reply count is positive, but its text is
            // set either way.
            commentHolder.allReplyTv.setVisibility(data.getReply_number() > 0 ? View.VISIBLE : View.GONE);
            commentHolder.allReplyTv.setText(context.getString(R.string.reply_count, Util.formatNumber(data.getReply_number())));

            List<Comment.Reply> replies = data.getComment();
            // Reply previews work as follows. No replies hides the block. One reply shows the
            // first line only, two replies hide the third line, and three or more show the first
            // three. The second and third lines get their visibility set on every path because
            // recycled rows keep state from earlier items.
            if (Util.listIsEmpty(replies)) {
                commentHolder.replyLLayout.setVisibility(View.GONE);
            } else {
                commentHolder.replyLLayout.setVisibility(View.VISIBLE);

                Comment.Reply reply = replies.get(0);
                commentHolder.firstReplyTv.setText(reply.formatReplyContent());
                if (replies.size() > 1) {
                    commentHolder.secondReplyTv.setVisibility(View.VISIBLE);
                    reply = replies.get(1);
                    commentHolder.secondReplyTv.setText(reply.formatReplyContent());
                    if (replies.size() == 2) {
                        commentHolder.thirdReplyTv.setVisibility(View.GONE);
                    } else {
                        commentHolder.thirdReplyTv.setVisibility(View.VISIBLE);
                        reply = replies.get(2);
                        commentHolder.thirdReplyTv.setText(reply.formatReplyContent());
                    }
                } else {
                    commentHolder.secondReplyTv.setVisibility(View.GONE);
                    commentHolder.thirdReplyTv.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Common base for both row holders, so the adapter is typed over one holder class; it binds
     * annotated fields in its constructor.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a comment row, filled from item_post_comment.
     */
    public static class CommentViewHolder extends ItemViewHolder {

        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.personTagTv)
        TextView personTagTv;
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.firstReplyTv)
        TextView firstReplyTv;
        @BindView(R.id.secondReplyTv)
        TextView secondReplyTv;
        @BindView(R.id.thirdReplyTv)
        TextView thirdReplyTv;
        @BindView(R.id.allReplyTv)
        TextView allReplyTv;
        @BindView(R.id.replyLLayout)
        LinearLayout replyLLayout;
        @BindView(R.id.timeAndIPAddressTv)
        TextView timeAndIPAddressTv;
        @BindView(R.id.totalReplyTv)
        TextView totalReplyTv;
        @BindView(R.id.totalReplyLLayout)
        LinearLayout totalReplyLLayout;
        @BindView(R.id.praiseLLayout)
        LinearLayout praiseLLayout;
        @BindView(R.id.praiseIv)
        ImageView praiseIv;
        @BindView(R.id.praiseTv)
        TextView praiseTv;
        @BindView(R.id.dividerLineView)
        View dividerLineView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the bottom row; it has no bound fields.
     */
    public static class BottomViewHolder extends ItemViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
