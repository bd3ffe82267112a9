// Stand-in for RxEasyHttp's FriendsMsgCallBack.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

public interface FriendsMsgCallBack {
    void friendsMas(ApiResult apiResult);
}
