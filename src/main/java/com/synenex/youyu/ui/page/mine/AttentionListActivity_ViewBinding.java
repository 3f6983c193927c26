/*
 * Connects AttentionListActivity's tabLayout and viewPager fields to the views with the matching
 * ids, and clears them again on unbind. The lookups require each view to exist with the expected
 * type.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class AttentionListActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private AttentionListActivity target;

  public AttentionListActivity_ViewBinding(AttentionListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionListActivity_ViewBinding(AttentionListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AttentionListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields and passing the call on to the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
