/*
 * Connects GameListActivity's layout views to its fields and routes taps on the search row to its
 * onClick. The constructor looks up the required views, failing if one is missing, and unbind
 * clears the fields and the click listener so the views are no longer held.
 */
package com.synenex.youyu.ui.page.publish.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class GameListActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private GameListActivity target;

  private View toSearchRLayout;

  public GameListActivity_ViewBinding(GameListActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GameListActivity_ViewBinding(final GameListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchIconIv = Utils.findRequiredViewAsType(source, R.id.searchIconIv, "field 'searchIconIv'", ImageView.class);
    target.gameTypeRGroup = Utils.findRequiredViewAsType(source, R.id.gameTypeRGroup, "field 'gameTypeRGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toSearchRLayout, "method 'onClick'");
    toSearchRLayout = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameListActivity target = this.target;
    // A second unbind throws, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIconIv = null;
    target.gameTypeRGroup = null;

    // The listener is removed so the view no longer references the activity through the anonymous
    // listener.
    toSearchRLayout.setOnClickListener(null);
    toSearchRLayout = null;

    super.unbind();
  }
}
