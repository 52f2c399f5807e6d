/*
 * Stand-in for the Xiaomi MiMo mediation ad SDK, which can't be had: a plain ad service, no
 * ads are fetched. Only the members that the project calls; see README.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlainAdView;

public class MMBannerAd {
    private final String posId;
    private final MMAdConfig config;

    MMBannerAd(String posId, MMAdConfig config) {
        this.posId = posId;
        this.config = config;
    }

    /**
     * Shows the ad in the config's banner container, in place of what the container holds:
     * a banner container holds one banner.
     */
    public void show(final AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        if (container == null) {
            listener.onAdRenderFail(MMAdError.ERROR_NO_CONTAINER, "no banner container");
            return;
        }
        container.removeAllViews();
        PlainAdView.show(container, "MiMo banner " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public interface AdBannerActionListener {

        void onAdRenderFail(int errorCode, String msg);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
