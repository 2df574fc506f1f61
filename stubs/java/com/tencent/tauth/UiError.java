// Stand-in for the QQ Connect SDK's UiError (fields named as the app reads them).
package com.tencent.tauth;

public class UiError {
    public int code;
    public String msg;
    public String detail;

    public UiError(int code, String msg, String detail) {
        this.code = code;
        this.msg = msg;
        this.detail = detail;
    }
}
