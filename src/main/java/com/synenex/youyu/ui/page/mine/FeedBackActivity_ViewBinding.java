/*
 * Finds contentEText by id in the source view and attaches a debouncing click listener to
 * submitBtn that calls target.onClick(). unbind() clears both and then the superclass binding, and
 * it may run only once.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private FeedBackActivity target;

    /**
     * Kept only so unbind() can remove the listener; the button has no field in the activity.
     */
    private View submitBtnView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // With no source given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.contentEText = Utils.findRequiredViewAsType(source, R.id.contentEText, "field 'contentEText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentEText = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;

        super.unbind();
    }
}
