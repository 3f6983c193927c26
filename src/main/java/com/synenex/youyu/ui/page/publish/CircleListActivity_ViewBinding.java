/*
 * Connects CircleListActivity's annotated fields to views in the layout with ButterKnife, routes
 * sureSLayout clicks to onClick, and releases everything in unbind. The superclass binding is set
 * up first and unbound last.
 */
package com.synenex.youyu.ui.page.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.SearchBoxView;

public class CircleListActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private CircleListActivity target;

  private View sureSLayoutView;

  @UiThread
  public CircleListActivity_ViewBinding(CircleListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain every one of these views.
    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    target.searchIconIv = Utils.findRequiredViewAsType(source, R.id.searchIconIv, "field 'searchIconIv'", ImageView.class);
    target.searchContentEText = Utils.findRequiredViewAsType(source, R.id.searchContentEText, "field 'searchContentEText'", EditText.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentLayout, "field 'fragmentLayout'", FrameLayout.class);
    target.selectMaxTv = Utils.findRequiredViewAsType(source, R.id.selectMaxTv, "field 'selectMaxTv'", TextView.class);
    target.alreadySelectTv = Utils.findRequiredViewAsType(source, R.id.alreadySelectTv, "field 'alreadySelectTv'", TextView.class);
    target.selectedCircleFLayout = Utils.findRequiredViewAsType(source, R.id.selectedCircleFLayout, "field 'selectedCircleFLayout'", FrameLayout.class);
    View view;
    // The view is kept so unbind can detach its listener. The debouncing listener drops a tap that
    // arrives right after one that was just handled.
    view = Utils.findRequiredView(source, R.id.sureSLayout, "field 'sureSLayout' and method 'onClick'");
    target.sureSLayout = Utils.castView(view, R.id.sureSLayout, "field 'sureSLayout'", ShadowLayout.class);
    sureSLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bottomLLayout = Utils.findRequiredViewAsType(source, R.id.bottomLLayout, "field 'bottomLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the click listener drops the references between the views and the
    // activity once the binding ends.
    target.searchBoxView = null;
    target.searchIconIv = null;
    target.searchContentEText = null;
    target.fragmentLayout = null;
    target.selectMaxTv = null;
    target.alreadySelectTv = null;
    target.selectedCircleFLayout = null;
    target.sureSLayout = null;
    target.bottomLLayout = null;

    sureSLayoutView.setOnClickListener(null);
    sureSLayoutView = null;

    super.unbind();
  }
}
