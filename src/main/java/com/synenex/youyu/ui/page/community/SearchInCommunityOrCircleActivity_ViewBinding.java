/*
 * Connects SearchInCommunityOrCircleActivity to its layout. It fills the searchContentEText field
 * and routes clicks on backIv and cleanIv to the activity's onClick through debouncing listeners.
 * unbind undoes each of these steps and may be called only once.
 */
package com.synenex.youyu.ui.page.community;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

/**
 * SearchInCommunityOrCircleActivity的视图绑定类，配合ButterKnife使用简化代码
 */
public class SearchInCommunityOrCircleActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private SearchInCommunityOrCircleActivity target;

    private View backIvView;

    private View cleanIvView;

    public SearchInCommunityOrCircleActivity_ViewBinding(SearchInCommunityOrCircleActivity target) {
        // When no source view is given, the window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public SearchInCommunityOrCircleActivity_ViewBinding(final SearchInCommunityOrCircleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.searchContentEText = Utils.findRequiredViewAsType(source, R.id.searchContentEText, "field 'searchContentEText'", EditText.class);
        // A required lookup fails with an exception naming the field or method if the id is absent
        // from the layout.
        backIvView = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
        backIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        cleanIvView = Utils.findRequiredView(source, R.id.cleanIv, "method 'onClick'");
        cleanIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchInCommunityOrCircleActivity target = this.target;
        // The target is nulled first, so a second call to unbind throws here instead of clearing
        // the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchContentEText = null;

        backIvView.setOnClickListener(null);
        backIvView = null;

        cleanIvView.setOnClickListener(null);
        cleanIvView = null;

        // The superclass is unbound last, after this class has released its own views.
        super.unbind();
    }
}
