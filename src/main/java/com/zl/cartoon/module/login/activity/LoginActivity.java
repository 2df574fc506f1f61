/*
 * Drives the login screen: phone plus SMS code, and QQ or WeChat sign-in. Taps reach onClick,
 * which either validates input and calls LoginManager (sendSms, authenticateByPhoneCaptcha,
 * AuthenticateByQQ), or starts the QQ or WeChat SDK flow. Each LoginManager callback hides the
 * waiting dialog and finishes on success. The isOK flag, mirrored into LoginManager's first-login
 * setting, gates both third-party buttons. QQ results return through onActivityResult into
 * BaseUiListener, while WeChat completion reaches this screen only as a TailorEvent on
 * LoginManager's event bus, joined in initViews and left in onDestroy.
 */
package com.zl.cartoon.module.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tauth.UiListener;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.common.WebViewActivity;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.event.TailorEvent;
import com.zl.cartoon.module.login.model.QQInfoModel;
import com.zl.cartoon.utils.LogUtil;
import com.zl.cartoon.utils.TimeCount;
import com.zl.cartoon.utils.ToastUtil;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.lin_account)
    LinearLayout lin_account;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.img_is_ok)
    ImageView img_is_ok;
    @BindView(R.id.lin_show_xy)
    LinearLayout lin_show_xy;

    /**
     * Agreement consent; only while true do the QQ and WeChat taps proceed. Set in initViews from
     * the stored flag and flipped by lin_ok.
     */
    private boolean isOK = false;
    /**
     * Countdown tied to the get-code view; started only when sendSms succeeds and cancelled in
     * onDestroy.
     */
    TimeCount timeCount;

    private void addSubscriber() {
        LoginManager.getInstance().getEventBus().addSubscriber(this);
    }

    private void removeSubscriber() {
        LoginManager.getInstance().getEventBus().removeSubscriber(this);
    }


    /**
     * Called through LoginManager's event bus; only a WeChatLogin event closes the screen, and any
     * other event type is ignored.
     */
    @EventBus.Event
    private void onEvent(TailorEvent event) {
        if (event.getEventArg().eventType == LoginManager.WeChatLogin) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        setTransparentForImageView();
        addSubscriber();
        timeCount = new TimeCount(60000, 1000, tv_get_code);
        // A stored true means consent was already given, so the agreement row is hidden and isOK
        // starts true; otherwise the row shows and the user must tap lin_ok first.
        if (LoginManager.getInstance().getIsFirstLogin()) {
            lin_show_xy.setVisibility(View.GONE);
            isOK = true;
        } else {
            lin_show_xy.setVisibility(View.VISIBLE);
            isOK = false;
        }

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    @OnClick({R.id.btn_login, R.id.img_back, R.id.img_qq, R.id.img_wechat, R.id.lin_ok, R.id.tv_yhxy, R.id.tv_yszc, R.id.tv_get_code})
    public void onClick(View view) {
        // Every tap, whatever its target, first hides the keyboard of the most recent activity.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.btn_login://登录
                // Phone login is not gated by isOK; check() shows its own toast when it returns
                // false.
                if (check()) {
                    login();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_qq:
                if (isOK) {
                    qqLogin();
                } else {
                    ToastUtil.show("请先同意协议");
                }
                break;
            case R.id.img_wechat:
                if (isOK) {
                    // A fresh API object is made on each tap and the auth request sent; no result
                    // is read here, and the screen closes when the WeChatLogin event arrives.
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);

                } else {
                    ToastUtil.show("请先同意协议");
                }
                break;

            case R.id.lin_ok:
                // Toggling also persists the choice, so the next initViews hides or shows the
                // agreement row to match.
                isOK = !isOK;
                if (isOK) {
                    img_is_ok.setImageResource(R.mipmap.icon_ok);
                    LoginManager.getInstance().setIsFirstLogin(true);
                } else {
                    img_is_ok.setImageResource(R.mipmap.icon_unselect);
                    LoginManager.getInstance().setIsFirstLogin(false);
                }
                break;
            case R.id.tv_yhxy:
                SytActivityManager.startNew(WebViewActivity.class, "title", "用户协议", "url", "");
                break;
            case R.id.tv_yszc:
                SytActivityManager.startNew(WebViewActivity.class, "title", "隐私政策", "url", "");
                break;
            case R.id.tv_get_code:
                // A bad number toasts and returns before getCode, so no waiting dialog or
                // countdown starts.
                if (!StringUtil.isPhone(edt_phone.getText().toString())) {
                    ToastUtil.show("请输入正确手机号");
                    return;
                }
                getCode();
                break;

        }
    }

    /**
     * 检测登录信息
     */
    private boolean check() {
        // Phone format is checked before the code, and the first failure toasts and returns, so
        // only one message shows.
        if (!StringUtil.isPhone(edt_phone.getText().toString())) {
            ToastUtil.show("请输入正确手机号");
            return false;
        }
        if (StringUtil.isEmpty(edt_pwd.getText().toString())) {
            ToastUtil.show("请输入验证码");
            return false;
        }
        return true;
    }

    private void login() {
        showWaiting("");
        // The waiting dialog stays up until the callback runs; both outcomes hide it.
        LoginManager.getInstance().authenticateByPhoneCaptcha(edt_phone.getText().toString(), edt_pwd.getText().toString(), new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                // success is unboxed, so the callback must pass a non-null Boolean.
                if (success) {
                    // On success the entered number is saved under the key "phone" before the
                    // screen closes.
                    LoginManager.getInstance().setLoginPhone("phone", edt_phone.getText().toString());
                    finish();
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    private void getCode() {
        showWaiting("");
        LoginManager.getInstance().sendSms(edt_phone.getText().toString(), new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if (success) {
                    // The countdown starts only after the send is reported successful, not on the
                    // tap itself.
                    timeCount.start();
                    ToastUtil.show("验证码发送成功！");
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addSubscriber in initViews so the bus stops calling onEvent on this activity;
        // cancelling the countdown then stops its pending ticks.
        removeSubscriber();
        timeCount.cancel();
    }


    /**
     * Recreated on each qqLogin() call, together with mIUiListener.
     */
    private Tencent mTencent;
    BaseUiListener mIUiListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees every activity result first, using whichever listener qqLogin last created.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        // QQ login request with its login result codes
        if (requestCode == 10100 &&
                (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleLoginData(data, mIUiListener);
        }
    }


    public void qqLogin() {
        // 创建授权认证信息
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        mIUiListener = new BaseUiListener();
        // With an already valid session no login call is made, so no listener callback follows
        // from this tap.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", mIUiListener);
        }

    }

    /**
     * Receives QQ authorization outcomes; only onComplete moves the login forward.
     */
    private class BaseUiListener implements UiListener {
        @Override
        public void onCancel() {
            ToastUtil.show("授权取消！");
            LogUtil.d("onCancel", "");
        }


        @Override
        public void onComplete(Object o) {
            Gson gson = new Gson();
            // The SDK result's string form is parsed as JSON into QQInfoModel, whose token and
            // openid go to the server login in the two-argument qqLogin.
            QQInfoModel infoModel = gson.fromJson(o.toString(), QQInfoModel.class);
            LogUtil.d("sssss", infoModel.getOpenid());
            qqLogin(infoModel.getAccess_token(), infoModel.getOpenid());
        }


        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            // Errors are only logged; no toast is shown.
            LogUtil.d("onError:", "code:" + e.code + ", msg:"
                    + e.msg + ", detail:" + e.detail);
        }


    }

    /**
     * Overload called from BaseUiListener.onComplete with the token and openid returned by the QQ
     * SDK.
     */
    private void qqLogin(String accessToken, String openId) {
        LogUtil.d("ssssssssssss", openId);
        showWaiting(null);
        LoginManager.getInstance().AuthenticateByQQ(accessToken, openId, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                // On failure only the dialog is hidden; the message is not shown.
                if (success) {
                    ToastUtil.show("登陆成功！");
                    finish();
                }
            }
        });
    }

    /**
     * Assigned on each WeChat tap in onClick.
     */
    private IWXAPI api;

}
