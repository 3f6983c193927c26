/*
 * Connects CircleChatRoomActivity's fields to the views of its layout and routes clicks to its
 * onClick handler. The constructor looks up each id in the source view, casts it to the field's
 * type, and gives three views a debouncing click listener. unbind reverses that by nulling every
 * field and listener, then lets the superclass clear its own bindings. Binding happens once in the
 * constructor, and a second unbind throws.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.MyLabelsView;

public class CircleChatRoomActivity_ViewBinding extends AbstractActivity_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private CircleChatRoomActivity target;

    /**
     * Clickable views are kept separately so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View joinStatusTvView;
    private View intentToDetailsLLayoutView;
    private View joinCircleFLayoutView;

    public CircleChatRoomActivity_ViewBinding(CircleChatRoomActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CircleChatRoomActivity_ViewBinding(CircleChatRoomActivity target, View source) {
        // The superclass binds the views that AbstractActivity declares before this class binds
        // its own.
        super(target, source);

        this.target = target;

        // Each lookup raises an error naming the field from the description string if the id is
        // missing from the layout. The typed variants also check the view's class.
        target.barView = Utils.findRequiredView(source, R.id.barView, "field 'barView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", RelativeLayout.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.attentionAndPostCountTv = Utils.findRequiredViewAsType(source, R.id.attentionAndPostCountTv, "field 'attentionAndPostCountTv'", TextView.class);
        target.circleIDTv = Utils.findRequiredViewAsType(source, R.id.circleIDTv, "field 'circleIDTv'", TextView.class);
        target.creatorNameTv = Utils.findRequiredViewAsType(source, R.id.creatorNameTv, "field 'creatorNameTv'", TextView.class);
        View view;
        // Click-bound views are fetched once as plain views, cast for the field and kept for
        // unbind. The debouncing listener drops rapid repeat clicks before calling onClick.
        view = Utils.findRequiredView(source, R.id.joinStatusTv, "field 'joinStatusTv' and method 'onClick'");
        target.joinStatusTv = Utils.castView(view, R.id.joinStatusTv, "field 'joinStatusTv'", TextView.class);
        joinStatusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.intentToDetailsLLayout, "field 'intentToDetailsLLayout' and method 'onClick'");
        target.intentToDetailsLLayout = Utils.castView(view, R.id.intentToDetailsLLayout, "field 'intentToDetailsLLayout'", LinearLayout.class);
        intentToDetailsLLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.joinCircleFLayout, "field 'joinCircleFLayout' and method 'onClick'");
        target.joinCircleFLayout = Utils.castView(view, R.id.joinCircleFLayout, "field 'joinCircleFLayout'", FrameLayout.class);
        joinCircleFLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.isOpenTipsFLayout = Utils.findRequiredViewAsType(source, R.id.isOpenTipsFLayout, "field 'isOpenTipsFLayout'", FrameLayout.class);
        target.labelsLLayout = Utils.findRequiredViewAsType(source, R.id.labelsLLayout, "field 'labelsLLayout'", LinearLayout.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    }

    @Override
    public void unbind() {
        CircleChatRoomActivity target = this.target;
        // Checking the cleared target makes a second unbind fail loudly instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.barView = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.infoRLayout = null;
        target.coverIv = null;
        target.avatarIv = null;
        target.nameTv = null;
        target.attentionAndPostCountTv = null;
        target.circleIDTv = null;
        target.creatorNameTv = null;
        target.joinStatusTv = null;
        target.intentToDetailsLLayout = null;
        target.joinCircleFLayout = null;
        target.isOpenTipsFLayout = null;
        target.labelsLLayout = null;
        target.labelsView = null;

        // Listeners are removed through the saved views because the target's fields are already
        // null at this point.
        joinStatusTvView.setOnClickListener(null);
        joinStatusTvView = null;
        intentToDetailsLLayoutView.setOnClickListener(null);
        intentToDetailsLLayoutView = null;
        joinCircleFLayoutView.setOnClickListener(null);
        joinCircleFLayoutView = null;

        // Superclass bindings are cleared only after this class has released its own.
        super.unbind();
    }
}
