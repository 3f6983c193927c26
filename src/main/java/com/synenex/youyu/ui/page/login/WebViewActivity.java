/*
 * Opens a page in an in-app WebView, with the title and address passed through intentTo's intent
 * extras and read back in initView. loadData sets up zoom, layout and JavaScript, registers
 * JsObject under the name jsobj and loads the resolved address. Through JsObject the page can
 * close this activity or copy text to the clipboard.
 */
package com.synenex.youyu.ui.page.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;

public class WebViewActivity extends AbstractActivity {

    @BindView(R.id.contentWebView)
    WebView webview;
    private String title;
    private String url;

    public static void intentTo(Context context, String title, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        setTitleName(title);
    }

    @Override
    public void loadData() {

        final WebSettings settings = webview.getSettings();
        // Passwords are not stored, and file access is turned off before any page loads.
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        webview.removeJavascriptInterface("searchBoxJavaBridge_");//漏洞接口1
        webview.removeJavascriptInterface("accessibility");//漏洞接口2
        webview.removeJavascriptInterface("accessibilityTraversal");//漏洞接口3
        // JavaScript is needed for the page to call the jsobj methods.
        settings.setJavaScriptEnabled(true);
        webview.setInitialScale(25);//初始缩放为25%

        webview.getSettings().setSupportZoom(true); //支持缩放
        webview.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。
        // Overview mode with a wide viewport fits the page's width to the screen.
        webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webview.getSettings().setLoadWithOverviewMode(true);    //自适应屏幕
        webview.getSettings().setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Fixes page text at 100% so the system font size setting does not scale it.
        webview.getSettings().setTextZoom(100);
        webview.setPadding(0, 0, 0, 0);
        // Page script calls these methods as jsobj.back() and jsobj.copyCode(text).
        webview.addJavascriptInterface(new JsObject(), "jsobj");
        webview.getSettings().setDisplayZoomControls(false); //隐藏缩放控件
        // The given address goes through RequestHelper.resolveUrl before loading.
        webview.loadUrl(RequestHelper.resolveUrl(url));

        //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps the navigation out of
                // other apps.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.get_gift);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    public class JsObject {
        @JavascriptInterface
        public void back() {
            // Lets the page close this activity, as the back button would.
            finish();
        }

        @JavascriptInterface
        public void copyCode(String text) {
            //获取剪贴板管理器：
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData clip = ClipData.newPlainText(null, text);
            // The clip has no label and holds the text as plain text; it replaces the clipboard's
            // current content.
            clipboard.setPrimaryClip(clip);

            showMsg(getString(R.string.copy_success));
        }
    }

}
