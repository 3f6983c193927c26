/*
 * Binds the four views of one album tile to its holder and nulls them in unbind(). A second
 * unbind() call throws.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class GameAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameAlbumListAdapter.ViewHolder target;

  public GameAlbumListAdapter$ViewHolder_ViewBinding(GameAlbumListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tile layout or has a different view type.
    target.albumIv = Utils.findRequiredViewAsType(source, R.id.albumIv, "field 'albumIv'", ImageView.class);
    target.videoFlagIv = Utils.findRequiredViewAsType(source, R.id.videoFlagIv, "field 'videoFlagIv'", ImageView.class);
    target.albumFLayout = Utils.findRequiredViewAsType(source, R.id.albumFLayout, "field 'albumFLayout'", FrameLayout.class);
    // checkedLLayout is the layout whose padding the adapter changes to mark a selected tile.
    target.checkedLLayout = Utils.findRequiredViewAsType(source, R.id.checkedLLayout, "field 'checkedLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameAlbumListAdapter.ViewHolder target = this.target;
    // The target is checked and cleared before the fields, so the binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumIv = null;
    target.videoFlagIv = null;
    target.albumFLayout = null;
    target.checkedLLayout = null;
  }
}
