/*
 * Shows a finished cartoon photo, decoded from the Base64 result image in the CartoonInfoModel
 * extra, and gates saving it to the gallery behind a rewarded video or a share, unless the account
 * removes ads or the app is auditing. initViews decodes the image, sizes and fills the express ad
 * container through AdUtils, starts loading a rewarded video, and subscribes to HomeManager's
 * event bus. A save tap runs requestPermission, which either calls saveToGallery or asks for
 * storage access; the answer arrives in onRequestPermissionsResult. Once the video callbacks or a
 * ShareEvent set isFree, later save taps skip the prompt.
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

public class SexResultActivity extends BaseActivity {
    @BindView(R.id.lin_view)
    LinearLayout lin_view;
    @BindView(R.id.img_result)
    ImageView img_result;
    @BindView(R.id.express_container)
    LinearLayout mExpressContainer;
    /**
     * Read from the "cartoonInfoModel" intent extra in initViews; its result image is a Base64
     * string.
     */
    CartoonInfoModel cartoonInfoModel;
    /**
     * Decoded result image: it is what img_result shows and what saveToGallery writes.
     */
    Bitmap bitmap;
    /**
     * Becomes true when the rewarded video completes or is skipped, or when a share ShareEvent
     * arrives; once true, a save tap goes straight to requestPermission. It is never reset while
     * this screen lives.
     */
    private boolean isFree = false;
    /**
     * The same code is reused for the settings screen started after a refusal.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;//存储权限的申请码
    private static final String TAG = "HairAnalyseActivity";
    AdUtils adUtils;
    PictureManager selectPictureManager;
    /**
     * Static handler on the main looper, so saveToGallery's worker thread can post UI work such as
     * the success dialog.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private String adCodeId = "YOUR_REWARD_AD_CODE_ID";  //广告位id
    private TTAdNative mTTAdNative;
    /**
     * Set false when a new ad object arrives and true when its video is cached; showAd plays only
     * while this is true and an ad object is held.
     */
    private boolean mIsLoaded = false;
    /**
     * Holds the loaded ad until showAd plays and clears it; the next one arrives after onAdClose
     * reloads.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected int getContentView() {
        return R.layout.activity_sex_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("照片制作成功");
        showLine(true);
        showStatus();
        showToolbar();
        // The cast assumes the caller put a CartoonInfoModel under this key; the next lines decode
        // its Base64 result image straight into a Bitmap.
        cartoonInfoModel = (CartoonInfoModel) getIntent().getSerializableExtra("cartoonInfoModel");
        byte[] bytes = Base64.decode(cartoonInfoModel.getResultImage(), Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        img_result.setImageBitmap(bitmap);
        double screenWidth = PhoneState.getScreenSize().width;
        double marginWidth = UIUtil.dp2px(40);
        // Half the screen width less 40 dp of margin: with a 1080 px screen and dp2px(40) giving
        // 120 px, (1080 - 120) / 2 = 480 px, which is passed through UIUtil.px2dp before setting
        // the container height.
        double expressHeight = (screenWidth - marginWidth) / 2;
        // While auditing, the express ad area is hidden, but the ad below is still requested into
        // it.
        if (LoginManager.getInstance().getIsAuditing()) {
            mExpressContainer.setVisibility(View.GONE);
        } else {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
        UIUtil.setLayoutHeight(mExpressContainer, UIUtil.px2dp((int) expressHeight));
        adUtils = new AdUtils();
        adUtils.initAd(this, "YOUR_EXPRESS_AD_CODE_ID", mExpressContainer, 300f, 150f);
        // The rewarded video starts loading here so it can be ready by the time the user taps
        // save; the event bus subscription made next is removed in onDestroy.
        initAd();
        addSubscriber();
    }

    /**
     * Gets the ad manager, lets it request the permissions it needs, builds a TTAdNative from the
     * application context and starts loading a rewarded video. showAd calls it again when no video
     * is ready.
     */
    private void initAd() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();//创建TTAdManager对象
        //step5:在观察到激励视频广告的时候主动申请权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step6:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd(adCodeId, 2);
    }

    /**
     * 请求广告
     *
     * @param codeId
     * @param orientation
     */
    private void loadAd(final String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged and nothing is reset; showAd keeps toasting and
                // retrying while no cached ad is held.
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");

                // A fresh ad object is not yet playable; mIsLoaded turns true only in
                // onRewardVideoCached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                // Completing or skipping the video both count as the reward: each sets isFree and
                // starts the save.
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
                        //显示完成以后，重新加载广告

                        loadAd(adCodeId, 2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        // Completing the video unlocks saving for the rest of this screen and
                        // saves at once, without another tap on save.
                        isFree = true;
                        requestPermission();
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }


                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        // A skipped video grants the same as a completed one.
                        isFree = true;
                        requestPermission();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Reward verification is only logged; the reward itself comes from
                        // onVideoComplete and onSkippedVideo.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                    }
                });
                // The download listener only logs the progress of an app download started from the
                // ad and sets mHasShowDownloadActive.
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
                Log.e(TAG, "Callback --> onRewardVideoCached");

                // Only this overload marks the ad playable; the overload that takes the ad object
                // just logs.
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoCached_ttRewardVideoAd");
            }
        });
    }


    /**
     * Handles the save and redraw buttons, wired through the view binding's debouncing listeners.
     */
    @Override
    @OnClick({R.id.lin_down, R.id.lin_draw_again})
    public void onClick(View v) {
        //隐藏键盘
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.lin_down:
                // Parsed as isFree || (account != null && account.isRemoveAd()): an earned free
                // save or a logged-in account that removes ads saves at once, and a null account
                // falls through to the auditing check.
                if (isFree || LoginManager.getInstance().getAccount() != null && LoginManager.getInstance().getAccount().isRemoveAd()) {
                    requestPermission();
                } else {
                    // During auditing, saving is never gated.
                    if (LoginManager.getInstance().getIsAuditing()) {
                        requestPermission();
                    } else {
                        // Otherwise the user chooses between watching the rewarded video and
                        // sharing.
                        DialogUtil.alertSavePhotoShow(new AlertDialogBaseSavePhoto.DialogListener() {
                            @Override
                            public void onDialogCancel() {

                            }

                            @Override
                            public boolean onClick(final Dialog dialog, int buttonTag) {
                                // The left button plays the rewarded video. Any other shares instead.
                                // Sharing grants nothing here: isFree is set later by onEvent, and
                                // the user must tap save again.
                                if (buttonTag == AlertDialogBaseSavePhoto.DIALOG_BUTTON_LEFT) {
                                    showAd();
                                } else {
                                    WeiChatUtil.showShare("https://www.cartoon-share.example/share/down", "AI漫画相机：一键制作动漫画照片和卡通头", "上传一张照片，即可一键制作漫画脸照片，还有年龄相机和性别变换功能。");
                                }
                                return true;
                            }
                        });
                    }
                }
                break;
            case R.id.lin_draw_again:
                // Redraw opens the picture picker; a chosen photo closes this screen.
                initSelectPictureManager();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the picture manager once, with cropping off, and reuses it; each call only reopens
     * its popup. A picked image finishes this activity and opens SexCameraActivity with the path
     * under the "file" extra.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(final String imagePath) {
                    finish();
                    SytActivityManager.startNew(SexCameraActivity.class, "file", imagePath);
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
     * Called by HomeManager's event bus while subscribed. Only a ShareEvent of type
     * HomeManager.Share sets isFree, and it does not start a save by itself.
     */
    @EventBus.Event
    private void onEvent(ShareEvent shareEvent) {
        if (shareEvent.getEventArg().eventType == HomeManager.Share) {
            isFree = true;
        }
    }

    /**
     * Paired with removeSubscriber in onDestroy.
     */
    private void addSubscriber() {
        HomeManager.getInstance().getEventBus().addSubscriber(this);
    }

    private void removeSubscriber() {
        HomeManager.getInstance().getEventBus().removeSubscriber(this);
    }

    /**
     * Forwards every result to the picture manager once it exists, including the return from the
     * settings screen opened under MY_PERMISSIONS_REQUEST.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selectPictureManager != null) {
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ends the event subscription and the express ad; bitmap is only dropped as a reference.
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
     * Saving at once needs both write and read storage; if either is missing, both are requested
     * and the outcome returns to onRequestPermissionsResult under MY_PERMISSIONS_REQUEST.
     */
    private void requestPermission() {//权限判断和申请
        if (
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveToGallery();//同意权限做的事
        } else {//申请权限
            ActivityCompat.requestPermissions
                    (this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first result, write storage, decides, and a grant saves right away. An
            // empty array, as when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();//同意权限做的事
            } else {//权限拒绝
                // On refusal, the cancel path closes this screen and the right button opens this
                // app's details page in system settings.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public void onDialogCancel() {
                        finish();
                    }

                    @Override
                    public boolean onClick(final Dialog dialog, int buttonTag) {
                        if (buttonTag == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                            Uri packageURI = Uri.parse("package:com.zl.cartoon");

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // Returning from settings only reaches onActivityResult, which
                            // forwards to the picture manager, so after granting the user must tap
                            // save again.
                            startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                        }
                        return true;
                    }
                });
            }
        } else {
            // Any other request code is assumed to belong to selectPictureManager, which a screen
            // recreated while its prompt was open does not have yet.
            if (selectPictureManager != null)
                selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Records whether download progress was seen; set by the download listener in loadAd.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Plays the ad only when one is held and cached, then clears the reference so the same object
     * is not shown again; the next one comes from the reload in onAdClose. Otherwise it toasts and
     * restarts loading through initAd.
     */
    private void showAd() {
        if (mttRewardVideoAd != null && mIsLoaded) {
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(SexResultActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {
            ToastUtil.show("广告加载失败请重试！");
            initAd();
        }
    }

    /**
     * Writes bitmap on a new worker thread. Looper.prepare gives that thread a looper so
     * ToastUtil.show can post toasts from it.
     */
    private void saveToGallery() {
        //保存照片
        new Thread() {
            public void run() {
                Looper.prepare();
                String result = FileUtils.saveImageToGallery(SexResultActivity.this, bitmap);
                // FileUtils.saveImageToGallery reports failure as the strings "fileNotFound" and
                // "iOException"; any other result is treated as success.
                if (result.equals("fileNotFound")) {
                    ToastUtil.show("保存失败！未找到保存路径");
                } else if (result.equals("iOException")) {
                    ToastUtil.show("保存失败！保存出错");
                } else {
                    ToastUtil.show("保存成功！");
                    // The follow-up dialog is posted to the main looper through the static
                    // handler. It is shown only after a successful save.
                    handler.post(new Runnable() {
                        public void run() {
                            DialogUtil.alertSaveSuccessShow(SexResultActivity.this, new AlertDialogBaseSaveSuccess.DialogListener() {
                                @Override
                                public void onDialogCancel() {

                                }

                                @Override
                                public boolean onClick(final Dialog dialog, int buttonTag) {
                                    // The left button lets the user pick another photo, which replaces this
                                    // screen.
                                    if (buttonTag == AlertDialogBaseSaveSuccess.DIALOG_BUTTON_LEFT) {
                                        initSelectPictureManager();
                                    }
                                    return true;
                                }
                            });
                        }

                    });
                }
                // Runs after every branch, failure or success, before the thread's run method
                // returns.
                ToastUtil.loopUntilToastGone();
            }
        }.start();
    }
}
