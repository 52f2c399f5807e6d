/*
 * Stand-in for the Xiaomi MiMo mediation ad SDK, which can't be had: a plain ad service, no
 * ads are fetched. Only the members that the project calls; see README.
 */
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlainAdView;

public class MMTemplateAd {
    private final String posId;
    private final MMAdConfig config;

    MMTemplateAd(String posId, MMAdConfig config) {
        this.posId = posId;
        this.config = config;
    }

    /**
     * Shows the ad in the config's template container.
     */
    public void showAd(final TemplateAdInteractionListener listener) {
        ViewGroup container = config.getTemplateContainer();
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        PlainAdView.show(container, "MiMo template " + posId, new Runnable() {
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
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {

        void onAdShow();

        void onAdClicked();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
