/*
 * Hands each URL the WebView is about to load to LoadRule.loadRule, and a true result stops the
 * WebView loading it itself.
 */
package com.obvitro.union;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return LoadRule.loadRule(view, url);
    }
}
