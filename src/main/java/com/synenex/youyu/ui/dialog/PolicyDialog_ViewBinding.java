/*
 * Binds PolicyDialog's views. The constructor looks up policyTv as a TextView field, then finds
 * continueBrowsingTv and exitTv and attaches a click-debouncing listener to each that forwards to
 * target.onClick. Any missing view or wrong view type throws while binding. unbind clears the
 * field and both listeners, and throws if called a second time.
 */
package com.synenex.youyu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class PolicyDialog_ViewBinding implements Unbinder {
    private PolicyDialog target;

    private View continueBrowsingTvView;
    private View exitTvView;

    public PolicyDialog_ViewBinding(PolicyDialog target) {
        // The one-argument form searches the dialog's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PolicyDialog_ViewBinding(final PolicyDialog target, View source) {
        this.target = target;

        View view;
        // policyTv is a field only, so it is found and type-checked in one call and gets no
        // listener.
        target.policyTv = Utils.findRequiredViewAsType(source, R.id.policyTv, "field 'policyTv'", TextView.class);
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
        PolicyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's field is cleared first, then both listeners are removed and the held views
        // dropped.
        target.policyTv = null;

        continueBrowsingTvView.setOnClickListener(null);
        continueBrowsingTvView = null;
        exitTvView.setOnClickListener(null);
        exitTvView = null;
    }
}
