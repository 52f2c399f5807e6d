/*
 * Stand-in for the Xiaomi MiMo mediation ad SDK, which can't be had: a plain ad service, no
 * ads are fetched. Only the members that the project calls; see README.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String posId;

    public MMAdBanner(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onBannerAdLoadError(new MMAdError(MMAdError.ERROR_NO_POSITION_ID, "no position id"));
                } else {
                    listener.onBannerAdLoaded(new ArrayList<>(Collections.singletonList(new MMBannerAd(posId, config))));
                }
            }
        });
    }

    public interface BannerAdListener {

        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
