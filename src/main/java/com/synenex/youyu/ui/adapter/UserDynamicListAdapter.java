/*
 * Renders a user's activity feed in which each UserDynamic entry is one of three row kinds: a
 * plain dynamic with text and images, an original post, or a forwarded post. getItemViewType maps
 * the entry's type code to a row kind, onCreateItemViewHolder inflates the matching layout and
 * holder, and onBindItemViewHolder fills the shared header and footer and then branches on the
 * holder's class. Binding also writes the owner's id and name into nested model objects, so it
 * changes the data list as well as the views.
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
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

public class UserDynamicListAdapter extends BaseRecyclerViewAdapter<UserDynamicListAdapter.ItemViewHolder, UserDynamic> {

    private static final int VIEW_TYPE_POST = 0;
    private static final int VIEW_TYPE_DYNAMIC = 1;
    private static final int VIEW_TYPE_POST_FORWARD = 2;

    private int category;

    public UserDynamicListAdapter(Context context,
                                  List<UserDynamic> list,
                                  IReloadCallListener listener,
                                  ItemClickListener<UserDynamic> clickListener) {
        super(context, list, listener, clickListener);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public int getItemViewType(int position) {
        // The base class decides first, and the entry's own type is consulted only when it returns
        // VIEW_TYPE_ITEM, so any other type it returns passes through unchanged.
        int viewType = super.getItemViewType(position);
        // -1: the base adapter leaves the type to this adapter
        if (viewType == VIEW_TYPE_ITEM) {
            UserDynamic item = list.get(position);
            // Type codes map 1 to forwarded post, 2 to original post and 3 to plain dynamic, so an
            // entry with type 2 yields VIEW_TYPE_POST (0); any other code keeps VIEW_TYPE_ITEM.
            if (item.getType() == 1) {
                viewType = VIEW_TYPE_POST_FORWARD;
            } else if (item.getType() == 2) {
                viewType = VIEW_TYPE_POST;
            } else if (item.getType() == 3) {
                viewType = VIEW_TYPE_DYNAMIC;
            }
        }
        return viewType;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each kind uses its own layout, which must contain every id bound by both its holder
        // class and ItemViewHolder.
        if (viewType == VIEW_TYPE_DYNAMIC) {
            return new ItemDynamicHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false));
        } else if (viewType == VIEW_TYPE_POST) {
            return new ItemDynamicPostHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_post, parent, false));
        } else if (viewType == VIEW_TYPE_POST_FORWARD) {
            return new ItemDynamicPostForwardHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_post_forward, parent, false));
        }
        // Reached for any view type other than the three above, including VIEW_TYPE_ITEM left by
        // an unmapped type code.
        return null;
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, UserDynamic item, int position, ClickListener listener) {
        // The row, its overflow icon and, for forwarded posts, the embedded post block all share
        // one listener, which receives whichever view was tapped.
        holder.itemView.setOnClickListener(listener);
        // Hides the divider under the final entry only: with 5 entries, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        holder.moreIv.setOnClickListener(listener);

        GlideUtil.loadCircleImage(context, item.getUser_head_img(), holder.avatarIv);
        holder.nickNameTv.setText(item.getUser_name());
        String dateFormat = "MM-dd";
        // The creation time is parsed as yyyy-MM-dd HH:mm:ss, and the header shows only the month
        // and day; the kind-specific lines below reformat the same value down to the minute.
        holder.timeTv.setText(Util.formatDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss", dateFormat));
        // getInfo() is dereferenced without a check here and in each branch, so every entry needs
        // a non-null info.
        UserDynamic.Info info = item.getInfo();
        holder.totalReplyTv.setText(Util.formatNumber(item.getInfo().getComment_number()));
        holder.praiseTv.setText(Util.formatNumber(item.getInfo().getStar_number()));

        // The branch is chosen by the holder's runtime class, which onCreateItemViewHolder picked
        // from the same view type, so it follows the entry's type code.
        if (holder instanceof ItemDynamicHolder) {
            ItemDynamicHolder dynamicHolder = (ItemDynamicHolder) holder;

            Dynamic dynamic = info.getDynamic();
            // Copies the entry's user id and name onto the nested Dynamic, so code that works only
            // with that object has them; this writes into the list's data on every bind.
            dynamic.setUser_id(item.getUser_id());
            dynamic.setNick_name(item.getUser_name());
            dynamicHolder.scopeTv.setText(dynamic.getScopeText(context));
            String dynamicContent = dynamic.getDynamic_content();
            // Null or empty text hides the view, and setText still runs so a recycled holder shows
            // no stale text.
            dynamicHolder.contentTv.setVisibility(TextUtils.isEmpty(dynamicContent) ? View.GONE : View.VISIBLE);
            dynamicHolder.contentTv.setText(dynamicContent);
            String dateFormat2 = "yyyy-MM-dd HH:mm";
            String time = Util.formatDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss", dateFormat2);
            // R.string.time_iplocal takes two arguments: the time to the minute and the dynamic's
            // location text.
            dynamicHolder.timeAndIPAddressTv.setText(context.getString(R.string.time_iplocal, time, dynamic.getIplocation()));

            // The grid's visibility depends on the raw getDynamic_img string, while its content
            // comes from getDynamicImgs.
            if (TextUtils.isEmpty(dynamic.getDynamic_img())) {
                dynamicHolder.multiImageView.setVisibility(View.GONE);
            } else {
                dynamicHolder.multiImageView.setVisibility(View.VISIBLE);
                dynamicHolder.multiImageView.setImagesData(dynamic.getDynamicImgs());
                // Each bind creates a new loader and a new listener tied to this entry's dynamic.
                dynamicHolder.multiImageView.setMultiImageLoader(new GlideImageLoader());
                dynamicHolder.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                    // The context parameter here shadows the adapter's field, and it is the one
                    // tested below.
                    @Override
                    public void onItemImageClick(Context context, ImageView image, int index, List imageList) {
                        // Maps each grid child's index to its ImageView, so three images give keys
                        // 0, 1 and 2 for the viewer.
                        SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                        for (int i = 0; i < dynamicHolder.multiImageView.getChildCount(); ++i) {
                            imageViewSparseArray.put(i, (ImageView) dynamicHolder.multiImageView.getChildAt(i));
                        }

                        // The viewer opens only from an AbstractActivity; with any other context
                        // the tap does nothing.
                        if (context instanceof AbstractActivity) {
                            AbstractActivity activity = (AbstractActivity) context;
                            activity.getImageWatcher().show(image, imageViewSparseArray, dynamic.getDynamicImgUris());
                        }
                    }
                });
            }
        } else if (holder instanceof ItemDynamicPostHolder) {
            ItemDynamicPostHolder postHolder = (ItemDynamicPostHolder) holder;
            Post post = info.getPost();
            // As with dynamics, the owner's id and name are written onto the nested Post.
            post.setUser_id(item.getUser_id());
            post.setNick_name(item.getUser_name());
            postHolder.titleTv.setText(post.getPosts_title());
            String synopsis = post.getSynopsis();
            postHolder.contentTv.setVisibility(TextUtils.isEmpty(synopsis) ? View.GONE : View.VISIBLE);
            postHolder.contentTv.setText(synopsis);

            String coverImg = post.getPosts_cover_img();
            postHolder.coverIv.setVisibility(TextUtils.isEmpty(coverImg) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(coverImg)) {
                // The corner radius is given in dp and converted to pixels for the rounded-corner
                // load.
                int radius = NiceUtil.dp2px(context, 5);
                GlideUtil.loadRoundCornerImage(context, coverImg, radius, postHolder.coverIv, R.drawable.default_img_r5);
            }
            postHolder.totalShareTv.setText(Util.formatNumber(post.getShare_number()));
        } else if (holder instanceof ItemDynamicPostForwardHolder) {
            ItemDynamicPostForwardHolder forwardHolder = (ItemDynamicPostForwardHolder) holder;
            // The forward record receives the entry's avatar, id, name, user id and creation time:
            // the entry id becomes posts_forward_id, and the entry's user is stored as the
            // forwarding user.
            UserDynamic.PostForward postForward = info.getPostForward();
            postForward.setUser_head_img(item.getUser_head_img());
            postForward.setPosts_forward_id(item.getId());
            postForward.setNick_name(item.getUser_name());
            postForward.setForward_user_id(item.getUser_id());
            postForward.setCreate_time(item.getCreate_time());
            // Taps on the embedded post go to the same listener as the row, with this layout as
            // the clicked view.
            forwardHolder.postInfoRLayout.setOnClickListener(listener);
            forwardHolder.commentContentTv.setText(postForward.getContent());
            String dateFormat2 = "yyyy-MM-dd HH:mm";
            String time = Util.formatDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss", dateFormat2);
            forwardHolder.timeAndIPAddressTv.setText(context.getString(R.string.time_iplocal, time, postForward.getIplocation()));

            String coverImg = postForward.getPosts_cover_img();
            forwardHolder.coverIv.setVisibility(TextUtils.isEmpty(coverImg) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(coverImg)) {
                // Unlike the original-post row, this cover is loaded without rounded corners or a
                // fallback drawable.
                GlideUtil.loadImage(context, coverImg, forwardHolder.coverIv);
            }

            // The author line uses getUser_name of the forwarded post, while the header shows the
            // entry's user.
            forwardHolder.authorTv.setText(context.getString(R.string.author, postForward.getUser_name()));
            // contentTv carries the forwarded post's title here.
            forwardHolder.contentTv.setText(postForward.getPosts_title());
        }
    }

    /**
     * Holds the header and footer views common to all three row kinds, and each holder this
     * adapter creates is one of its subclasses.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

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
            // ButterKnife.bind fills this holder's annotated fields from itemView and throws if
            // the layout lacks one of them.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for plain dynamics (type code 3), adding scope, text, image grid and the line with
     * time and location.
     */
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


    /**
     * Holder for original posts (type code 2), adding title, synopsis, cover and share count.
     */
    public static class ItemDynamicPostHolder extends ItemViewHolder {

        /**
         * This is the same id as in ItemDynamicHolder but a different view class, matching a
         * different layout.
         */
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


    /**
     * Holder for forwarded posts (type code 1), adding the forwarder's comment, the embedded post
     * block with its cover, author and title, and the line with time and location.
     */
    public static class ItemDynamicPostForwardHolder extends ItemViewHolder {

        @BindView(R.id.replayIv)
        TextView replayIv;
        @BindView(R.id.commentContentTv)
        TextView commentContentTv;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        /**
         * Typed as ViewGroup, so any container in item_dynamic_post_forward can hold the embedded
         * post.
         */
        @BindView(R.id.postInfoRLayout)
        ViewGroup postInfoRLayout;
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
}
