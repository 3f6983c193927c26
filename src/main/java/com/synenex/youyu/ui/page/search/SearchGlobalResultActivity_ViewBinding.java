/*
 * Connects the activity's views to its fields and its click handler, in the form ButterKnife
 * binding classes take. The constructors find the search field, tab layout and pager by id and
 * route clicks on the back and clear views to onClick. unbind undoes all of this and may run only
 * once per binding.
 */
package com.synenex.youyu.ui.page.search;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class SearchGlobalResultActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private SearchGlobalResultActivity target;

    private View view7f090089;
    private View view7f0900e8;

    /**
     * With no explicit source, views are found under the window's decor view, which holds the
     * whole activity layout.
     */
    public SearchGlobalResultActivity_ViewBinding(SearchGlobalResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchGlobalResultActivity_ViewBinding(SearchGlobalResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is of
        // another type.
        target.searchContentEText = Utils.findRequiredViewAsType(source, R.id.searchContentEText, "field 'searchContentEText'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view7f090089 = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
        // ButterKnife's debouncing listener passes the click to doClick, which calls the
        // activity's single onClick for both views.
        view7f090089.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0900e8 = Utils.findRequiredView(source, R.id.cleanIv, "method 'onClick'");
        view7f0900e8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchGlobalResultActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.searchContentEText = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f0900e8.setOnClickListener(null);
        view7f0900e8 = null;

        // The parent binding is released last, after this class's own fields.
        super.unbind();
    }
}
