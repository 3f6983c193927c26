/*
 * Binds the name text view of a country or area row to its holder, and nulls it on unbind().
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class CountryAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryAreaAdapter.ViewHolder target;

  public CountryAreaAdapter$ViewHolder_ViewBinding(CountryAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout has no TextView with this id.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryAreaAdapter.ViewHolder target = this.target;
    // After the first unbind(), target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
