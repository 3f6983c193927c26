/*
 * Connects the game-comment publishing screen's layout to its activity. The constructor looks up
 * each required view by id under the source root, casts it, and writes it into the matching
 * activity field. Three views also get debounced click listeners, and each listener forwards to
 * the activity's single onClick. unbind undoes this work: it nulls the fields, detaches those
 * listeners and then lets the base binding release its own views. It may run only once per
 * binding.
 */
package com.synenex.youyu.ui.page.publish.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.MyLabelsView;

/**
 * Desc : 发布游戏评论
 */
public class PublishGameCommentActivity_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. A null value here is how a second unbind call is
   * detected.
   */
  private PublishGameCommentActivity target;

  /**
   * Kept only so unbind can detach the listeners. The activity has a field for expandIv but none
   * for the other two clickable views.
   */
  private View expandIvView;
  private View toSelectLLayoutView;
  private View gameRecommendLLayoutView;

  public PublishGameCommentActivity_ViewBinding(PublishGameCommentActivity target) {
    // Searches the window's decor view. The activity's content view must therefore already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PublishGameCommentActivity_ViewBinding(final PublishGameCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.totalDiscussTv = Utils.findRequiredViewAsType(source, R.id.totalDiscussTv, "field 'totalDiscussTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.recommendFlagIv = Utils.findRequiredViewAsType(source, R.id.recommendFlagIv, "field 'recommendFlagIv'", ImageView.class);
    target.recommendNumTv = Utils.findRequiredViewAsType(source, R.id.recommendNumTv, "field 'recommendNumTv'", TextView.class);
    target.clientTv = Utils.findRequiredViewAsType(source, R.id.clientTv, "field 'clientTv'", TextView.class);
    target.gameIntroductionTv = Utils.findRequiredViewAsType(source, R.id.gameIntroductionTv, "field 'gameIntroductionTv'", TextView.class);

    View view;
    // expandIv is both a field and a click target. It is looked up once as a plain View, cast for
    // the field, and the same instance is reused for the listener.
    view = Utils.findRequiredView(source, R.id.expandIv, "field 'expandIv' and method 'onClick'");
    target.expandIv = Utils.castView(view, R.id.expandIv, "field 'expandIv'", ImageView.class);
    expandIvView = view;
    // Butterknife's debouncing listener ignores extra taps that arrive before the first one is
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.selectedGameNameTv = Utils.findRequiredViewAsType(source, R.id.selectedGameNameTv, "field 'selectedGameNameTv'", TextView.class);
    target.parentLLayout = Utils.findRequiredViewAsType(source, R.id.parentLLayout, "field 'parentLLayout'", LinearLayout.class);
    target.editCommentEText = Utils.findRequiredViewAsType(source, R.id.editCommentEText, "field 'editCommentEText'", EditText.class);
    target.wordLengthTv = Utils.findRequiredViewAsType(source, R.id.wordLengthTv, "field 'wordLengthTv'", TextView.class);

    // This view and gameRecommendLLayout exist only as click sources. All three listeners call the
    // same target.onClick, which has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.toSelectLLayout, "method 'onClick'");
    toSelectLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.gameRecommendLLayout, "method 'onClick'");
    gameRecommendLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublishGameCommentActivity target = this.target;
    // A second unbind ends here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.gameNameTv = null;
    target.totalDiscussTv = null;
    target.labelsView = null;
    target.recommendFlagIv = null;
    target.recommendNumTv = null;
    target.clientTv = null;
    target.gameIntroductionTv = null;
    target.expandIv = null;
    target.selectedGameNameTv = null;
    target.parentLLayout = null;
    target.editCommentEText = null;
    target.wordLengthTv = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // captured as target.
    expandIvView.setOnClickListener(null);
    expandIvView = null;
    toSelectLLayoutView.setOnClickListener(null);
    toSelectLLayoutView = null;
    gameRecommendLLayoutView.setOnClickListener(null);
    gameRecommendLLayoutView = null;

    super.unbind();
  }
}
