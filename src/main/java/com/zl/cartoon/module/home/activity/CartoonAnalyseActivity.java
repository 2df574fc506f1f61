/*
 * Shows a scanning screen while the photo path from the "file" intent extra is compressed and sent
 * to HomeManager for conversion, then leads to CartoonResultActivity either directly or through a
 * reward video ad. initViews starts the scan animation, the compression and upload, and ad loading
 * all at once. A successful upload stores the returned model and starts the handler, which reveals
 * five step icons 600 ms apart and then enables the result button. onClick either opens the result
 * directly or calls showAd, whose complete or skip callbacks open the same result.
 */
package com.zl.cartoon.module.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.TTAdManagerHolder;
import com.zl.cartoon.module.home.model.BaiduPicInfoModel;
import com.zl.cartoon.module.home.model.CartoonInfoModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.ToastUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;

public class CartoonAnalyseActivity extends BaseActivity {


    private static final String TAG = "HairAnalyseActivity";

    //代码位ID
    private String adCodeId = "YOUR_AD_CODE_ID";
    @BindView(R.id.img_head)
    CustomRoundAngleImageView img_head;
    @BindView(R.id.img_scan_lin)
    ImageView img_scan_lin;


    @BindView(R.id.img_0)
    ImageView img_0;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    /**
     * Photo path read from the intent in initViews before it is handed to uploadImage.
     */
    private String imgfile;

    @BindView(R.id.btn_result)
    ImageView btn_result;


    private TTAdNative mTTAdNative;
    /**
     * Most recently loaded ad; showAd sets it to null after showing it, so each loaded ad is shown
     * at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    //是否加载
    private boolean mIsLoaded = false;
    //是否已进入下载中状态
    private boolean mHasShowDownloadActive = false;

    /**
     * One of the conditions in onClick for going straight to the result without an ad.
     */
    private boolean isFree = false;
    /**
     * Set by the handler only after the last step icon appears; until then onClick ignores taps.
     */
    private boolean canClick = false;

    /**
     * Walks every installed package and returns true at the first exact package-name match; a null
     * list or no match gives false.
     */
    public static boolean isWeixinAvilible(Context context) {// 判断是否安装了微信客户端
        final PackageManager packageManager = context.getPackageManager();// 获取 PackageManager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    //创建TTAdNative对象,用于调用广告请求接口
    private void initAd() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Permission request comes before the loader is created and the first ad is requested.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //拿到adNativeLoader
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // Requests an ad right away so it can be cached before the user taps the result button.
        loadAd(adCodeId, 2);

    }


