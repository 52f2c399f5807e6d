/*
 * Loads one feed ad from the mediation SDK for the banner slot and hands it to FeedOther for
 * rendering. initNative must run first: it opens the module and stores the activity, root view,
 * config and listener that the static load and show methods use. loadNative initializes the SDK,
 * makes sure a container sits in the root view, and keeps the first ad returned; showNative
 * consumes that ad once.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

import org.json.JSONObject;

/**
 * 在banner位置展示的原生广告，由FeedOther渲染
 */
public class BannerNative {
    /**
     * Set only by initNative; until then load and show do nothing.
     */
    public static boolean isOpen;
    // banner是否与原生广告同时展示
    public static boolean coexistWithBanner;

    private static Activity activity;
    private static ViewGroup rootView;
    private static JSONObject adConfig;
    private static ViewGroup.LayoutParams layoutParams;
    private static IHNAdListener listener;
    private static String posId;
    private static ViewGroup nativeContainer;
    private static MMFeedAd feedAd;

    public static void initNative(Activity activity, ViewGroup rootView, JSONObject adConfig, ViewGroup.LayoutParams layoutParams, IHNAdListener listener) {
        isOpen = true;
        BannerNative.activity = activity;
        BannerNative.rootView = rootView;
        BannerNative.adConfig = adConfig;
        BannerNative.layoutParams = layoutParams;
        BannerNative.listener = listener;
        posId = adConfig.optString("bannerNativePosId");
        coexistWithBanner = adConfig.optBoolean("isBannerNativeCoexist");
        Ut.logI("banner native posId=" + posId + " coexistWithBanner=" + coexistWithBanner);
    }

    public static void loadNative() {
        if (!isOpen) {
            return;
        }
        Entry.initMiSdk(activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                // A new container is added when none exists or the old one was detached from
                // rootView, so repeated loads reuse the one already in place.
                if (nativeContainer == null || nativeContainer.getParent() != rootView) {
                    nativeContainer = new FrameLayout(activity);
                    rootView.addView(nativeContainer, layoutParams);
                }
                MMAdFeed mmAdFeed = new MMAdFeed(activity, posId);
                mmAdFeed.onCreate();
                mmAdFeed.load(new MMAdConfig(), new MMAdFeed.FeedAdListener() {
                    @Override
                    public void onFeedAdLoaded(List<MMFeedAd> list) {
                        // Only the first ad in the list is kept; an empty or null list is reported
                        // as no fill.
                        if (list != null && list.size() > 0) {
                            feedAd = list.get(0);
                            listener.onAdReady();
                        } else {
                            listener.onAdFailed(new HNAdError("无广告填充."));
                        }
                    }

                    @Override
                    public void onFeedAdLoadError(MMAdError mmAdError) {
                        listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.errorMessage));
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                listener.onAdFailed(new HNAdError(msg));
            }
        });
    }

    public static void showNative() {
        if (!isOpen || feedAd == null) {
            return;
        }
        // The stored ad is cleared before showing, so each loaded ad is shown once and another
        // load is needed for the next one.
        MMFeedAd ad = feedAd;
        feedAd = null;
        FeedOther feedOther = new FeedOther();
        feedOther.initNative(activity, nativeContainer, adConfig, listener);
        // FeedOther隐藏banner给信息流让位，这里原生广告就在banner的位置，不隐藏
        Banner banner = Entry.currentBanner;
        // currentBanner is restored right after showNative, so later code still finds the banner.
        Entry.currentBanner = null;
        feedOther.showNative(ad);
        Entry.currentBanner = banner;
    }
}
