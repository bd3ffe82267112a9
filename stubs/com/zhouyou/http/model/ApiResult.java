// Stand-in for RxEasyHttp's ApiResult: the reply {code, msg, data}.
package com.zhouyou.http.model;

public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;
}
