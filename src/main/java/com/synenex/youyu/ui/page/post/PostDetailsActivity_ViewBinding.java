/*
 * Connects the views in PostDetailsActivity's layout to fields on the activity and attaches a
 * debounced click listener to each clickable one, all forwarding to target.onClick. Each clickable
 * view is also kept in a field of this class, so unbind can detach its listener after the
 * activity's fields are nulled. The super constructor binds the base class's views first, and
 * super.unbind runs last, mirroring that order.
 */
package com.synenex.youyu.ui.page.post;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

/**
 * Binds PostDetailsActivity's post header, comment list and bottom bar, and routes its six click
 * targets to onClick.
 */
public class PostDetailsActivity_ViewBinding extends AbstractActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private PostDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listeners; toCommentTv has no activity field at
     * all.
     */
    private View toCommentTvView;
    private View collectTotalTvView;
    private View praiseTotalTvView;
    private View attentionLLayoutView;
    private View shareTotalTvView;
    private View posterAvatarIvView;

    public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so a layout change that drops one of these ids fails at bind time.
        target.webview = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'webview'", WebView.class);
        target.bottomSLayout = Utils.findRequiredViewAsType(source, R.id.bottomSLayout, "field 'bottomSLayout'", ShadowLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
        target.rootLLayout = Utils.findRequiredViewAsType(source, R.id.rootLLayout, "field 'rootLLayout'", View.class);
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
        target.postTitleTv = Utils.findRequiredViewAsType(source, R.id.postTitleTv, "field 'postTitleTv'", TextView.class);
        // A clickable view is fetched once as a plain View, then cast for the field, and the same
        // instance gets the listener.
        view = Utils.findRequiredView(source, R.id.posterAvatarIv, "field 'posterAvatarIv' and method 'onClick'");
        target.posterAvatarIv = Utils.castView(view, R.id.posterAvatarIv, "field 'posterAvatarIv'", ImageView.class);
        posterAvatarIvView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.posterNameTv = Utils.findRequiredViewAsType(source, R.id.posterNameTv, "field 'posterNameTv'", TextView.class);
        target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
        target.personalProfileTv = Utils.findRequiredViewAsType(source, R.id.personalProfileTv, "field 'personalProfileTv'", TextView.class);
        target.discussTotalTv = Utils.findRequiredViewAsType(source, R.id.discussTotalTv, "field 'discussTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.collectTotalTv, "field 'collectTotalTv' and method 'onClick'");
        target.collectTotalTv = Utils.castView(view, R.id.collectTotalTv, "field 'collectTotalTv'", TextView.class);
        collectTotalTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.praiseTotalTv, "field 'praiseTotalTv' and method 'onClick'");
        target.praiseTotalTv = Utils.castView(view, R.id.praiseTotalTv, "field 'praiseTotalTv'", TextView.class);
        praiseTotalTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareTotalTv, "field 'shareTotalTv' and method 'onClick'");
        target.shareTotalTv = Utils.castView(view, R.id.shareTotalTv, "field 'shareTotalTv'", TextView.class);
        shareTotalTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.publishShortTimeTv = Utils.findRequiredViewAsType(source, R.id.publishShortTimeTv, "field 'publishShortTimeTv'", TextView.class);
        target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
        target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.attentionLLayout, "field 'attentionLLayout' and method 'onClick'");
        target.attentionLLayout = Utils.castView(view, R.id.attentionLLayout, "field 'attentionLLayout'", ViewGroup.class);
        attentionLLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.communityRView = Utils.findRequiredViewAsType(source, R.id.communityRView, "field 'communityRView'", RecyclerView.class);
        target.circleRView = Utils.findRequiredViewAsType(source, R.id.circleRView, "field 'circleRView'", RecyclerView.class);
        target.commentDividerHeadIv = Utils.findRequiredViewAsType(source, R.id.commentDividerHeadIv, "field 'commentDividerHeadIv'", ImageView.class);
        target.communityLineIv = Utils.findRequiredViewAsType(source, R.id.communityLineIv, "field 'communityLineIv'", ImageView.class);
        target.circleLineIv = Utils.findRequiredViewAsType(source, R.id.circleLineIv, "field 'circleLineIv'", ImageView.class);
        target.publishCommunityLLayout = Utils.findRequiredViewAsType(source, R.id.publishCommunityLLayout, "field 'publishCommunityLLayout'", LinearLayout.class);
        target.publishCircleLLayout = Utils.findRequiredViewAsType(source, R.id.publishCircleLLayout, "field 'publishCircleLLayout'", LinearLayout.class);
        // This view is wired only for clicks; nothing in the activity holds it.
        view = Utils.findRequiredView(source, R.id.toCommentTv, "method 'onClick'");
        toCommentTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostDetailsActivity target = this.target;
        // Clearing target first makes a repeated unbind throw here instead of touching fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.bottomSLayout = null;
        target.bottomLayout = null;
        target.smartRefreshLayout = null;
        target.scrollerLayout = null;
        target.rootLLayout = null;
        target.commentRecyclerView = null;
        target.postTitleTv = null;
        target.posterAvatarIv = null;
        target.posterNameTv = null;
        target.timeAndIPAddressTv = null;
        target.personalProfileTv = null;
        target.discussTotalTv = null;
        target.collectTotalTv = null;
        target.praiseTotalTv = null;
        target.shareTotalTv = null;
        target.publishShortTimeTv = null;
        target.attentionIv = null;
        target.attentionedIv = null;
        target.attentionLLayout = null;
        target.communityRView = null;
        target.circleRView = null;
        target.commentDividerHeadIv = null;
        target.communityLineIv = null;
        target.circleLineIv = null;
        target.publishCommunityLLayout = null;
        target.publishCircleLLayout = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the released activity.
        toCommentTvView.setOnClickListener(null);
        toCommentTvView = null;
        collectTotalTvView.setOnClickListener(null);
        collectTotalTvView = null;
        praiseTotalTvView.setOnClickListener(null);
        praiseTotalTvView = null;
        attentionLLayoutView.setOnClickListener(null);
        attentionLLayoutView = null;
        shareTotalTvView.setOnClickListener(null);
        shareTotalTvView = null;
        posterAvatarIvView.setOnClickListener(null);
        posterAvatarIvView = null;

        // The base class's bindings are released last, reversing the order in which the
        // constructor bound them.
        super.unbind();
    }
}
