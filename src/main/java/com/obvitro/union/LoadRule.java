package com.obvitro.union;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

public class LoadRule {
    /**
     * 监听URL加载情况
     * @param view webview
     * @param url 访问的网址
     * @return true表示已由应用处理（拨号或微信），false表示交由WebView加载
     * */
    public static boolean loadRule(WebView view, String url){

        Log.e("这是监听url的方法 URL：",url);


        // The two prefixes cannot both match, so the order of these checks does not change the
        // result.
        if (url.startsWith("tel:")) {
            view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }

        if (url.startsWith("weixin://")){
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        if (url.contains("alipay")||url.contains("wx")||url.contains("weixin")){
            // 支付宝支付

        }
        if (url.contains("type")){

        }

        Log.e("这是拼接后的URL：",url);
        return false;
    }
}
