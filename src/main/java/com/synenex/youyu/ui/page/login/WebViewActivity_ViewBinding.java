/*
 * Binds WebViewActivity's webview field to the contentWebView view under a root and clears it
 * again in unbind; the base binding is set up first and torn down last.
 */
package com.synenex.youyu.ui.page.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends AbstractActivity_ViewBinding {

    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A repeated unbind throws here, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;

        super.unbind();
    }
}
