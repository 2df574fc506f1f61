/*
 * Shows a result image that arrives in the intent as a Base64 string inside a CartoonInfoModel,
 * and lets the user save it to the gallery or pick a new photo for AgeCameraActivity. Saving is
 * unlocked by isFree, by an account with isRemoveAd, or by auditing mode. isFree becomes true
 * after a reward video is watched or skipped, or after a Share event arrives on the HomeManager
 * bus. requestPermission then saves at once if storage access is granted, or prompts and continues
 * in onRequestPermissionsResult. initViews starts the reward ad load and the bus subscription, and
 * onDestroy undoes the subscription.
 */
package com.zl.cartoon.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renrimex.data.EventBus;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.PictureManager;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.control.AlertDialogBaseSavePhoto;
import com.zl.cartoon.control.AlertDialogBaseSaveSuccess;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.TTAdManagerHolder;
import com.zl.cartoon.module.home.event.ShareEvent;
import com.zl.cartoon.module.home.model.CartoonInfoModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.AdUtils;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.ToastUtil;
import com.zl.cartoon.utils.WeiChatUtil;

public class AgeResultActivity extends BaseActivity {

    private static final String TAG = "HairAnalyseActivity";

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Once true, the save button skips the paywall dialog. It is set to true after a completed or
     * skipped video and after a share event, and the shown code never sets it back to false.
     */
    private boolean isFree = false;
    /**
     * Reward-video slot id, passed to loadAd on first load and again after every close.
     */
    private String adCodeId = "947499010";
    @BindView(R.id.lin_view)
    LinearLayout lin_view;
    @BindView(R.id.img_result)
    ImageView img_result;
    private String imgUrl;
    /**
     * Decoded in initViews and read by saveToGallery on its worker thread.
     */
    Bitmap bitmap;

    CartoonInfoModel cartoonInfoModel;
    @BindView(R.id.express_container)
    LinearLayout mExpressContainer;
    AdUtils adUtils;

    /**
     * Static and bound to the main looper, so the save thread can post UI work such as dialogs.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onRequestPermissionsResult handles this code itself and hands every other code to the
     * picture picker.
     */
    private final static int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Registers so onEvent receives ShareEvent; removeSubscriber in onDestroy must balance it.
     */
    private void addSubscriber() {
        HomeManager.getInstance().getEventBus().addSubscriber(this);
    }

