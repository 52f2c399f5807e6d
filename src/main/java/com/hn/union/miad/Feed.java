/*
 * Shows a template feed ad inside a host container. load and show store the caller's activity,
 * container, slot id, params and listener, stretch the container to fill its parent, and once the
 * SDK init callback succeeds, build a sized LinearLayout with a delayed close button and request a
 * template ad into it. loadTemplate either reuses an already loaded ad list or starts a new
 * MMAdTemplate load, and showAd renders the first loaded ad and forwards its show, click, dismiss
 * and failure events to the listener. setVisibility and onDestroyAd show, hide and tear down the
 * container on the main thread, and the shared flags visible, shown and ready tie these paths
 * together. For square (icon) ads a repeating handler task re-shows the ad while it stays visible,
 * and a helper WebView resumes WebView timers after ad events.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Feed implements IHNAd {
    /**
     * Prefix put in front of every log line written by this class.
     */
    private static String logTag = "xiaomi feed =================== ";
    /**
     * Helper WebView, created lazily in applyWebViewFix and used only to call resumeTimers.
     */
    private WebView webView;
    /**
     * Host container passed to load or show; onDestroyAd removes all of its child views.
     */
    public ViewGroup container;
    private Activity activity;
    private IHNAdListener listener;
    private JSONObject adParams;
    private String posId;
    /**
     * Created only when skinStyle is 0 in initOtherParam; onDestroyAd sets it back to null.
     */
    private FeedOther feedOther;
    /**
     * Last value passed to setVisibility; the icon refresh task reads it on each tick.
     */
    public boolean visible;
    /**
     * Set when setVisibility(true) actually shows the ad, so a repeated call does not show it
     * twice; cleared on hide and on teardown.
     */
    public boolean shown;
    MMAdTemplate template;
    /**
     * Ads returned by the last successful template load; showAd uses only index 0 and clears the
     * list after the ad is shown, so the next show triggers a fresh load.
     */
    List<MMTemplateAd> templateAds = new ArrayList<>();
    private List<MMFeedAd> feedAds = new ArrayList<>();
    public boolean loadPending;

    /**
     * True only from a successful load that returned a non-empty list until the next load starts
     * or an error arrives.
     */
    private boolean ready;
    private String lastPosId = "";
    /**
     * Built in initFeedContent and passed to MMAdTemplate.load, so initFeedContent has to run
     * before loadTemplate.
     */
    MMAdConfig adConfig;
    public LinearLayout contentLayout;
    /**
     * Defaults are full width, a width-to-height ratio of 1.78 and zero offsets. initFeedContent
     * overwrites them from params, and a missing or unparsable key keeps the value from the
     * previous call.
     */
    private float widthPercent = 100, aspectRatio = 1.78f, yOffsetPercent = 0, xOffsetPercent = 0;
    private RelativeLayout.LayoutParams closeParams;
    private TextView closeButton;
    /**
     * adPosition picks the anchor (1 left, 2 right, 3 top, anything else bottom);
     * closeDelaySeconds and iconRefreshInterval are both in seconds.
     */
    private int adPosition, skinStyle, closeDelaySeconds, iconRefreshInterval;
    private boolean debugMode;
    /**
     * Non-null while the icon refresh task is scheduled; refreshIconTempl checks it so only one
     * task runs at a time.
     */
    private Handler refreshHandler;
    private Runnable refreshTask;

    // 1022: repeat the WebView timer fix; 1023: reveal the close button
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1022 calls applyWebViewFix(false), which does not post another 1022, so each
            // resume request repeats exactly once.
            switch (msg.what) {
                case 1022: {
                    applyWebViewFix(false);
                    break;
                }
                // Message 1023 is posted by initFeedContent after the configured close delay.
                case 1023: {
                    if (null != closeButton) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                    break;
                }

            }

        }
    };

    /**
     * Reads the layout params, sizes and positions a fresh content layout in adContainer, attaches
     * a hidden close button and builds adConfig for the next template load. It uses the activity
     * field, so load or show must have set that field first.
     */
    private void initFeedContent(ViewGroup adContainer, JSONObject jsonObject) {

        Ut.logD(logTag + "initFeedContent..");
        // optString gives an empty string for a missing key, so the parse is skipped; a
        // NumberFormatException is caught and printed, and the field keeps its old value. The same
        // pattern repeats for each key below.
        String paramValue = jsonObject.optString("x_offset_percent");
        if (!Ut.isStringEmpty(paramValue)) {
            try {
                xOffsetPercent = Float.parseFloat(paramValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        paramValue = jsonObject.optString("y_offset_percent");
        if (!Ut.isStringEmpty(paramValue)) {
            try {
                yOffsetPercent = Float.parseFloat(paramValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        paramValue = jsonObject.optString("width_size_percent");
        if (!Ut.isStringEmpty(paramValue)) {
            try {
                widthPercent = Float.parseFloat(paramValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        paramValue = jsonObject.optString("aspect_ratio");
        if (!Ut.isStringEmpty(paramValue)) {
            try {
                aspectRatio = Float.parseFloat(paramValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        paramValue = jsonObject.optString("adPosition");
        if (!Ut.isStringEmpty(paramValue)) {
            try {
                adPosition = Integer.parseInt(paramValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // With the default of 0, message 1023 is sent with no delay and the close button shows on
        // the next main-loop pass.
        closeDelaySeconds = jsonObject.optInt("closeBtnDelayDisplayTime", 0);
        Ut.logI(logTag + " closeBtnDelayDisplayTime:" + closeDelaySeconds);

        // Percent values become fractions, e.g. 80 becomes 0.8.
        float widthRatio = widthPercent / 100f;
        float yOffsetRatio = yOffsetPercent / 100f;
        float xOffsetRatio = xOffsetPercent / 100f;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Ut.logI(logTag + " view widthPixels:" + metrics.widthPixels + "mWidthSizePercent:" + widthPercent);
        Ut.logI(logTag + " view mYOffsetPercent:" + (yOffsetPercent) + " xOffsetPercent:" + xOffsetPercent);

        // Example: widthPixels 1080, widthPercent 100 and aspectRatio 1.78 give adWidth 1080 and
        // adHeight (int)(1080 / 1.78) = 606.
        int adWidth = (int) (metrics.widthPixels * widthRatio),
                adHeight = (int) (adWidth / aspectRatio);

        // A ratio of exactly 1.0 is treated as an icon ad and starts the periodic re-show task.
        if (1.0f == aspectRatio) {
            refreshIconTempl();
        }

        // 再次展示时换掉上一次的广告布局和关闭按钮
        adContainer.removeView(contentLayout);
        // A new layout is created on every call, so the previous layout removed just above is not
        // reused.
        contentLayout = new LinearLayout(activity);
        if (debugMode) {
            contentLayout.setBackgroundColor(Color.parseColor("#ff523652"));
        }
        // The ad is adWidth by adHeight pixels and is anchored at the bottom by default.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adWidth, adHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // For position 3 the bottom rule added above is removed before top alignment is applied,
        // because a view cannot be pinned to both the top and the bottom of its parent at once.
        if (1 == adPosition) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        } else if (2 == adPosition) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        } else if (3 == adPosition) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }

        // Offsets are fractions of the free space, not of the whole screen. Example: heightPixels
        // 1920, adHeight 606, yOffsetPercent 10 gives (1920 - 606) * 0.1 = 131 pixels; at 100
        // percent width the left margin is always 0.
        int bottomMargin = (int) ((metrics.heightPixels - adHeight) * yOffsetRatio);
        Ut.logI(logTag + " bottomMargin:" + bottomMargin);
        int startMargin = (int) ((metrics.widthPixels - adWidth) * xOffsetRatio);
        Ut.logI(logTag + " startMargin:" + startMargin);
        lp.bottomMargin = bottomMargin;
        lp.leftMargin = startMargin;

        // Builds a small dark rounded button showing "×" by hand, without any layout resources.
        closeButton = new TextView(activity);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        closeButton.setText("×");
        // Enlarges the default text size by 30 percent, given in raw pixels.
        float textSize = closeButton.getTextSize();
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(25);
        gradientDrawable.setColor(Color.DKGRAY);
        closeButton.setBackground(gradientDrawable);
        // The button is 25 dp square, converted to pixels for this display.
        int itemWidth = Ut.dip2px(activity, 25);

        closeParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Clicking tears down the whole container and reports a dismissal directly to the
        // listener, without calling into the ad SDK.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyAd(container);
                if (null != listener) {
                    listener.onAdDismissed();
                }
            }
        });
        contentLayout.addView(closeButton, closeParams);
        // Hidden until message 1023 arrives. The handler reads the closeButton field at that
        // moment, so it reveals whichever button is current then.
        closeButton.setVisibility(View.INVISIBLE);
        handler.sendEmptyMessageDelayed(1023, 1000 * closeDelaySeconds);
        // A fresh config each call carries the new ad size and the new contentLayout as the
        // template container.
        adConfig = new MMAdConfig();

        adConfig.imageHeight = adHeight;
        adConfig.imageWidth = adWidth;
        adConfig.setTemplateContainer(contentLayout);

        // The layout is attached last, after the button and config are ready.
        adContainer.addView(contentLayout, lp);
        Ut.logD(logTag + "addView..");

    }


    @Override
    public void entryAdScenario(String s) {
    }

    /**
     * Selects the skin style and, for style 0, builds the FeedOther path. initOtherParam passes
     * activity, container and adParams, so load or show should have set them first.
     */
    public void initControlParam(JSONObject params) {
        skinStyle = params.optInt("feedSkinStyle", 0);
        initOtherParam();
        Ut.logI(logTag + " feed params =================== " + params.toString());
    }

    public void initOtherParam() {
        if (skinStyle == 0) {
            feedOther = new FeedOther();
            // FeedOther callbacks mirror the template ones: each reports to tracking when
            // Entry.trackingEnabled is set, failure and dismissal tear the container down, and
            // show and click record CTR data as FeedIcon or Feed depending on isOpenFeedIcon.
            feedOther.initNative(activity, container, adParams, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    if (null != listener) {
                        listener.onAdReady();
                    }

                }

                @Override
                public void onAdFailed(HNAdError error) {
                    if (Entry.trackingEnabled) {
                        Ut.vOnFail(posId);
                    }
                    onDestroyAd(container);
                    if (null != listener) {
                        listener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdShow() {
                    if (Entry.trackingEnabled) {
                        Ut.vOnShow(posId);
                    }
                    if (null != listener) {
                        listener.onAdShow();
                    }
                    // false marks an impression; the click callback below passes true.
                    GlobalControlMgr.setDataForCTR(adParams.optBoolean("isOpenFeedIcon") ? GlobalControlMgr.AdTypeCTR.FeedIcon : GlobalControlMgr.AdTypeCTR.Feed, false);

                }

                @Override
                public void onAdDismissed() {
                    if (Entry.trackingEnabled) {
                        Ut.vOnClose(posId);
                    }
                    onDestroyAd(container);
                    if (null != listener) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdReward() {
                    if (null != listener) {
                        listener.onAdReward();
                    }
                }

                @Override
                public void onAdClick() {

                    if (Entry.trackingEnabled) {
                        Ut.vOnClick(posId);
                    }
                    if (null != listener) {
                        listener.onAdClick();
                    }
                    GlobalControlMgr.setDataForCTR(adParams.optBoolean("isOpenFeedIcon") ? GlobalControlMgr.AdTypeCTR.FeedIcon : GlobalControlMgr.AdTypeCTR.Feed, true);

                }
            });
        }
    }


    @Override
    public boolean isReady() {
        // Reflects only the template path's ready flag.
        Ut.logI(logTag + "isReady..." + ready);
        return ready;
    }

    /**
     * Prepares and loads an ad without showing it. When Entry.envEnabled is false it returns at
     * once and the listener is never called.
     */
    @Override
    public void load(Activity activity, ViewGroup adContainer, String adId, JSONObject params, IHNAdListener adListener) {
        if (!Entry.envEnabled) {
            Ut.logD("mz env");
            return;
        }
        Ut.logI(logTag + "load...");
        container = adContainer;
        Entry.feedAds.add(this);
        this.activity = activity;
        this.listener = adListener;
        this.adParams = params;
        this.posId = adId;
        // Forces the container to fill its parent so that the percent-based size and margins work
        // against the parent's full area.
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);

        // optInt returns 0 for a missing key, which disables icon refresh.
        iconRefreshInterval = params.optInt("autoIconRefreshInterval");
        debugMode  = params.optBoolean("hbFeedDebug");

        // SDK init is asynchronous, so the layout is built and the load started only if a
        // container is still set when init succeeds.
        Entry.initMiSdk(this.activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                if (null != container) {
                    initFeedContent(container, params);
                    // false means ready is reported but showAd is not called; a later showAd or
                    // setVisibility(true) displays the ad.
                    loadTemplate(false);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (null != adListener) {
                    adListener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }

    /**
     * Loads a template ad into adConfig's container, or reuses loaded ads. With show true the
     * first ad is displayed as soon as one is available.
     */
    public void loadTemplate(boolean show) {
        Ut.logD(logTag + "loadTemplate..");
        // Both checks are needed: after an ad is shown the list is cleared while ready stays true,
        // and that case must fall through to a new load.
        if (ready && templateAds.size() > 0) {
            Ut.logI(logTag + " isReady");
            if (show) {
                showAd();
            }
            return;
        }
        Ut.logI(logTag + " template load");

        lastPosId = posId;
        template = new MMAdTemplate(activity, posId);
        template.onCreate();
        // Cleared before the request so that isReady reports false while the load is in flight.
        ready = false;
        template.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (Entry.trackingEnabled) {
                    Ut.vOnReady(posId);
                }

                // A null or empty list counts as no fill; the listener gets a failure and ready
                // stays false.
                if (null != list && list.size() > 0) {
                    templateAds = list;
                    Ut.logI(logTag + " template success");
                    ready = true;
                    // The ready callback is posted to the UI thread, while showAd below runs
                    // directly on the SDK callback's thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onAdReady();
                            }

                        }
                    });

                    if (show && templateAds.size() > 0) {
                        showAd();
                    }
                } else {
                    if (null != listener) {
                        listener.onAdFailed(new HNAdError("无广告填充."));
                    }
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                if (Entry.trackingEnabled) {
                    Ut.vOnFail(posId);
                }
                onDestroyAd(container);
                Ut.logI(logTag + " template fail " + "模板广告错误:" + mmAdError.errorCode + "  --  " + mmAdError.errorMessage);
                ready = false;
                if (null != listener) {
                    listener.onAdFailed(new HNAdError("模板广告错误:" + mmAdError.errorCode + "  --  " + mmAdError.errorMessage));
                }
            }
        });
        Ut.logI(logTag + " template load e");

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (null != refreshHandler) {
            refreshHandler.removeCallbacks(refreshTask);
        }
        refreshHandler = null;
        refreshTask = null;
    }

    /**
     * Removal is posted to the main looper, so it can be called from SDK callback threads. It
     * resets visible and shown, drops feedOther and resumes WebView timers with one repeat. A null
     * container does nothing.
     */
    public void onDestroyAd(ViewGroup adContainer) {
        if (null != adContainer) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adContainer.removeAllViews();
                        visible = false;
                        shown = false;
                        feedOther = null;
                        applyWebViewFix(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resumes WebView timers now and once more two seconds later.
        applyWebViewFix(true);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    // Resumes WebView timers through a helper WebView; optionally repeats after 2 seconds
    private void applyWebViewFix(boolean resume) {
        try {
            // Runs only when Entry.fixEnabled is set. resumeTimers acts on every WebView in the
            // process, which is why one hidden helper instance is enough.
            if (Entry.fixEnabled) {
                // The helper can only be created once activity is set, so calls made before load
                // or show only log.
                if (null == webView && null != activity) {
                    webView = new WebView(activity);
                }
                if (null != webView) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.resumeTimers();
                        }
                    });
                    Ut.logD(logTag + " fix ok.");
                } else {
                    Ut.logD(logTag + " check fix.");
                }

                // true schedules message 1022, which calls this method again with false, giving
                // one repeat after 2000 ms.
                if (resume) {
                    handler.sendEmptyMessageDelayed(1022, 2000);
                }


            } else {
                Ut.logD(logTag + " no fix");
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts the periodic re-show for icon ads only if the interval is positive and no task is
     * already scheduled.
     */
    public void refreshIconTempl() {
        if (iconRefreshInterval > 0 && null == refreshHandler) {
            refreshHandler = new Handler(Looper.getMainLooper());
            refreshTask = new Runnable() {
                private boolean wasVisible;

                @Override
                public void run() {
                    if (iconRefreshInterval > 0) {
                        // Re-shows only if the ad was visible on this tick and the previous one.
                        // Example with an interval of 30: visible from the start, the tick at 30 s
                        // just records true and the tick at 60 s calls showAd.
                        if (visible && wasVisible) {
                            Ut.logI(logTag + "ICON ================================== refresh");
                            showAd();
                        }
                        wasVisible = visible;
                        // Reschedules itself through the handler field, so the loop continues
                        // until the interval becomes 0 or onDestroy removes the callback.
                        refreshHandler.postDelayed(this, 1000 * iconRefreshInterval);
                    } else {
                        // When the interval has dropped to 0, both fields are cleared so a later
                        // refreshIconTempl call can start a new task.
                        if (null != refreshHandler) {
                            refreshHandler.removeCallbacks(this);
                        }
                        refreshHandler = null;
                        refreshTask = null;
                    }

                }
            };
            refreshHandler.postDelayed(refreshTask, 1000 * iconRefreshInterval);
        }
    }

    @Override
    public void setVisibility(boolean isShow) {
        if (!Entry.envEnabled) {
            Ut.logD("mz env");
            return;
        }
        Ut.logI(logTag + " setVisibility " + isShow);
        visible = isShow;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (null != container) {
                    if (visible) {
                        // A repeated show request is ignored while the ad is already shown.
                        if (shown) {
                            Ut.logI(logTag + "已经展示了，不要多次调用展示。");
                        } else {
                            Ut.logI(logTag + "广告显示。");
                            shown = true;
                            container.setVisibility(View.VISIBLE);
                            showAd();
                        }
                    } else {
                        // Hiding also tears the ad views down, so the next show goes through
                        // showAd's reload branch.
                        Ut.logI(logTag + "广告隐藏。");
                        shown = false;
                        container.setVisibility(View.GONE);
                        onDestroyAd(container);
                    }

                }
            }
        });

    }

    @Override
    public void show(Activity activity, ViewGroup adContainer, String slotId, JSONObject param, IHNAdListener adListener) {
        if (!Entry.envEnabled) {
            Ut.logD("mz env");
            return;
        }
        Ut.logD(logTag + "show..");
        this.container = adContainer;
        Entry.feedAds.add(this);
        this.activity = activity;
        this.listener = adListener;
        this.adParams = param;
        this.posId = slotId;

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);

        iconRefreshInterval = param.optInt("autoIconRefreshInterval");
        debugMode  = param.optBoolean("hbFeedDebug");

        Entry.initMiSdk(this.activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                if (null != container) {
                    initFeedContent(container, param);
                    loadTemplate(true);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (null != adListener) {
                    adListener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }

    /**
     * Displays the first loaded template ad, or rebuilds the layout and loads again when none is
     * held. Each call is reported to tracking and, for square ads, makes sure the refresh task is
     * running.
     */
    public void showAd() {
        Ut.logI(logTag + "showAd");
        if (Entry.trackingEnabled) {
            Ut.vShow(activity, "miad", "1.9.1.androidx.yh", GlobalControlMgr.AdTypeCTR.Feed.name(), posId);
        }
        if (1.0f == aspectRatio) {
            refreshIconTempl();
        }
        // Only the first ad in the list is ever shown.
        if (null != templateAds && templateAds.size() > 0 && null != templateAds.get(0)) {
            MMTemplateAd templateAdOne = templateAds.get(0);
            templateAdOne.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Ut.logI(logTag + "onAdShow");
                    applyWebViewFix(true);
                    if (Entry.trackingEnabled) {
                        Ut.vOnShow(posId);
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onAdShow();
                            }

                        }
                    });
                    // Clearing after show means the next showAd call takes the else branch and
                    // loads a fresh ad.
                    templateAds.clear();
                }

                @Override
                public void onAdClicked() {
                    Ut.logI(logTag + "onAdClick");
                    applyWebViewFix(true);
                    if (Entry.trackingEnabled) {
                        Ut.vOnClick(posId);
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onAdClick();
                            }

                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    Ut.logD(logTag + "templateAd onAdLoaded.....");

                }

                @Override
                public void onAdRenderFailed() {
                    Ut.logI(logTag + "onAdRenderFailed");
                    applyWebViewFix(true);
                    if (Entry.trackingEnabled) {
                        Ut.vOnFail(posId);
                    }
                    onDestroyAd(container);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onAdFailed(new HNAdError("渲染失败"));
                            }

                        }
                    });
                    templateAds.clear();
                }

                @Override
                public void onAdDismissed() {
                    Ut.logI(logTag + "onAdDismissed");
                    applyWebViewFix(true);
                    if (Entry.trackingEnabled) {
                        Ut.vOnClose(posId);
                    }
                    onDestroyAd(container);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onAdDismissed();
                            }

                        }
                    });

                }

                @Override
                public void onError(MMAdError mmAdError) {
                    if (Entry.trackingEnabled) {
                        Ut.vOnFail(posId);
                    }
                    applyWebViewFix(true);
                    onDestroyAd(container);
                    Ut.logI(logTag + " template fail2 " + "模板广告错误:" + mmAdError.errorCode + "  --  " + mmAdError.errorMessage);
                    ready = false;
                    if (null != listener) {
                        listener.onAdFailed(new HNAdError("模板广告错误:" + mmAdError.errorCode + "  --  " + mmAdError.errorMessage));
                    }
                    templateAds.clear();
                }
            });

        } else {
            // With no ad held, this rebuilds the layout and config and loads with show true. A
            // successful load then calls showAd again with a non-empty list.
            initFeedContent(container, adParams);
            loadTemplate(true);
        }

    }

}
