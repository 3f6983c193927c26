/*
 * Connects the search home layout to SearchGlobalActivity. The constructor writes the search box
 * and both label views into the activity's fields. It also routes debounced taps on the
 * history-delete icon to the activity's onClick. unbind, which may run only once, nulls those
 * fields, detaches the listener and then defers to the base binding.
 */
package com.synenex.youyu.ui.page.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.ui.view.SearchBoxView;

/**
 * Desc : 搜索主页
 */
public class SearchGlobalActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private SearchGlobalActivity target;

  /**
   * The delete icon has no activity field, so the view is kept here so unbind can remove its
   * listener.
   */
  private View delHistoryIvView;

  public SearchGlobalActivity_ViewBinding(SearchGlobalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGlobalActivity_ViewBinding(final SearchGlobalActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    target.historyLabelsView = Utils.findRequiredViewAsType(source, R.id.historyLabelsView, "field 'historyLabelsView'", LabelsView.class);
    target.hotLabelsView = Utils.findRequiredViewAsType(source, R.id.hotLabelsView, "field 'hotLabelsView'", MyLabelsView.class);

    // Required view: binding fails if the layout has no delHistoryIv.
    View view = Utils.findRequiredView(source, R.id.delHistoryIv, "method 'onClick'");
    delHistoryIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGlobalActivity target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBoxView = null;
    target.historyLabelsView = null;
    target.hotLabelsView = null;

    delHistoryIvView.setOnClickListener(null);
    delHistoryIvView = null;

    super.unbind();
  }
}
