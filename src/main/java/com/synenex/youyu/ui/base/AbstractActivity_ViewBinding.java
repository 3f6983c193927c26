/*
 * Connects AbstractActivity's seven view fields and three click handlers to views found in source.
 * A required view that is missing or of the wrong type fails at once with an exception naming the
 * field. Each click goes through DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind() may run only once: it nulls the target's fields, detaches the click listeners, and
 * throws if called again.
 */
package com.synenex.youyu.ui.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class AbstractActivity_ViewBinding implements Unbinder {
    private AbstractActivity target;

    /**
     * Kept only so unbind() can remove the listeners set on these views.
     */
    private View viewBack;
    private View viewImage;
    private View viewSubmit;

    public AbstractActivity_ViewBinding(final AbstractActivity target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredView(source, R.id.baseRootView, "field 'rootView'");
        target.titleBarLLayout = Utils.findRequiredViewAsType(source, R.id.baseTitleBarLLayout, "field 'titleBarLLayout'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.baseTitleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.baseTitleTv, "field 'titleTV'", TextView.class);
        // One lookup serves both the field and the click listener, so the error message names
        // both; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.baseImageBtn, "field 'imageBtn' and method 'onImageBtnClicked'");
        target.imageBtn = Utils.castView(view, R.id.baseImageBtn, "field 'imageBtn'", ImageButton.class);
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.baseBackIv, "field 'backIv' and method 'onBackBtnClicked'");
        target.backIv = Utils.castView(view, R.id.baseBackIv, "field 'backIv'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.baseSubmitTv, "field 'submitTv' and method 'onSubmitBtnClicked'");
        target.submitTv = Utils.castView(view, R.id.baseSubmitTv, "field 'submitTv'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AbstractActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.titleBarLLayout = null;
        target.titleLayout = null;
        target.titleTV = null;
        target.imageBtn = null;
        target.backIv = null;
        target.submitTv = null;

        // The listeners hold the target, so they are removed along with the stored views.
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
