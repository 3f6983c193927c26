/*
 * Connects CommunityDetailActivity's fields to views under a root. The constructor lets the base
 * binding run first, then looks up every required view by id, assigns it cast to the field type,
 * and hooks six views to the activity's onClick through debounced listeners. The six clickable
 * views are kept in this object because four of them have no activity field, and unbind needs them
 * to detach listeners. unbind undoes this in reverse order: it drops the target, clears every
 * field, detaches the listeners, then lets the base class clear its own part.
 */
package com.synenex.youyu.ui.page.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.MyLabelsView;

/**
 * Binds CommunityDetailActivity's header, tabs and pager, and routes its six click targets to
 * onClick.
 */
public class CommunityDetailActivity_ViewBinding extends AbstractActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    private CommunityDetailActivity target;

    /**
     * Held only so unbind can remove their listeners; toSearchRLayout, attentionLLayout,
     * relatedCircleBtn and publishBtn are not stored on the activity at all.
     */
    private View toSearchRLayoutView;
    private View attentionLLayoutView;
    private View expandIvView;
    private View relatedCircleBtnView;
    private View publishBtnView;
    private View gameInfoFLayoutView;

    /**
     * Uses the window's decor view as root, so the layout must already be set on the activity; any
     * missing id then makes a lookup throw.
     */
    public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
        // Runs before any field here is assigned, so the base class's views are bound first.
        super(target, source);

        this.target = target;

        // Scratch reference reused for each view that needs a click listener.
        View view;
        // Throws IllegalStateException when the id is absent or the view is not a Toolbar; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleInfoLLayout = Utils.findRequiredViewAsType(source, R.id.titleInfoLLayout, "field 'titleInfoLLayout'", LinearLayout.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", LinearLayout.class);
        target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
        target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
        target.communityBgIv = Utils.findRequiredViewAsType(source, R.id.communityBgIv, "field 'communityBgIv'", ImageView.class);
        // Views that are both fields and click targets are found once and then cast, so the field
        // and the listener share the same view object.
        view = Utils.findRequiredView(source, R.id.gameInfoFLayout, "field 'gameInfoFLayout' and method 'onClick'");
        target.gameInfoFLayout = Utils.castView(view, R.id.gameInfoFLayout, "field 'gameInfoFLayout'", ViewGroup.class);
        gameInfoFLayoutView = view;
        // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself on
        // the next frame, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the activity can tell the six targets apart by id.
                target.onClick(p0);
            }
        });
        target.communityAvatarIv = Utils.findRequiredViewAsType(source, R.id.communityAvatarIv, "field 'communityAvatarIv'", ImageView.class);
        target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.communityNameTv, "field 'communityNameTv'", TextView.class);
        target.communityTypeTv = Utils.findRequiredViewAsType(source, R.id.communityTypeTv, "field 'communityTypeTv'", TextView.class);
        target.attentionAndPostCountTv = Utils.findRequiredViewAsType(source, R.id.attentionAndPostCountTv, "field 'attentionAndPostCountTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introductionTv, "field 'introductionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.expandIv, "field 'expandIv' and method 'onClick'");
        target.expandIv = Utils.castView(view, R.id.expandIv, "field 'expandIv'", ImageView.class);
        expandIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
        target.recommendCountTv = Utils.findRequiredViewAsType(source, R.id.recommendCountTv, "field 'recommendCountTv'", TextView.class);
        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", RelativeLayout.class);
        target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", View.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        // Click-only view: found without a cast and without a field, and kept solely in
        // toSearchRLayoutView.
        view = Utils.findRequiredView(source, R.id.toSearchRLayout, "method 'onClick'");
        toSearchRLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.attentionLLayout, "method 'onClick'");
        attentionLLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relatedCircleBtn, "method 'onClick'");
        relatedCircleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
        publishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityDetailActivity target = this.target;
        // A second unbind fails here instead of touching an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above catches any repeat call.
        this.target = null;

        // Nulling the fields drops the activity's hold on the old view tree; code that touches
        // them afterwards gets a NullPointerException.
        target.toolbar = null;
        target.titleInfoLLayout = null;
        target.titleBarLayout = null;
        target.attentionedIv = null;
        target.attentionIv = null;
        target.communityBgIv = null;
        target.gameInfoFLayout = null;
        target.communityAvatarIv = null;
        target.communityNameTv = null;
        target.communityTypeTv = null;
        target.attentionAndPostCountTv = null;
        target.tabLayout = null;
        target.introductionTv = null;
        target.expandIv = null;
        target.labelsView = null;
        target.recommendCountTv = null;
        target.commentCountTv = null;
        target.appBarLayout = null;
        target.viewPager = null;
        target.smartRefreshLayout = null;
        target.infoRLayout = null;
        target.barView = null;
        target.avatarIv = null;
        target.nameTv = null;

        // Removing the listeners stops those views from calling onClick on the unbound activity.
        toSearchRLayoutView.setOnClickListener(null);
        toSearchRLayoutView = null;
        attentionLLayoutView.setOnClickListener(null);
        attentionLLayoutView = null;
        expandIvView.setOnClickListener(null);
        expandIvView = null;
        relatedCircleBtnView.setOnClickListener(null);
        relatedCircleBtnView = null;
        publishBtnView.setOnClickListener(null);
        publishBtnView = null;
        gameInfoFLayoutView.setOnClickListener(null);
        gameInfoFLayoutView = null;

        // The base class clears its own bindings last, the reverse of construction order.
        super.unbind();
    }
}
