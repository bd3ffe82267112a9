// Stand-in for AgentWeb over a real WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.*;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(Activity activity) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        parent.addView(webView, params);
        return this;
    }

    /**
     * Adds no progress indicator, unlike AgentWeb, whose default indicator is a bar tracking page
     * loading.
     */
    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
        return this;
    }

    public AgentWeb createAgentWeb() {
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    public void quickCallJs(String js) {
        webView.evaluateJavascript(js, null);
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
