/*
 * Sets up the EasyHttp client once when the app process starts. It sets the base URL, turns
 * request encryption off, and registers a callback that logs each ApiResult it receives as JSON.
 */
package com.obvitro.union;

import android.app.Application;

import com.google.gson.GsonBuilder;
import com.just.agentweb.LogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.FriendsMsgCallBack;
import com.zhouyou.http.model.ApiResult;

public class App  extends Application{

    @Override
    public void onCreate() {
        super.onCreate();


        EasyHttp.init(this);//默认初始化,必须调用
        EasyHttp.getInstance().setBaseUrl("http://api-test.example?no_encrypt=1/").setEncrypt(false);

        // Each result passed to this callback is serialized with a fresh Gson instance only for
        // logging.
        EasyHttp.getInstance().addFriendsMsg(new FriendsMsgCallBack() {
            @Override
            public void friendsMas(ApiResult apiResult) {
                LogUtils.e("请求结果 ------------- \n",new GsonBuilder().create().toJson(apiResult));
            }
        });

    }
}
