/*
 * Connects TestActivity's fields to the views in its layout and sends clicks on the
 * previous-question and next-question views to target.onClick, each through a
 * DebouncingOnClickListener. The constructor finds each view in source and assigns it into the
 * activity. unbind reverses this: it nulls those fields, detaches both listeners and then calls
 * the parent's unbind. It may run only once per binding.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class TestActivity_ViewBinding extends AbstractActivity_ViewBinding {
    /**
     * Cleared in unbind, where a null value marks the binding as already released.
     */
    private TestActivity target;

    /**
     * These two views are held only so unbind can remove their click listeners.
     */
    private View view7f090090;
    private View view7f0902ac;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set, or the
     * required lookups cannot find the views.
     */
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestActivity_ViewBinding(final TestActivity target, View source) {
        super(target, source);

        this.target = target;

        target.subjectTitleLLayout = Utils.findRequiredViewAsType(source, R.id.subjectTitleLLayout, "field 'subjectTitleLLayout'", LinearLayout.class);
        target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.subjectTitleTv, "field 'subjectTitleTv'", TextView.class);
        target.questionOptionTypeTv = Utils.findRequiredViewAsType(source, R.id.questionOptionTypeTv, "field 'questionOptionTypeTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        target.currentTv = Utils.findRequiredViewAsType(source, R.id.currentTv, "field 'currentTv'", TextView.class);
        // One lookup serves both the field and the click handler because this view is both. The
        // description string names what the lookup was for if the id is missing.
        View view = Utils.findRequiredView(source, R.id.beforeQuestionTv, "field 'beforeQuestionTv' and method 'onClick'");
        target.beforeQuestionTv = Utils.castView(view, R.id.beforeQuestionTv, "field 'beforeQuestionTv'", TextView.class);
        view7f090090 = view;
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
        TestActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectTitleLLayout = null;
        target.subjectTitleTv = null;
        target.questionOptionTypeTv = null;
        target.totalTv = null;
        target.currentTv = null;
        target.beforeQuestionTv = null;
        target.nextQuestionTv = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the released activity.
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;

        super.unbind();
    }
}
