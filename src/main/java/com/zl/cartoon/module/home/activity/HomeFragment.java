/*
 * Shows the home screen: a banner ad sized to the screen width sits in an express container, and
 * tappable entries open a picture picker whose result starts an age, sex or cartoon-analysis
 * screen. onLoad requests the ad and styles two entries, and the ad callbacks render the first
 * returned ad and place its view in the container. onClick records which entry was tapped in type
 * and then opens the lazily built picker, whose callback reads type when an image arrives.
 * Permission and activity results are forwarded to that picker. onResume chooses between a static
 * image and the ad container from the login auditing flag, and onDestroy releases the ad.
 */
package com.zl.cartoon.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseFragment;
import com.zl.cartoon.common.PictureManager;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.LogUtil;
import com.zl.cartoon.utils.ToastUtil;

import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.express_container)
    LinearLayout mExpressContainer;
    @BindView(R.id.img_photo)
    ImageView img_photo;

    @BindView(R.id.lin_change_age)
    LinearLayout lin_change_age;

    @BindView(R.id.lin_change_sex)
    LinearLayout lin_change_sex;
    //穿山甲SDK
    private TTNativeExpressAd mTTAd;
    TTAdNative mTTAdNative;
    private boolean mIsLoaded;



    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onLoad() {
        // The ad area spans the screen width minus 40 dp and keeps a 1.78 ratio: a width of 960 px
        // gives 960 / 1.78 = 539.3, cast down to 539 px.
        int width = (PhoneState.getScreenSize().width) - UIUtil.dp2px(40);
        int height = (int) (Float.valueOf(width) / 1.78);
        // width and height are pixels here, so they go through px2dp before reaching the layout
        // helper and the ad slot's accepted size.
        UIUtil.setLayoutHeight(mExpressContainer,UIUtil.px2dp(height));
        //step2:实例化穿山甲Ad
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());

        //step3:创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947272221")
                .setAdCount(3)
                .setExpressViewAcceptedSize(UIUtil.px2dp(width),UIUtil.px2dp(height))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //step4:请求广告,并处理广告事件
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged; the container keeps the height set above and
                // stays empty.
                LogUtil.d("sssssss",""+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad of the list is used, although the slot asks for up to three.
                mTTAd = list.get(0);

                //轮播间隔时间
                mTTAd.setSlideIntervalTime(3000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container holds, so a repeated
                        // render does not stack views.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                //step5:在获取到广告后获得到需要的dislike监听器，即可让dislike生效
                mTTAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason removes the ad view; the toast appears only
                        // when the choice is reported as enforced.
                        mExpressContainer.removeAllViews();
                        if (enforce) {
                            ToastUtil.show("广告关闭了");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                });
                //step6:渲染广告，渲染成功后在回调中加到容器里面
                if (mTTAd != null) {
                    // The ad view reaches the container only through onRenderSuccess above, not
                    // through this call.
                    mTTAd.render();
                }
            }
        });

        // Both entries get the same white fill and shadow settings; the age entry lists the white
        // color four times instead of twice.
        ShadowDrawable.setShadowDrawable(lin_change_sex,new int[]{ Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},UIUtil.dp2px(5), Color.parseColor("#15000000"), UIUtil.dp2px(5), 0, UIUtil.dp2px(3));
        ShadowDrawable.setShadowDrawable(lin_change_age,new int[]{ Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"),Color.parseColor("#FFFFFFFF"),Color.parseColor("#FFFFFFFF")},UIUtil.dp2px(5), Color.parseColor("#15000000"), UIUtil.dp2px(5), 0, UIUtil.dp2px(3));
    }

    /**
     * Built on first use and kept for later taps, so its listener is installed once.
     */
    PictureManager selectPictureManager;
    /**
     * Picks the screen for the next chosen image: 0 age, 1 sex, anything else cartoon analysis;
     * onClick sets it before opening the picker.
     */
    private int type = 0;

    void initSelectPictureManager() {
        if (null == selectPictureManager) {
            selectPictureManager = new PictureManager(getActivity());
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String imgFile) {
                    // type is read when the image arrives, not when the listener is made, so the
                    // single listener follows the latest tap; tapping the sex entry sets type to 1
                    // and the image goes to SexCameraActivity.
                    if (type == 0) {
                        SytActivityManager.startNew(AgeCameraActivity.class, "file", imgFile);
                    }else if(type == 1){
                        SytActivityManager.startNew(SexCameraActivity.class, "file", imgFile);
                    }else {
                        SytActivityManager.startNew(CartoonAnalyseActivity.class, "file", imgFile);
                    }

                }

                @Override
                public void throwError(Exception ex) {
                    // Picker errors are only printed, and no screen is started.
                    ex.printStackTrace();
                }
            });
        }
        // Runs on every call, so each tap shows the popup again whether or not the picker was just
        // created.
        selectPictureManager.showSelectPicturePopupWindow1();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward the result so the picker can continue after the permission prompt. A fragment
        // recreated while the prompt was open has no picker yet.
        if (selectPictureManager != null)
            selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result so the picker receives the chosen or captured image. A fragment
        // recreated while the camera or gallery was open has no picker yet.
        if (selectPictureManager != null)
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.lin_change_age, R.id.lin_change_sex, R.id.img_cartoon, R.id.img_photo})
    public void onClick(View view) {
        // The keyboard is hidden on the activity from SytActivityManager.lastOrDefault before any
        // popup opens.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.lin_change_age:
                type = 0;
                App.setActivity(1);
                initSelectPictureManager();
                break;
            case R.id.lin_change_sex:
                type = 1;
                App.setActivity(1);
                initSelectPictureManager();
                break;
            // The cartoon image and the static photo share one branch, both sending the picked
            // image to CartoonAnalyseActivity.
            case R.id.img_cartoon:
            case R.id.img_photo:
                App.setActivity(1);
                type = 2;
                initSelectPictureManager();

                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //step6.2:在不需要时,需要手动调用destory()方法销毁
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a change in the auditing flag shows once the fragment
        // returns: while auditing, the static photo replaces the ad container; otherwise the ad
        // shows and the photo is hidden.
        if(LoginManager.getInstance().getIsAuditing()){
            img_photo.setVisibility(View.VISIBLE);
            mExpressContainer.setVisibility(View.GONE);
        }else {
            mExpressContainer.setVisibility(View.VISIBLE);
            img_photo.setVisibility(View.GONE);
        }

    }


}
