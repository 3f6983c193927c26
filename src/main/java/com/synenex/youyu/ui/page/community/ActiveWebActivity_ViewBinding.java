/*
 * Binds ActiveWebActivity's views in the Butter Knife style. The constructor finds contentWebView
 * in the source view, which is the window's decor view by default, and stores it in the activity's
 * webview field. unbind clears that field.
 */
package com.synenex.youyu.ui.page.community;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class ActiveWebActivity_ViewBinding extends AbstractActivity_ViewBinding {

    private ActiveWebActivity target;

    public ActiveWebActivity_ViewBinding(ActiveWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActiveWebActivity_ViewBinding(ActiveWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source,
                R.id.contentWebView, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        ActiveWebActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;

        super.unbind();
    }

}
