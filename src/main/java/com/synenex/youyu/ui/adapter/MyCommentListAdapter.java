/*
 * Feeds a RecyclerView with the current user's comments and replies, each shown with a layout
 * chosen by what the comment was made on. getItemViewType takes the base adapter's decision and
 * refines plain items into eight view types. It does this from the item's bottom marker, whether
 * it has info, its numeric type and whether it quotes another user's comment.
 * onCreateItemViewHolder inflates a layout per type, and the footer gets the height held in the
 * public height field. onBindItemViewHolder first fills the shared header for any ItemViewHolder,
 * then fills row-specific views by holder class. The flag passed at construction decides whether
 * rows show a reply button or a more icon.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yds.library.MultiImageView;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.entity.UserComment;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

/**
 * Holder type is the local ViewHolder so the base adapter can hold both comment rows and the
 * footer row.
 */
public class MyCommentListAdapter extends BaseRecyclerViewAdapter<MyCommentListAdapter.ViewHolder, UserComment> {

    /**
     * Fixed at construction: 0 shows the reply button and hides the more icon on every row; any
     * other value does the reverse. It is also passed as a boolean to getObjectName.
     */
    private int flag;
    /**
     * Read only when a footer holder is created, so it must be set before the footer row is first
     * created; later changes do not resize an existing footer view.
     */
    public int height;

    /**
     * The list is held by the base adapter as list and may contain a bottom marker entry alongside
     * real comments.
     */
    public MyCommentListAdapter(Context context, List<UserComment> lists, IReloadCallListener reloadCallListener, ItemClickListener<UserComment> itemClickListener, int flag) {
        super(context, lists, reloadCallListener, itemClickListener);
        this.flag = flag;
    }

    /**
     * These values are both returned from getItemViewType and matched in onCreateItemViewHolder; a
     * view type matching none of the checked values gets the deleted-subject layout.
     */
    private static final int VIEW_TYPE_DISCUSS_POST = 0;
    private static final int VIEW_TYPE_REPLY_POST_COMMENT = 1;
    private static final int VIEW_TYPE_COMMENT_GAME = 2;
    private static final int VIEW_TYPE_REPLY_GAME_COMMENT = 3;
    private static final int VIEW_TYPE_DYNAMIC_COMMENT = 4;
    private static final int VIEW_TYPE_REPLY_DYNAMIC_COMMENT = 5;
    private static final int VIEW_TYPE_SUBJECT_DELETED = 6;
    private static final int VIEW_TYPE_BOTTOM = 7;

