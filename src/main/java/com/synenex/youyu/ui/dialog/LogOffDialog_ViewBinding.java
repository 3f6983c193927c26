/*
 * Connects LogOffDialog's two buttons to its onClick method. The constructor finds
 * continueBrowsingTv and exitTv under the source view and throws if either is missing. It gives
 * each one a DebouncingOnClickListener that filters rapid repeat clicks and forwards the clicked
 * view to target.onClick. unbind removes those listeners and drops every reference, and it may run
 * only once.
 */
package com.synenex.youyu.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class LogOffDialog_ViewBinding implements Unbinder {
    private LogOffDialog target;

    private View continueBrowsingTvView;
    private View exitTvView;

    public LogOffDialog_ViewBinding(LogOffDialog target) {
        // The one-argument form searches the dialog's decor view, so it only works after the
        // dialog's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public LogOffDialog_ViewBinding(final LogOffDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.continueBrowsingTv, "method 'onClick'");
        continueBrowsingTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exitTv, "method 'onClick'");
        exitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogOffDialog target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        continueBrowsingTvView.setOnClickListener(null);
        continueBrowsingTvView = null;
        exitTvView.setOnClickListener(null);
        exitTvView = null;
    }
}
