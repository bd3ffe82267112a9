// Stand-in for RxEasyHttp's SimpleCallBack.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class SimpleCallBack<T> {
    /**
     * Does nothing unless overridden, whereas RxEasyHttp leaves onError abstract.
     */
    public void onError(ApiException e) {
    }

    public abstract void onSuccess(T t);
}
