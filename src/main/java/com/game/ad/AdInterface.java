/*
 * Static entry points through which game code requests ads from AdsManager, each doing nothing
 * while noAds is set. Interstitials are chosen at random using percentages read from CustomEvents
 * switches. A rewarded video is shown from the UI thread behind a non-cancelable loading dialog
 * while the calling thread blocks on a shared lock until the ad's callback reports the outcome.
 * Banner and native ads alternate: showing native hides the banner, and hiding native restores the
 * last banner type recorded by showBanner.
 */
package com.game.ad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;

import com.game.ad.sdk.AdConstant;
import com.game.ad.sdk.AdsManager;
import com.game.ad.sdk.CustomEvents;
import com.game.ad.sdk.RewardCallback;
import com.game.app.GameActivity;
import com.game.app.R;

public class AdInterface {
    private static final String TAG = "xNative";
    private static AlertDialog alertDialog;
    public static boolean isSuccess;
    private static boolean noAds = false;
    private static int bannerType;
    /**
     * Guards isClose, the flag that hands a rewarded video's outcome from its callback to the
     * thread waiting in ShowRewardedVideo.
     */
    private static Object lock = new Object();
    private static boolean isClose;
    private static boolean unLockAll = false;

    public static boolean isUnLockAll() {
        return unLockAll;
    }

    public static void ShowInterstitial(String type) {
        if (noAds) {
            return;
        }
        Log.i(TAG, "ShowInterstitial type: " + type);
        // Uniform value in [0, 100), compared against the switch values as a percentage.
        double rand = Math.random() * 100;
        if ("game_over".equals(type)) {
            int adType = CustomEvents.getEventSwitch(CustomEvents.AD_0);
            if (adType == 0) {
                return;
            }
            // The switch is the chance of a full-screen video instead of an interstitial; with 30,
            // a rand of 12.5 shows the video and 71.0 shows the interstitial.
            if (rand < adType) {
                AdsManager.showFullVideoAd();
            } else {
                AdsManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_GAME_OVER);
            }
        } else if ("game_other".equals(type)) {
            int adType = CustomEvents.getEventSwitch(CustomEvents.AD_1);
            if (adType == 0) {
                return;
            }
            // Here the switch is the chance of showing anything at all; with 40, a rand of 55.0
            // returns without an ad.
            if (rand > adType) {
                return;
            }
            AdsManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_ALL_UI);
        }
    }

    public static void showLoadingDialog() {
        alertDialog = new AlertDialog.Builder(GameActivity.mActivity).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Swallows the back and search keys so the dialog can only be closed by
        // dismissLoadingDialog.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        alertDialog.show();
        // Set after show() so the loading layout replaces the alert's default content.
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public static void dismissLoadingDialog() {
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Blocks the caller until the ad closes or fails, so it must not be called on the UI thread,
     * where the posted work and the dialog run. Returns true without any ad when noAds is set.
     */
    public static boolean ShowRewardedVideo(String type) {
        if (noAds) {
            return true;
        }
        Log.i(TAG, "ShowRewardedVideo " + type);
        // Reset before posting so a flag left set by an earlier call cannot end this wait early.
        isClose = false;
        GameActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                AdsManager.showRewardVideoAd(AdConstant.AD_REWARDVIDEO_ID, new RewardCallback() {
                    @Override
                    public void onClose(boolean isReward) {
                        // The outcome is stored before isClose is set under the lock, so the
                        // waiting thread reads it after waking.
                        isSuccess = isReward;
                        Log.i(TAG, "ShowRewardedVideo onClose");
                        synchronized (lock) {
                            isClose = true;
                            lock.notifyAll();
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFail() {
                        Log.i(TAG, "ShowRewardedVideo onFail");
                        isSuccess = false;
                        synchronized (lock) {
                            isClose = true;
                            lock.notifyAll();
                        }
                        dismissLoadingDialog();
                    }
                });
            }
        });
        synchronized (lock) {
            try {
                // 广告可能在等待前就已回调
                while (!isClose) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static void showBanner(int bannerType) {
        if (noAds) {
            return;
        }
        // Recorded even for types other than 1 and 2, which show nothing, so hideNative can
        // restore it.
        AdInterface.bannerType = bannerType;
        Log.i(TAG, "showBanner type： " + bannerType);
        if (bannerType == 1) {
            AdsManager.showBanner(AdConstant.AD_BANNER_ID_GAME);
            // Type 1 shows the in-game banner and stops automatic interstitials; type 2 shows the
            // idle banner and starts them.
            AdsManager.stopAutoInterstitialAd();
        } else if (bannerType == 2) {
            AdsManager.showBanner(AdConstant.AD_BANNER_ID_IDLE);
            AdsManager.autoShowInterstitialAd();
        }
    }

    public static void hideBanner() {
        Log.i(TAG, "hideBanner");
        if (noAds) {
            return;
        }
        AdsManager.hideBanner();
    }

    public static void showNative() {
        if (noAds) {
            return;
        }
        Log.i(TAG, "showNative");
        // Native and banner ads are kept from showing together.
        hideBanner();
        AdsManager.showNative();
    }

    public static void hideNative() {
        if (noAds) {
            return;
        }
        Log.i(TAG, "hideNative");
        AdsManager.hideNative();
        // Restores the banner from the last showBanner call; before any such call bannerType is 0
        // and no banner appears.
        showBanner(bannerType);
    }

    public static void showInGameIconAd() {
        if (noAds) {
            return;
        }
        Log.i(TAG, "showInGameIconAd");
        AdsManager.showIcon();
    }

    public static void hideIngameIconAd() {
        if (noAds) {
            return;
        }
        Log.i(TAG, "hideIngameIconAd");
        AdsManager.hideIcon();
    }
}
