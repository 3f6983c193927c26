/*
 * Binds a list of posts to RecyclerView rows of one layout, showing author, follow state, labels,
 * title, synopsis, counts and an optional cover. Two settable values, type and category, switch
 * rows into a pinned style when both equal 2. They are read at bind time, so their values when a
 * row binds decide what it shows. A badge bitmap is scaled once in the constructor and placed in
 * front of titles whose tags contain 精华. Taps on the row, avatar, follow area and more icon all
 * reach the base adapter's click listener.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

public class PostListAdapter extends BaseRecyclerViewAdapter<PostListAdapter.ViewHolder, Post> {

    /**
     * Both default to 0; only the pair type 2 and category 2 changes the layout, and a change
     * affects rows bound afterwards.
     */
    private int type;
    private int category;

    Bitmap jingHuaBitmap;

    public PostListAdapter(Context context, List<Post> list, IReloadCallListener loadCallListener, ItemClickListener<Post> itemClickListener) {
        super(context, list, loadCallListener, itemClickListener);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_jinghua);
        // Decoded once and scaled to a 20dp square, so every badged title reuses the same bitmap
        // instead of decoding on each bind.
        jingHuaBitmap = Bitmap.createScaledBitmap(bitmap, NiceUtil.dp2px(context, 20), NiceUtil.dp2px(context, 20), true);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Post post, int position, BaseRecyclerViewAdapter<ViewHolder, Post>.ClickListener clickListener) {
        // 要关注的人就是当前登录用户时，隐藏关注按钮
        holder.attentionLLayout.setVisibility(Long.valueOf(post.getUser_id()).equals(UserDetailHelper.getUserId()) ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(clickListener);
        holder.attentionLLayout.setOnClickListener(clickListener);
        holder.avatarIv.setOnClickListener(clickListener);
        holder.moreIv.setOnClickListener(clickListener);

        GlideUtil.loadCircleImage(context, post.getUser_head_img(), holder.avatarIv);
        holder.nickNameTv.setText(post.getNick_name());
        holder.timeTv.setText(Util.formatDate(post.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));

        // An is_follow of 0 shows the follow icon; any other value shows the followed icon, so
        // exactly one of the two is visible.
        holder.attentionIv.setVisibility(post.getIs_follow() == 0 ? View.VISIBLE : View.GONE);
        holder.attentionedIv.setVisibility(post.getIs_follow() == 0 ? View.GONE : View.VISIBLE);

        holder.labelsView.setLabels(post.getAuthTagList());
        holder.labelsView.setLabelBackgroundDrawable(Post.getLabelDrawables(context));

        // In the pinned style the top row shows only when getTop is non-empty, and the top line
        // replaces the bottom divider; otherwise the top parts are hidden and only the last
        // position drops its divider.
        if (type == 2 && category == 2) {
            holder.topLLayout.setVisibility(TextUtils.isEmpty(post.getTop()) ? View.GONE : View.VISIBLE);
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.GONE);
        } else {
            holder.topLLayout.setVisibility(View.GONE);
            holder.topLineView.setVisibility(View.GONE);
            holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        }

        String postsTags = post.getPosts_tags();
        if (!TextUtils.isEmpty(postsTags) && postsTags.contains("精华")) {
            // A leading space is added as the slot for the badge: for title T the text becomes a
            // space plus T, and the span over index 0 to 1 draws the bitmap in place of that
            // space.
            SpannableStringBuilder builder = new SpannableStringBuilder(" " + post.getPosts_title());
            ImageSpan span = new ImageSpan(context, jingHuaBitmap);
            builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.titleTv.setText(builder);
        } else {
            // Setting plain text here also replaces a badged title left by a recycled holder.
            holder.titleTv.setText(post.getPosts_title());
        }

        String synopsis = post.getSynopsis();
        holder.contentTv.setVisibility(TextUtils.isEmpty(synopsis) ? View.GONE : View.VISIBLE);
        // Text is set even when the view is hidden, so an empty synopsis simply leaves the view
        // gone.
        holder.contentTv.setText(synopsis);
        holder.totalShareTv.setText(Util.formatNumber(post.getShare_number()));
        holder.totalReplyTv.setText(Util.formatNumber(post.getComment_number()));
        holder.replyGoodTv.setText(Util.formatNumber(post.getStar_number()));

        String coverUrl = post.getPosts_cover_img();
        holder.coverIv.setVisibility(TextUtils.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        // The cover loads only for a non-empty URL, with 8dp rounded corners and default_img_r8
        // passed to GlideUtil as the drawable resource.
        if (!TextUtils.isEmpty(coverUrl)) {
            int corner = NiceUtil.dp2px(context, 8);
            GlideUtil.loadRoundCornerImage(context, coverUrl, corner, holder.coverIv, R.drawable.default_img_r8);
        }
    }

    /**
     * Declared as an inner class, so each holder carries a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topLLayout)
        LinearLayout topLLayout;
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nickNameTv)
        TextView nickNameTv;
        @BindView(R.id.attentionLLayout)
        LinearLayout attentionLLayout;
        @BindView(R.id.attentionIv)
        ImageView attentionIv;
        @BindView(R.id.attentionedIv)
        ImageView attentionedIv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.contentLLayout)
        LinearLayout contentLLayout;
        @BindView(R.id.totalShareTv)
        TextView totalShareTv;
        @BindView(R.id.totalShareLLayout)
        LinearLayout totalShareLLayout;
        @BindView(R.id.totalReplyTv)
        TextView totalReplyTv;
        @BindView(R.id.totalReplyLLayout)
        LinearLayout totalReplyLLayout;
        @BindView(R.id.replyGoodTv)
        TextView replyGoodTv;
        @BindView(R.id.replyGoodCountLLayout)
        LinearLayout replyGoodCountLLayout;
        @BindView(R.id.dividerLineView)
        View dividerLineView;
        @BindView(R.id.topLineView)
        View topLineView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
