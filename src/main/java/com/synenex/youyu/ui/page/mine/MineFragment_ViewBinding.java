/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view in
 * source by id and stores it in the matching fragment field. Clickable views also get a debouncing
 * listener that forwards to target.onClick. Views that only need a click handler, such as the
 * settings icon and the count rows, are kept in this object's own fields instead of on the
 * fragment, so unbind can still reach them. unbind must run exactly once after the constructor; it
 * nulls the fragment's fields and detaches all thirteen listeners, and a second call throws.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * This field and the twelve View fields below it each hold one clickable view, so that unbind
   * can remove its listener even when the fragment has no field for that view.
   */
  private View backIvView;

  private View noticeIvView;

  private View avatarIvView;

  private View editProfileTvView;

  private View nickNameTvView;

  private View settingIvView;

  private View fansNumberLLayoutView;

  private View myAttentionLLayoutView;

  private View myCollectLLayoutView;

  private View myDiscussLLayoutView;

  private View myGoodLLayoutView;

  private View managerMyCircleLLayoutView;

  private View joinCircleLLayoutView;

  /**
   * Each findRequired helper fails when the id is absent from source or has the wrong type. The
   * quoted description only names the binding in that error, so a layout missing any of these ids
   * cannot be bound at all.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", ViewGroup.class);
    // Reused for each click target. It is found once with findRequiredView and then cast to the
    // field's type, so a single lookup serves both the fragment field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier bound click is still
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same target.onClick and pass the clicked view, so one
        // handler on the fragment serves every clickable view.
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.noticeIv, "field 'noticeIv' and method 'onClick'");
    target.noticeIv = Utils.castView(view, R.id.noticeIv, "field 'noticeIv'", ImageView.class);
    noticeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileTv, "field 'editProfileTv' and method 'onClick'");
    target.editProfileTv = Utils.castView(view, R.id.editProfileTv, "field 'editProfileTv'", TextView.class);
    editProfileTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickNameTv, "field 'nickNameTv' and method 'onClick'");
    target.nickNameTv = Utils.castView(view, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    nickNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.fansNumberTv = Utils.findRequiredViewAsType(source, R.id.fansNumberTv, "field 'fansNumberTv'", TextView.class);
    target.attentionNumberTv = Utils.findRequiredViewAsType(source, R.id.attentionNumberTv, "field 'attentionNumberTv'", TextView.class);
    target.joinCircleNumberTv = Utils.findRequiredViewAsType(source, R.id.joinCircleNumberTv, "field 'joinCircleNumberTv'", TextView.class);
    // From here on only a click handler is bound. The fragment has no field for these views, so
    // they are not cast and are kept only in this binding.
    view = Utils.findRequiredView(source, R.id.settingIv, "method 'onClick'");
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansNumberLLayout, "method 'onClick'");
    fansNumberLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myAttentionLLayout, "method 'onClick'");
    myAttentionLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollectLLayout, "method 'onClick'");
    myCollectLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myDiscussLLayout, "method 'onClick'");
    myDiscussLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myGoodLLayout, "method 'onClick'");
    myGoodLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.managerMyCircleLLayout, "method 'onClick'");
    managerMyCircleLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinCircleLLayout, "method 'onClick'");
    joinCircleLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment.
    MineFragment target = this.target;
    // Guards against a second unbind, because the listener fields below would already be null and
    // the calls on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected while the
    // fragment object stays alive.
    target.smartRefreshLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.titleBarLayout = null;
    target.backIv = null;
    target.nameTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.noticeIv = null;
    target.avatarIv = null;
    target.editProfileTv = null;
    target.nickNameTv = null;
    target.labelsView = null;
    target.idTv = null;
    target.fansNumberTv = null;
    target.attentionNumberTv = null;
    target.joinCircleNumberTv = null;

    // Each anonymous listener captured the fragment passed to the constructor, so it is detached
    // before the view reference is dropped; otherwise the views would keep the fragment reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    noticeIvView.setOnClickListener(null);
    noticeIvView = null;
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    editProfileTvView.setOnClickListener(null);
    editProfileTvView = null;
    nickNameTvView.setOnClickListener(null);
    nickNameTvView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    fansNumberLLayoutView.setOnClickListener(null);
    fansNumberLLayoutView = null;
    myAttentionLLayoutView.setOnClickListener(null);
    myAttentionLLayoutView = null;
    myCollectLLayoutView.setOnClickListener(null);
    myCollectLLayoutView = null;
    myDiscussLLayoutView.setOnClickListener(null);
    myDiscussLLayoutView = null;
    myGoodLLayoutView.setOnClickListener(null);
    myGoodLLayoutView = null;
    managerMyCircleLLayoutView.setOnClickListener(null);
    managerMyCircleLLayoutView = null;
    joinCircleLLayoutView.setOnClickListener(null);
    joinCircleLLayoutView = null;
  }
}
