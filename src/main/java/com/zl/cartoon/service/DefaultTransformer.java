package com.zl.cartoon.service;

import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.service.entity.ApiException;
import com.zl.cartoon.service.entity.ResponseDataBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler and delivers its reply on the main thread. A reply with code
 * BAD_TOKEN (the stored token is unknown or expired) starts the forced logout and ends the stream
 * in an ApiException, which ApiSubscriber does not call back.
 */
public class DefaultTransformer {

    public static final int BAD_TOKEN = 401;

    public static <T> Observable.Transformer<T, T> create() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<T, T>() {
                            @Override
                            public T call(T t) {
                                ResponseDataBody body = (ResponseDataBody) t;
                                if (body.getCode() == BAD_TOKEN) {
                                    LoginManager.getInstance().logoutRemove(body.getMessage());
                                    throw new ApiException(body.getMessage());
                                }
                                return t;
                            }
                        });
            }
        };
    }
}
