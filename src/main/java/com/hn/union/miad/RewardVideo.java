/*
 * Loads and shows a rewarded video through MMAdRewardVideo, reporting each stage to an
 * IHNAdListener. load stores its arguments and calls loadRewardVideo, which initializes the SDK
 * through Entry.initMiSdk and then requests an ad. A successful load keeps the MMRewardVideoAd in
 * readyAd and sets ready. show plays it after an optional configured delay, but only while both
 * readyAd and ready hold; otherwise it reports failure and starts a new load. Showing, closing or
 * a playback error clear these fields, so the next show needs a fresh load.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

public class RewardVideo implements IHNAd {

    private Activity activity;
    private ViewGroup container;
    private IHNAdListener listener;

    private String posId;

    private MMAdRewardVideo rewardVideoAd;
    /**
     * The loaded ad waiting to be shown. It works together with ready, and both must be set for
     * isReady to return true.
     */
    private MMRewardVideoAd readyAd;

    private boolean ready = false;
    /**
     * When true, isReady stays silent instead of posting a toast about a missing ad.
     */
    private boolean closeLoadTip;
    /**
     * Config from the most recent load. show reads showAdDelayTime from this field, not from its
     * own config argument.
     */
    private JSONObject config;

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setVisibility(boolean visibility) {
    }

    @Override
    public void entryAdScenario(String scenario) {
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener adListener) {
        // Overwrites all stored state, including the listener, then starts a new load, so each
        // call replaces the earlier listener.
        this.listener = adListener;
        this.activity = activity;
        this.container = container;
        this.config = config;
        this.posId = posId;
        closeLoadTip = config.optBoolean("isCloseLoadTip");
        loadRewardVideo();
    }

    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener adListener) {
        Ut.logI("开始播放激励视频广告");

        // When not ready, the failure goes to the listener stored by the previous load, and only
        // then does load replace it with adListener.
        if (this.readyAd == null || !this.ready) {
            Ut.logI("xiaomi video not ready");

            if (listener != null) {
                listener.onAdFailed(new HNAdError("xiaomi video not ready"));
            }

            load(activity, container, posId, config, adListener);
        } else {
            // Example: a showAdDelayTime of 1500 delays playback by 1500 ms. A missing or negative
            // value gives 0, so playback runs on the next main-loop turn.
            int delayEntryTime = this.config.optInt("showAdDelayTime");
            showVideoAd(delayEntryTime > 0 ? delayEntryTime : 0);
        }
    }

    /**
     * Runs in two steps, SDK init and then the ad request. Each failure path calls onAdFailed, and
     * the readiness fields change only inside the callbacks.
     */
    public void loadRewardVideo() {
        Entry.initMiSdk(activity, new Entry.IAdInitListener() {

            @Override
            public void onSuccess() {
                // posId is checked only after init succeeds; a null or empty id fails without
                // making a request.
                if (TextUtils.isEmpty(posId)) {
                    if (listener != null) {
                        listener.onAdFailed(new HNAdError("posId is null"));
                    }
                    return;
                }

                // Each load creates a new MMAdRewardVideo, replacing the one from an earlier load.
                rewardVideoAd = new MMAdRewardVideo(activity, posId);
                rewardVideoAd.onCreate();

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;
                adConfig.rewardCount = 1;
                adConfig.rewardName = "金币";
                adConfig.userId = "123";
                adConfig.setRewardVideoActivity(activity);
                // Orientation follows the activity's configuration at load time: landscape gives a
                // horizontal video, and anything else gives a vertical one.
                adConfig.videoOrientation = activity.getResources()
                        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;

                rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                        // A load error leaves ready and readyAd unchanged.
                        if (listener != null) {
                            listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                        if (mmRewardVideoAd != null) {
                            readyAd = mmRewardVideoAd;
                            ready = true;
                            if (listener != null) {
                                listener.onAdReady();
                            }
                        } else {
                            ready = false;
                            if (listener != null) {
                                listener.onAdFailed(new HNAdError("null == mmRewardVideoAd"));
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                ready = false;
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // Both conditions are needed because onAdShown clears readyAd, while ready stays true
        // until the ad is closed.
        boolean isReady = readyAd != null && ready;
        Ut.logI("reward video isReady = " + isReady);
        // Unless closeLoadTip is set, a negative result also posts a short toast on the main
        // thread, including when showVideoAd calls this.
        if (!closeLoadTip && !isReady) {
            if (activity != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(activity, "\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        }

        return isReady;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Posts to the main looper after delayTime milliseconds. Readiness is checked again when the
     * runnable runs, not when it is posted.
     */
    public void showVideoAd(int delayTime) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (readyAd != null && isReady()) {
                    Ut.logI("开始播放激励视频广告");

                    // Tracking calls run only when Entry.trackingEnabled is set, and posId tags
                    // each report.
                    if (Entry.trackingEnabled) {
                        Ut.vShow(activity, "miad", "1.9.1.androidx.yh", GlobalControlMgr.AdTypeCTR.RewardVideo.name(), posId);
                    }

                    // The listener is attached right before showAd, so this playback reports
                    // click, show, reward, close and error to the host listener.
                    readyAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            if (Entry.trackingEnabled) {
                                Ut.vOnClick(posId);
                            }
                            if (listener != null) {
                                listener.onAdClick();
                            }
                            // GlobalControlMgr receives true on a click here and false on a show
                            // below, both for the reward video type.
                            GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.RewardVideo, true);
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            // Only ready is reset on close; readyAd was already cleared when the
                            // ad was shown.
                            ready = false;
                            if (Entry.trackingEnabled) {
                                Ut.vOnClose(posId);
                            }
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            if (listener != null) {
                                listener.onAdReward();
                            }
                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            // Dropping readyAd as soon as the ad is shown makes isReady false from
                            // this point on.
                            readyAd = null;
                            if (Entry.trackingEnabled) {
                                Ut.vOnShow(posId);
                            }
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.RewardVideo, false);
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            // A playback error clears both fields, so the next show fails and
                            // triggers a fresh load.
                            readyAd = null;
                            ready = false;
                            if (Entry.trackingEnabled) {
                                Ut.vOnFail(posId);
                            }
                            if (listener != null) {
                                listener.onAdFailed(new HNAdError(mmAdError.toString()));
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        }
                    });

                    readyAd.showAd(activity);
                } else {
                    if (listener != null) {
                        // Reached when the ad was shown, closed or failed during the delay, or was
                        // never ready.
                        listener.onAdFailed(new HNAdError("The video is not ready."));
                    }
                }
            }
        }, delayTime);
    }
}
