/*
 * Adapts an RxJava Subscriber so that subclasses see only two outcomes: callback with a successful
 * body, or callbackError with a message. onNext checks the body's success flag. onError maps
 * connection, timeout and JSON parse exceptions to fixed messages, and onCompleted and onStart do
 * nothing.
 */
package com.zl.cartoon.service.entity;

import com.google.gson.JsonSyntaxException;
import com.zl.cartoon.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 网络检索请求结果的回调接口类，该类可以捕获底层获取数据的异常，最后将获取信息反馈给回调接口的方法从而实现将获取的数据返回给呈现层。
 * 注意：呈现层将处理请求的结果分别为正确数据和异常信息
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }


    @Override
    public void onError(Throwable e) {
        // An ApiException gets no toast and no callbackError here; only its stack trace is printed
        // below.
        if (e instanceof ApiException) {
            // ApiException 不在此处回调
        } else if(e instanceof ConnectException||e instanceof UnknownHostException){
            callbackError("网络异常，请检查网络");
            ToastUtil.show("网络异常，请检查网络");
        } else if(e instanceof TimeoutException||e instanceof SocketTimeoutException){
            callbackError("网络异常，请稍后再试");
            ToastUtil.show("网络异常，请稍后再试！");
        } else if (e instanceof JsonSyntaxException) {
            callbackError("数据解析异常");
            ToastUtil.show("数据解析异常");
        }else {
            callbackError("服务端错误");
        }
        // Runs for every error branch, ApiException included.
        e.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T response) {
        boolean result = response != null;
        // The cast assumes T is a ResponseDataBody. A null response casts to null, so result stays
        // false and the error branch runs.
        ResponseDataBody responseDataBody = (ResponseDataBody) response;
        result = result && responseDataBody.isSuccess();
        // Only a body with success true reaches callback; otherwise the server message (for a
        // null body, 服务端错误) is both toasted and passed to callbackError.
        if (result) {
            callback(response);
        } else {
            String message = responseDataBody == null ? "服务端错误" : responseDataBody.getMessage();
            ToastUtil.show(message);
            callbackError(message);
        }
    }

    /**
     * 成功访问到服务端后的处理
     *
     * @param t 请求结果
     */
    protected abstract void callback(T t);

    /**
     * 访问失败后的处理
     */
    protected abstract void callbackError(String message);

}
