/*
 * Keeps the signed-in account state in an object cache named "account" and runs the login,
 * profile, SMS and agreement requests through Retrofit and RxJava. Each login method posts a JSON
 * body, stores the returned access token, then calls getUserInfo to fetch and cache the user. The
 * caller's callback reports success only after both requests succeed. Every request adds its
 * Subscription to the static CompositeSubscription that getInstance creates. Logout clears the
 * account and token and switches to the login screen; a global flag lets at most one delayed
 * bad-token alert lead there.
 */
package com.zl.cartoon.module.login;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.zl.cartoon.common.BaseModuleManager;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.module.home.model.XieyiInfoModel;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.module.login.model.UserInfoModel;
import com.zl.cartoon.module.login.model.UserModel;
import com.zl.cartoon.service.DefaultTransformer;
import com.zl.cartoon.service.RetrofitHelper;
import com.zl.cartoon.service.RetrofitService;
import com.zl.cartoon.service.entity.ApiSubscriber;
import com.zl.cartoon.service.entity.BodyModel;
import com.zl.cartoon.service.entity.ResponseDataBody;
import com.zl.cartoon.service.entity.user.Token;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginManager extends BaseModuleManager {
    /**
     * Every persisted value (account, tokens, flags, phone numbers) lives in this cache under a
     * fixed string key, or under a caller-given key for phone numbers.
     */
    private ObjectCache cache = ObjectCache.getInstance("account");
    /**
     * In-memory copy of the cached account, filled lazily by getAccount and replaced by
     * setAccount.
     */
    private UserInfoModel userInfoModel;
    public static CompositeSubscription subscription;
    public static int WeChatLogin = 10001;

    private String access_token = "";

    /**
     * The shared static subscription is created on first access, before any request below adds its
     * handle to it with add().
     */
    public
    static LoginManager getInstance() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return SingletonManager.getInstance(LoginManager.class);
    }

    @Override
    public EventBus getEventBus() {
        return EventBus.getSyncEventBus("account");
    }

    /**
     * The cache is read only while the in-memory copy is null, so after setAccount(null) each call
     * consults the cache again.
     */
    public UserInfoModel getAccount() {
        if (userInfoModel == null)
            userInfoModel = cache.getObject("userInfoModel", UserInfoModel.class);
        return userInfoModel;
    }

    /**
     * Writes both memory and cache, so a later process start sees the same account through
     * getAccount.
     */
    public void setAccount(final UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        cache.setObject("userInfoModel", userInfoModel);
    }

    public String getAccess_token() {
        // Read from the cache on every call; there is no in-memory copy.
        return cache.getObject("Access_token", String.class);
    }

    public void setAccess_token(String access_token) {
        cache.setObject("Access_token", access_token);
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        cache.setObject("isFirstLogin", isFirstLogin);
    }

    /**
     * Returns the stored value; an absent entry gives false.
     */
    public boolean getIsFirstLogin() {
        Boolean object = cache.getObject("isFirstLogin", Boolean.class);
        if (object == null) {
            return false;
        }
        return object;
    }

    public void setIsSee(boolean isSee) {
        cache.setObject("isSee", isSee);
    }

    /**
     * Same rule as getIsFirstLogin: the stored value; an absent entry gives false.
     */
    public boolean getIsSee() {
        Boolean object = cache.getObject("isSee", Boolean.class);
        if (object == null) {
            return false;
        }
        return object;
    }

    public void setIsAuditing(boolean isAuditing) {
        LogUtil.d("1111保存333", isAuditing + "");
        cache.setObject("isAuditing", isAuditing);
    }

    public boolean getIsAuditing() {
        // Unlike the other flags, an absent entry yields true here, so auditing is assumed until a
        // value is saved.
        Boolean object = cache.getObject("isAuditing", Boolean.class);
        if (object == null) {
            LogUtil.d("1111取出111","true");
            return true;
        }
        LogUtil.d("1111取出222",object + "");
        return object;
    }

    public void setBDAccess_token(String access_token) {
        cache.setObject("BDAccess_token", access_token);
    }

    public String getBDAccess_token() {
        return cache.getObject("BDAccess_token", String.class);
    }
    /**
     * The caller picks the key, so several phone numbers can be kept side by side with the fixed
     * keys above.
     */
    public void setLoginPhone(String key,String phone){
        cache.setObject(key,phone);
    }
    public String getLoginPhone(String key){
        return cache.getObject(key,String.class);
    }
    public boolean isLogin() {
        // Logged in means an account exists in memory or in the cache; the token is not checked.
        return getAccount() != null;
    }

    //微信登录
    public void AuthenticateByWechat(String code, final Action2<Boolean, String> callback) {
        // The WeChat code is the only body field, sent as JSON with a UTF-8 content type.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());

        // DefaultTransformer is composed into the chain, and ApiSubscriber sends failures to
        // callbackError and results to callback.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .AuthenticateByWechat(body).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Token> info) {
                        // The token is stored before getUserInfo runs. A profile failure passes
                        // its message to the caller, while profile success is reported with a
                        // fixed login-success message.
                        setAccess_token(info.getData().getAccessToken());
                        getUserInfo(new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String message) {
                                if (success) {
                                    if (null != callback)
                                        callback.run(true, "登录成功！");
                                } else {
                                    if (null != callback)

                                        callback.run(false, message);
                                }
                            }
                        });

                    }

                });
        // Added to the shared composite so it can be unsubscribed together with the other
        // requests.
        subscription.add(task);
    }

    //手机号登录
    public void authenticateByPhoneCaptcha(String phoneNumber, String captchaStr, final Action2<Boolean, String> callback) {
        // Same flow as the WeChat login, with phone number and captcha as the body fields.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phoneNumber", phoneNumber);
        bodyModel.addParameter("captcha", captchaStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());

        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .authenticateByPhoneCaptcha(body).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Token> info) {
                        setAccess_token(info.getData().getAccessToken());
                        getUserInfo(new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String message) {
                                if (success) {
                                    if (null != callback)
                                        callback.run(true, "登录成功！");
                                } else {
                                    if (null != callback)

                                        callback.run(false, message);
                                }
                            }
                        });

                    }

                });
        subscription.add(task);
    }

    //QQ登录
    public void AuthenticateByQQ(String token, String openId, final Action2<Boolean, String> callback) {
        // Same flow as the WeChat login, with the QQ token and openId as the body fields.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("token", token);
        bodyModel.addParameter("openId", openId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());

        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .AuthenticateByQQ(body).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Token> info) {
                        setAccess_token(info.getData().getAccessToken());
                        getUserInfo(new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String message) {
                                if (success) {
                                    if (null != callback)
                                        callback.run(true, "登录成功！");
                                } else {
                                    if (null != callback)

                                        callback.run(false, message);
                                }
                            }
                        });

                    }

                });
        subscription.add(task);
    }

    public void getUserInfo(final Action2<Boolean, String> callback) {
        // Fetches the current login information; on success it stores the returned user as the
        // account and passes the server message on.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .GetCurrentLoginInformations().compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UserModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<UserModel> info) {
                        // The account is saved only when a callback was given; with a null
                        // callback the response is not stored.
                        if (null != callback) {
                            setAccount(info.getData().getUser());
                            callback.run(true, info.getMessage());
                        }
                    }

                });
        subscription.add(task);
    }

    //登出
    private Handler badTokenHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the bad-token alert while it is on screen, so the delayed task does not open a second
     * one.
     */
    private Dialog badTokenDialog = null;

    public void logout() {
        // Does nothing when no account is present. Otherwise it clears account and token and opens
        // the login screen, then calls finishAllWithoutLogin 200 ms later on the main thread, so
        // the login screen starts before the other screens close.
        if (isLogin()) {
            setAccount(null);
            setAccess_token("");
            SytActivityManager.startNew(LoginActivity.class);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SytActivityManager.finishAllWithoutLogin();
                }
            }, 200);
        }
    }

    public void logoutRemove(final String msg) {
        // While this global flag is true, further bad-token calls are ignored; only pressing the
        // alert's button resets it.
        if (!BaseApplication.isBadToken) {
            BaseApplication.isBadToken = true;
            // Drops any pending post before scheduling the alert 2500 ms later on the main looper.
            badTokenHandler.removeCallbacksAndMessages(null);
            badTokenHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (badTokenDialog == null) {
                        badTokenDialog = DialogUtil.alert(msg, new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int button) {
                                // Pressing the button logs out, then resets both the dialog
                                // reference and the flag, so a later bad token can raise a new
                                // alert.
                                logout();
                                badTokenDialog = null;
                                BaseApplication.isBadToken = false;
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {

                            }

                        });
                        // Made non-cancelable, so the button that logs out is the only way to
                        // close the alert.
                        badTokenDialog.setCancelable(false);
                    }
                }
            }, 2500);
        }
    }

    public void sendSms(String phoneNumber,final Action2<Boolean, String> callback) {

        // The phone number goes to the service call as an argument rather than in a JSON body; on
        // success the callback gets the server message.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .sendSms(phoneNumber)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> info) {
                        if (null != callback)
                            callback.run(true, info.getMessage());
                    }

                });

        subscription.add(task);

    }

    public void getByTitle(String title, final Action2<String, XieyiInfoModel> callback) {

        // The callback signals failure as (message, null) and success as (null, data), so callers
        // can test the first argument for null.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class).getByTitle(title)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<XieyiInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<XieyiInfoModel> info) {
                        if (null != callback)
                            callback.run(null, info.getData());
                    }

                });

        subscription.add(task);

    }

}
