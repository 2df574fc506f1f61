/*
 * Age-camera screen: it compresses the photo named in the launching intent and shows it, and the
 * user picks a target age on a seek bar. The compressed file and the age then go to
 * HomeManager.ChangeAgePic, and AgeResultActivity opens with the returned CartoonInfoModel. The
 * result button does nothing until compression succeeds and sets canClick and newFile. Accounts
 * with isRemoveAd, or any user while LoginManager reports auditing, go straight to the result.
 * Everyone else must first watch a reward video, whose completion or skip callback closes this
 * screen and opens the result.
 */
package com.zl.cartoon.module.home.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.TTAdManagerHolder;
import com.zl.cartoon.module.home.model.CartoonInfoModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.MySeekBar;
import com.zl.cartoon.utils.ToastUtil;

import com.sxu.shadowdrawable.ShadowDrawable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;

public  class AgeCameraActivity extends BaseActivity {
    @BindView(R.id.lin_select)
    LinearLayout lin_select;
    @BindView(R.id.proBar)
    MySeekBar mySeekBar;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.btn_result)
    ImageView btn_result;

    /**
     * Result of the last successful ChangeAgePic call; the ad completion callbacks pass this field
     * to AgeResultActivity, so it must be set before showAd runs.
     */
    CartoonInfoModel cartoonInfoModel;

    /**
     * Path of the compressed copy set by uploadImage's success callback; this, not the intent's
     * original path, is what ChangeAgePic receives.
     */
    String newFile;

    /**
     * Age sent with the request; starts at 20 to match the seek bar's default progress set in
     * initViews.
     */
    int age = 20;
    @Override
    protected int getContentView() {
        return R.layout.activity_age_camera;
    }


	private static final String TAG = "HairAnalyseActivity";
    /**
     * Created in initAd; loadAd dereferences it, so initAd must run before any loadAd call.
     */
    private TTAdNative mTTAdNative;
    private String adCodeId = "YOUR_AD_CODE_ID";
    /**
     * The loaded reward ad; showAd clears it after showing so the same ad cannot play twice, and
     * onAdClose requests a new one.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * True only after the video is cached: onRewardVideoAdLoad resets it to false and
     * onRewardVideoCached sets it, so showAd refuses an ad whose video is not cached yet.
     */
    private boolean mIsLoaded = false;
    /**
     * Set when an app download started from the ad becomes active and reset on idle; it does not
     * affect the age flow.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Set when the reward video is completed or skipped; onClick then opens the result directly if
     * a model exists, without a new request or ad.
     */
    private boolean isFree = false;


    /**
     * Gate for the result button, set only by a successful compression in uploadImage.
     */
    private boolean canClick = false;

    /**
     * Asks for any permissions the ad SDK needs, builds the ad loader from the application context
     * and starts loading a reward video. Runs from initViews and again whenever showAd finds no
     * ready ad.
     */
    private void initAd(){
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd(adCodeId, 2);
    }

    /**
     * Requests a reward video for codeId asynchronously; the listener stores the loaded ad,
     * attaches its playback and download callbacks, and marks it ready once the video is cached.
     */
    private void loadAd(final String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is only logged; nothing retries here, so recovery depends on
                // showAd calling initAd after the user's next result click.
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");

                // The ad object exists but cannot be shown yet; showAd waits until
                // onRewardVideoCached sets the flag.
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
                        // Requests the next reward video so a later showAd call can find one
                        // ready.
                        loadAd(adCodeId, 2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        // Watching the whole video earns the result: the flag is set, this screen
                        // closes, and AgeResultActivity opens with the model ChangeAgePic returned
                        // before showAd was called.
                        isFree = true;
                        finish();
                        SytActivityManager.startNew(AgeResultActivity.class,  "cartoonInfoModel", cartoonInfoModel);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        // A skipped video is handled exactly like a completed one, so skipping
                        // also unlocks the result.
                        isFree = true;
                        finish();
                        SytActivityManager.startNew(AgeResultActivity.class,  "cartoonInfoModel", cartoonInfoModel);
                    }
                });
                // The download callbacks only log progress and track mHasShowDownloadActive; none
                // of them touches the age flow.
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
                // Only now is the ad playable; this is the flag showAd checks.
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoCached_ttRewardVideoAd");
            }
        });
    }

    /**
     * 显示广告
     */
    private void showAd() {
        // Both checks are needed: the ad must exist and its video must be cached, otherwise the
        // user gets a toast and a fresh request.
        if (mttRewardVideoAd != null && mIsLoaded) {
            //step6:在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(AgeCameraActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Dropping the reference stops the same ad from being shown again; onAdClose loads the
            // next one.
            mttRewardVideoAd = null;
        } else {
            ToastUtil.show("广告加载失败请重试！");
            // Starts a full new request, including the permission check, so a later click may find
            // a cached ad.
            initAd();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("年龄相机");
        showLine(true);
        // Gives the selection panel a white background with 5dp corners and a light 10dp shadow
        // with no offset.
        ShadowDrawable.setShadowDrawable(lin_select, new int[]{Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff")
                }, //颜色
                UIUtil.dp2px(5),
                Color.parseColor("#15000000"), //阴影
                UIUtil.dp2px(10), //阴影大小
                0, //x偏移
                0);

        // The bar runs from 10 to 80 with a default of 20, matching the initial value of age.
        mySeekBar.setThumbColorDefault(UIUtil.getColor(R.color.red_f758)).setProgressDefault(20);

        mySeekBar.setTrackLeftColor(UIUtil.getColor(R.color.red_f758));
        mySeekBar.setTrackLeftHeight(8);
        mySeekBar.setProgressMin(10);
        mySeekBar.setProgressMax(80);
        mySeekBar.setTrackRightHeight(4);
        mySeekBar.setOnProgressChanged(new Action1<Integer>() {
            @Override
            public void run(Integer progress) {
                // Clamps to at least 10 before display: progress 5 gives age 10 and shows "10岁",
                // while progress 35 shows "35岁".
                age = progress;
                if(age <=10)
                    age = 10;
                tv_age.setText(age + "岁");
            }
        });

        // The ad request starts now so the video can cache while the user picks an age and
        // compression runs.
        initAd();

        // newFile stays null until the image processing below reports success; a result click
        // before that does nothing.
        imgfile = getIntent().getStringExtra("file");
        // Compression starts straight away from the path in the "file" intent extra.
        uploadImage(imgfile);
    }

    /**
     * Original photo path from the intent; only the compressed copy in newFile is uploaded.
     */
    String imgfile;

    /**
     * Compresses fileName with Luban into the app's photo directory, skipping compression for
     * files under 100 KB. On success it previews the file in img_head, stores its path in newFile
     * and enables the result button. On error it only hides the waiting indicator, so the button
     * stays disabled.
     */
    private void uploadImage(String fileName){
        Luban.with(AgeCameraActivity.this)
                .load(fileName)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPhotoDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        hideWaiting();
                    }

                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(final File file) {
                        ImageViewUtil.setScaleUrlGlide(img_head, file.getPath());
                        newFile = file.getPath();
                        canClick = true;
                    }
                }).launch();
    }

    @Override
    @OnClick(R.id.btn_result)
    public void onClick(View v) {
        // Hides any open keyboard on the current top activity before handling the click.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()){
            case R.id.btn_result:
                // Ignored until compression has produced newFile.
                if(!canClick)
                    return;

                // After a watched or skipped ad, the stored model is reused, so no second request
                // or ad is needed.
                if (isFree && cartoonInfoModel != null){
                    this.finish();
                    SytActivityManager.startNew(AgeResultActivity.class,  "cartoonInfoModel", cartoonInfoModel);
                }else{
                    // Blocks the screen while the photo is processed; the callback calls
                    // hideWaiting first on both the success and error paths.
                    showWaiting(null);
                    // Sends the compressed file and the clamped age; the callback gets either an
                    // error string or, when error is null, the aged-photo model.
                    HomeManager.getInstance().ChangeAgePic(newFile, age, new Action2<String, CartoonInfoModel>() {
                        @Override
                        public void run(String error, CartoonInfoModel cartoonInfoModel) {
                            hideWaiting();
                            if(error == null){
                                // Stored on the activity because the ad callbacks that open the
                                // result read this field, not the callback parameter.
                                AgeCameraActivity.this.cartoonInfoModel = cartoonInfoModel;
                                // Accounts with isRemoveAd skip the ad; the null check keeps a
                                // missing account from reaching isRemoveAd.
                                if (LoginManager.getInstance().getAccount() != null && LoginManager.getInstance().getAccount().isRemoveAd()){
                                    finish();
                                    SytActivityManager.startNew(AgeResultActivity.class,  "cartoonInfoModel", AgeCameraActivity.this.cartoonInfoModel);
                                }else if(LoginManager.getInstance().getIsAuditing()){
                                    finish();
                                    SytActivityManager.startNew(AgeResultActivity.class,  "cartoonInfoModel", AgeCameraActivity.this.cartoonInfoModel);
                                }
                                else{
                                    // Everyone else must watch the reward video; the result opens
                                    // from onVideoComplete or onSkippedVideo, and a missing ad
                                    // leads to a toast and a new request.
                                    showAd();
                                }
                            }else{

                                // Any error is reported as no usable face; both confirming and
                                // cancelling the dialog close this screen, so the user starts
                                // again with another photo.
                                DialogUtil.alert("未检测到人脸或人脸照片不清晰！请重新选择照片", "确定", new AlertDialogBase.DialogListener() {
                                    @Override
                                    public boolean onClick(Dialog dialog, int which) {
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
                break;
        }
    }
}
