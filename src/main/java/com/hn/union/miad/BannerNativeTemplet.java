/*
 * Loads one template ad from the mediation SDK for the banner slot and shows it in a FrameLayout
 * added to the root view. initNativeTemplet must run first to open the module and store the layout
 * params, activity, root view, position id and listener. loadNativeTemplet initializes the SDK,
 * makes sure the container is attached, and keeps the first ad returned; showNativeTemplet
 * consumes that ad and maps its interaction callbacks onto the listener.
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
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import org.json.JSONObject;

/**
 * 在banner位置展示的原生模板广告
 */
public class BannerNativeTemplet {
    /**
     * True once initNativeTemplet has run; both load and show return early while it is false.
     */
    public static boolean isOpen;
    // banner是否与原生模板广告同时展示
    public static boolean coexistWithBanner;

    private static ViewGroup.LayoutParams layoutParams;
    private static Activity activity;
    private static ViewGroup rootView;
    private static String posId;
    private static IHNAdListener listener;
    private static ViewGroup templetContainer;
    private static MMTemplateAd templateAd;

    public static void initNativeTemplet(ViewGroup.LayoutParams layoutParams, Activity activity, ViewGroup rootView, JSONObject adConfig, IHNAdListener listener) {
        isOpen = true;
        BannerNativeTemplet.layoutParams = layoutParams;
        BannerNativeTemplet.activity = activity;
        BannerNativeTemplet.rootView = rootView;
        BannerNativeTemplet.listener = listener;
        posId = adConfig.optString("bannerNativeTempletAdPosId");
        coexistWithBanner = adConfig.optBoolean("isBannerNativeTempletAdCoexist");
        Ut.logI("banner templet posId=" + posId + " coexistWithBanner=" + coexistWithBanner);
    }

    public static void loadNativeTemplet() {
        if (!isOpen) {
            return;
        }
        Entry.initMiSdk(activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                // Re-creates the container when it is missing or no longer a child of rootView;
                // otherwise the attached one is reused across loads.
                if (templetContainer == null || templetContainer.getParent() != rootView) {
                    templetContainer = new FrameLayout(activity);
                    rootView.addView(templetContainer, layoutParams);
                }
                MMAdTemplate template = new MMAdTemplate(activity, posId);
                template.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                // The same container is handed to the SDK config here and is cleared again in
                // showNativeTemplet.
                adConfig.setTemplateContainer(templetContainer);
                template.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                        // Keeps the first ad only; a null or empty list is reported as no fill
                        // through onAdFailed.
                        if (list != null && list.size() > 0) {
                            templateAd = list.get(0);
                            listener.onAdReady();
                        } else {
                            listener.onAdFailed(new HNAdError("无广告填充."));
                        }
                    }

                    @Override
                    public void onTemplateAdLoadError(MMAdError mmAdError) {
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

    public static void showNativeTemplet() {
        if (!isOpen || templateAd == null) {
            return;
        }
        // Clearing the stored ad first means each load is shown at most once.
        MMTemplateAd ad = templateAd;
        templateAd = null;
        // Old content is removed so the new ad doesn't stack on a previous one in the container.
        templetContainer.removeAllViews();
        ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            // Nothing is reported here; readiness was already signalled through onAdReady when the
            // ad loaded.
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdRenderFailed() {
                // Render failures and display errors both reach the listener as onAdFailed.
                listener.onAdFailed(new HNAdError("渲染失败"));
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.errorMessage));
            }
        });
    }
}
