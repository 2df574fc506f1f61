// Stand-in for the QQ Connect SDK's result listener (called IUiListener in the published SDK).
package com.tencent.tauth;

public interface UiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
