/*
 * Binds RelatedCircleDialogFragment's views from the inflated source view. refreshIv and totalTv
 * become typed fields. closeIv is both a field and a click source with a debouncing listener that
 * forwards to target.onClick. unbind clears all three fields and the listener, and throws if
 * called twice.
 */
package com.synenex.youyu.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class RelatedCircleDialogFragment_ViewBinding implements Unbinder {
  private RelatedCircleDialogFragment target;

  private View closeIvView;

  /**
   * Only the two-argument form exists here, so the fragment must pass its inflated view as the
   * source.
   */
  public RelatedCircleDialogFragment_ViewBinding(final RelatedCircleDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshIv = Utils.findRequiredViewAsType(source, R.id.refreshIv, "field 'refreshIv'", ImageView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    // closeIv is found once, then used both for the typed field and as the target of its click
    // listener; a view of another type throws.
    view = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelatedCircleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three target fields are cleared before the close listener is removed.
    target.refreshIv = null;
    target.totalTv = null;
    target.closeIv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
