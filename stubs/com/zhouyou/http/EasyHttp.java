// Stand-in for RxEasyHttp over OkHttp and gson.
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.callback.*;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.*;

import okhttp3.*;

public class EasyHttp {
    private static EasyHttp instance;
    private final OkHttpClient client = new OkHttpClient();
    private FriendsMsgCallBack friendsMsg;

    public static void init(Application application) {
        instance = new EasyHttp();
    }

    public static EasyHttp getInstance() {
        return instance;
    }

    /**
     * Ignores the base URL, so post needs a full URL, whereas RxEasyHttp joins relative paths onto
     * the base URL.
     */
    public EasyHttp setBaseUrl(String baseUrl) {
        return this;
    }

    public EasyHttp setEncrypt(boolean encrypt) {
        return this;
    }

    public void addFriendsMsg(FriendsMsgCallBack friendsMsg) {
        this.friendsMsg = friendsMsg;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static class PostRequest {
        private final String url;
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        PostRequest(String url) {
            this.url = url;
        }

        /**
         * Ignores the progress callback, so no upload progress is reported, unlike RxEasyHttp.
         */
        public PostRequest params(String key, File file, Object progressCallBack) {
            body.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
            return this;
        }

        public <T> void execute(SimpleCallBack<T> callBack) {
            Type data = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Type type = TypeToken.getParameterized(ApiResult.class, data).getType();
            Handler main = new Handler(Looper.getMainLooper());
            instance.client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callBack.onError(new ApiException(e.toString())));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ApiResult<T> result = new Gson().fromJson(response.body().string(), type);
                    main.post(() -> {
                        instance.friendsMsg.friendsMas(result);
                        if (result.code == 0) {
                            callBack.onSuccess(result.data);
                        } else {
                            callBack.onError(new ApiException(result.msg));
                        }
                    });
                }
            });
        }
    }
}
