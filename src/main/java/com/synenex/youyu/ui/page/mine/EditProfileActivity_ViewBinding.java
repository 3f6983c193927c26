/*
 * Connects EditProfileActivity's bound fields and click handler to the views of a layout. Each
 * field is looked up by id in the source view and cast to its declared type. Each clickable view
 * gets a DebouncingOnClickListener that forwards the tapped view to target.onClick. The clickable
 * views are kept so that unbind() can remove their listeners; unbind() then nulls every field and
 * calls the superclass, and it may run only once.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends AbstractActivity_ViewBinding {
    /**
     * unbind() sets this to null; a second unbind() finds it null and throws.
     */
    private EditProfileActivity target;

    /**
     * These are held only so unbind() can remove the click listeners. fixAvatarTv,
     * shimingAuthRLayout and saveBtn have no activity field, so these are the only references kept
     * to them.
     */
    private View avatarIvView;
    private View sexValTvView;
    private View birthdayValTvView;
    private View changePhoneLLayoutView;
    private View countryTvView;
    private View fixAvatarTvView;
    private View shimingAuthRLayoutView;
    private View saveBtnView;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // With no explicit source view, the activity's decor view is searched, which covers the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        // The superclass binding runs first with the same target and source.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onClick'");
        target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
        avatarIvView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step; it is used for views that have a
        // field but no click handler.
        target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sexValTv, "field 'sexValTv' and method 'onClick'");
        target.sexValTv = Utils.castView(view, R.id.sexValTv, "field 'sexValTv'", TextView.class);
        sexValTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthdayValTv, "field 'birthdayValTv' and method 'onClick'");
        target.birthdayValTv = Utils.castView(view, R.id.birthdayValTv, "field 'birthdayValTv'", TextView.class);
        birthdayValTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.regIpAddressTv = Utils.findRequiredViewAsType(source, R.id.regIpAddressTv, "field 'regIpAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.changePhoneLLayout, "field 'changePhoneLLayout' and method 'onClick'");
        target.changePhoneLLayout = Utils.castView(view, R.id.changePhoneLLayout, "field 'changePhoneLLayout'", LinearLayout.class);
        changePhoneLLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.telPhoneTv = Utils.findRequiredViewAsType(source, R.id.telPhoneTv, "field 'telPhoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.countryTv, "field 'countryTv' and method 'onClick'");
        target.countryTv = Utils.castView(view, R.id.countryTv, "field 'countryTv'", TextView.class);
        countryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.introduceYourselfEText = Utils.findRequiredViewAsType(source, R.id.introduceYourselfEText, "field 'introduceYourselfEText'", EditText.class);
        target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
        target.idCardNoTv = Utils.findRequiredViewAsType(source, R.id.idCardNoTv, "field 'idCardNoTv'", TextView.class);
        target.shiMingRightIv = Utils.findRequiredViewAsType(source, R.id.shiMingRightIv, "field 'shiMingRightIv'", ImageView.class);
        // fixAvatarTv has only a click handler, so it is found but not stored in the activity.
        view = Utils.findRequiredView(source, R.id.fixAvatarTv, "method 'onClick'");
        fixAvatarTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shimingAuthRLayout, "method 'onClick'");
        shimingAuthRLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        // Guards against a second unbind, after which target would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so they are not used after unbinding.
        target.avatarIv = null;
        target.idTv = null;
        target.nickNameTv = null;
        target.sexValTv = null;
        target.birthdayValTv = null;
        target.regIpAddressTv = null;
        target.changePhoneLLayout = null;
        target.telPhoneTv = null;
        target.countryTv = null;
        target.introduceYourselfEText = null;
        target.realNameTv = null;
        target.idCardNoTv = null;
        target.shiMingRightIv = null;

        // Each listener is detached so the views no longer call into the activity.
        avatarIvView.setOnClickListener(null);
        avatarIvView = null;
        sexValTvView.setOnClickListener(null);
        sexValTvView = null;
        birthdayValTvView.setOnClickListener(null);
        birthdayValTvView = null;
        changePhoneLLayoutView.setOnClickListener(null);
        changePhoneLLayoutView = null;
        countryTvView.setOnClickListener(null);
        countryTvView = null;
        fixAvatarTvView.setOnClickListener(null);
        fixAvatarTvView = null;
        shimingAuthRLayoutView.setOnClickListener(null);
        shimingAuthRLayoutView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;

        // The superclass unbinding runs last, after this class's references are cleared.
        super.unbind();
    }
}
