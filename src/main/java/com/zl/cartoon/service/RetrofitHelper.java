/*
 * Builds the app's single Retrofit lazily, on the first getInstance call. It sits over an OkHttp
 * client whose interceptor attaches the token. createService turns API interfaces such as
 * RetrofitService into clients that parse JSON with Gson and return Rx Observables.
 */
package com.zl.cartoon.service;

import android.text.TextUtils;

import com.renrimex.BaseApplication;
import com.zl.cartoon.R;
import com.zl.cartoon.module.login.LoginManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app. The server address is the server_url resource; the stored access
 * token, when there is one, goes with every request as a Bearer Authorization header.
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private Retrofit retrofit;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is read again for every request rather than when the client is
                        // built, so a login or logout takes effect on the next call without
                        // rebuilding Retrofit. A null or empty token sends the request without an
                        // Authorization header.
                        String token = LoginManager.getInstance().getAccess_token();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getApp().getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads calling at once cannot each build their own instance and
     * client.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    /**
     * Each call makes a new proxy, but all proxies share the one client, converter and call
     * adapter.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