    /**
     * Builds a slot from the code id alone and registers a listener that stores the ad and wires
     * its callbacks. mIsLoaded is reset on load and becomes true only when the video is cached, so
     * showAd will not play an ad whose video is not cached yet.
     */
    private void loadAd(final String codeId, int orientation) {
        //加载广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad");

                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd close");
                        // showAd has already dropped the shown ad, so a fresh one is requested for
                        // the next tap.
                        loadAd(adCodeId, 2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd complete");
                        // The activity is finished first; the result screen gets the model saved
                        // by uploadImage under the key "cartoonInfoModel".
                        finish();
                        SytActivityManager.startNew(CartoonResultActivity.class, "cartoonInfoModel", cartoonInfoModel);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> " + "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> " + "rewardVideoAd has onSkippedVideo");
                        // Skipping leads to the same result screen as watching to the end.
                        finish();
                        SytActivityManager.startNew(CartoonResultActivity.class, "cartoonInfoModel", cartoonInfoModel);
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

                        // The flag marks the first active-download callback; onIdle clears it
                        // again.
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

                // Only this callback makes the ad showable; see showAd.
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached_ttRewardVideoAd");

            }

        });


    }

    private void showAd() {
        // Both a loaded ad object and a cached video are required; otherwise the user gets a toast
        // and loading starts again.
        if (mttRewardVideoAd != null && mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {
            ToastUtil.show("广告加载失败请重试！");
            // Creates a new loader and requests another ad; the user has to tap again once it is
            // cached.
            initAd();
        }
    }

    private BaiduPicInfoModel baiduPicInfoModel;
    private CartoonInfoModel cartoonInfoModel;

    private void uploadImage(String file) {
        // Luban leaves files under 100 KB uncompressed and writes its output to the photo
        // directory. A compression error only hides the waiting view, so the step icons never
        // appear and the result button stays disabled.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(FileUtils.getPhotoDir()).setCompressListener(new OnCompressListener() {

            @Override
            public void onError(Throwable e) {
                hideWaiting();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Shows the compressed image in the head view before the server call returns.
                ImageViewUtil.setScaleUrlGlide(img_head, file.getPath());
                HomeManager.getInstance().FaceCartoonPic(file.getPath(), new Action2<String, CartoonInfoModel>() {
                    @Override
                    public void run(String error, CartoonInfoModel cartoonInfoModel) {
                        // A null error means success. The first message starts the step-icon
                        // sequence, and the returned model is kept for the result screen.
                        if (error == null) {
                            handler.sendEmptyMessage(1);
                            CartoonAnalyseActivity.this.cartoonInfoModel = cartoonInfoModel;
                        } else {
                            // Both confirming and cancelling the alert close this screen, so the
                            // user returns and picks another photo.
                            DialogUtil.alert("未检测到人脸或人脸照片不清晰！请重新选择照片", "确定", new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog dialog, int result) {
                                    finish();
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {
                                    finish();
                                }
                            });

                        }
                    }
                });

            }

        }).launch();

    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("AI漫画脸制作中");
        showLine(false);
        setLightMode(R.color.color_67);
        showStatus();
        showToolbar();
        setToolbarColor(R.color.color_67, false);
        setCustomStatusColor(R.color.color_67, false);
        setTitleColor(R.color.white);
        setLeftBtn(R.mipmap.page_back);
        imgfile = getIntent().getStringExtra("file");


        // Moves the scan line 600 px down over 6000 ms. A repeat count of INFINITE loops it forever.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 600);
        anim.setDuration(6000);//设置动画持续时间
        anim.setFillEnabled(false);
        anim.setFillAfter(false);
        anim.setRepeatCount(Animation.INFINITE);
        // Animation, upload and ad loading start together; none waits for another.
        img_scan_lin.setAnimation(anim);
        anim.startNow();
        uploadImage(imgfile);

        initAd();
    }

    /**
     * Index of the next step icon. It is never reset, so the sequence runs once per activity
     * instance.
     */
    private int count = 0;

    // 依次显示分析步骤图标，全部显示后出现结果按钮
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message shows the icon for the current count. Trace: messages at t, t+600,
            // t+1200, t+1800 and t+2400 ms show img_0 to img_4.
            if (count == 0) {
                img_0.setVisibility(View.VISIBLE);
            } else if (count == 1) {
                img_1.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                img_2.setVisibility(View.VISIBLE);
            } else if (count == 3) {
                img_3.setVisibility(View.VISIBLE);
            } else if (count == 4) {
                img_4.setVisibility(View.VISIBLE);

            }
            // While count is below 4 the next step is queued 600 ms later. At count 4 the button
            // appears together with img_4, and clicks are enabled.
            if (count < 4) {
                handler.sendEmptyMessageDelayed(1, 600);
            } else {
                canClick = true;
                btn_result.setVisibility(View.VISIBLE);
            }
            count++;
        }
    };


    Gson gson = new Gson();

    private boolean jsonScan = false;

    @Override
    @OnClick({R.id.btn_result})
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.btn_result:
                // Taps before the sequence finishes are ignored.
                if (!canClick) {
                    return;
                }
                // Accounts that remove ads, or the isFree flag, skip the ad, but only when a model
                // has already arrived.
                if (((LoginManager.getInstance().getAccount() != null && LoginManager.getInstance().getAccount().isRemoveAd()) || isFree) && cartoonInfoModel != null) {
                    finish();
                    SytActivityManager.startNew(CartoonResultActivity.class, "cartoonInfoModel", cartoonInfoModel);
                } else if (LoginManager.getInstance().getIsAuditing()) {
                    finish();
                    SytActivityManager.startNew(CartoonResultActivity.class, "cartoonInfoModel", cartoonInfoModel);

                } else {
                    // Every other case must watch the ad, and the ad callbacks open the result.
                    showAd();
                }
                break;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_face_analyse;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending step messages so the handler does not touch this activity's views after
        // it is destroyed.
        handler.removeMessages(1);
        // Drops the reference to any ad that was loaded but never shown.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
