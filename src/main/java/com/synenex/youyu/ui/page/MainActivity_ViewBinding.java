/*
 * Connects MainActivity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id under the given root and fails if a view is missing or has the wrong type. unbind works
 * only once: it clears the target reference first, then nulls each field, then lets the parent
 * release its own bindings.
 */
package com.synenex.youyu.ui.page;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The parent binds the base activity's views before this class fills its own fields.
    super(target, source);

    this.target = target;

    target.mainPageRBtn = Utils.findRequiredViewAsType(source, R.id.mainPageRBtn, "field 'mainPageRBtn'", RadioButton.class);
    target.circleRBtn = Utils.findRequiredViewAsType(source, R.id.circleRBtn, "field 'circleRBtn'", RadioButton.class);
    target.personalCenterRBtn = Utils.findRequiredViewAsType(source, R.id.personalCenterRBtn, "field 'personalCenterRBtn'", RadioButton.class);
    target.bottomTabContainer = Utils.findRequiredViewAsType(source, R.id.bottom_tab_container, "field 'bottomTabContainer'", RadioGroup.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ShadowLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPageRBtn = null;
    target.circleRBtn = null;
    target.personalCenterRBtn = null;
    target.bottomTabContainer = null;
    target.bottomLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
