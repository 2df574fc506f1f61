/*
 * Takes a photo path from the intent, lets the user pick a target gender, sends the compressed
 * photo for a gender swap, and opens SexResultActivity with the result. initViews compresses the
 * photo with Luban, preloads a rewarded video ad, and records the radio choice in gender. The
 * result button requires both a gender choice and a finished compression. Users whose account
 * removes ads, or who are in the auditing state, go straight to the result. All other users must
 * finish or skip the ad, and the ad callbacks then open the result with the stored
 * cartoonInfoModel.
 */
package com.zl.cartoon.module.home.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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
import com.zl.cartoon.utils.ToastUtil;

import com.sxu.shadowdrawable.ShadowDrawable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;

public class SexCameraActivity extends BaseActivity {

    @BindView(R.id.lin_select)
    LinearLayout lin_select;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.btn_result)
    ImageView btn_result;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rd1)
    RadioButton rdMan;
    @BindView(R.id.rd2)
    RadioButton rdwoman;

    String imgfile;
    String newFile;
    /**
     * -1 means nothing has been picked yet. The radio listener sets 1 for rd1 and 0 for any other
     * checked button.
     */
    int gender=-1;

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private static final String TAG = "HairAnalyseActivity";
    private String adCodeId = "YOUR_AD_CODE_ID";
    /**
     * Becomes true only when the loaded video has been cached. showAd will not play an ad until
     * then.
     */
    private boolean mIsLoaded = false;
    /**
     * Set on the first download progress report and cleared again when the download goes idle.
     */
    private boolean mHasShowDownloadActive = false;
    CartoonInfoModel cartoonInfoModel;
    private boolean isFree=false;  //记录是否观看视频免费看
    /**
     * Stays false until Luban reports success, which is also when newFile is set. Until then the
     * result button does nothing.
     */
    private boolean canClick = false;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("性别转换相机");
        showLine(true);
        ShadowDrawable.setShadowDrawable(lin_select,
                new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},
                UIUtil.dp2px(5),
                Color.parseColor("#15000000"),
                UIUtil.dp2px(10), 0, 0);
        // The "file" extra is the original photo path. newFile stays null until compression
        // succeeds, and the result button does nothing until then.
        this.imgfile = getIntent().getStringExtra("file");
        uploadImage(imgfile);
        initAd();
        // Each change also sets both buttons' checked state explicitly, so exactly one of the two
        // appears checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rd1){
                    rdMan.setChecked(true);
                    rdwoman.setChecked(false);
                    gender=1;
                }else {
                    rdMan.setChecked(false);
                    rdwoman.setChecked(true);
                    gender=0;
                }
            }
        });
    }
    /**
     * Also called from showAd when no ad is ready, so every failed show creates a new ad native
     * and starts another load.
     */
    private void initAd() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限，如read_phone_state
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd(adCodeId, 2);
    }
    private void loadAd(final String codeId, int orientation) {
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        //step6:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load errors are only logged. mttRewardVideoAd keeps its previous value, so showAd
            // falls back to a reload.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // A freshly loaded ad cannot be shown yet. Only the cached callback below makes it
                // playable.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                //设置视频回调监听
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
                        // After the ad is closed, another one is requested so that a later button
                        // press has an ad ready.
                        loadAd(adCodeId, 2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        // Finishing the video counts as earning the result: the free flag is set,
                        // this screen closes, and the result screen opens with the model the swap
                        // request stored.
                        isFree=true;
                        finish();
                        SytActivityManager.startNew(SexResultActivity.class,
                                "cartoonInfoModel", SexCameraActivity.this.cartoonInfoModel);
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
                        // Skipping is treated the same as completing, so the result opens either
                        // way.
                        isFree=true;
                        finish();
                        SytActivityManager.startNew(SexResultActivity.class, "cartoonInfoModel", SexCameraActivity.this.cartoonInfoModel);
                    }
                });
                //设置app下载监听，开发者可根据该回调自行处理下载事件
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                    @Override
                    public void onIdle() {
                        // onIdle resets the flag, so the next download progress report sets it
                        // again.
                        mHasShowDownloadActive = false;
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // Only this no-argument overload sets mIsLoaded; the overload below just logs.
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoCached_ttRewardVideoAd");
            }
        });
    }
    private void showAd() {
        //展示广告，并传入广告展示的场景
        if (mttRewardVideoAd != null && mIsLoaded) {
            //该方法直接展示广告
            mttRewardVideoAd.showRewardVideoAd(SexCameraActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            //展示后将ttRewardVideoAd置为null
            mttRewardVideoAd = null;

        } else {
            // With no playable ad, the user gets a toast and a new load starts; the user has to
            // press the button again.
            ToastUtil.show("广告加载失败请重试！");
            initAd();
        }
    }
    //压缩图片并显示
    private void uploadImage(String file) {
        // Compression runs asynchronously, and the callbacks update the preview and the upload
        // path.
        Luban.with(this)
                .load(file)//原图的path
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPhotoDir())//存储压缩图片的地址
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only the waiting indicator is hidden. canClick stays false,
                        // so pressing the result button does nothing.
                        hideWaiting();
                    }

                    @Override
                    public void onSuccess(File file) {
                        ImageViewUtil.setScaleUrlGlide(img_head, file.getPath());
                        // This compressed copy, not the original imgfile, is what SwapGenderPic
                        // uploads.
                        newFile=file.getPath();
                        canClick = true;
                    }
                    @Override
                    public void onStart() {
                    }
                }).launch();
    }
    @OnClick(R.id.btn_result)
    @Override
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()){
            case R.id.btn_result:
                // The gender check comes before the compression check, so the toast shows even
                // while compression is still running.
                if (gender==-1){
                    ToastUtil.show("请选择变换性别");
                    return;
                }
                if (canClick){
                    // If the ad was already earned and a result exists, the stored model is reused
                    // and no new swap request is sent.
                    if(isFree&&cartoonInfoModel!=null){
                        finish();
                        SytActivityManager.startNew(SexResultActivity.class,
                                "cartoonInfoModel", cartoonInfoModel);
                    }else {
                        showWaiting(null);
                        // A waiting indicator is shown before the request, and the callback hides
                        // it before handling either outcome.
                        HomeManager.getInstance().SwapGenderPic(newFile, gender, new Action2<String, CartoonInfoModel>() {
                            @Override
                            public void run(String error, CartoonInfoModel model) {
                                hideWaiting();
                                if (error == null) {
                                    cartoonInfoModel =model;
                                    // The account is checked for null first. A null account, or
                                    // one that does not remove ads, moves on to the auditing
                                    // check.
                                    if (LoginManager.getInstance().getAccount() != null&&LoginManager.getInstance().getAccount().isRemoveAd()){
                                        finish();
                                        SytActivityManager.startNew(SexResultActivity.class,
                                                "cartoonInfoModel", cartoonInfoModel);
                                    }else if(LoginManager.getInstance().getIsAuditing()){
                                        finish();
                                        SytActivityManager.startNew(SexResultActivity.class,
                                                "cartoonInfoModel", cartoonInfoModel);
                                    }else {
                                        // Here the result screen opens only from the ad's
                                        // completion or skip callbacks. If no ad is ready, showAd
                                        // starts a reload instead.
                                        showAd();
                                    }
                                } else {
                                    // Every request error is reported as a missing or unclear
                                    // face, and both confirming and cancelling the dialog close
                                    // this screen.
                                    DialogUtil.alert("未检测到人脸或人脸照片不清晰！请重新选择照片", "确定", new AlertDialogBase.DialogListener() {
                                        @Override
                                        public boolean onClick(Dialog dialog, int clickButtonId) {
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
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_sex_camera;
    }
}
