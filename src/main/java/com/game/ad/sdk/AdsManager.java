/*
 * Drives six ad slots (banner, interstitial, rewarded video, full-screen video, template feed and
 * icon feed) through static HNAd instances whose listeners write back into shared static flags and
 * timestamps. init stores the activity, asks for remote parameters that CustomEvents parses, and
 * then creates each slot once, scheduling first loads on mHandler. showInterstitialAd,
 * showFullVideoAd, showBanner, showNative and showIcon return early when AD_8 is 0, while other
 * keys supply percent chances and intervals in seconds. rewardAndFullVideoShow and
 * isInterstitialAdShow keep interstitials from stacking over videos, and 3-second timestamps drop
 * repeated video requests. init must run before any path that reaches autoShowBanner, because that
 * method dereferences mActivity.
 */
package com.game.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class AdsManager {

    private static final String TAG = "AdsManager";
    /**
     * Set by init and used by autoShowBanner to reach the UI thread, so banner retries need init
     * to have run first.
     */
    private static Activity mActivity;
    /**
     * Placement id saved by showInterstitialAd and read later in the interstitial onAdReady,
     * because loading and showing happen in separate steps.
     */
    private static String cur_interstitial_id;
    /**
     * Receives onFail or onClose for the latest showRewardVideoAd call. Each call replaces it, and
     * it is cleared once failure has already been reported for a video that was not ready.
     */
    private static RewardCallback mRewardCallback;
    /**
     * Set by onAdReward during playback and passed to onClose on dismissal. It is then reset, so
     * the next video starts out unrewarded.
     */
    private static boolean canReward;

    /**
     * Bound to the looper of the thread that first loads this class. The delayed first loads, the
     * banner retries and the auto-interstitial timer all run on it.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());
    private static HNAd fullVideoAd;
    private static HNAd rewardVideoAd;
    private static HNAd feedAd;
    private static HNAd bannerAd;
    /**
     * True from interstitial onAdShow until dismissal or failure. While true, showInterstitialAd
     * returns early and onAdReady will not display.
     */
    private static boolean isInterstitialAdShow;
    /**
     * Time of the last accepted showFullVideoAd call; 0 means none has been accepted yet.
     */
    private static long mFullVideoTime;
    /**
     * True while a rewarded or full-screen video is on screen, which suppresses interstitials.
     */
    private static boolean rewardAndFullVideoShow = false;
    /**
     * Time of the last interstitial or rewarded-video show; the AD_4 minimum gap for auto
     * interstitials is measured from it.
     */
    private static long lastTime = 0;

    private static HNAd interstitialAd;
    /**
     * AD_3 in seconds, captured by autoShowInterstitialAd and reused by autoInterstitialRun to
     * reschedule itself.
     */
    private static int eventSwitchTime;


    /**
     * Each tick rolls a number in [0,100) against the AD_2 percentage. With AD_2 = 10, a roll of
     * 7.3 tries an interstitial and a roll of 42 does not. An AD_2 of 0 never shows an ad, but the
     * loop keeps running.
     */
    private static Runnable autoInterstitialRun =new Runnable() {
        @Override
        public void run() {
            int ad_2 = CustomEvents.getEventSwitch(CustomEvents.AD_2);
            double d = Math.random()*100;
            if (ad_2 > 0 && d < ad_2){
                showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_AUTO);
            }
            // The repost is unconditional, so the loop stops only when stopAutoInterstitialAd or
            // autoShowInterstitialAd removes it.
            mHandler.postDelayed(this,eventSwitchTime*1000);
        }
    };

    private static HNAd iconfeedAd;
    /**
     * Last banner placement id given to loadBanner; bannerRun retries with it.
     */
    private static String curBannerId ="";
    private static long mRewardVideoTime;
    /**
     * Lets onResume roll for an interstitial only after onPause has actually happened.
     */
    private static boolean isPause = false;

    /**
     * The desired visibility flags for the banner, icon feed and template feed. Each ad's
     * onAdReady re-applies its flag, so a load that finishes late follows the caller's most recent
     * show or hide request.
     */
    private static boolean mBannerIsShow =false;
    private static boolean mInfeedIsShow = false;
    private static boolean mFeedIsShow =false;

    /**
     * @param activity 必须是非空activity
     */
    public static void init(Activity activity) {
        // Stored before anything else because initAd's banner listener and autoShowBanner rely on
        // it.
        mActivity = activity;
        //初始化参数
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "requestCustomData onSuccess: " + result);
                CustomEvents.initCustomEvents(result);
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + CustomEvents.getEventSwitch(CustomEvents.AD_1));
            }

            @Override
            public void onFail(String errMsg) {
                Log.i(TAG, "requestCustomData onFail: " + errMsg);
            }
        });
        initAd(mActivity);
    }

    public static void requestCustomData(Activity context, IHNCustomListener customCallback) {
        HNCUnionSDK.requestCustomData(context, customCallback);
    }

    /**
     * Each HNAd is created only while its field is null, so repeated calls neither add listeners
     * nor schedule extra loads. Rewarded and full-screen video load after 2000 ms, and the feed
     * and icon feed after 1000 ms. The banner and interstitial are requested only on demand.
     */
    public static void initAd(final Activity activity) {
        //初始化横幅广告
        if (bannerAd == null) {
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
                    // A failed banner schedules a retry of curBannerId 30 seconds later through
                    // bannerRun.
                    autoShowBanner();
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the stored wish, so a banner hidden while it was loading stays
                    // hidden when it becomes ready.
                    AdsManager.setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    // A click also schedules a banner refresh 30 seconds later.
                    autoShowBanner();
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                   mBannerIsShow = false;
                    //自动刷新
                    autoShowBanner();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        //初始化插屏广告
        if (interstitialAd == null) {
            interstitialAd = new HNAd(activity, new IHNAdListener() {


                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    isInterstitialAdShow = true;
                    // Starts the AD_4 gap that auto interstitials must wait out.
                    lastTime = System.currentTimeMillis();
                }
                @Override
                public void onAdFailed(HNAdError hnAdError) {

                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                    // Interstitials are shown here, once loading has finished, using the id saved
                    // by showInterstitialAd. They are skipped if one is already up or a video is
                    // playing.
                    if (interstitialAd.isReady() && !isInterstitialAdShow && !rewardAndFullVideoShow){
                        Log.i(TAG, "展示插屏---->");
                        interstitialAd.showAd(cur_interstitial_id);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }

        //初始化激励视频广告
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    // Updating lastTime here also makes auto interstitials wait AD_4 seconds after
                    // a rewarded video starts.
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                    // Reports failure, but leaves mRewardCallback set; a later dismissal or
                    // failure could reach the same callback again.
                    canReward = false;
                    if (null != mRewardCallback) {
                        mRewardCallback.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");

                }


                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (null != mRewardCallback) {
                        // onClose receives whether onAdReward fired. The reload always uses
                        // AD_REWARDVIDEO_ID, whatever id the video was shown with.
                        mRewardCallback.onClose(canReward);
                    }
                    canReward = false;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.AD_REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed 2000 ms after creation, so the first rewarded video is requested
                    // shortly after init.
                    loadRewardVideoAd();
                }
            },2000);
        }

        //初始化全屏视频
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    rewardAndFullVideoShow = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    // Reloads after dismissal so the next showFullVideoAd call can find the video
                    // ready.
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                }
            },2000);
        }

        //初始化信息流（原生模版）
        if (feedAd == null) {
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies mFeedIsShow once loading completes, so showing a feed while it was
                    // loading takes effect here.
                    AdsManager.setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Clearing the flag stops a later onAdReady from showing the feed again.
                    mFeedIsShow = false;

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFeedAd();
                }
            },1000);
        }

        //初始化信息流（小图标）
        if (iconfeedAd == null) {
            iconfeedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "infeed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    AdsManager.setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    // Clearing the flag stops a later onAdReady from showing the icon feed again.
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.FEED);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInfeedAd();
                }
            },1000);
        }
    }

    /**
     * Requests the feed through showAd; the listener's onAdReady then decides visibility through
     * setFeedShow.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (feedAd!=null)
        feedAd.showAd(AdConstant.AD_FEED_ID);
    }

    public static void showNative() {
        if (0 == CustomEvents.getEventSwitch(CustomEvents.AD_8)) return;
        setFeedShow(true);
    }

    /**
     * Records the wish before acting, so a load started here ends in onAdReady calling back with
     * the same value.
     */
    public static void setFeedShow(boolean visible) {
        mFeedIsShow = visible;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + visible);
            if (visible) {
                if (feedAd.isReady()) {
                    feedAd.setVisibility(true);
                }else{
                    loadFeedAd();
                }
            } else {
                feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Unlike setFeedShow(false), it leaves mFeedIsShow unchanged, so a later feed onAdReady
     * re-applies the stored value.
     */
    public static void hideNative(){
        if (feedAd !=null){
            feedAd.setVisibility(false);
        }
    }


    public static void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
        }
    }

    /**
     * Calls within 3000 ms of the last accepted one are dropped. With an accepted call at t=10000,
     * a call at 12500 (2500 ms later) is ignored, and one at 13001 goes through. The timestamp is
     * updated even when the video is not ready, so a load attempt also starts the window.
     */
    public static void showFullVideoAd() {
        if (rewardAndFullVideoShow) return;
        if (0 == CustomEvents.getEventSwitch(CustomEvents.AD_8)) return;
        long curTime = System.currentTimeMillis();
        if (0 == mFullVideoTime || curTime - mFullVideoTime > 3000) {
            mFullVideoTime = curTime;
            if (fullVideoAd != null) {
                if (fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd(AdConstant.AD_FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                }
            }
        }
    }

    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            rewardVideoAd.loadAd(AdConstant.AD_REWARDVIDEO_ID);
        }
    }

    /**
     * Not gated by AD_8. Each rejected path calls onFail synchronously before returning: calls
     * within 3000 ms of the last accepted one, a missing slot, or a video that is not ready. In
     * the not-ready case it also starts a load of ad_id.
     */
    public static void showRewardVideoAd(String ad_id,RewardCallback rewardCallback) {
        mRewardCallback =rewardCallback;
        long curTime = System.currentTimeMillis();
        if (0 == mRewardVideoTime || curTime - mRewardVideoTime > 3000) {
            mRewardVideoTime = curTime;
            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    rewardVideoAd.showAd(ad_id);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    if (null != mRewardCallback) {
                        mRewardCallback.onFail();
                    }
                    //已回调失败，加载结果不再回调
                    mRewardCallback = null;
                    rewardVideoAd.loadAd(ad_id);
                }
            } else {
                if (null != mRewardCallback) {
                    mRewardCallback.onFail();
                }
            }
        } else if (null != mRewardCallback) {
            mRewardCallback.onFail();
        }
    }

    /**
     * Removing the pending run first means repeated calls never stack timers. An AD_3 of 0 or less
     * disables the loop. The default of 90 makes the first attempt 90 seconds after the call.
     */
    public static void autoShowInterstitialAd(){
        eventSwitchTime = CustomEvents.getEventSwitch(CustomEvents.AD_3);
        mHandler.removeCallbacks(autoInterstitialRun);
        if (eventSwitchTime <= 0) return;
        mHandler.postDelayed(autoInterstitialRun,eventSwitchTime*1000);
    }

    public static void stopAutoInterstitialAd(){
        mHandler.removeCallbacks(autoInterstitialRun);
    }

    /**
     * For the auto id, the AD_4 gap applies. With the default of 30, lastTime=100000 and
     * now=120000, the 20000 ms elapsed is under 30000, so the call returns. Other ids skip the
     * gap. This method only loads the ad; display happens in onAdReady.
     */
    public static void showInterstitialAd(String ad_id) {
        if (rewardAndFullVideoShow) return;
        if (0 == CustomEvents.getEventSwitch(CustomEvents.AD_8)) return;
        if (isInterstitialAdShow) return;
        if (AdConstant.AD_INTERSTITIAL_ID_AUTO.equals(ad_id)){
            int ad_4 = CustomEvents.getEventSwitch(CustomEvents.AD_4);
            long curTime = System.currentTimeMillis();
            if (curTime-lastTime<ad_4*1000){
                return;
            }
        }
        if (interstitialAd != null) {
            cur_interstitial_id = ad_id;
            Log.i(TAG, "加载插屏---->");
            interstitialAd.loadAd(cur_interstitial_id);
        }
    }
    /**
     * Re-requests the last banner id; it is posted by autoShowBanner and cancelled by hideBanner.
     */
    private static Runnable bannerRun = new Runnable() {
        @Override
        public void run() {
            showBanner(curBannerId);
        }
    };

    /**
     * Each call queues one more bannerRun 30 seconds later on mHandler; hideBanner removes all of
     * them.
     */
    private static void autoShowBanner(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(bannerRun, 30 * 1000);
            }
        });
    }


    /**
     * Clears the wish and cancels pending retries, so a banner that loads later stays hidden.
     */
    public static void hideBanner(){
        mBannerIsShow = false;
        mHandler.removeCallbacks(bannerRun);
        if (bannerAd!=null){
            bannerAd.setVisibility(false);
        }
    }
    public static void showBanner(String ad_id) {
        if (0 == CustomEvents.getEventSwitch(CustomEvents.AD_8)) return;
        loadBanner(ad_id);
    }

    /**
     * Marks the banner as wanted so that onAdReady keeps it visible, and stores the id for
     * retries.
     */
    private static void loadBanner(String ad_id) {
        curBannerId = ad_id;
        if (bannerAd != null) {
            mBannerIsShow = true;
            Log.i(TAG, "展示banner---->");
            bannerAd.showAd(ad_id);
        }
    }

    /**
     * When the banner is not ready, it schedules a retry 30 seconds later rather than loading at
     * once.
     */
    public static void setBannerShow(boolean visible){
        mBannerIsShow = visible;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + visible);
            if (visible) {
                if (bannerAd.isReady()) {
                    bannerAd.setVisibility(true);
                }else{
                    autoShowBanner();
                }
            } else {
                bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * Like hideNative, it leaves mInfeedIsShow unchanged.
     */
    public static void hideIcon(){
        if (iconfeedAd !=null){
            iconfeedAd.setVisibility(false);
        }
    }

    public static void showIcon() {
        if (0 == CustomEvents.getEventSwitch(CustomEvents.AD_8)) return;
        setInfeedShow(true);
    }

    public static void loadInfeedAd(){
        if (iconfeedAd !=null){
            Log.i(TAG, "展示贴片广告---->");
            iconfeedAd.showAd(AdConstant.AD_ICON_FEED_ID);
        }
    }
    /**
     * Works the same way as setFeedShow, but for the icon feed and loadInfeedAd.
     */
    public static void setInfeedShow(boolean visible) {
        mInfeedIsShow = visible;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + visible);
            if (visible) {
                if (iconfeedAd.isReady()) {
                    iconfeedAd.setVisibility(true);
                }else{
                    loadInfeedAd();
                }
            } else {
                iconfeedAd.setVisibility(false);
            }
        }
    }

    /**
     * The login result is only logged; neither outcome changes any state here.
     */
    public static void login(Activity loginActivity) {
        HNCUnionSDK.login(loginActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * The SDK quit flow runs on the UI thread. On confirmation, there is an AD_7 percent chance
     * (default 5) of showing the exit rewarded video before termination. Cancelling does nothing.
     * Termination finishes the activity, kills this process and calls System.exit.
     */
    public static void exitGame(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        int ad7 = CustomEvents.getEventSwitch(CustomEvents.AD_7);
                        double d = Math.random()*100;
                        if (ad7 >0 && d<ad7){
                            // Because every rejection in showRewardVideoAd calls onFail, the game
                            // still exits when no video can be shown.
                            showRewardVideoAd(AdConstant.AD_REWARDVIDEO_Exit_ID, new RewardCallback() {
                                @Override
                                public void onClose(boolean isReward) {
                                    activity.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }

                                @Override
                                public void onFail() {
                                    activity.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            });
                        }else{
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    public static void onPause() {
        isPause = true;
    }

    /**
     * After a real pause, it rolls AD_5 (default 10) for an interstitial. It uses the auto id, so
     * the AD_4 gap applies.
     */
    public static void onResume() {
        if (isPause) {
            isPause = false;
            int ad5 = CustomEvents.getEventSwitch(CustomEvents.AD_5);
            double d = Math.random()*100;
            if (ad5>0 && d< ad5){
                showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_AUTO);
            }
        }
    }
}
