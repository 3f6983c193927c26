/*
 * Opens a gift-bag activity web page in a WebView. intentTo passes the GiftBag as a parcelable
 * extra, initView reads it back, and loadData sets up the WebView, builds the page URL and loads
 * it. The URL comes from the gift bag's template, with the activity id and the current user's
 * token filled in. Links on the same host stay inside the WebView and other links go to an
 * external app. Page script can call back through the jsobj bridge to close the activity or copy a
 * code.
 */
package com.synenex.youyu.ui.page.community;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.GiftBag;
import com.synenex.youyu.ui.base.AbstractActivity;

/**
 *
 * 功能：活动跳转web页
 */
public class ActiveWebActivity extends AbstractActivity {

    @BindView(R.id.contentWebView)
    WebView webview;

    private GiftBag giftBag;

    public static void intentTo(Context context, GiftBag giftBag) {
        Intent intent = new Intent(context, ActiveWebActivity.class);
        intent.putExtra("giftBag", giftBag);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // loadData uses giftBag without a null check, so this activity needs the extra that
        // intentTo sets.
        giftBag = getIntent().getParcelableExtra("giftBag");
    }

    @Override
    public void loadData() {

        WebSettings settings = webview.getSettings();
        //禁止保存密码
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        // Removes these three named bridge objects before JavaScript is turned on below.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");

        settings.setJavaScriptEnabled(true);
        // The value is a percentage of the page's scale. Overview mode and the wide viewport set
        // below also affect how the page first fits the screen.
        webview.setInitialScale(25);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setTextZoom(100);
        webview.setPadding(0, 0, 0, 0);
        webview.addJavascriptInterface(new JsObject(), "jsobj");
        webview.getSettings().setDisplayZoomControls(false);

        String userInfo = MyApplication.getInstance().getUserInfo().getToken();
        // Both placeholders are replaced literally. For example, a template
        // "…?id=${community_activity_id}&t=${accessToken}" with activity id 7 becomes "…?id=7&t="
        // followed by the token.
        String url = giftBag.getActivityh5url().replace("${community_activity_id}",String.valueOf(giftBag.getCommunity_activity_id()))
                .replace("${accessToken}",userInfo);
        webview.loadUrl(url);

        // The host is taken once, from the first URL. If it is null, every link the page follows
        // is sent to an external app.
        final String activityHost = Uri.parse(url).getHost();
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (activityHost != null && activityHost.equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Both branches return true, so the WebView never navigates by itself. Same-host
                // pages load through loadUrl, and when no app can open an outside link the
                // exception is only logged.
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.get_gift);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_active_web;
    }

    /**
     * Page script calls these methods as jsobj.back() and jsobj.copyCode(code).
     */
    public class JsObject{

        @JavascriptInterface
        public void back(){
            finish();
        }

        @JavascriptInterface
        public void copyCode(String code) {
            final ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the code on the clipboard as plain text with a null label, replacing the
            // current primary clip, then shows a confirmation message.
            ClipData mClipData = ClipData.newPlainText(null, code);
            cmb.setPrimaryClip(mClipData);
            showMsg(getString(R.string.copy_success));
        }

    }

}
