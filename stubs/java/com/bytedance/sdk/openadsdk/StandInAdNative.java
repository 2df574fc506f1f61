// Stand-in for the Pangle ad SDK's ad loader: every load succeeds with one placeholder ad, answered on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class StandInAdNative implements TTAdNative {
    private static final int NOT_INIT = 4000;
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isInit()) {
                    listener.onError(NOT_INIT, "TTAdSdk is not init");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new ExpressAd(adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isInit()) {
                    listener.onError(NOT_INIT, "TTAdSdk is not init");
                    return;
                }
                final RewardVideoAd ad = new RewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                        listener.onRewardVideoCached(ad);
                    }
                });
            }
        });
    }

    /**
     * Renders a plain box with the word 广告; its × runs the dislike callback.
     */
    private class ExpressAd implements TTNativeExpressAd {
        private final AdSlot adSlot;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;
        private boolean destroyed;

        ExpressAd(AdSlot adSlot) {
            this.adSlot = adSlot;
        }

        /**
         * The interval is ignored in this stub, while the Pangle SDK rotates carousel banners at
         * it.
         */
        @Override
        public void setSlideIntervalTime(int intervalTime) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            this.dislikeCallback = callback;
        }

        @Override
        public void render() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    final View view = createView();
                    // Rendering cannot fail here, so onRenderFail is never called; in the Pangle
                    // SDK a render may end there instead.
                    listener.onRenderSuccess(view, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
                    listener.onAdShow(view, INTERACTION_TYPE_LANDING_PAGE);
                }
            });
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        private View createView() {
            final FrameLayout box = new FrameLayout(context);
            box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F2F2F2"));
            background.setStroke(2, Color.parseColor("#CCCCCC"));
            box.setBackground(background);
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
                }
            });

            TextView label = new TextView(context);
            label.setText("广告");
            label.setTextColor(Color.GRAY);
            box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.GRAY);
            close.setPadding(16, 4, 16, 4);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dislike dialog is shown in this stub: the first reason is chosen at once,
                    // so onCancel never runs, unlike the SDK's dialog in the given activity.
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return box;
        }
    }

    /**
     * Showing plays the video straight to its end: shown, completed, reward verified, closed.
     */
    private class RewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
            // No full-screen video activity opens and the activity argument is unused; the Pangle
            // SDK plays the video in its own activity, where the user may skip or leave.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onAdClose();
                }
            });
        }
    }
}
