/*
 * Shows a RecyclerView list of UserDynamic records as four kinds of rows: posts, forwarded posts,
 * short dynamics and games. getItemViewType turns each record's numeric type into one of four
 * view-type constants. onCreateItemViewHolder inflates the matching layout into a holder, and
 * onBindItemViewHolder fills that holder from the record's info payload. The three user-authored
 * holders extend ItemViewHolder and get their shared header and counters filled in one common step
 * before the type-specific one; the game holder extends BaseViewHolder directly and skips that
 * step. The list, the context and the click listener come from BaseRecyclerViewAdapter.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.xiao.nicevideoplayer.NiceUtil;
import com.yds.library.MultiImageView;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

public class LookHistoryDynamicListAdapter extends BaseRecyclerViewAdapter<LookHistoryDynamicListAdapter.BaseViewHolder, UserDynamic> {
    /**
     * Each constant is produced in getItemViewType and matched again in onCreateItemViewHolder, so
     * a new row kind needs an entry in both places.
     */
    private static final int VIEW_TYPE_POST = 0;
    private static final int VIEW_TYPE_DYNAMIC = 1;
    private static final int VIEW_TYPE_POST_FORWARD = 2;
    private static final int VIEW_TYPE_GAME = 3;

    public LookHistoryDynamicListAdapter(Context context, List<UserDynamic> data,
                                         IReloadCallListener reloadCallListener, ItemClickListener<UserDynamic> itemClickListener) {
        super(context, data, reloadCallListener, itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The base class decides first, and any value other than VIEW_TYPE_ITEM is returned
        // unchanged.
        int viewType = super.getItemViewType(position);
        // -1 marks an ordinary data item; map it by the dynamic's type
        if (viewType == VIEW_TYPE_ITEM) {
            UserDynamic dynamic = list.get(position);
            // Record types map as 1 to forwarded post, 2 to post, 3 to dynamic and 4 to game. For
            // example, getType() == 2 yields VIEW_TYPE_POST (0). Other type values keep the value
            // from the base class.
            if (dynamic.getType() == 1) {
                viewType = VIEW_TYPE_POST_FORWARD;
            } else if (dynamic.getType() == 2) {
                viewType = VIEW_TYPE_POST;
            } else if (dynamic.getType() == 3) {
                viewType = VIEW_TYPE_DYNAMIC;
            } else if (dynamic.getType() == 4) {
                viewType = VIEW_TYPE_GAME;
            }
        }
        return viewType;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates with attachToRoot false because RecyclerView attaches row views
        // itself; the holder constructor then binds the views of the inflated layout.
        if (viewType == VIEW_TYPE_DYNAMIC) {
            return new ItemDynamicHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false));
        } else if (viewType == VIEW_TYPE_POST) {
            return new ItemDynamicPostHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_post, parent, false));
        } else if (viewType == VIEW_TYPE_POST_FORWARD) {
            return new ItemDynamicPostForwardHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_post_forward, parent, false));
        } else if (viewType == VIEW_TYPE_GAME) {
            return new ItemGameHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_game, parent, false));
        }
        return null;
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder rawHolder, UserDynamic item, final int position,
                                        ClickListener clickListener) {
        // The row, moreIv and, for games, infoRLayout all share this one listener, so it receives
        // clicks from several views of the same row.
        rawHolder.itemView.setOnClickListener(clickListener);

        // info carries the type-specific payload (dynamic, post, forward or game) that the
        // branches below read.
        UserDynamic.Info info = item.getInfo();


        final ItemViewHolder holder;
        // This block runs for the dynamic, post and forwarded-post holders, which extend
        // ItemViewHolder; ItemGameHolder does not and skips it.
        if (rawHolder instanceof ItemViewHolder) {
            holder = (ItemViewHolder) rawHolder;
            // The divider is hidden only on the last list row. With 5 items, position 4 gets GONE
            // and positions 0 to 3 get VISIBLE.
            holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

            holder.moreIv.setOnClickListener(clickListener);
            // moreIv gets the listener but is set INVISIBLE, so it keeps its space in the layout
            // while staying hidden.
            holder.moreIv.setVisibility(View.INVISIBLE);

            GlideUtil.loadCircleImage(context, item.getUser_head_img(), holder.avatarIv);
            holder.nickNameTv.setText(item.getUser_name());
            // The header shows the create time with the MM-dd pattern, while the dynamic and
            // forward time lines below use yyyy-MM-dd HH:mm.
            holder.timeTv.setText(Util.formatDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));

            // Reply and praise counts are read from the info payload, not from the top-level
            // record.
            holder.totalReplyTv.setText(Util.formatNumber(item.getInfo().getComment_number()));
            holder.praiseTv.setText(Util.formatNumber(item.getInfo().getStar_number()));
        }

        // Only one branch below matches. It is chosen by the holder's runtime class, which
        // onCreateItemViewHolder fixed from the view type.
        if (rawHolder instanceof ItemDynamicHolder) {
            final ItemDynamicHolder dynamicHolder = (ItemDynamicHolder) rawHolder;
            Dynamic dynamic = info.getDynamic();
            dynamic.setUser_id(item.getUser_id());
            dynamic.setNick_name(item.getUser_name());

            dynamicHolder.scopeTv.setText(dynamic.getScopeText(context));

            String content = dynamic.getDynamic_content();
            // TextUtils.isEmpty is true for both null and the empty string, so either one hides
            // the content view.
            dynamicHolder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            dynamicHolder.contentTv.setText(content);

            String formatTime = Util.formatDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            // R.string.time_iplocal takes the formatted time and the IP location as its two format
            // arguments.
            dynamicHolder.timeAndIPAddressTv.setText(context.getString(R.string.time_iplocal, formatTime, dynamic.getIplocation()));

            // The grid is shown only when the raw dynamic_img string is non-empty, but it is
            // filled from the list that getDynamicImgs returns.
            if (TextUtils.isEmpty(dynamic.getDynamic_img())) {
                dynamicHolder.multiImageView.setVisibility(View.GONE);
            } else {
                dynamicHolder.multiImageView.setVisibility(View.VISIBLE);
                dynamicHolder.multiImageView.setImagesData(dynamic.getDynamicImgs());
                // The loader and the click listener are set again on every bind because the holder
                // is recycled across rows, and the listener captures this row's dynamic.
                dynamicHolder.multiImageView.setMultiImageLoader(new GlideImageLoader());
                dynamicHolder.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                    @Override
                    public void onItemImageClick(Context context, ImageView imageView, int pos, List lists) {
                        // Each grid child is stored under its index, so the watcher gets every
                        // thumbnail by position along with the tapped view and the image URIs.
                        // Taps are ignored when the context is not an AbstractActivity.
                        SparseArray<ImageView> sparseArray = new SparseArray<>();
                        for (int i = 0; i < dynamicHolder.multiImageView.getChildCount(); i++) {
                            // Every child is cast to ImageView, so the grid must hold only
                            // ImageView children.
                            ImageView iv = (ImageView) dynamicHolder.multiImageView.getChildAt(i);
                            sparseArray.put(i, iv);
                        }
                        if (context instanceof AbstractActivity) {
                            ((AbstractActivity) context).getImageWatcher().show(imageView, sparseArray, dynamic.getDynamicImgUris());
                        }
                    }
                });
            }

        } else if (rawHolder instanceof ItemDynamicPostHolder) {  //帖子类
            final ItemDynamicPostHolder postHolder = (ItemDynamicPostHolder) rawHolder;
            Post post = info.getPost();
            post.setUser_id(item.getUser_id());
            post.setNick_name(item.getUser_name());

            postHolder.titleTv.setText(post.getPosts_title());

            String synopsis = post.getSynopsis();
            // Post rows fill contentTv with the synopsis and hide it when the synopsis is empty or
            // null.
            postHolder.contentTv.setVisibility(TextUtils.isEmpty(synopsis) ? View.GONE : View.VISIBLE);
            postHolder.contentTv.setText(synopsis);

            String postsCoverImg = post.getPosts_cover_img();
            postHolder.coverIv.setVisibility(TextUtils.isEmpty(postsCoverImg) ? View.GONE : View.VISIBLE);
            // The same emptiness test drives both visibility and loading, so no image request is
            // made for a hidden cover.
            if (!TextUtils.isEmpty(postsCoverImg)) {
                // The corner radius is NiceUtil.dp2px(context, 5), passed together with the
                // default_img_r5 placeholder.
                int radius = NiceUtil.dp2px(context, 5);
                GlideUtil.loadRoundCornerImage(context, postsCoverImg, radius, postHolder.coverIv, R.drawable.default_img_r5);
            }

            // The share count is read from the post itself, while the reply and praise counts
            // above came from info.
            postHolder.totalShareTv.setText(Util.formatNumber(post.getShare_number()));

        } else if (rawHolder instanceof ItemDynamicPostForwardHolder) { //帖子转发类
            final ItemDynamicPostForwardHolder forwardHolder = (ItemDynamicPostForwardHolder) rawHolder;

            UserDynamic.PostForward forward = info.getPostForward();
            // The forward object receives the record's avatar, user name, user id and create time,
            // and the record's id is stored as its forward id.
            forward.setUser_head_img(item.getUser_head_img());
            forward.setPosts_forward_id(item.getId());
            forward.setNick_name(item.getUser_name());
            forward.setForward_user_id(item.getUser_id());
            forward.setCreate_time(item.getCreate_time());

            // commentContentTv shows the forward's own text. authorTv and contentTv below show the
            // forwarded post's author and title.
            forwardHolder.commentContentTv.setText(forward.getContent());

            String formatTime = Util.formatDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            forwardHolder.timeAndIPAddressTv.setText(context.getString(R.string.time_iplocal, formatTime, forward.getIplocation()));

            String postsCoverImg = forward.getPosts_cover_img();
            forwardHolder.coverIv.setVisibility(TextUtils.isEmpty(postsCoverImg) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(postsCoverImg)) {
                // Unlike the post branch, this cover is loaded without a corner radius or a
                // placeholder.
                GlideUtil.loadImage(context, postsCoverImg, forwardHolder.coverIv);
            }

            // The author line uses forward.getUser_name(), not the nick name just copied from the
            // record.
            forwardHolder.authorTv.setText(context.getString(R.string.author, forward.getUser_name()));
            forwardHolder.contentTv.setText(forward.getPosts_title());

        } else if (rawHolder instanceof ItemGameHolder) {
            final ItemGameHolder gameHolder = (ItemGameHolder) rawHolder;
            // Game rows read only from the game object; the record's user fields are not used.
            Game game = info.getGame();
            String gameHeadImg = game.getGame_head_img();
            gameHolder.coverIv.setVisibility(TextUtils.isEmpty(gameHeadImg) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(gameHeadImg)) {
                GlideUtil.loadImage(context, gameHeadImg, gameHolder.coverIv);
            }
            gameHolder.gameNameTv.setText(game.getGame_name());
            // R.string.comment_recommend_count takes the formatted comment count and the formatted
            // recommend count, in that order.
            String content = context.getString(R.string.comment_recommend_count,
                    Util.formatNumber(game.getComment_number()),
                    Util.formatNumber(game.getRecommend_number()));
            gameHolder.contentTv.setText(content);

            gameHolder.labelsView.setLabels(game.getTagList());
            // Label backgrounds come from Game.getLabelDrawables for this context and are applied
            // after the game's tag list is set.
            gameHolder.labelsView.setLabelBackgroundDrawable(Game.getLabelDrawables(context));

            // The info area gets the same listener as the whole row, so a tap there reaches it
            // with infoRLayout as the clicked view.
            gameHolder.infoRLayout.setOnClickListener(clickListener);
        }

    }

    /**
     * Root holder type for the adapter; it has no fields of its own and only binds the row view
     * through Butter Knife.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views common to the dynamic, post and forwarded-post rows, which the adapter fills
     * in one place through a cast to this type.
     */
    public static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.dividerLineView)
        View dividerLineView;
        @BindView(R.id.totalReplyTv)
        TextView totalReplyTv;
        @BindView(R.id.totalReplyLLayout)
        LinearLayout totalReplyLLayout;
        @BindView(R.id.praiseTv)
        TextView praiseTv;
        @BindView(R.id.praiseCountLLayout)
        LinearLayout praiseCountLLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemDynamicHolder extends ItemViewHolder {
        @BindView(R.id.scopeTv)
        TextView scopeTv;
        @BindView(R.id.labelsView)
        LabelsView labelsView;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;
        @BindView(R.id.timeAndIPAddressTv)
        TextView timeAndIPAddressTv;

        public ItemDynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemDynamicPostHolder extends ItemViewHolder {
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.totalShareTv)
        TextView totalShareTv;
        @BindView(R.id.totalShareLLayout)
        LinearLayout totalShareLLayout;

        public ItemDynamicPostHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemDynamicPostForwardHolder extends ItemViewHolder {
        @BindView(R.id.replayIv)
        TextView replayIv;
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.timeAndIPAddressTv)
        TextView timeAndIPAddressTv;

        public ItemDynamicPostForwardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends BaseViewHolder directly, so game rows have none of the shared header fields and the
     * adapter's common block skips them.
     */
    public static class ItemGameHolder extends BaseViewHolder {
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

        public ItemGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
