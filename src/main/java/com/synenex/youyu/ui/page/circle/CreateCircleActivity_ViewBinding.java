/*
 * Binds CreateCircleActivity's form views on construction and releases them on unbind. Lookups
 * fill 22 activity fields: image pickers, the title and intro fields with their length labels,
 * type and test radio groups, the test summary, the community row and the labels view. Six views
 * send clicks to target.onClick through debouncing listeners. selectCommunityLLayout and
 * editTestTv are clickable but have no field, so clickViews is the only place that holds them for
 * unbind.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class CreateCircleActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private CreateCircleActivity target;

    /** 绑了onClick的视图：头像、背景、选社区、创建、编辑测试题、有测试 */
    private View[] clickViews;

    public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
        // The decor view is the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw when the id is missing or the view has another type. The quoted
        // text names the field in that error, and also the method when the view is a click target.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv' and method 'onClick'", ImageView.class);
        target.avatarTipsTv = Utils.findRequiredViewAsType(source, R.id.avatarTipsTv, "field 'avatarTipsTv'", TextView.class);
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv' and method 'onClick'", ImageView.class);
        target.bgImgTipsTv = Utils.findRequiredViewAsType(source, R.id.bgImgTipsTv, "field 'bgImgTipsTv'", TextView.class);
        target.titleEText = Utils.findRequiredViewAsType(source, R.id.titleEText, "field 'titleEText'", EditText.class);
        target.titleWordLengthTv = Utils.findRequiredViewAsType(source, R.id.titleWordLengthTv, "field 'titleWordLengthTv'", TextView.class);
        target.introductionEText = Utils.findRequiredViewAsType(source, R.id.introductionEText, "field 'introductionEText'", EditText.class);
        target.introductionWordLengthTv = Utils.findRequiredViewAsType(source, R.id.introductionWordLengthTv, "field 'introductionWordLengthTv'", TextView.class);
        // The field name and the id differ here: nameTipsTv is bound to the view with id tipsTv.
        target.nameTipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'nameTipsTv'", TextView.class);
        target.typeRGroup = Utils.findRequiredViewAsType(source, R.id.typeRGroup, "field 'typeRGroup'", RadioGroup.class);
        target.publicCircleRBtn = Utils.findRequiredViewAsType(source, R.id.publicCircleRBtn, "field 'publicCircleRBtn'", RadioButton.class);
        target.privateRBtn = Utils.findRequiredViewAsType(source, R.id.privateRBtn, "field 'privateRBtn'", RadioButton.class);
        target.testRGroup = Utils.findRequiredViewAsType(source, R.id.testRGroup, "field 'testRGroup'", RadioGroup.class);
        // Only the have-test button is a click target; noTestRBtn has a field but gets no
        // listener.
        target.haveTestRBtn = Utils.findRequiredViewAsType(source, R.id.haveTestRBtn, "field 'haveTestRBtn' and method 'onClick'", RadioButton.class);
        target.noTestRBtn = Utils.findRequiredViewAsType(source, R.id.noTestRBtn, "field 'noTestRBtn'", RadioButton.class);
        target.createBtn = Utils.findRequiredViewAsType(source, R.id.createBtn, "field 'createBtn' and method 'onClick'", TextView.class);
        target.testDescLLayout = Utils.findRequiredViewAsType(source, R.id.testDescLLayout, "field 'testDescLLayout'", LinearLayout.class);
        target.questionCountTv = Utils.findRequiredViewAsType(source, R.id.questionCountTv, "field 'questionCountTv'", TextView.class);
        target.trueAnswerCountTv = Utils.findRequiredViewAsType(source, R.id.trueAnswerCountTv, "field 'trueAnswerCountTv'", TextView.class);
        target.communityAvatarLayout = Utils.findRequiredViewAsType(source, R.id.communityAvatarLayout, "field 'communityAvatarLayout'", LinearLayout.class);
        target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.communityNameTv, "field 'communityNameTv'", TextView.class);
        // labelsView is a third-party LabelsView and is checked by type like the rest.
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);

        // The two views without fields are looked up only here, straight into the array.
        clickViews = new View[]{target.avatarIv, target.bgIv,
                Utils.findRequiredView(source, R.id.selectCommunityLLayout, "method 'onClick'"),
                target.createBtn, Utils.findRequiredView(source, R.id.editTestTv, "method 'onClick'"),
                target.haveTestRBtn};
        for (View view : clickViews) {
            // Each view gets its own debouncing listener, which ignores rapid repeated taps before
            // forwarding to the activity.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        CreateCircleActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.avatarTipsTv = null;
        target.bgIv = null;
        target.bgImgTipsTv = null;
        target.titleEText = null;
        target.titleWordLengthTv = null;
        target.introductionEText = null;
        target.introductionWordLengthTv = null;
        target.nameTipsTv = null;
        target.typeRGroup = null;
        target.publicCircleRBtn = null;
        target.privateRBtn = null;
        target.testRGroup = null;
        target.haveTestRBtn = null;
        target.noTestRBtn = null;
        target.createBtn = null;
        target.testDescLLayout = null;
        target.questionCountTv = null;
        target.trueAnswerCountTv = null;
        target.communityAvatarLayout = null;
        target.communityNameTv = null;
        target.labelsView = null;

        // Listeners are removed from all six views, including the two that have no field.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
