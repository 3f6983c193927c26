/*
 * Binds GameGridAdapter.ViewHolder's coverIv and nameTv to views found by id in the source view,
 * and nulls them again on unbind. The field description given to findRequiredViewAsType appears in
 * its failure message. unbind may run only once; a second call throws IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class GameGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameGridAdapter.ViewHolder target;

  public GameGridAdapter$ViewHolder_ViewBinding(GameGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call hits the null check above.
    this.target = null;

    target.coverIv = null;
    target.nameTv = null;
  }
}
