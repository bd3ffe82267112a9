// Stand-in for RxEasyHttp's ApiException.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
