/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.HNUnionApplication;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.banner.BaseBanner;

import org.json.JSONObject;

/**
 * One ad of one type. It hands its work to the first loaded plug-in with an adapter for the type;
 * where there is none, it is its own plain ad, that is ready once loaded and shows at once.
 */
public class HNAd {
    private final Activity activity;
    private final HNAdType type;
    private final IHNAdListener listener;
    private final RelativeLayout container;
    private final IHNAd adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // whether the last report was onAdReady
    private boolean ready;

    public HNAd(Activity activity, final IHNAdListener adListener, HNAdType type) {
        this.activity = activity;
        this.type = type;
        container = new RelativeLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener = new IHNAdListener() {
            @Override
            public void onAdShow() {
                ready = false;
                adListener.onAdShow();
            }

            @Override
            public void onAdFailed(HNAdError error) {
                ready = false;
                adListener.onAdFailed(error);
            }

            @Override
            public void onAdReady() {
                ready = true;
                adListener.onAdReady();
            }

            @Override
            public void onAdClick() {
                ready = false;
                adListener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                ready = false;
                adListener.onAdDismissed();
            }

            @Override
            public void onAdReward() {
                ready = false;
                adListener.onAdReward();
            }
        };
        adapter = findAdapter();
        if (adapter != null) {
            handLifecycleToAdapter();
        }
    }

    /**
     * The host hands the ad's activity resuming and its end to the adapter; the callbacks are the
     * activity's own and end with it.
     */
    private void handLifecycleToAdapter() {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                adapter.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                adapter.onDestroy(activity);
            }
        });
    }

    private IHNAd findAdapter() {
        HNUnionApplication app = (HNUnionApplication) activity.getApplication();
        for (String name : app.getEntryNames()) {
            Class<?> cls = Ut.getCls(activity.getClassLoader(), "com.hn.union." + name + "." + type.adapterName);
            if (cls != null) {
                try {
                    Ut.logI(type + " ad by " + cls.getName());
                    return (IHNAd) cls.newInstance();
                } catch (Exception e) {
                    Ut.logE(cls.getName() + " can't be created: " + e);
                }
            }
        }
        return null;
    }

    private JSONObject adConfig(String posId) {
        JSONObject ads = ((HNUnionApplication) activity.getApplication()).getConfig().optJSONObject("ads");
        JSONObject adConfig = ads == null ? null : ads.optJSONObject(posId);
        return adConfig == null ? new JSONObject() : adConfig;
    }

    public void loadAd(String posId) {
        Ut.logI("load " + type + " " + posId);
        if (adapter != null) {
            adapter.load(activity, container, posId, adConfig(posId), listener);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        });
    }

    public void showAd(String posId) {
        Ut.logI("show " + type + " " + posId);
        if (adapter != null) {
            adapter.show(activity, container, posId, adConfig(posId), listener);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (type == HNAdType.REWARDVIDEO) {
                    listener.onAdReward();
                }
                listener.onAdDismissed();
            }
        });
    }

    public void setVisibility(boolean visible) {
        if (adapter != null) {
            adapter.setVisibility(visible);
        }
    }

    public boolean isReady() {
        if (adapter == null || adapter instanceof BaseBanner) {
            return ready;
        }
        return adapter.isReady();
    }
}
