/*
 * Binds CircleDetailsActivity's views on construction and clears them on unbind. It looks up the
 * intro, member-count and avatar views, fills the nine member image fields through member, and
 * routes clicks on those nine images and on viewAllTv to target.onClick through debouncing
 * listeners. clickViews keeps all ten clickable views so unbind can detach the listeners it set,
 * including viewAllTv, which has no field.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class CircleDetailsActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private CircleDetailsActivity target;

    /** 点击的视图：viewAllTv 和九个成员位，unbind时解除 */
    private View[] clickViews;

    public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
        // Uses the activity's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introductionTv, "field 'introductionTv'", TextView.class);
        target.totalMemberTv = Utils.findRequiredViewAsType(source, R.id.totalMemberTv, "field 'totalMemberTv'", TextView.class);
        target.memberFamilyRLayout = Utils.findRequiredViewAsType(source, R.id.memberFamilyRLayout, "field 'memberFamilyRLayout'", RelativeLayout.class);
        target.memberAvatarsLLayout = Utils.findRequiredViewAsType(source, R.id.memberAvatarsLLayout, "field 'memberAvatarsLLayout'", LinearLayout.class);
        target.firstMemberIv = member(source, R.id.firstMemberIv, "firstMemberIv");
        target.secondMemberIv = member(source, R.id.secondMemberIv, "secondMemberIv");
        target.thirdMemberIv = member(source, R.id.thirdMemberIv, "thirdMemberIv");
        target.fourthMemberIv = member(source, R.id.fourthMemberIv, "fourthMemberIv");
        target.fifthMemberIv = member(source, R.id.fifthMemberIv, "fifthMemberIv");
        target.sixthMemberIv = member(source, R.id.sixthMemberIv, "sixthMemberIv");
        target.seventhMemberIv = member(source, R.id.seventhMemberIv, "seventhMemberIv");
        target.eighthMemberIv = member(source, R.id.eighthMemberIv, "eighthMemberIv");
        target.ninthMemberIv = member(source, R.id.ninthMemberIv, "ninthMemberIv");

        // viewAllTv is kept only in this array, so the array is the one reference unbind can use
        // to clear its listener.
        clickViews = new View[]{Utils.findRequiredView(source, R.id.viewAllTv, "method 'onClick'"),
                target.firstMemberIv, target.secondMemberIv, target.thirdMemberIv,
                target.fourthMemberIv, target.fifthMemberIv, target.sixthMemberIv,
                target.seventhMemberIv, target.eighthMemberIv, target.ninthMemberIv};
        for (View view : clickViews) {
            // Each view gets its own debouncing listener, which ignores rapid repeated clicks
            // before forwarding to the activity.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    private static ImageView member(View source, int id, String name) {
        // Builds the error description so a missing member view is reported as both a field and a
        // click target.
        return Utils.findRequiredViewAsType(source, id, "field '" + name + "' and method 'onClick'", ImageView.class);
    }

    @Override
    public void unbind() {
        CircleDetailsActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introductionTv = null;
        target.totalMemberTv = null;
        target.memberFamilyRLayout = null;
        target.memberAvatarsLLayout = null;
        target.firstMemberIv = null;
        target.secondMemberIv = null;
        target.thirdMemberIv = null;
        target.fourthMemberIv = null;
        target.fifthMemberIv = null;
        target.sixthMemberIv = null;
        target.seventhMemberIv = null;
        target.eighthMemberIv = null;
        target.ninthMemberIv = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // The base class releases its own bindings last, after this class's fields and listeners
        // are gone.
        super.unbind();
    }
}
