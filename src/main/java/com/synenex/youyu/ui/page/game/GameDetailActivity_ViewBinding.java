/*
 * Connects GameDetailActivity's fields to views in a root. After the base binding runs, each
 * required view is found by id and assigned cast to its field type, and four views get debounced
 * listeners that forward to the activity's onClick. The clickable views are held here so unbind
 * can detach them, since bottomSLayout and publishBtn have no activity field. unbind drops the
 * target, nulls every field, removes the listeners and then hands over to the base class.
 */
package com.synenex.youyu.ui.page.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.youth.banner.Banner;

/**
 * Binds the views and click handlers of GameDetailActivity; all four clicks go to onClick.
 */
public class GameDetailActivity_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * Set until unbind; its null value is how a repeated unbind is detected.
   */
  private GameDetailActivity target;
  private View gameRecommendLLayoutView;
  private View bottomSLayoutView;
  private View expandIvView;
  private View publishBtnView;

  /**
   * Roots the lookups at the window's decor view, so the activity's layout must already be in
   * place or the required lookups throw.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    // Base bindings are made before any of this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.totalDiscussTv = Utils.findRequiredViewAsType(source, R.id.totalDiscussTv, "field 'totalDiscussTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.recommendNumTv = Utils.findRequiredViewAsType(source, R.id.recommendNumTv, "field 'recommendNumTv'", TextView.class);
    target.clientTv = Utils.findRequiredViewAsType(source, R.id.clientTv, "field 'clientTv'", TextView.class);
    target.albumRView = Utils.findRequiredViewAsType(source, R.id.albumRView, "field 'albumRView'", RecyclerView.class);
    // Bound as a plain View, so no type check is made.
    target.commentDividerHeadView = Utils.findRequiredView(source, R.id.commentDividerHeadView, "field 'commentDividerHeadView'");
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    // The field bannerPager is filled from the id banner; renaming either side must keep this
    // pairing.
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPager'", Banner.class);
    target.recommendFlagIv = Utils.findRequiredViewAsType(source, R.id.recommendFlagIv, "field 'recommendFlagIv'", ImageView.class);
    // Found once, then cast, so the field and the click listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.gameRecommendLLayout, "field 'gameRecommendLLayout' and method 'onClick'");
    target.gameRecommendLLayout = Utils.castView(view, R.id.gameRecommendLLayout, "field 'gameRecommendLLayout'", LinearLayout.class);
    gameRecommendLLayoutView = view;
    // Debouncing drops a second tap that comes before the listener re-enables on the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameIntroductionTv = Utils.findRequiredViewAsType(source, R.id.gameIntroductionTv, "field 'gameIntroductionTv'", TextView.class);
    target.gameCommentCountTv = Utils.findRequiredViewAsType(source, R.id.gameCommentCountTv, "field 'gameCommentCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expandIv, "field 'expandIv' and method 'onClick'");
    target.expandIv = Utils.castView(view, R.id.expandIv, "field 'expandIv'", ImageView.class);
    expandIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only view with no activity field; the reference lives only in bottomSLayoutView.
    view = Utils.findRequiredView(source, R.id.bottomSLayout, "method 'onClick'");
    bottomSLayoutView = view;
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
    GameDetailActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old view tree from the activity; using a field later gives a
    // NullPointerException.
    target.coordinatorLayout = null;
    target.appbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.coverIv = null;
    target.gameNameTv = null;
    target.totalDiscussTv = null;
    target.labelsView = null;
    target.recommendNumTv = null;
    target.clientTv = null;
    target.albumRView = null;
    target.commentDividerHeadView = null;
    target.avatarIv = null;
    target.bannerPager = null;
    target.recommendFlagIv = null;
    target.gameRecommendLLayout = null;
    target.gameIntroductionTv = null;
    target.gameCommentCountTv = null;
    target.expandIv = null;

    // Detaching the listeners stops taps on these views from reaching the unbound activity.
    gameRecommendLLayoutView.setOnClickListener(null);
    gameRecommendLLayoutView = null;
    bottomSLayoutView.setOnClickListener(null);
    bottomSLayoutView = null;
    expandIvView.setOnClickListener(null);
    expandIvView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;

    // The base class clears its bindings last, mirroring the constructor.
    super.unbind();
  }
}
