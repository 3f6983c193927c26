/*
 * Connects UserHomeActivity's annotated view fields and its onClick handler to the views of its
 * layout. The constructor looks up each required view under the source view, casts it to the
 * field's type and assigns it. For the ten clickable IDs it also installs a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind undoes this by
 * clearing the activity's view fields and removing every listener before calling the superclass.
 * Views that carry a listener are kept in their own fields so unbind can still reach them after
 * the activity's fields are cleared.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.MyLabelsView;

public class UserHomeActivity_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call fails the guard there instead of touching
   * cleared fields.
   */
  private UserHomeActivity target;

  private View avatarIvView;
  private View backIvView;
  private View attentionLLayoutView;
  private View singleChartIvView;
  private View fansNumberLLayoutView;
  private View myAttentionLLayoutView;
  private View myCollectLLayoutView;
  private View myDiscussLLayoutView;
  private View myGoodLLayoutView;
  private View joinCircleLLayoutView;

  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Binds against the window's decor view, so every ID is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    // The base binding runs first, so views bound by AbstractActivity_ViewBinding are set before
    // this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout; the description string names
    // the field and method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.singleChartIv, "field 'singleChartIv' and method 'onClick'");
    target.singleChartIv = Utils.castView(view, R.id.singleChartIv, "field 'singleChartIv'", ImageView.class);
    singleChartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionLLayout, "field 'attentionLLayout' and method 'onClick'");
    target.attentionLLayout = Utils.castView(view, R.id.attentionLLayout, "field 'attentionLLayout'", ViewGroup.class);
    attentionLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only display data and get no listener, so no separate View field is kept for
    // them.
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
    target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
    target.eachAttentionedIv = Utils.findRequiredViewAsType(source, R.id.eachAttentionedIv, "field 'eachAttentionedIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.fansNumberTv = Utils.findRequiredViewAsType(source, R.id.fansNumberTv, "field 'fansNumberTv'", TextView.class);
    target.joinCircleNumberTv = Utils.findRequiredViewAsType(source, R.id.joinCircleNumberTv, "field 'joinCircleNumberTv'", TextView.class);
    target.attentionNumberTv = Utils.findRequiredViewAsType(source, R.id.attentionNumberTv, "field 'attentionNumberTv'", TextView.class);
    // backIv has no field in the activity and is bound only for its click, so just the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansNumberLLayout, "method 'onClick'");
    fansNumberLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myAttentionLLayout, "method 'onClick'");
    myAttentionLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollectLLayout, "method 'onClick'");
    myCollectLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myDiscussLLayout, "method 'onClick'");
    myDiscussLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myGoodLLayout, "method 'onClick'");
    myGoodLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinCircleLLayout, "method 'onClick'");
    joinCircleLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after so later calls reach this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.singleChartIv = null;
    target.attentionLLayout = null;
    target.attentionIv = null;
    target.attentionedIv = null;
    target.eachAttentionedIv = null;
    target.nickNameTv = null;
    target.labelsView = null;
    target.idTv = null;
    target.fansNumberTv = null;
    target.joinCircleNumberTv = null;
    target.attentionNumberTv = null;

    // Removing each listener drops its reference to the activity, and nulling the field releases
    // the view itself.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    singleChartIvView.setOnClickListener(null);
    singleChartIvView = null;
    attentionLLayoutView.setOnClickListener(null);
    attentionLLayoutView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    fansNumberLLayoutView.setOnClickListener(null);
    fansNumberLLayoutView = null;
    myAttentionLLayoutView.setOnClickListener(null);
    myAttentionLLayoutView = null;
    myCollectLLayoutView.setOnClickListener(null);
    myCollectLLayoutView = null;
    myDiscussLLayoutView.setOnClickListener(null);
    myDiscussLLayoutView = null;
    myGoodLLayoutView.setOnClickListener(null);
    myGoodLLayoutView = null;
    joinCircleLLayoutView.setOnClickListener(null);
    joinCircleLLayoutView = null;

    // The superclass unbinds its own views only after this class has cleared everything it set.
    super.unbind();
  }
}
