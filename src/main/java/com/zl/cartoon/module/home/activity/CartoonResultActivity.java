/*
 * Shows a cartoon result image and lets the user either save it to the gallery or pick a new photo
 * to analyse. The image arrives as a Base64 string inside the launching intent's model and is
 * decoded once into a bitmap, which the save thread later reads. Saving first passes a gate. If
 * isFree is set, the account has removed ads, or auditing is on, the storage permission check runs
 * at once; otherwise the user picks between a rewarded video and sharing. A finished or skipped
 * video, or a Share event from the home event bus, sets isFree. The rewarded ad is loaded at init
 * and reloaded after each close.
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

public class CartoonResultActivity extends BaseActivity {



    /**
     * Request code shared by requestPermission and onRequestPermissionsResult; results with any
     * other code are handed to the picture picker instead.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Read from the "cartoonInfoModel" intent extra in initViews, so that extra must be present
     * when this screen is started.
     */
    private CartoonInfoModel cartoonInfoModel;

    /**
     * Once true, later save taps skip the ad/share dialog for the rest of this screen's life;
     * nothing in this class sets it back to false.
     */
    private boolean isFree = false;

    @BindView(R.id.lin_view)
    LinearLayout lin_view;
    @BindView(R.id.img_result)
    ImageView img_result;
    @BindView(R.id.express_container)
    LinearLayout mExpressContainer;
    AdUtils adUtils;
    /**
     * Decoded once in initViews and read by the background save thread.
     */
    Bitmap            bitmap;

    /**
     * Built lazily by initSelectPictureManager and then reused; onActivityResult and the
     * permission results reach it only after it exists.
     */
    PictureManager selectPictureManager;


    /**
     * Registering lets the bus deliver ShareEvent to onEvent; onDestroy undoes it with
     * removeSubscriber.
     */
    private void addSubscriber() {
        HomeManager.getInstance().getEventBus().addSubscriber(this);
    }

    private void removeSubscriber() {
        HomeManager.getInstance().getEventBus().removeSubscriber(this);
    }


    /**
     * If either storage permission is missing, both are requested together and saving resumes in
     * onRequestPermissionsResult once the grant arrives; if both are already held, saving starts
     * at once.
     */
    private void requestPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    MY_PERMISSIONS_REQUEST);
        } else {
            saveToGallery();
        }
    }


    private void saveToGallery() {
        new Thread() {//耗时的操作，需要新开辟一条线程中进行。
            @Override
            public void run() {
                // ToastUtil.show is called on this worker thread, and Android toasts need the
                // calling thread to have a Looper.
                Looper.prepare();
                String result = FileUtils.saveImageToGallery(CartoonResultActivity.this, bitmap);
                // saveImageToGallery reports failure through these two marker strings; any other
                // returned string counts as success.
                if (result.equals("fileNotFound")) {
                    ToastUtil.show("保存失败！未找到保存路径");
                } else if (result.equals("iOException")) {
                    ToastUtil.show("保存失败！保存出错");
                } else {
                    ToastUtil.show("保存成功！");

                    // View work goes through the main-looper handler. It is posted only after a
                    // successful save.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.alertSaveSuccessShow(CartoonResultActivity.this, new AlertDialogBaseSaveSuccess.DialogListener() {
                                @Override
                                public void onDialogCancel() {

                                }

                                @Override
                                public boolean onClick(final Dialog dialog, final int button) {
                                    // The left button of the success dialog starts a new photo selection.
                                    if (button == AlertDialogBaseSaveSuccess.DIALOG_BUTTON_LEFT) {
                                        initSelectPictureManager();
                                    }
                                    return true;
                                }
                            });
                        }
                    });
                }
                // Reached on every path, after whichever toast was shown.
                ToastUtil.loopUntilToastGone();
            }

        }.start();
    }

    /**
     * The first call builds the picker with cropping off and attaches a listener; later calls
     * reuse it. Every call opens the selection popup.
     */
    void initSelectPictureManager() {
        if (this.selectPictureManager == null) {
            this.selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            this.selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {

                @Override
                public void onPictureSelect(final String imagePath) {
                    // The result screen closes before the analysis screen starts, with the chosen
                    // path passed under the "file" extra.
                    CartoonResultActivity.this.finish();
                    SytActivityManager.startNew(CartoonAnalyseActivity.class, "file", imagePath);
                }

                @Override
                public void throwError(Exception exception) {
                    // Picker errors are only printed, and the screen stays open.
                    exception.printStackTrace();
                }

            });
        }
        this.selectPictureManager.showSelectPicturePopupWindow1();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_cartoon_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的漫话脸");
        showLine(true);
        showStatus();
        showToolbar();
        cartoonInfoModel = (CartoonInfoModel)getIntent().getSerializableExtra("cartoonInfoModel");
        // BitmapFactory.decodeByteArray returns null when the bytes are not an image format
        // Android can read.
        byte[] bytes = Base64.decode(cartoonInfoModel.getResultImage(), Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        img_result.setImageBitmap(bitmap);
        int screenWidth = PhoneState.getScreenSize().width;
        // Half the screen width once 40dp of margin is removed. For example, a 1080 px screen at
        // density 3 gives (1080 - 120) / 2 = 480.0 px.
        double cardWidth = (screenWidth - UIUtil.dp2px(40)) / 2.0;

        if (LoginManager.getInstance().getIsAuditing()) {
            mExpressContainer.setVisibility(View.GONE);
        } else {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
        // The height is the card width run through px2dp, so 480 px at density 3 becomes 160. It
        // is set even when the container is hidden.
        UIUtil.setLayoutHeight(mExpressContainer, UIUtil.px2dp((int) cardWidth));//动态修改广告容器高度

        adUtils = new AdUtils();
        adUtils.initAd(CartoonResultActivity.this, "YOUR_EXPRESS_AD_CODE_ID", mExpressContainer, 300, 150);

        // The subscriber is added before the rewarded ad starts loading.
        addSubscriber();
        initAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.selectPictureManager != null) {
            this.selectPictureManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.lin_down, R.id.lin_draw_again})
    @Override
    public void onClick(View v) {
        // Hides the keyboard of the activity that SytActivityManager reports as topmost.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.lin_down:
                // Saving goes straight to the permission check when isFree is set, the account has
                // removed ads, or auditing is on. Otherwise the user chooses between watching an
                // ad (the left button) and sharing.
                if (isFree || (LoginManager.getInstance().getAccount() != null && LoginManager.getInstance().getAccount().isRemoveAd())) {//付费去广告了
                    requestPermission();
                } else {
                    if (LoginManager.getInstance().getIsAuditing()) {
                        requestPermission();
                    } else {
                        DialogUtil.alertSavePhotoShow(new AlertDialogBaseSavePhoto.DialogListener() {
                            @Override
                            public void onDialogCancel() {

                            }

                            @Override
                            public boolean onClick(final Dialog dialog, final int button) {
                                if (button == AlertDialogBaseSavePhoto.DIALOG_BUTTON_LEFT) {
                                    // showAd plays the video only if one is loaded. Its completion
                                    // or skip callback then sets isFree and starts the save.
                                    showAd();
                                } else {
                                    String shareUrl = "https://share.example/share/down";
                                    String shareTitle = "AI漫画相机：一键制作动漫画照片和卡通头";
                                    String shareContent = "上传一张照片，即可一键制作漫画脸照片，还有年龄相机和性别变换功能。";
                                    // Sharing does not save the image here. Only a later
                                    // ShareEvent sets isFree, so that the next tap saves.
                                    WeiChatUtil.showShare(shareUrl, shareTitle, shareContent);
                                }
                                return true;
                            }
                        });
                    }
                }
                break;
            case R.id.lin_draw_again:
                initSelectPictureManager();
                break;
            default:
                break;
        }
    }

    /**
     * 请求响应结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first result is checked; it belongs to WRITE_EXTERNAL_STORAGE, the first
            // permission requested. An interrupted request has no results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //若申请成功，就直接存
                saveToGallery();
            } else {
                // Cancelling this dialog closes the screen. The right button opens the app's system
                // settings page for the hard-coded package name.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public void onDialogCancel() {
                        CartoonResultActivity.this.finish();
                    }

                    /**
                     * 点击事件处理
                     */
                    @Override
                    public boolean onClick(final Dialog dialog, final int button) {
                        if (button == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                            Uri packageURI = Uri.parse("package:" + "com.zl.cartoon");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, 1);
                            //打开“设置”
                        }
                        return true;
                    }
                });
            }
        }else {
            // Other request codes come from the picker's own permission requests; a screen
            // recreated while that prompt was open has no picker yet.
            if (this.selectPictureManager != null)
                this.selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adUtils is created in initViews, so it is non-null here.
        adUtils.destroy();
        // Unsubscribing stops the bus from calling onEvent on a destroyed screen.
        removeSubscriber();
        if (bitmap != null) {
            bitmap = null;
        }
    }


    /**
     * The bus calls this; a ShareEvent of type HomeManager.Share unlocks saving without the ad
     * dialog.
     */
    @EventBus.Event
    private void onEvent(ShareEvent event) {
        if (event.getEventArg().eventType ==  HomeManager.Share) {
            isFree = true;
        }
    }




    //激励视频广告
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad until showAd plays it. showAd then clears it, so each ad object is shown
     * only once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private String adCodeId = "YOUR_REWARD_AD_CODE_ID";

    /**
     * Gets the shared ad manager, lets it ask for any permissions it needs, and creates a native
     * loader on the application context before starting a load. showAd calls this again whenever
     * no ad is ready, which creates a new loader each time.
     */
    private void initAd() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        //加载激励视频广告
        loadAd(adCodeId, 2);
    }


    /**
     * Becomes true only in onRewardVideoCached, and showAd requires it along with a non-null ad.
     * It is reset when a new ad object arrives, so that ad waits until its video is cached.
     */
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;

    private void loadAd(final String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged. The next showAd then finds no ad, shows a toast and
                // calls initAd to retry.
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad");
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
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        // Closing an ad starts loading the next one, so a later save can show a
                        // new video.
                        loadAd(adCodeId, 2);

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        // A completed video unlocks saving for this screen and goes straight on to
                        // the permission check and save.
                        isFree = true;
                        requestPermission();
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        // The verification result is only logged. Unlocking depends on the
                        // complete and skip callbacks alone.
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        // Skipping grants the same unlock as finishing the video.
                        isFree = true;
                        requestPermission();
                    }
                });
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
                        Log.d("DML", "onInstalled==," + "fileName=" + fileName + ",appName=" + appName);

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

    private void showAd() {
        if (mttRewardVideoAd != null && mIsLoaded) {
            //在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(CartoonResultActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Cleared right after showing, so a second tap cannot replay it. The next ad arrives
            // through the reload in onAdClose.
            mttRewardVideoAd = null;
        } else {
            ToastUtil.show("广告加载失败请重试！");
            initAd();
        }
    }
    private static final String TAG = "HairAnalyseActivity";
    /**
     * Static handler on the main looper. The save thread posts the success dialog through it,
     * because dialogs must be shown from the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
}
