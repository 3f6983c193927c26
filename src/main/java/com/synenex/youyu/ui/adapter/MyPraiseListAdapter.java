/*
 * Shows a list of UserPraise records as RecyclerView rows, each using one of six layouts.
 * getItemViewType maps each record to a view type, onCreateItemViewHolder inflates the layout and
 * holder for that type, and onBindItemViewHolder fills the shared header before the
 * holder-specific views. onBindItemViewHolder picks its branch by holder class, not by view type.
 * Every holder extends ItemViewHolder, whose avatar, name, time and divider views are set on all
 * rows. The flag given at construction only changes which name getObjectName returns.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.entity.UserPraise;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

public class MyPraiseListAdapter extends BaseRecyclerViewAdapter<MyPraiseListAdapter.ItemViewHolder, UserPraise> {

    /**
     * Values 1 to 5 equal the UserPraise type codes that getItemViewType maps to them. 0 is used
     * for a record whose info is null, and that same layout is also built for any view type
     * onCreateItemViewHolder does not recognise.
     */
    private static final int VIEW_TYPE_SUBJECT_DELETED = 0; // 点赞过得主题已被删除
    private static final int VIEW_TYPE_POST = 1; // 帖子
    private static final int VIEW_TYPE_POST_COMMENT = 2; // 帖子评论
    private static final int VIEW_TYPE_GAME_COMMENT = 3; // 游戏评论
    private static final int VIEW_TYPE_DYNAMIC = 4; // 动态
    private static final int VIEW_TYPE_DYNAMIC_COMMENT = 5; // 动态评论

    /**
     * Passed to getObjectName as flag == 0, so 0 gives true and every other value gives false.
     */
    private int flag;

    public MyPraiseListAdapter(Context context, List<UserPraise> list, IReloadCallListener iReloadCallListener,
                               ItemClickListener<UserPraise> listener, int flag) {
        super(context, list, iReloadCallListener, listener);

        this.flag = flag;
    }

    @Override
    public int getItemViewType(int position) {
        // Only rows that the base adapter reports as VIEW_TYPE_ITEM are refined here; any other
        // base type is returned unchanged.
        int viewType = super.getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            // The position is used directly as the list index, so item positions must line up with
            // list indexes.
            UserPraise userPraise = list.get(position);
            // Null info is checked before the type code. A record whose subject is gone therefore
            // always gets the deleted layout, and the bind branches that read info never receive a
            // null one.
            if (userPraise.getInfo() == null) {
                return VIEW_TYPE_SUBJECT_DELETED;
            }
            // Example: type 3 with non-null info becomes VIEW_TYPE_GAME_COMMENT, which inflates
            // item_my_praise_game_comment_list into a PraiseGameCommentHolder. A code outside 1 to
            // 5 matches no case and leaves viewType at VIEW_TYPE_ITEM.
            switch (userPraise.getType()) {
                case 1:
                    viewType = VIEW_TYPE_POST;
                    break;
                case 2:
                    viewType = VIEW_TYPE_POST_COMMENT;
                    break;
                case 3:
                    viewType = VIEW_TYPE_GAME_COMMENT;
                    break;
                case 4:
                    viewType = VIEW_TYPE_DYNAMIC;
                    break;
                case 5:
                    viewType = VIEW_TYPE_DYNAMIC_COMMENT;
                    break;
            }
        }
        return viewType;
    }

    @Override
    protected MyPraiseListAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated against parent with attachToRoot false, so it takes the parent's
        // layout params while the RecyclerView does the attaching. The final return is the
        // fallback for 0 and for any type not matched here.
        if (viewType == VIEW_TYPE_POST) {
            return new PraisePostHolder(LayoutInflater.from(context).inflate(R.layout.item_my_praise_post_list, parent, false));
        } else if (viewType == VIEW_TYPE_POST_COMMENT) {
            return new PraisePostCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_praise_post_comment_list, parent, false));
        } else if (viewType == VIEW_TYPE_GAME_COMMENT) {
            return new PraiseGameCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_praise_game_comment_list, parent, false));
        } else if (viewType == VIEW_TYPE_DYNAMIC) {
            return new PraiseDynamicHolder(LayoutInflater.from(context).inflate(R.layout.item_my_praise_dynamic_list, parent, false));
        } else if (viewType == VIEW_TYPE_DYNAMIC_COMMENT) {
            return new PraiseDynamicCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_praise_dynamic_comment_list, parent, false));
        }
        return new PraiseSubjectDeletedHolder(LayoutInflater.from(context).inflate(R.layout.item_my_praise_subject_deleted, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, UserPraise data, int position,
                                        BaseRecyclerViewAdapter<ItemViewHolder, UserPraise>.ClickListener clickListener) {
        // Avatar taps go to the same base click wrapper that the post and game rows also attach to
        // infoRLayout.
        holder.avatarIv.setOnClickListener(clickListener);
        // The divider is hidden only on the last record: with 10 records, position 9 hides it.
        // VISIBLE is set explicitly in the other case because a recycled holder keeps its previous
        // state.
        holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

        // Every row, the deleted one included, takes its avatar, name and time from the record
        // itself rather than from info.
        GlideUtil.loadCircleImage(context, data.getUser_head_img(), holder.avatarIv);
        holder.nickNameTv.setText(data.getObjectName(flag == 0));
        holder.timeTv.setText(data.getCreate_time());

        // Null only for records mapped to the deleted layout; every other branch below reads it
        // without a check.
        UserPraise.Info info = data.getInfo();

        // The holder subclasses each extend ItemViewHolder directly and none extends another, so
        // at most one branch matches.
        if (holder instanceof PraisePostHolder) {
            PraisePostHolder postHolder = (PraisePostHolder) holder;
            GlideUtil.loadImage(context, info.getPosts_cover_img(), postHolder.coverIv);
            postHolder.authorTv.setText("@" + info.getPosts_user_name());
            postHolder.contentTv.setText(info.getPosts_title());
            postHolder.infoRLayout.setOnClickListener(clickListener);
        } else if (holder instanceof PraisePostCommentHolder) {
            PraisePostCommentHolder postCommentHolder = (PraisePostCommentHolder) holder;
            // The comment reads as "@name：content" with a full-width colon. For user_name "abc"
            // and content "ok" this gives "@abc：ok", and the color span covers indexes 0 to 4, the
            // "@abc" part.
            String userName = "@" + info.getUser_name();
            String commentFormat = userName + "：" + info.getContent();
            SpannableString ss = new SpannableString(commentFormat);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            ss.setSpan(colorSpan, 0, userName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            postCommentHolder.commentContentTv.setText(ss);
            GlideUtil.loadImage(context, info.getPosts_cover_img(), postCommentHolder.coverIv);
            postCommentHolder.authorTv.setText("@" + info.getPosts_user_name());
            postCommentHolder.contentTv.setText(info.getPosts_title());
            postCommentHolder.infoRLayout.setOnClickListener(clickListener);
        } else if (holder instanceof PraiseGameCommentHolder) {
            PraiseGameCommentHolder gameCommentHolder = (PraiseGameCommentHolder) holder;
            // Builds the same colored "@name：content" line as the post-comment branch.
            String userName = "@" + info.getUser_name();
            String commentFormat = userName + "：" + info.getContent();
            SpannableString ss = new SpannableString(commentFormat);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            ss.setSpan(colorSpan, 0, userName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            gameCommentHolder.commentContentTv.setText(ss);
            // The game's head image and game name fill the cover and title slots.
            GlideUtil.loadImage(context, info.getGame_head_img(), gameCommentHolder.coverIv);
            gameCommentHolder.gameNameTv.setText(info.getGame_name());
            // Both counts go through Util.formatNumber before they are placed into the
            // comment_recommend_count string resource.
            String contentFormat = context.getString(R.string.comment_recommend_count, Util.formatNumber(info.getComment_number()),
                    Util.formatNumber(info.getRecommend_number()));
            gameCommentHolder.contentTv.setText(contentFormat);
            // The labels are set before their background drawables, which Game.getLabelDrawables
            // supplies for the current context.
            gameCommentHolder.labelsView.setLabels(info.getGameTagList());
            gameCommentHolder.labelsView.setLabelBackgroundDrawable(Game.getLabelDrawables(context));
            gameCommentHolder.infoRLayout.setOnClickListener(clickListener);
        } else if (holder instanceof PraiseDynamicHolder) {
            PraiseDynamicHolder dynamicHolder = (PraiseDynamicHolder) holder;
            // Only the first image serves as the cover, and an empty list hides the cover view.
            // Both visibility states are set because a recycled holder may still carry the other
            // one.
            List<String> dynamicImgs = info.getDynamicImgs();
            if (dynamicImgs.size() > 0) {
                dynamicHolder.coverIv.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context, dynamicImgs.get(0), dynamicHolder.coverIv);
            } else {
                dynamicHolder.coverIv.setVisibility(View.GONE);
            }

            // Dynamic rows set no click listener on an info area; their holders bind no
            // infoRLayout.
            dynamicHolder.authorTv.setText("@" + info.getDynamic_user_name());
            dynamicHolder.contentTv.setText(info.getDynamic_content());

        } else if (holder instanceof PraiseDynamicCommentHolder) {
            PraiseDynamicCommentHolder dynamicCommentHolder = (PraiseDynamicCommentHolder) holder;
            // Combines the colored comment line of the other comment branches with the first-image
            // cover handling of the dynamic branch.
            String userName = "@" + info.getUser_name();
            String commentFormat = userName + "：" + info.getContent();
            SpannableString ss = new SpannableString(commentFormat);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            ss.setSpan(colorSpan, 0, userName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            dynamicCommentHolder.commentContentTv.setText(ss);
            List<String> dynamicImgs = info.getDynamicImgs();
            if (dynamicImgs.size() > 0) {
                dynamicCommentHolder.coverIv.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context, dynamicImgs.get(0), dynamicCommentHolder.coverIv);
            } else {
                dynamicCommentHolder.coverIv.setVisibility(View.GONE);
            }

            dynamicCommentHolder.authorTv.setText("@" + info.getDynamic_user_name());
            dynamicCommentHolder.contentTv.setText(info.getDynamic_content());

        } else if (holder instanceof PraiseSubjectDeletedHolder) {
            PraiseSubjectDeletedHolder subjectDeletedHolder = (PraiseSubjectDeletedHolder) holder;
            // Fills the already_del resource with the subject name the record derives for its own
            // type, without reading info.
            String text = context.getString(R.string.already_del, data.getTypeSubjectName(context));
            subjectDeletedHolder.descriptionContentTv.setText(text);
        }
    }

    /**
     * Holds the header views shared by all six row layouts. Every layout inflated in
     * onCreateItemViewHolder must contain these four ids, or the bind in this constructor fails.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.dividerLineView)
        View dividerLineView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields by looking up their ids in itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点赞 类型：论坛帖子
     */
    public static class PraisePostHolder extends ItemViewHolder {

        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        /**
         * Receives the row click listener in onBindItemViewHolder.
         */
        @BindView(R.id.infoRLayout)
        ViewGroup infoRLayout;

        public PraisePostHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点赞 类型：论坛帖子评论
     */
    public static class PraisePostCommentHolder extends ItemViewHolder {

        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.infoRLayout)
        ViewGroup infoRLayout;

        public PraisePostCommentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点赞 类型：游戏评论
     */
    public static class PraiseGameCommentHolder extends ItemViewHolder {

        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.gameNameTv)
        TextView gameNameTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        /**
         * Receives the game's tag list and the label drawables in onBindItemViewHolder.
         */
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;
        @BindView(R.id.infoRLayout)
        ViewGroup infoRLayout;

        public PraiseGameCommentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点赞 类型：动态
     */
    public static class PraiseDynamicHolder extends ItemViewHolder {

        /**
         * Hidden in onBindItemViewHolder when the record has no dynamic images.
         */
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        public PraiseDynamicHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点赞 类型：动态评论
     */
    public static class PraiseDynamicCommentHolder extends ItemViewHolder {

        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        /**
         * Hidden in onBindItemViewHolder when the record has no dynamic images, just as in
         * PraiseDynamicHolder.
         */
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        public PraiseDynamicCommentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点赞 主题已被删除
     */
    public static class PraiseSubjectDeletedHolder extends ItemViewHolder {

        /**
         * Shows the already_del text, which names the deleted subject's type.
         */
        @BindView(R.id.descriptionContentTv)
        TextView descriptionContentTv;

        public PraiseSubjectDeletedHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
