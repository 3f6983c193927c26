/*
 * Connects CommentDetailsActivity to its layout. The constructor looks up each required view by id
 * under the source view, casts it to the field's type and assigns it, and routes clicks on closeIv
 * to the activity's onClick. unbind reverses this by clearing the fields and the click listener,
 * and it may be called only once.
 */
package com.synenex.youyu.ui.page.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class CommentDetailsActivity_ViewBinding extends AbstractActivity_ViewBinding {

    private CommentDetailsActivity target;

    private View closeIvView;

    public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
        // With no source given, the window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.refreshIv = Utils.findRequiredViewAsType(source, R.id.refreshIv, "field 'refreshIv'", ImageView.class);
        target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);
        // Kept as a plain View in closeIvView so that unbind can detach the listener later.
        View closeIv = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
        target.closeIv = Utils.castView(closeIv, R.id.closeIv, "field 'closeIv'", ImageView.class);
        this.closeIvView = closeIv;
        // The debouncing listener ignores a repeat click that arrives before the first one has
        // been handled.
        closeIv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.behaviorLLayout = Utils.findRequiredViewAsType(source, R.id.behaviorLLayout, "field 'behaviorLLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommentDetailsActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshIv = null;
        target.totalReplyTv = null;
        target.closeIv = null;
        target.behaviorLLayout = null;
        this.closeIvView.setOnClickListener((View.OnClickListener)null);
        this.closeIvView = null;
        super.unbind();
    }
}
