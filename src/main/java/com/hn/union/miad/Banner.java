/*
 * Shows a banner ad through the mediation SDK inside a FrameLayout added to the host's root view,
 * optionally alongside native-template and native banner variants. show() stores the activity,
 * root view, listener and position id, registers this object as Entry.currentBanner, computes
 * layout params and the refresh interval, sets up the enabled variants and then calls
 * loadBanner(). loadBanner() builds a fresh MMAdBanner, makes sure a container exists through
 * addContainer(), and keeps the first loaded ad in bannerAd, which setVisibility(true) shows
 * through showBanner(). A main-looper Handler re-runs loadBanner() on a timer, and ad events are
 * forwarded to the host IHNAdListener and to GlobalControlMgr.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.banner.BaseBanner;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Banner extends BaseBanner {

    private Activity activity;
    private MMAdBanner mmAdBanner;
    private MMBannerAd bannerAd;
    private MMAdConfig bannerAdConfig;
    private List<MMBannerAd> bannerAds = new ArrayList<>();
    /**
     * Read by Entry.hiddenBanner and Entry.resumeBanner, which hide and restore this view
     * directly.
     */
    public ViewGroup parentView;
    private ViewGroup bannerContainer;
    private ViewGroup.LayoutParams layoutParams;
    private JSONObject config;
    private String posId;
    private int refreshTime;
    private Handler refreshHandler;
    private Runnable refreshTask;
    private IHNAdListener adListener;
    /**
     * Read by the refresh loop: while true, every tick reloads the banner.
     */
    public boolean visible;
    /**
     * Set by onCloseBannerResume after a dismissal and cleared by the refresh loop when it
     * reloads.
     */
    public boolean needReload = false;

    /**
     * Creates the container asynchronously: it exists only after Entry.initMiSdk calls back on the
     * UI thread, so a loadBanner() that runs first hands a null container to its MMAdConfig. An
     * init failure reaches the host as onAdFailed.
     */
    public void addContainer(){
        Entry.initMiSdk(activity, new Entry.IAdInitListener() {
            @Override
            public void onFailed(String msg) {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(msg));
                }
            }

            @Override
            public void onSuccess() {
                if(bannerContainer == null){
                    // In landscape the width is replaced by the display height, so the banner does
                    // not span the full landscape width.
                    if(Ut.isScreenOriatationLandscape(activity)){
                        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                        layoutParams.width = metrics.heightPixels;
                    }
                    bannerContainer = new FrameLayout(activity);
                    parentView.addView(bannerContainer, layoutParams);
                    // SDK初始化完成前已开始加载的banner也用这个容器
                    if(bannerAdConfig != null){
                        bannerAdConfig.setBannerContainer(bannerContainer);
                    }
                    Ut.logI("banner创建 mBannerContainer");
                }
            }
        });
    }

    @Override
    public void load(Activity activity, ViewGroup rootView, String posId, JSONObject adConfig, IHNAdListener listener) {
        if(!Entry.envEnabled){
            Ut.logD("mz env");
            return;
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Removing the pending task and dropping the handler stops the refresh loop and lets a
        // later show() start a new one through refreshBanner().
        if(refreshHandler != null){
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler = null;
        }
    }

    /**
     * When a native-template or native variant is open it is loaded first; if that variant is not
     * set to coexist, the method returns without requesting a standard banner. Each call replaces
     * mmAdBanner and bannerAdConfig, while bannerAd changes only when a load succeeds.
     */
    public void loadBanner(){
        if(BannerNativeTemplet.isOpen){
            Ut.logI("banner templet创建");
            BannerNativeTemplet.loadNativeTemplet();
            if(!BannerNativeTemplet.coexistWithBanner){
                Ut.logI("banner和原生模板广告不共存");
                return;
            }
        }
        if(BannerNative.isOpen){
            Ut.logI("banner native");
            BannerNative.loadNative();
            if(!BannerNative.coexistWithBanner){
                Ut.logI("banner和原生广告不共存");
                return;
            }
        }
        Ut.logI("banner创建");
        mmAdBanner = new MMAdBanner(activity, posId);
        mmAdBanner.onCreate();
        // The container is null on the first call and again after onCloseBannerResume has removed
        // it.
        if(bannerContainer == null){
            addContainer();
        }
        MMAdConfig adConfig = new MMAdConfig();
        // Kept so addContainer's callback can attach a container that is created after this
        // config.
        bannerAdConfig = adConfig;
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(activity);
        mmAdBanner.load(adConfig, new MMAdBanner.BannerAdListener(){
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                if(adListener != null){
                    adListener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
                }
            }
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first ad of the list is kept; a null or empty list is reported to the
                // host as a failure.
                if(list != null && list.size() > 0){
                    Ut.logD("onBannerAdLoaded size=" + list.size());
                    bannerAd = list.get(0);
                    if(adListener != null)
                        adListener.onAdReady();
                    return;
                }
                if(adListener != null)
                    adListener.onAdFailed(new HNAdError("MMBannerAd is null"));
            }
        });
    }

    /**
     * Shows the ad from the last successful load; if none has loaded yet it only logs.
     */
    public void showBanner(){
        if(bannerAd != null){
            Ut.logI("bannerAd show");
            bannerAd.show(new MMBannerAd.AdBannerActionListener(){
                @Override
                public void onAdRenderFail(int errorCode, String msg) {
                    if(Entry.trackingEnabled){
                        Ut.vOnFail(posId);
                    }
                    if(adListener != null)
                        adListener.onAdFailed(new HNAdError(errorCode, msg));
                    // Clearing visible stops the refresh loop from reloading just because the
                    // banner was shown.
                    visible = false;
                }
                @Override
                public void onAdShow() {
                    if(Entry.trackingEnabled){
                        Ut.vOnShow(posId);
                    }
                    if(adListener != null)
                        adListener.onAdShow();
                    // The boolean tells GlobalControlMgr whether the event was a click (true) or
                    // an impression (false).
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, false);
                }
                @Override
                public void onAdClicked() {
                    if(Entry.trackingEnabled){
                        Ut.vOnClick(posId);
                    }
                    if(adListener != null)
                        adListener.onAdClick();
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, true);
                }
                @Override
                public void onAdDismissed() {
                    if(Entry.trackingEnabled){
                        Ut.vOnClose(posId);
                    }
                    if(adListener != null)
                        adListener.onAdDismissed();
                    visible = false;
                    // Schedules a reload and discards the container, so the next load builds a new
                    // one.
                    onCloseBannerResume();
                }
            });
        } else{
            Ut.logI("bannerAd is null.");
        }
    }
    /**
     * Sets needReload even when parentView is null; otherwise it also removes every child of
     * parentView and nulls bannerContainer so that the next loadBanner() goes through
     * addContainer() again.
     */
    public void onCloseBannerResume(){
        needReload = true;
        if(parentView != null){
            parentView.removeAllViews();
            bannerContainer = null;
            visible = false;
        }
    }
    public void refreshBanner(){
        // The handler check keeps a second show() from starting a second loop; a refreshTime of
        // zero or less starts none.
        if(refreshTime > 0 && refreshHandler == null){
            refreshHandler = new Handler(Looper.getMainLooper());
            refreshTask = new Runnable(){
                // Counts ticks since needReload was set, so a dismissed banner is reloaded only on
                // the second tick: with refreshTime 15, that is 15 to 30 seconds after the
                // dismissal, depending on where the timer stood.
                private int count = 0;
                @Override
                public void run(){
                    if(needReload){
                        count++;
                    }
                    if(visible || (needReload && count > 1)){
                        Ut.logI("banner ================================== refresh");
                        needReload = false;
                        count = 0;
                        loadBanner();
                    }
                    // Reposts on every tick, whether or not it reloaded, so the loop runs until
                    // onDestroy removes it.
                    refreshHandler.postDelayed(this, refreshTime * 1000);
                }
            };
            refreshHandler.postDelayed(refreshTask, refreshTime * 1000);
        }
    }
    @Override
    public void setVisibility(boolean visible) {
        if(!Entry.envEnabled){
            Ut.logD("mz env");
            return;
        }
        this.visible = visible;
        if(parentView != null){
            if(visible){
                Ut.logI("banner显示");
                if(Entry.trackingEnabled){
                    Ut.vShow(activity, "miad", "1.9.1.androidx.yh", GlobalControlMgr.AdTypeCTR.Banner.name(), posId);
                }
                parentView.setVisibility(View.VISIBLE);
                // Showing also asks both native variants to show, so whichever of them is enabled
                // appears together with the banner.
                showBanner();
                BannerNativeTemplet.showNativeTemplet();
                BannerNative.showNative();
            } else{
                Ut.logI("banner隐藏");
                parentView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void show(Activity activity, ViewGroup rootView, String posId, JSONObject adConfig, IHNAdListener listener) {
        if(!Entry.envEnabled){
            Ut.logD("mz env");
            return;
        }
        this.posId = posId;
        this.activity = activity;
        this.config = adConfig;
        this.adListener = listener;
        // Lets Entry's static hide and resume helpers act on the most recently shown banner.
        Entry.currentBanner = this;
        this.parentView = rootView;

        layoutParams = genLayoutParams(rootView, adConfig);
        // A missing key and an explicit 0 both give 15 seconds, 30 stays 30, and a negative value
        // stays negative, so no refresh loop is started.
        refreshTime = adConfig.optInt("bannerRefreshTime", 15);
        if(refreshTime == 0)
            refreshTime = 15;
        refreshBanner();
        Ut.logI("xiaomi banner " + "bannerRefreshTime=" + refreshTime);

        boolean isOpenBannerNativeTemplet = adConfig.optBoolean("isOpenBannerNativeTempletAd");
        if(isOpenBannerNativeTemplet){
            // The template's events go to the same host listener; its dismissal clears visible and
            // goes through onCloseBannerResume, as a standard banner dismissal does.
            BannerNativeTemplet.initNativeTemplet(layoutParams, activity, rootView, adConfig, new IHNAdListener(){
                @Override
                public void onAdClick() {
                    if(listener != null){
                        listener.onAdClick();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, true);
                }
                @Override
                public void onAdDismissed() {
                    visible = false;
                    if(listener != null){
                        listener.onAdDismissed();
                    }
                    onCloseBannerResume();
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Ut.logI("xiaomi NativeTemplet ----- onAdFailed : " + error.toString() );
                    if(listener != null){
                        listener.onAdFailed(error);
                    }
                }
                @Override
                public void onAdReady() {
                    Ut.logI("xiaomi NativeTemplet ----- onAdReady");
                    if(listener != null){
                        listener.onAdReady();
                    }
                }
                @Override
                public void onAdReward() {
                    if(listener != null){
                        listener.onAdReward();
                    }
                }
                @Override
                public void onAdShow() {
                    if(listener != null){
                        listener.onAdShow();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, false);
                }
            });
        }
        //init nativeConfig
        boolean isOpenBannerNativeAd = adConfig.optBoolean("isOpenBannerNative");
        if(isOpenBannerNativeAd){
            // Native events are forwarded the same way, with the same CTR recording and the same
            // handling of a dismissal.
            BannerNative.initNative(activity, rootView, adConfig, layoutParams, new IHNAdListener(){
                @Override
                public void onAdReady() {
                    Ut.logI("xiaomi Native ----- onAdReady");
                    if(listener != null){
                        listener.onAdReady();
                    }
                }
                @Override
                public void onAdShow() {
                    if(listener != null){
                        listener.onAdShow();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, false);
                }
                @Override
                public void onAdReward() {
                    if(listener != null){
                        listener.onAdReward();
                    }
                }
                @Override
                public void onAdClick() {
                    if(listener != null){
                        listener.onAdClick();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, true);
                }
                @Override
                public void onAdDismissed() {
                    visible = false;
                    if(listener != null){
                        listener.onAdDismissed();
                    }
                    onCloseBannerResume();
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Ut.logI("xiaomi Native -----  onAdFailed : " + error.toString());
                    if(listener != null){
                        listener.onAdFailed(error);
                    }
                }
            });
        }
        // Called after the variants are initialised because loadBanner() loads whichever of them
        // is open.
        loadBanner();
    }
}
