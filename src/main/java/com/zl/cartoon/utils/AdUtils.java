/*
 * Loads one banner express ad through the TTAdSdk and shows it inside a LinearLayout passed in by
 * the caller. initAd creates the TTAdNative loader once per instance, and then loadAd requests a
 * single ad of the given size. When the ad arrives it is stored in mTTAd, given interaction and
 * dislike listeners, and rendered. A successful render replaces the container's children with the
 * ad view, and destroy releases the ad stored last.
 */
package com.zl.cartoon.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renrimex.BaseApplication;

import java.util.List;

/**
 * 广告，初始话和销毁方法；
 */

public class AdUtils {

    /**
     * Created lazily by initAd and reused for later loads on the same instance.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the most recently loaded ad. Each successful load replaces it, and destroy acts only
     * on this one.
     */
    private TTNativeExpressAd mTTAd;


    /**
     * Needs mTTAdNative to be set already, which initAd does before calling it.
     */
    private void loadAd(final Activity activity, String codeId, final LinearLayout mExpressContainer, float width , float height){
        // Asks for a single ad sized width by height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // A load error is only logged, and the container keeps whatever it showed before.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d("sssssss",message+"");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, which matches the count of one requested in the slot.
                mTTAd =ads.get(0);
                //设置轮播的时间间隔
                mTTAd.setSlideIntervalTime(3*1000);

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
                        // Clearing first leaves the container holding only the newly rendered ad
                        // view.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Any dislike choice empties the container; the toast appears only when
                        // enforce is true.
                        mExpressContainer.removeAllViews();
                        if(enforce){
                            ToastUtil.show("广告关闭了");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }


    /**
     * Does nothing if no ad has loaded yet. It neither clears the container nor drops the loader.
     */
    public void destroy(){
        if(mTTAd!=null){
            mTTAd.destroy();
        }
    }
    public void initAd(Activity activity, String codeId, final LinearLayout mExpressContainer, float width , float height){
        // The loader is built from the application context, not the passed activity; the activity
        // is used only for the dislike callback.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(BaseApplication.getApp());
        }
        loadAd(activity,codeId,mExpressContainer , width , height);
    }

}
