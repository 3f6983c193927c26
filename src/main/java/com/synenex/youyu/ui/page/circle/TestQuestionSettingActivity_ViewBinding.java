/*
 * Assigns TestQuestionSettingActivity's question container and count views from source. It sends
 * clicks on the add-question and submit views to onParentClick, each wrapped in a
 * DebouncingOnClickListener. Those two views are held only so unbind can detach their listeners.
 * unbind also clears both fields, refuses a second call and ends with the parent's unbind.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class TestQuestionSettingActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private TestQuestionSettingActivity target;

    private View view7f0902c3;
    private View view7f090498;

    /**
     * Searches from the decor view, so the activity's layout must be set before this runs.
     */
    public TestQuestionSettingActivity_ViewBinding(TestQuestionSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestQuestionSettingActivity_ViewBinding(final TestQuestionSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.testParentLLayout = Utils.findRequiredViewAsType(source, R.id.testParentLLayout, "field 'testParentLLayout'", LinearLayout.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        // These two views are only click sources, not fields, so they are looked up without a
        // cast.
        View view = Utils.findRequiredView(source, R.id.oneMoreQuestionTv, "method 'onParentClick'");
        view7f0902c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParentClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitTv, "method 'onParentClick'");
        view7f090498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParentClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TestQuestionSettingActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.testParentLLayout = null;
        target.totalTv = null;

        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
        view7f090498.setOnClickListener(null);
        view7f090498 = null;

        super.unbind();
    }
}
