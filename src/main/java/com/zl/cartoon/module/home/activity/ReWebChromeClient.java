/*
 * Forwards a web page's file-chooser requests to the OpenFileChooserCallBack given at
 * construction, which chooses files and answers through the supplied ValueCallback. The
 * openFileChooser overloads override no public method, so older WebViews reach them only by their
 * exact signatures. Changing those signatures stops the chooser on those versions. The
 * three-argument form drops capture and reuses the two-argument one.
 */
package com.zl.cartoon.module.home.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the web page's file chooser to the activity: openFileChooser before Android 5.0,
 * onShowFileChooser from 5.0 on.
 */
public class ReWebChromeClient extends WebChromeClient {

    /**
     * Must be non-null: every chooser method dereferences it without a check.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // For Android 3.0+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Single-file form: uploadMsg takes one Uri.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // For Android 4.1+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    // For Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The callback's result is returned as is; true tells the WebView the request is handled
        // and filePathCallback will be answered.
        return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
