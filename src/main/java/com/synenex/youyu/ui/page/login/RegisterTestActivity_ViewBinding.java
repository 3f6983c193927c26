/*
 * Connects RegisterTestActivity's annotated fields to views found by id in a source view and
 * routes clicks on the two navigation buttons to its onClick. Each click listener is a
 * DebouncingOnClickListener, and the two clickable views are kept in fields so that unbind can
 * detach their listeners. unbind clears every bound field on the activity, then calls the parent's
 * unbind, and it can run only once per binding.
 */
package com.synenex.youyu.ui.page.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class RegisterTestActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private RegisterTestActivity target;

    private View view7f090090;
    private View view7f0902ac;

    public RegisterTestActivity_ViewBinding(RegisterTestActivity target) {
        // With no explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterTestActivity_ViewBinding(final RegisterTestActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.subjectTitleLLayout = Utils.findRequiredViewAsType(source, R.id.subjectTitleLLayout, "field 'subjectTitleLLayout'", LinearLayout.class);
        target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.subjectTitleTv, "field 'subjectTitleTv'", TextView.class);
        target.questionOptionTypeTv = Utils.findRequiredViewAsType(source, R.id.questionOptionTypeTv, "field 'questionOptionTypeTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        target.currentTv = Utils.findRequiredViewAsType(source, R.id.currentTv, "field 'currentTv'", TextView.class);
        // Looked up as a plain View first because the same view is also kept for removing its
        // click listener.
        view = Utils.findRequiredView(source, R.id.beforeQuestionTv, "field 'beforeQuestionTv' and method 'onClick'");
        target.beforeQuestionTv = Utils.castView(view, R.id.beforeQuestionTv, "field 'beforeQuestionTv'", TextView.class);
        view7f090090 = view;
        // Both buttons share one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextQuestionTv, "field 'nextQuestionTv' and method 'onClick'");
        target.nextQuestionTv = Utils.castView(view, R.id.nextQuestionTv, "field 'nextQuestionTv'", TextView.class);
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterTestActivity target = this.target;
        // A second unbind has no target left to clear, so it is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectTitleLLayout = null;
        target.subjectTitleTv = null;
        target.questionOptionTypeTv = null;
        target.totalTv = null;
        target.currentTv = null;
        target.beforeQuestionTv = null;
        target.nextQuestionTv = null;

        // Removing the listeners drops their references to the activity.
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;

        super.unbind();
    }
}
