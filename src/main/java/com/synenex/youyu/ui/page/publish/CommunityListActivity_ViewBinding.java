/*
 * Binds CommunityListActivity's four view fields and wires the sure layout's click to its onClick;
 * unbind clears them again. The constructor must run before those fields are used. unbind works
 * once only: a second call finds target null and throws.
 */
package com.synenex.youyu.ui.page.publish;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;
import com.synenex.youyu.ui.view.SearchBoxView;

public class CommunityListActivity_ViewBinding extends AbstractActivity_ViewBinding {
    private CommunityListActivity target;

    private View sureSLayoutView;

    public CommunityListActivity_ViewBinding(CommunityListActivity target) {
        // The one-argument form binds against the window's decor view, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityListActivity_ViewBinding(final CommunityListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type, naming the
        // field in the message.
        target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
        target.selectedRView = Utils.findRequiredViewAsType(source, R.id.selectedRView, "field 'selectedRView'", RecyclerView.class);
        target.selectMaxTv = Utils.findRequiredViewAsType(source, R.id.selectMaxTv, "field 'selectMaxTv'", TextView.class);
        target.alreadySelectTv = Utils.findRequiredViewAsType(source, R.id.alreadySelectTv, "field 'alreadySelectTv'", TextView.class);
        sureSLayoutView = Utils.findRequiredView(source, R.id.sureSLayout, "method 'onClick'");
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a double
        // tap cannot finish the activity twice.
        sureSLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail fast.
        this.target = null;

        target.searchBoxView = null;
        target.selectedRView = null;
        target.selectMaxTv = null;
        target.alreadySelectTv = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbind.
        sureSLayoutView.setOnClickListener(null);
        sureSLayoutView = null;

        super.unbind();
    }
}
