// Stand-in for the Pangle ad SDK's TTRewardVideoAd and its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Pangle's one-argument showRewardVideoAd(Activity) overload is not declared here.
 */
public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