    /**
     * Saves the bitmap on a new worker thread. Looper.prepare() gives that thread a message queue
     * before the toasts are shown from it. Looper.loop() at the end runs until the toast has gone,
     * then the looper quits and the thread ends.
     */
    private void saveToGallery() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                String result = FileUtils.saveImageToGallery(AgeResultActivity.this, bitmap);
                // Two sentinel strings from FileUtils mark failures, and any other returned value
                // counts as success.
                if (result.equals("fileNotFound")) {
                    ToastUtil.show("保存失败！未找到保存路径");
                } else if (result.equals("iOException")) {
                    ToastUtil.show("保存失败！保存出错");
                } else {
                    ToastUtil.show("保存成功！");
                    // The follow-up dialog is posted to the main-looper handler, because dialogs
                    // must be shown from the UI thread. It follows a successful save only.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.alertSaveSuccessShow(AgeResultActivity.this, new AlertDialogBaseSaveSuccess.DialogListener() {
                                @Override
                                public void onDialogCancel() {

                                }

                                @Override
                                public boolean onClick(Dialog dialog, int button) {
                                    if (button == AlertDialogBaseSaveSuccess.DIALOG_BUTTON_LEFT) {
                                        initSelectPictureManager();
                                    }
                                    return true;
                                }
                            });
                        }
                    });
                }
                ToastUtil.loopUntilToastGone();
            }
        }.start();
    }

    /**
     * Takes the shared ad manager, lets it ask for the permissions it needs, and builds the loader
     * from the application context before starting a load.
     */
    private void initAd() {

        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd(adCodeId, 2);

    }

    /**
     * The request is asynchronous. onRewardVideoAdLoad stores the ad and attaches listeners, and
     * the later onRewardVideoCached sets mIsLoaded, which showAd also requires. The slot carries
     * only the code id.
     */
    private void loadAd(final String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad");
                // Between load and cache the ad counts as not ready, so showAd still refuses it
                // until onRewardVideoCached runs.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // showAd has already dropped its reference, so a fresh load here is what
                        // lets the next tap show a video.
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        loadAd(adCodeId, 2);
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completing and skipping both unlock saving and go straight on to the
                        // permission check and save.
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        isFree = true;
                        requestPermission();
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String
                            rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        isFree = true;
                        requestPermission();
                    }
                });
                // Download callbacks only log and track whether an active download was seen; they
                // do not affect saving.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached_ttRewardVideoAd");
            }
        });
    }

    /**
     * Delivered through the HomeManager event bus. Only the Share type unlocks saving, and it does
     * not save by itself, so the user taps save again.
     */
    @EventBus.Event
    private void onEvent(ShareEvent event) {
        if (event.getEventArg().eventType == HomeManager.Share) {
            isFree = true;
        }
    }

    private boolean mHasShowDownloadActive = false;
    private boolean mIsLoaded;

    PictureManager selectPictureManager;

    private void removeSubscriber() {
        HomeManager.getInstance().getEventBus().removeSubscriber(this);
    }

    /**
     * Both storage permissions must be granted to save at once. Otherwise both are requested
     * together, and the answer comes back under MY_PERMISSIONS_REQUEST.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveToGallery();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            }, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * An ad is shown only when it is both present and cached, and the reference is cleared right
     * after. For example, a second tap before the reload finishes finds null, shows the retry
     * toast, and starts initAd again.
     */
    private void showAd() {
        if (mttRewardVideoAd != null && mIsLoaded) {
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {
            ToastUtil.show("广告加载失败请重试！");
            initAd();
        }
    }

    /**
     * Creates the picker once, without cropping, and reuses it. Choosing a picture closes this
     * screen and opens AgeCameraActivity with the path under "file". The popup opens on every
     * call.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(final String picture) {
                    finish();
                    SytActivityManager.startNew(AgeCameraActivity.class, "file", picture);
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
        selectPictureManager.showSelectPicturePopupWindow1();
    }

    /**
     * Order matters: the model must be read and decoded before the image is shown, and the ad
     * views are sized before any ad is loaded into them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("照片制作成功");
        showLine(true);
        showStatus();
        showToolbar();
        cartoonInfoModel = (CartoonInfoModel) getIntent().getSerializableExtra("cartoonInfoModel");
        // The result image arrives as Base64 text, which is decoded to bytes and then to a Bitmap.
        byte[] buffer = Base64.decode(cartoonInfoModel.getResultImage(), Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        img_result.setImageBitmap(bitmap);
        double width = PhoneState.getScreenSize().width;
        // The slot takes half of the screen width left after 40dp. For example, on a 1080-wide
        // screen where dp2px(40) returns 120, adHeight is 480 before the px2dp conversion.
        double adHeight = (width - UIUtil.dp2px(40)) / 2;
        if (LoginManager.getInstance().getIsAuditing()) {
            mExpressContainer.setVisibility(View.GONE);
        } else {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
        UIUtil.setLayoutHeight(mExpressContainer, UIUtil.px2dp((int) adHeight));
        adUtils = new AdUtils();
        // A second ad unit fills the express container at 300 by 150, separate from the reward
        // video loaded next.
        adUtils.initAd(this, "947345775", mExpressContainer, 300, 150);
        initAd();
        addSubscriber();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen opened with request code 1 also returns here, maybe before the picker
        // exists.
        if (selectPictureManager != null)
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both buttons arrive here through the view binding. The download path tries its branches in
     * order: unlocked or ad-free account, then auditing, then the paywall dialog.
     */
    @OnClick({R.id.lin_down, R.id.lin_draw_again})
    @Override
    public void onClick(View v) {

        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.lin_down:
                // getAccount may be null, so isRemoveAd is read only for a present account.
                if (isFree || (LoginManager.getInstance().getAccount() != null && LoginManager.getInstance().getAccount().isRemoveAd())) {
                    requestPermission();
                } else if (LoginManager.getInstance().getIsAuditing()) {
                    requestPermission();
                } else {
                    DialogUtil.alertSavePhotoShow(new AlertDialogBaseSavePhoto.DialogListener() {
                        @Override
                        public void onDialogCancel() {

                        }

                        @Override
                        public boolean onClick(Dialog dialog, int button) {
                            // The left button shows the reward ad. Any other button shares, which unlocks
                            // saving through ShareEvent.
                            if (button == AlertDialogBaseSavePhoto.DIALOG_BUTTON_LEFT) {
                                showAd();
                            } else {
                                // The share goes through WeiChatUtil; isFree is set later by
                                // onEvent when the Share event arrives, not here.
                                WeiChatUtil.showShare("https://share.example/share/down", "AI漫画相机：一键制作动漫画照片和卡通头", "上传一张照片，即可一键制作漫画脸照片，还有年龄相机和性别变换功能。");
                            }
                            return true;
                        }
                    });
                }
                break;
            case R.id.lin_draw_again:
                initSelectPictureManager();
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_age_result;
    }

    /**
     * Unsubscribing stops the bus calling into a destroyed screen. adUtils is created in
     * initViews, so destroy relies on that having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeSubscriber();
        adUtils.destroy();
        if (bitmap != null) {
            bitmap = null;
        }
    }


    /**
     * Only the first entry is checked, which is the write permission because it is listed first in
     * the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int button) {
                            // The right button opens this app's system settings page. Cancelling the
                            // dialog closes the screen.
                            if (button == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                                // Points the settings screen at this app's own package.
                                Uri packageURI = Uri.parse("package:com.zl.cartoon");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intent, 1);
                            }
                            return true;
                        }
                        @Override
                        public void onDialogCancel() {
                            finish();
                        }
                    });
                }
                return;
            }
            default:
                // Any other request code is assumed to belong to the picker, which a screen
                // recreated while its prompt was open does not have yet.
                if (selectPictureManager != null)
                    selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }
}