    /**
     * Picks one of the constants above for plain items, leaving other base view types untouched.
     */
    @Override
    public int getItemViewType(int position) {
        // Base adapter decides first; only positions it reports as VIEW_TYPE_ITEM are looked up in
        // the list and refined here.
        int viewType = super.getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            UserComment userComment = list.get(position);
            // The bottom marker is checked before info, so a footer entry needs no info object.
            if (userComment.isBottom()) {
                return VIEW_TYPE_BOTTOM;
            } else {
                UserComment.Info info = userComment.getInfo();
                // A comment whose info is null is shown as deleted, whatever its type.
                if (info == null) {
                    return VIEW_TYPE_SUBJECT_DELETED;
                }
                // Type 1 maps to game layouts, 2 to post layouts, 3 to dynamic layouts; a positive
                // cover user id picks the reply variant. Example: type 2 with cover id 15 gives
                // VIEW_TYPE_REPLY_POST_COMMENT (1), with cover id 0 gives VIEW_TYPE_DISCUSS_POST
                // (0). Any other type leaves viewType at VIEW_TYPE_ITEM.
                switch (userComment.getType()) {
                    case 1:
                        if (info.getCover_user_info_id() > 0) {
                            viewType = VIEW_TYPE_REPLY_GAME_COMMENT;
                        } else {
                            viewType = VIEW_TYPE_COMMENT_GAME;
                        }
                        break;
                    case 2:
                        if (info.getCover_user_info_id() > 0) {
                            viewType = VIEW_TYPE_REPLY_POST_COMMENT;
                        } else {
                            viewType = VIEW_TYPE_DISCUSS_POST;
                        }
                        break;
                    case 3:
                        if (info.getCover_user_info_id() > 0) {
                            viewType = VIEW_TYPE_REPLY_DYNAMIC_COMMENT;
                        } else {
                            viewType = VIEW_TYPE_DYNAMIC_COMMENT;
                        }
                        break;
                }
            }
        }
        return viewType;
    }

    /**
     * Each branch inflates with attachToRoot false, so RecyclerView attaches the view itself
     * later.
     */
    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DISCUSS_POST) {
            return new CommentPostHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment_post_list, parent, false));
        } else if (viewType == VIEW_TYPE_REPLY_POST_COMMENT) {
            return new ReplyPostCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_reply_post_comment_list, parent, false));
        }else if (viewType == VIEW_TYPE_COMMENT_GAME) {
            return new CommentGameHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment_game_list, parent, false));
        } else if (viewType == VIEW_TYPE_REPLY_GAME_COMMENT) {
            return new ReplyGameCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_reply_game_comment_list, parent, false));
        }else if (viewType == VIEW_TYPE_DYNAMIC_COMMENT) {
            return new CommentDynamicHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment_dynamic_list, parent, false));
        } else if (viewType == VIEW_TYPE_REPLY_DYNAMIC_COMMENT) {
            return new ReplyDynamicCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_reply_dynamic_comment_list, parent, false));
        }else if (viewType == VIEW_TYPE_BOTTOM) {
            // Inflating against the RecyclerView parent gives the view RecyclerView.LayoutParams,
            // which the cast below relies on.
            View bottomView = LayoutInflater.from(context).inflate(R.layout.adapter_bottom, parent, false);
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) bottomView.getLayoutParams();
            // Footer height comes from the height field as it is at creation time; 0 is the
            // field's default value.
            param.height = height;
            bottomView.setLayoutParams(param);
            return new BottomViewHolder(bottomView);
        } else {
            // Reached for VIEW_TYPE_SUBJECT_DELETED and for any view type not matched above.
            return new CommentSubjectDeletedHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment_subject_deleted, parent, false));
        }
    }

    /**
     * Fills rows in two passes: shared header fields if the holder is an ItemViewHolder, then the
     * fields of the one holder class that matches. A BottomViewHolder matches neither pass and is
     * left as inflated.
     */
    @Override
    protected void onBindItemViewHolder(MyCommentListAdapter.ViewHolder holderParent, UserComment item, int position, ClickListener clickListener) {
        if (holderParent instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holderParent;

            // With flag 0 the reply button gets the listener and the more icon is hidden;
            // otherwise the more icon is shown and the reply button hidden.
            if (flag == 0) {
                holder.moreIv.setVisibility(View.GONE);
                holder.replayIv.setVisibility(View.VISIBLE);
                // The row's divider view is stored as the reply button's tag, so the click handler
                // can reach it through getTag on the clicked view.
                holder.replayIv.setTag(holder.dividerLineView);
                holder.replayIv.setOnClickListener(clickListener);
            } else {
                holder.moreIv.setVisibility(View.VISIBLE);
                holder.replayIv.setVisibility(View.GONE);
            }
            // The more icon's listener is set in both modes, even while it is hidden.
            holder.moreIv.setOnClickListener(clickListener);
            holder.avatarIv.setOnClickListener(clickListener);
            // Only the list's last position hides its divider. Example: with 9 comments plus a
            // bottom marker (size 10), position 9 is the footer, so the comment at position 8
            // still shows its divider.
            holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
            GlideUtil.loadCircleImage(context, item.getUser_head_img(), holder.avatarIv);
            // The boolean tells getObjectName which mode the list is in.
            holder.nickNameTv.setText(item.getObjectName(flag == 0));
            holder.timeTv.setText(item.getCreate_time());
        }

        // Info may be null for the footer and deleted-subject rows; neither of those branches
        // reads it.
        UserComment.Info info = item.getInfo();
        // Branches are exclusive because each holder class extends ItemViewHolder directly and
        // none extends another.
        if (holderParent instanceof CommentPostHolder) {
            final CommentPostHolder holder = (CommentPostHolder) holderParent;
            holder.commentContentTv.setText(info.getContent());

            GlideUtil.loadImage(context, info.getPosts_cover_img(), holder.coverIv);
            holder.authorTv.setText("@" + info.getPosts_user_name());
            holder.contentTv.setText(info.getPosts_title());
            // Tapping the post block goes to the shared click listener, like the avatar and more
            // icon.
            holder.infoRLayout.setOnClickListener(clickListener);
        } else if (holderParent instanceof ReplyPostCommentHolder) {
            final ReplyPostCommentHolder holder = (ReplyPostCommentHolder) holderParent;
            // Builds "content@name：quoted" and colours only the "@name" part. Example: content
            // "Nice" (4 chars) and name "@Bob" (4 chars) give "Nice@Bob：hi"; the span runs from 4
            // to 8. EXCLUSIVE_INCLUSIVE means text inserted at the span's end would also be
            // coloured.
            String nameString = "@" + info.getCover_nick_name();
            String contentString = info.getContent() + nameString + "：" + info.getCover_content();
            SpannableString spannableString = new SpannableString(contentString);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            spannableString.setSpan(span, info.getContent().length(), info.getContent().length() + nameString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.replyContentTv.setText(spannableString);

            // Second text shows only the quoted comment, so the "@name" span starts at index 0.
            contentString = nameString + "：" + info.getCover_content();
            spannableString = new SpannableString(contentString);
            span = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            spannableString.setSpan(span, 0, nameString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.commentContentTv.setText(spannableString);

            GlideUtil.loadImage(context, info.getPosts_cover_img(), holder.coverIv);
            holder.authorTv.setText("@" + info.getPosts_user_name());
            holder.contentTv.setText(info.getPosts_title());
            holder.infoRLayout.setOnClickListener(clickListener);
        } else if (holderParent instanceof CommentGameHolder) {
            final CommentGameHolder holder = (CommentGameHolder) holderParent;
            holder.commentContentTv.setText(info.getContent());

            GlideUtil.loadImage(context, info.getGame_head_img(), holder.coverIv);
            holder.gameNameTv.setText(info.getGame_name());
            // The comment and recommend counts are formatted with Util.formatNumber before being
            // placed into the comment_recommend_count string resource.
            String countString = context.getString(R.string.comment_recommend_count,
                    Util.formatNumber(info.getComment_number()), Util.formatNumber(info.getRecommend_number()));
            holder.contentTv.setText(countString);
            holder.labelsView.setLabels(info.getTagList());
            // Labels are set first, then backgrounds from Game.getLabelDrawables.
            holder.labelsView.setLabelBackgroundDrawable(Game.getLabelDrawables(context));

            holder.infoRLayout.setOnClickListener(clickListener);
        } else if (holderParent instanceof ReplyGameCommentHolder) {
            final ReplyGameCommentHolder holder = (ReplyGameCommentHolder) holderParent;

            // Same two spans as in the reply-to-post branch, computed from this item's content and
            // quoted comment.
            String nameString = "@" + info.getCover_nick_name();
            String contentString = info.getContent() + nameString + "：" + info.getCover_content();
            SpannableString spannableString = new SpannableString(contentString);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            spannableString.setSpan(span, info.getContent().length(), info.getContent().length() + nameString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.replyContentTv.setText(spannableString);

            contentString = nameString + "：" + info.getCover_content();
            spannableString = new SpannableString(contentString);
            span = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            spannableString.setSpan(span, 0, nameString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.commentContentTv.setText(spannableString);

            // Below the reply text, the game block is filled the same way as in the game-comment
            // branch.
            GlideUtil.loadImage(context, info.getGame_head_img(), holder.coverIv);
            holder.gameNameTv.setText(info.getGame_name());
            String countString = context.getString(R.string.comment_recommend_count,
                    Util.formatNumber(info.getComment_number()), Util.formatNumber(info.getRecommend_number()));
            holder.contentTv.setText(countString);
            holder.labelsView.setLabels(info.getTagList());
            holder.labelsView.setLabelBackgroundDrawable(Game.getLabelDrawables(context));
            holder.infoRLayout.setOnClickListener(clickListener);
        } else if (holderParent instanceof CommentDynamicHolder) {
            final CommentDynamicHolder holder = (CommentDynamicHolder) holderParent;
            holder.commentContentTv.setText(info.getContent());
            holder.dynamicContentTv.setText(info.getDynamic_content());
            // Image data, loader and click listener are all set again on every bind, so a recycled
            // grid shows the current item's images.
            holder.multiImageView.setImagesData(info.getDynamicImgs());
            holder.multiImageView.setMultiImageLoader(new GlideImageLoader());
            // A new listener per bind captures this row's holder and info, so taps on a recycled
            // row use the current item.
            holder.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                    // Maps each grid child's index to its view. The loop casts every child to
                    // ImageView, so the grid must contain only ImageViews.
                    SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();

                    for (int i = 0; i < holder.multiImageView.getChildCount(); i++) {
                        ImageView multiImageViewChildView = (ImageView) holder.multiImageView.getChildAt(i);
                        imageViewSparseArray.put(i, multiImageViewChildView);
                    }

                    // The context here is the listener's parameter, not the adapter's field; when
                    // it is not an AbstractActivity the tap does nothing.
                    if (context instanceof AbstractActivity) {
                        AbstractActivity activity = (AbstractActivity) context;
                        // Opens the activity's image viewer from the tapped view, with every grid
                        // image and the item's image URIs.
                        activity.getImageWatcher().show(imageView, imageViewSparseArray, info.getDynamicImgUris());
                    }
                }
            });
        } else if (holderParent instanceof ReplyDynamicCommentHolder) {
            final ReplyDynamicCommentHolder holder = (ReplyDynamicCommentHolder) holderParent;

            // Same reply and quoted spans as the other reply branches, built from this item's
            // info.
            String nameString = "@" + info.getCover_nick_name();
            String contentString = info.getContent() + nameString + "：" + info.getCover_content();
            SpannableString spannableString = new SpannableString(contentString);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            spannableString.setSpan(span, info.getContent().length(), info.getContent().length() + nameString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.replyContentTv.setText(spannableString);

            contentString = nameString + "：" + info.getCover_content();
            spannableString = new SpannableString(contentString);
            span = new ForegroundColorSpan(Color.parseColor("#2686FA"));
            spannableString.setSpan(span, 0, nameString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.commentContentTv.setText(spannableString);

            // Below the reply text this branch repeats the dynamic-comment grid setup with a
            // listener that captures this holder.
            holder.dynamicContentTv.setText(info.getDynamic_content());
            holder.multiImageView.setImagesData(info.getDynamicImgs());
            holder.multiImageView.setMultiImageLoader(new GlideImageLoader());
            holder.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                    SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();

                    for (int i = 0; i < holder.multiImageView.getChildCount(); i++) {
                        ImageView multiImageViewChildView = (ImageView) holder.multiImageView.getChildAt(i);
                        imageViewSparseArray.put(i, multiImageViewChildView);
                    }

                    if (context instanceof AbstractActivity) {
                        AbstractActivity activity = (AbstractActivity) context;
                        activity.getImageWatcher().show(imageView, imageViewSparseArray, info.getDynamicImgUris());
                    }
                }
            });
        } else if (holderParent instanceof CommentSubjectDeletedHolder) {
            CommentSubjectDeletedHolder holder = (CommentSubjectDeletedHolder) holderParent;
            // Text comes from the already_del string resource, filled with the subject name for
            // the item's type; it reads the item, not info, which is null for this row.
            holder.descriptionContentTv.setText(context.getString(R.string.already_del, item.getTypeSubjectName(context)));
        }
    }

    /**
     * Base holder for every row. ButterKnife.bind uses the runtime class of this, so this call
     * already fills a subclass's bound fields. The subclass constructors call bind again on the
     * same view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header views shared by every comment row. onBindItemViewHolder fills them for any holder of
     * this type, including the deleted-subject row.
     */
    public static class ItemViewHolder extends ViewHolder {

        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.replayIv)
        TextView replayIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.dividerLineView)
        View dividerLineView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer row with no bound views; it does not extend ItemViewHolder, so binding skips the
     * header for it.
     */
    public static class BottomViewHolder extends ViewHolder {

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for a comment on a post (VIEW_TYPE_DISCUSS_POST), inflated from
     * item_my_comment_post_list.
     */
    public static class CommentPostHolder extends ItemViewHolder {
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

        public CommentPostHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for a reply to a post comment; adds replyContentTv to the post row's views.
     */
    public static class ReplyPostCommentHolder extends ItemViewHolder {
        @BindView(R.id.replyContentTv)
        TextView replyContentTv;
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

        public ReplyPostCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for a comment on a game (VIEW_TYPE_COMMENT_GAME), showing its cover, name, counts and
     * labels.
     */
    public static class CommentGameHolder extends ItemViewHolder {
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.infoRLayout)
        ViewGroup infoRLayout;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.gameNameTv)
        TextView gameNameTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;

        public CommentGameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for a reply to a game comment; the game comment row's views plus the reply text.
     */
    public static class ReplyGameCommentHolder extends ItemViewHolder {
        @BindView(R.id.replyContentTv)
        TextView replyContentTv;
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.infoRLayout)
        ViewGroup infoRLayout;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.gameNameTv)
        TextView gameNameTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;

        public ReplyGameCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for a comment on a dynamic, with its text and image grid.
     */
    public static class CommentDynamicHolder extends ItemViewHolder {
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;
        @BindView(R.id.dynamicContentTv)
        TextView dynamicContentTv;

        public CommentDynamicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for a reply to a dynamic comment; the reply text plus the dynamic row's views.
     */
    public static class ReplyDynamicCommentHolder extends ItemViewHolder {
        @BindView(R.id.replyContentTv)
        TextView replyContentTv;
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.dynamicContentTv)
        TextView dynamicContentTv;
        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;

        public ReplyDynamicCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row shown when a comment's info is null; as an ItemViewHolder it still gets the avatar, name
     * and time header.
     */
    public static class CommentSubjectDeletedHolder extends ItemViewHolder {
        @BindView(R.id.descriptionContentTv)
        TextView descriptionContentTv;

        public CommentSubjectDeletedHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
