package com.synenex.youyu.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class RegisterTestDialog_ViewBinding implements Unbinder {
    private RegisterTestDialog target;

    private View toDoTvView;
    private View exitTvView;

    public RegisterTestDialog_ViewBinding(RegisterTestDialog target) {
        // The one-argument form searches the dialog's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterTestDialog_ViewBinding(final RegisterTestDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toDoTv, "method 'onClick'");
        toDoTvView = view;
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
        RegisterTestDialog target = this.target;
        // A second unbind finds target null and throws rather than clearing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        toDoTvView.setOnClickListener(null);
        toDoTvView = null;
        exitTvView.setOnClickListener(null);
        exitTvView = null;
    }
}
