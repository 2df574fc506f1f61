/*
 * Runs the app's main screen: a three-tab FragmentTabHost whose toolbar changes per tab, a picture
 * picker that passes the chosen file to CartoonAnalyseActivity, and a paid ad-removal flow.
 * initViews must run first: it sets the static instance, builds the tabs, fetches user info,
 * starts an auth thread, starts analytics and creates the PictureManager that onClick and the
 * result handlers use. Payment is a chain of callbacks, from onRightBtnClick through
 * getNormalByArtNo, createOrder, then appPayWeChat or appaliPay, to wxPay or Alipay. Each step
 * stores its result in payType, goodsInfoModel or orderInfoModel for the next step. Activity and
 * permission results go to the picture manager or to the current tab's fragment, chosen by
 * App.getActivity() and currentTabTag.
 */
package com.zl.cartoon.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.PictureManager;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.control.AlertDialogBaseCloseAd;
import com.zl.cartoon.control.AlertDialogBaseFinish;
import com.zl.cartoon.control.ItemShowPayStatusView;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.GoodsInfoModel;
import com.zl.cartoon.module.home.model.OrderCreateInfoModel;
import com.zl.cartoon.module.home.model.OrderInfoModel;
import com.zl.cartoon.module.home.model.PayResponseModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.module.login.model.UpdataModel;
import com.zl.cartoon.module.login.model.UserInfoModel;
import com.zl.cartoon.service.AuthService;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.ToastUtil;
import com.zl.cartoon.utils.UpdateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {
    /**
     * Request code for the location request, also reused when the settings page is opened from the
     * denial dialog.
     */
    private static final int MY_PERMISSIONS_LOCAL = 1;
    /**
     * The only code handled here directly: a grant runs the update check and a denial shows a
     * dialog that can open the app's settings.
     */
    private static final int MY_PERMISSIONS_REQUEST = 2;
    /**
     * Set in initViews and cleared in onDestroy, so getInstance returns null outside that span.
     */
    private static HomeActivity instance;
    private long backPressTime = 0;
    /**
     * 0 selects WeChat and 1 selects Alipay. It is set by the pay-method picker and then read by
     * createOrder as the provider and to choose which pay call runs.
     */
    private int payType = 0;
    /**
     * Tag of the visible tab, kept by updateToolsBar and used to find the fragment that gets
     * forwarded results; stays empty until initTab runs.
     */
    private String currentTabTag = "";
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;

    /**
     * 是否 在前台
     **/
    public static boolean isForeground = false;
    /**
     * Created once in initPictureManager; onClick and the picture result codes assume it already
     * exists.
     */
    PictureManager selectPictureManager;
    //微信相关
    IWXAPI api;
    /**
     * Filled by getNormalByArtNo and read later by createOrder and both pay requests.
     */
    GoodsInfoModel goodsInfoModel;
    /**
     * Filled by createOrder's callback and read for the order id and payment amount in the pay
     * requests.
     */
    OrderInfoModel orderInfoModel;
    UserInfoModel userInfoModel;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    /**
     * Inflated with no parent. For the name "空" the icon and label keep their layout defaults,
     * which leaves the middle tab blank.
     */
    private View createTabItemView(String tabName, int imgResource) {
        View rtnView = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
        ImageView imageView = rtnView.findViewById(R.id.img_icon);
        TextView tv_name = rtnView.findViewById(R.id.tv_name);
        if (!tabName.equals("空")) {
            imageView.setImageResource(imgResource);
            tv_name.setText(tabName);
        }
        return rtnView;
    }

    /**
     * The callback body is empty, so nothing on this screen changes with the result.
     */
    private void getUserInfo() {
        LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String msg) {
            }
        });
    }

    private void initTab() {
        // setup has to come before addTab. Both the "home" and "news" tabs host HomeFragment.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);
        View tabHomeView = createTabItemView("首页", R.drawable.app_menu_home);
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(tabHomeView), HomeFragment.class, null);
        View tabNewsView = createTabItemView("空", R.drawable.app_menu_news);
        tabHost.addTab(tabHost.newTabSpec("news").setIndicator(tabNewsView), HomeFragment.class, null);
        View tabMyView = createTabItemView("我的", R.drawable.app_menu_my);
        tabHost.addTab(tabHost.newTabSpec("my").setIndicator(tabMyView), MyFragment.class, null);
        // The listener is attached after the tabs are added, so it does not fire for the first
        // tab; the call below applies that tab's toolbar.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(final String tabId) {
                updateToolsBar(tabId);
            }
        });
        updateToolsBar(tabHost.getCurrentTabTag());
    }

    /**
     * Resets the bar to its default first (light mode, status and toolbar shown, no side buttons),
     * then changes only what the tab needs; "news" keeps that default.
     */
    public void updateToolsBar(String tab) {
        currentTabTag = tab;
        setLightMode();
        showStatus();
        showToolbar();
        setLeftBtn(null);
        setRightBtn(null);
        if ("home".equals(tab)) {
            setTitle("AI漫画相机");
            // The close-ad button shows only while not auditing, and its click arrives in
            // onRightBtnClick.
            if (!LoginManager.getInstance().getIsAuditing())
                setRightBtn(R.mipmap.btn_close_ad);
        } else if ("my".equals(tab)) {
            hideToolbar();
            hideStatus();
            setTransparentForImageView();
        }
    }

    // 检查权限
    private void requestPermission() {
        // Only checks; nothing is requested here. Because onResume calls it, the update check
        // repeats each time the screen returns with storage permission granted.
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            update();
        }
    }

    private void requestPermissionLocal() {
        // Requests both location permissions if either one is missing; the answer comes back with
        // MY_PERMISSIONS_LOCAL.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_LOCAL);
        }
    }

    private void update() {
        updateCheck();
    }

    private void updateCheck() {
        HomeManager.getInstance().updateAndroid(new Action2<Boolean, UpdataModel>() {
            @Override
            public void run(final Boolean success, final UpdataModel item) {
                // The update dialog runs only when the request succeeded and returned a model.
                if (success & (item != null)) {
                    UpdateUtil.checkUpdate(HomeActivity.this, item);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        instance = this;
        userInfoModel = LoginManager.getInstance().getAccount();
        initTab();
        getUserInfo();
        // getAuth runs on its own thread, so the main thread does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthService.getAuth();
            }
        }).start();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Last step, so the manager exists before any click on lin_take_cartoon.
        initPictureManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and gallery codes go to the picture manager only when App.getActivity() is 0,
        // which onClick sets before opening the picker. All other results go to the fragment of
        // the current tab.
        if (((requestCode == PictureManager.CHOOSE_PHOTO_CODE || requestCode == PictureManager.TAKE_PHOTO_CODE)
                & App.getActivity() == 0)) {
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
        } else {
            // FragmentTabHost adds each tab's fragment under the tab's tag, so this finds the
            // fragment of the visible tab.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTabTag);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //region 监听返回键
    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; only the dialog's left button does, since
        // super.onBackPressed is not called.
        DialogUtil.alertFinishShow(this, new AlertDialogBaseFinish.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int button) {
                // The left button closes the screen. Any other choice only dismisses the dialog.
                if (button == AlertDialogBaseFinish.DIALOG_BUTTON_LEFT) {
                    finish();
                }
                return true;
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    //endregion

    @OnClick({R.id.lin_take_cartoon})
    @Override
    public void onClick(View v) {
        // Hides the keyboard in the top activity before handling any click.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.lin_take_cartoon: {
                // Setting 0 marks this screen as the requester, so the picker's activity and
                // permission results are routed to selectPictureManager.
                App.setActivity(0);
                initSelectPictureManager();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only its own reference, so a newer HomeActivity stored before this one is
        // destroyed keeps its instance.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    update();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(final Dialog dialog, final int button) {
                            // Button 2, labelled "去打开", opens this app's details page in system
                            // settings; other buttons only dismiss the dialog.
                            switch (button) {
                                case 2:
                                    Uri packageURI = Uri.parse("package:" + "com.zl.cartoon");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, MY_PERMISSIONS_LOCAL);
                                    break;
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                            // Cancelling the dialog closes the screen.
                            finish();
                        }
                    });
                }
                // Returns early, so this code is neither forwarded nor passed to super.
                return;
            }
        }
        // Every other request code, MY_PERMISSIONS_LOCAL included, reaches the picture manager that
        // asked, chosen as in onActivityResult.
        if (App.getActivity() == 0) {
            selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            getSupportFragmentManager().findFragmentByTag(currentTabTag).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Super runs after the result has been forwarded.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onLeftBtnClick(final View v) {
        // Drops taps that come too close together; the left button only hides the keyboard.
        if (!isNoDoubleClick())
            return;
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
    }

    @Override
    protected void onRightBtnClick(final View v) {
        super.onRightBtnClick(v);
        // Three outcomes: not logged in shows a toast and opens login; ad already removed shows a
        // toast; otherwise the close-ad dialog leads to the pay-method picker.
        if (LoginManager.getInstance().isLogin()) {
            if (LoginManager.getInstance().getAccount().isRemoveAd()) {
                ToastUtil.show("视频广告已去除！请务重复支付");
            } else {
                DialogUtil.alertCloseAdShow(new AlertDialogBaseCloseAd.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int i) {
                        ItemShowPayStatusView.show(new Action1<Integer>() {
                            @Override
                            public void run(Integer integer) {
                                // For example, the picker passing 1 sets payType 1, so createOrder
                                // sends provider 1 and calls appaliPay. Both branches fetch the
                                // same goods; only payType differs.
                                if (integer == 0) {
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
            }
        } else {
            ToastUtil.show("请先登陆！");
            SytActivityManager.startNew(LoginActivity.class);
        }
    }

    //region 图片
    void initPictureManager() {
        // Built once. Crop is off, a chosen file path goes to CartoonAnalyseActivity as the "file"
        // extra, and errors are only printed.
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(HomeActivity.this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(final String file) {
                    SytActivityManager.startNew(CartoonAnalyseActivity.class, "file", file);
                }

                @Override
                public void throwError(final Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    void initSelectPictureManager() {
        // Opens the picker; its choices come back through onActivityResult with the choose or take
        // photo codes.
        selectPictureManager.showSelectPicturePopupWindow1();
    }

    //endregion
    private void getNormalByArtNo() {
        // The waiting view shown here is hidden when the goods request fails or when the order
        // callback runs.
        showWaiting(null);
        HomeManager.getInstance().getNormalByArtNo("20000", new Action2<String, GoodsInfoModel>() {
            @Override
            public void run(String s, GoodsInfoModel item) {
                // A null first argument is treated as success; on any message the chain stops
                // after hiding the waiting view.
                if (s == null) {
                    goodsInfoModel = item;
                    createOrder();
                } else {
                    hideWaiting();
                }
            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        App.setPayWhere(0);
        OrderCreateInfoModel model = new OrderCreateInfoModel();
        // The order has one cart line: a count of 1 for the fetched goods. Its id becomes a string
        // by concatenation, so id 15 gives "15".
        List<OrderCreateInfoModel.CartsBean> list = new ArrayList<>();
        OrderCreateInfoModel.CartsBean bean = new OrderCreateInfoModel.CartsBean();
        bean.setCount(1);
        bean.setGoodId(goodsInfoModel.getId() + "");
        list.add(bean);
        model.setCarts(list);
        model.setRemark(goodsInfoModel.getTitle());
        // The provider comes from payType, so 0 pays by WeChat and 1 by Alipay.
        model.setOrderType(2);
        model.setProvider(payType);
        HomeManager.getInstance().createOrder(model, new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String s, OrderInfoModel item) {
                // Hidden on both outcomes; on failure nothing more happens.
                hideWaiting();
                if (s == null) {
                    orderInfoModel = item;
                    if (payType == 0)
                        appPayWeChat();
                    else
                        appaliPay();
                }
            }
        });
    }

    private void appPayWeChat() {
        // Order id, payType and payment are passed as strings. Only a null error starts wxPay, and
        // a failure shows nothing here.
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", goodsInfoModel.getTitle(), new Action2<String, PayResponseModel>() {
            @Override
            public void run(String s, PayResponseModel item) {
                if (s == null) {
                    wxPay(item);
                }
            }
        });
    }

    private void appaliPay() {
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", goodsInfoModel.getTitle(), new Action2<String, String>() {
            @Override
            public void run(String s, String item) {
                if (s == null) {
                    Alipay(item);
                }
            }
        });
    }

    /**
     * payV2 waits until payment ends, so it runs on a new thread. Looper.prepare gives that thread
     * a looper, which Toast needs off the main thread.
     */
    private void Alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                PayTask alipay = new PayTask(HomeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.get("resultStatus"));
                // Only "9000" shows the success toast. Otherwise the memo is shown, and "" + turns
                // a missing memo into the text "null".
                if (result.get("resultStatus").equals("9000")) {
                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show("" + result.get("memo"));
                }
                ToastUtil.loopUntilToastGone();
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(PayResponseModel item) {
        // A new API object is made on each payment. Only appId and packageValue are fixed here;
        // every other field comes from the server's PayResponseModel.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = item.getPartnerid();
        req.prepayId = item.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = item.getNoncestr();
        req.timeStamp = item.getTimestamp();
        req.sign = item.getSign();
        api.sendReq(req);
    }
}
