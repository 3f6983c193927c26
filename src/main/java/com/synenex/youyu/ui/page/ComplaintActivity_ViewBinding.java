/*
 * Wires the views of ComplaintActivity's layout into its fields and sends submitBtn clicks to
 * onClick through a debouncing listener. unbind undoes this by clearing the fields and the click
 * listener, and it may run only once per binding.
 */
package com.synenex.youyu.ui.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class ComplaintActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private ComplaintActivity target;

  private View submitBtnView;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // The single-argument form searches the window's whole decor view hierarchy for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    super(target, source);

    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    // Keeps the view so that unbind can remove the listener attached below.
    submitBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.recyclerView = null;
    target.submitBtn = null;

    // Removing the listener also drops its captured reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
