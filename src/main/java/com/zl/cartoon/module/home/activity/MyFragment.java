/*
 * Runs the "my" screen: it shows the signed-in or signed-out panels, opens info pages, signs the
 * user out, changes the avatar and sells ad removal. Ad removal is a chain of callbacks: the pay
 * picker sets payType, getNormalByArtNo loads the goods, createOrder builds a one-item order, and
 * the order goes to either the WeChat or the Alipay request. The fields goodsInfoModel,
 * orderInfoModel and payType are shared between these steps, and each step reads what the one
 * before it stored, so the steps must run in that order. An avatar change runs from the picker to
 * Luban compression, then the upload, then the head-logo update. onResume rebuilds the panels from
 * LoginManager's account every time the fragment returns.
 */
package com.zl.cartoon.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseFragment;
import com.zl.cartoon.common.PictureManager;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.common.WebViewActivity;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.control.AlertDialogBaseCloseAd;
import com.zl.cartoon.control.GoodsImageView;
import com.zl.cartoon.control.ItemSelectorView;
import com.zl.cartoon.control.ItemShowPayStatusView;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.GoodsInfoModel;
import com.zl.cartoon.module.home.model.OrderCreateInfoModel;
import com.zl.cartoon.module.home.model.OrderInfoModel;
import com.zl.cartoon.module.home.model.PayResponseModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.module.login.model.UserInfoModel;
import com.zl.cartoon.utils.AdUtils;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.SytStringFormatUtil;
import com.zl.cartoon.utils.ToastUtil;
import com.zl.cartoon.utils.WeiChatUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment {


    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.express_container)
    LinearLayout mExpressContainer;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.lin_has_login)
    LinearLayout lin_has_login;
    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    /**
     * Handle to the WeChat API, created again on every wxPay call.
     */
    IWXAPI api;
    /**
     * Filled by the getNormalByArtNo callback before createOrder reads its id and title; the pay
     * requests also read its title.
     */
    GoodsInfoModel goodsInfoModel;//商品信息
    /**
     * Holds the createOrder response; both pay requests take their order id and payment amount
     * from it.
     */
    OrderInfoModel orderInfoModel;//创建订单信息

    AdUtils adUtils;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onLoad() {

        // The ad box is the screen width minus a 40 dp margin, and its height is half that width.
        // For example, a 1080 px screen at 3x density gives 1080 - 120 = 960 px wide and 480 px
        // high.
        int expressWidth = PhoneState.getScreenSize().width - UIUtil.dp2px(40);
        int expressHeight = expressWidth / 2;
        // During auditing only the visibility changes; the container is still sized and the ad is
        // still initialized below.
        if (LoginManager.getInstance().getIsAuditing()) {
            mExpressContainer.setVisibility(View.GONE);
        } else {
            mExpressContainer.setVisibility(View.VISIBLE);
        }

        // The pixel sizes are converted back with px2dp before they are passed to setLayoutHeight
        // and initAd.
        UIUtil.setLayoutHeight(mExpressContainer, UIUtil.px2dp(expressHeight));
        adUtils = new AdUtils();
        adUtils.initAd(getActivity(), "947345781", mExpressContainer, UIUtil.px2dp(expressWidth), UIUtil.px2dp(expressHeight));
    }

    private List<String> imgList = new ArrayList<>();
    /**
     * Created lazily on the first avatar tap and then kept, so that later activity and permission
     * results can reach it.
     */
    PictureManager selectPictureManager;

    /**
     * Builds the picker once, with a listener that sends the chosen picture path to uploadImage
     * and prints any error. Every call then shows the selection popup, whether the picker is new
     * or reused.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(getActivity());
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String urlOfPicture) {
                    uploadImage(urlOfPicture);
                }

                @Override
                public void throwError(Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
        selectPictureManager.showSelectPicturePopupWindow1();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the picker that started the camera or gallery request can read
        // them. A fragment recreated while that request was open has no picker yet.
        if (selectPictureManager != null)
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the picker because it is the one that asked for them, if it
        // still exists after a recreation.
        if (selectPictureManager != null)
            selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.lin_xieyi, R.id.lin_yinsi, R.id.tv_call, R.id.lin_suggest, R.id.lin_share, R.id.img_head, R.id.btn_login, R.id.tv_login, R.id.lin_delete, R.id.lin_close_ad})
    public void onClick(View view) {
        // The keyboard is hidden before any branch runs, so every one of the bound clicks closes
        // it.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.lin_xieyi:
                SytActivityManager.startNew(WebViewActivity.class, "title", "用户协议", "url", "");
                break;
            case R.id.lin_close_ad:
                // Ad removal needs a signed-in account. If the account already has ads removed, a
                // toast is shown and the flow stops before any payment. Otherwise the confirm
                // dialog leads to the pay picker.
                if (LoginManager.getInstance().isLogin()) {
                    if (LoginManager.getInstance().getAccount().isRemoveAd()) {
                        ToastUtil.show("视频广告已去除！请务重复支付");
                        break;
                    }
                    DialogUtil.alertCloseAdShow(new AlertDialogBaseCloseAd.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int button) {
                            ItemShowPayStatusView.show(new Action1<Integer>() {
                                @Override
                                public void run(Integer arg) {
                                    // Picker index 0 selects WeChat (payType 0) and any other
                                    // index selects Alipay (payType 1). Either way the flow
                                    // continues with getNormalByArtNo.
                                    if (arg == 0) {
                                        payType = 0;
                                        getNormalByArtNo();
                                    } else {
                                        payType = 1;
                                        getNormalByArtNo();
                                    }
                                }
                            });
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                } else {
                    ToastUtil.show("请先登陆！");
                    SytActivityManager.startNew(LoginActivity.class);
                }

                break;
            case R.id.lin_yinsi:
                SytActivityManager.startNew(WebViewActivity.class, "title", "隐私政策", "url", "");
                break;
            case R.id.lin_suggest:
                SytActivityManager.startNew(SuggestActivity.class);
                break;
            case R.id.lin_delete:
                SytActivityManager.startNew(DeleteAccountActivity.class);
                break;
            case R.id.lin_share:
                WeiChatUtil.showShare("https://app.example/share/down",
                        "AI漫画相机：一键制作动漫画照片和卡通头", "上传一张照片，即可一键制作漫画脸照片，还有年龄相机和性别变换功能。");
                break;
            case R.id.img_head:
                App.setActivity(1);
                initSelectPictureManager();
                break;
            case R.id.btn_login:
                // The button's label stands for the login state. onResume sets it, and so does the
                // sign-out branch below. "登录" means signed out, so the tap opens login; otherwise
                // the user is asked to confirm sign-out.
                if (btn_login.getText().equals("登录")) {
                    SytActivityManager.startNew(LoginActivity.class);
                    break;
                }
                DialogUtil.alert("确定退出账号？", "取消", "确定", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(final Dialog dialog, int button) {
                        // 2 is the confirm button
                        if (button == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                            // Sign-out is local only: it clears the account and the token and
                            // swaps the panels at once, without waiting for onResume.
                            btn_login.setText("登录");
                            LoginManager.getInstance().setAccount(null);
                            LoginManager.getInstance().setAccess_token("");
                            lin_has_login.setVisibility(View.GONE);
                            lin_login.setVisibility(View.VISIBLE);
                            ToastUtil.show("退出登陆成功！");
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
                break;
            case R.id.tv_login:
                SytActivityManager.startNew(LoginActivity.class);
                break;
            case R.id.tv_call:
                List<String> lines = new ArrayList<>();
                lines.add("联系客服：service@app.example");
                // The contact line is shown only for reading; the selection callback does nothing.
                ItemSelectorView.show("", lines, new Action3<ItemSelectorView, Integer, String>() {
                    @Override
                    public void run(ItemSelectorView dialog, Integer index, String data) {
                    }
                });
                break;
        }
    }

    UserInfoModel userInfoModel;

    /**
     * The account is read again on every resume, so a login finished in LoginActivity shows up
     * when the user returns. uploadImage also writes the new head logo into this userInfoModel.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoModel = LoginManager.getInstance().getAccount();
        img_head.setSize(85f);
        if (userInfoModel != null) {
            btn_login.setText("退出登录");
            img_head.setCircleUrlRound(userInfoModel.getHeadLogo());
            SytStringFormatUtil.setTextContent(tv_name, userInfoModel.getName());
            lin_has_login.setVisibility(View.VISIBLE);
            lin_login.setVisibility(View.GONE);
        } else {
            btn_login.setText("登录");
            lin_has_login.setVisibility(View.GONE);
            lin_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 0 means WeChat and 1 means Alipay. The value is sent as a string to both pay calls and as
     * the order's provider.
     */
    private int payType = 0;

    /**
     * Sends the order id, payType, payment amount and goods title to the server. On success the
     * returned prepay data goes to wxPay; on an error nothing more happens.
     */
    private void appPayWeChat() {
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", goodsInfoModel.getTitle(), new Action2<String, PayResponseModel>() {
            @Override
            public void run(String error, PayResponseModel model) {
                if (error == null) {
                    wxPay(model);
                }
            }
        });
    }

    private void wxPay(PayResponseModel model) {
        // The request copies the partner id, prepay id, nonce, timestamp and sign from the server
        // response unchanged. The package value is the fixed "Sign=WXPay" used by the WeChat SDK
        // app-pay request.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = model.getPartnerid();
        request.prepayId = model.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.getNoncestr();
        request.timeStamp = model.getTimestamp();
        request.sign = model.getSign();
        api.sendReq(request);
    }

    /**
     * 支付宝支付业务
     */
    private void Alipay(final String payinfo) {
        /**
         * 支付宝调接口
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payinfo, true);
                // resultStatus "9000" is the only value this code treats as success; for any other
                // value the returned memo is shown instead.
                Log.i("msp", result.get("resultStatus"));
                final String status = result.get("resultStatus");
                // The worker thread is prepared as a looper thread before the toasts are shown.
                // loopUntilToastGone then keeps the thread running until the toast has finished.
                Looper.prepare();
                hideWaiting();
                if (status.equals("9000")) {
                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show(result.get("memo") + "");
                }
                ToastUtil.loopUntilToastGone();
            }
        };

        // payV2 blocks until the user leaves the Alipay screen, so the payment runs on a new
        // thread instead of the calling thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void appaliPay() {
        // Sends the same fields as the WeChat call, and the server returns an order string. On
        // success that string is passed directly to Alipay.
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", goodsInfoModel.getTitle(), new Action2<String, String>() {
            @Override
            public void run(String error, String model) {
                if (error == null) {
                    Alipay(model);
                }
            }
        });
    }

    private void clean() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();

    }

    //==============================================创建订单====================================
    private void createOrder() {
        // The order holds one cart entry: count 1 with the goods id, the goods title as its
        // remark, and the provider taken from payType. The waiting dialog shown by
        // getNormalByArtNo is hidden here when the reply arrives, whether or not it has an error.
        App.setPayWhere(0);
        OrderCreateInfoModel model = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> beanList = new ArrayList<>();
        OrderCreateInfoModel.CartsBean bean = new OrderCreateInfoModel.CartsBean();
        bean.setCount(1);
        bean.setGoodId(goodsInfoModel.getId() + "");
        beanList.add(bean);
        model.setCarts(beanList);
        model.setRemark(goodsInfoModel.getTitle());
        model.setOrderType(2);
        model.setProvider(payType);//0:微信，1:支付宝
        HomeManager.getInstance().createOrder(model, new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String error, OrderInfoModel orderInfo) {
                hideWaiting();
                if (error == null) {
                    orderInfoModel = orderInfo;
                    // This is the same payType that was set when the picker was chosen, so the pay
                    // request always matches the order's provider.
                    if (payType == 0) {
                        //微信支付
                        appPayWeChat();
                    } else {
                        //支付宝
                        appaliPay();
                    }
                }
            }
        });
    }

    private void getNormalByArtNo() {
        // The waiting dialog stays up across the goods request and the order request. It is hidden
        // in the error branch below or in createOrder's callback.
        showWaiting(null);
        String artNo = "20000";
        HomeManager.getInstance().getNormalByArtNo(artNo, new Action2<String, GoodsInfoModel>() {
            @Override
            public void run(String error, GoodsInfoModel model) {
                if (error == null) {
                    goodsInfoModel = model;
                    createOrder();
                } else {
                    hideWaiting();
                }
            }
        });

    }

    /**
     * The picked file goes through Luban with output in the photo directory. The resulting file is
     * uploaded and its returned path is saved as the head logo.
     */
    private void uploadImage(String urlOfPicture) {
        showWaiting(null);
        final String imgPath = FileUtils.getPhotoDir();
        // Luban writes the compressed file into the photo directory. Input under the 100 KB
        // threshold set by ignoreBy is not compressed.
        Luban.with(getActivity()).load(urlOfPicture).ignoreBy(100).setTargetDir(imgPath).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                    @Override
                    public void run(String error, final String imgFile) {
                        // After the upload the avatar is shown at once and the local account copy
                        // is updated. The head-logo update on the server then runs under a second
                        // waiting dialog.
                        hideWaiting();
                        if (error == null) {
                            userInfoModel.setHeadLogo(imgFile);
                            img_head.setCircleUrlRound(imgFile);
                            showWaiting(null);
                            HomeManager.getInstance().UpdateHeadLogo(imgFile, new Action2<String, String>() {
                                @Override
                                public void run(String error, String model) {
                                    hideWaiting();
                                    if (error == null) {
                                        img_head.setCircleUrlRound(imgFile);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                hideWaiting();
            }
        }).launch();
    }


}
