/*
 * Connects CountryAreaActivity's searchBoxView field to the view with the searchBoxView id, and
 * clears it on unbind. The lookup requires the view to exist with the expected type.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.SearchBoxView;

public class CountryAreaActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private CountryAreaActivity target;

  public CountryAreaActivity_ViewBinding(CountryAreaActivity target) {
    // Without an explicit root, the view is looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CountryAreaActivity_ViewBinding(CountryAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
  }

  @Override
  public void unbind() {
    CountryAreaActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call before the field is
    // cleared and the base binding is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBoxView = null;

    super.unbind();
  }
}
