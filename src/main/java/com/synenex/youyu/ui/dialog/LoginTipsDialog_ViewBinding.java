/*
 * Connects LoginTipsDialog's views to the dialog. The constructor finds loginRegisterBtn and
 * closeIv under the source view and throws if either is missing. It stores the first as the
 * dialog's TextView field, and attaches a click-debouncing listener to both that forwards to
 * target.onClick. unbind clears the field and both listeners, and throws if called a second time.
 */
package com.synenex.youyu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class LoginTipsDialog_ViewBinding implements Unbinder {
    private LoginTipsDialog target;

    private View loginRegisterBtnView;
    private View closeIvView;

    public LoginTipsDialog_ViewBinding(LoginTipsDialog target) {
        // The one-argument form searches the dialog's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginTipsDialog_ViewBinding(final LoginTipsDialog target, View source) {
        this.target = target;

        View view;
        // loginRegisterBtn is both a field and a click source, so the same found view is cast to
        // TextView for the field and also kept to remove its listener later; a view of another
        // type throws.
        view = Utils.findRequiredView(source, R.id.loginRegisterBtn, "field 'loginRegisterBtn' and method 'onClick'");
        target.loginRegisterBtn = Utils.castView(view, R.id.loginRegisterBtn, "field 'loginRegisterBtn'", TextView.class);
        loginRegisterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // closeIv has no field in the dialog, so only the reference needed to remove its listener
        // is kept.
        view = Utils.findRequiredView(source, R.id.closeIv, "method 'onClick'");
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's field is cleared before the listeners are removed, so after unbind the
        // dialog holds no bound view.
        target.loginRegisterBtn = null;

        loginRegisterBtnView.setOnClickListener(null);
        loginRegisterBtnView = null;
        closeIvView.setOnClickListener(null);
        closeIvView = null;
    }
}
