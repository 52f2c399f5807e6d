/*
 * Drives the game's ad layer under Robolectric through AdInterface and AdsManager, setting the ad
 * parameters for each test with CustomEvents JSON. Each test starts GameActivity, runs 3 s of
 * main-looper time and clears the log. Ads shown are then counted from "show ..." lines logged
 * under the HNUnion tag. The tests cover how the AD_1, AD_3, AD_4 and AD_5 values gate
 * interstitials, the automatic timer under repeated banner and native calls, and cancelling the
 * back-key quit dialog.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.game.ad.sdk.AdConstant;
import com.game.ad.sdk.AdsManager;
import com.game.ad.sdk.CustomEvents;
import com.game.app.GameActivity;
import com.game.app.GameLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's ad layer, reached through AdInterface and AdsManager as the game does,
 * over the host stand-in's plain ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private ActivityController<GameActivity> game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // Startup work posted with delays runs in these 3 s; clearing the log afterwards means
        // shows() counts only what the test itself causes.
        GameLauncher.idle(3);
        ShadowLog.clear();
    }

    /**
     * Takes id and value pairs in turn, each with eventSwitch true: events("AD_1", "100") loads
     * {"customEvents":[{"eventId":"AD_1","eventSwitch":true,"eventValue":"100"}]}. An odd argument
     * count would index past the end of the array.
     */
    private static void events(String... idsAndValues) {
        StringBuilder json = new StringBuilder("{\"customEvents\":[");
        for (int i = 0; i < idsAndValues.length; i += 2) {
            // A comma goes before every entry except the first.
            json.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(idsAndValues[i])
                    .append("\",\"eventSwitch\":true,\"eventValue\":\"").append(idsAndValues[i + 1]).append("\"}");
        }
        CustomEvents.initCustomEvents(json.append("]}").toString());
    }

    /**
     * Counts log messages exactly equal to "show " plus what. The count builds up from the last
     * clear, so a repeated 1 later in a test means no further show.
     */
    private static int shows(String what) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HNUnion")) {
            if (item.msg.equals("show " + what)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startGetsTheCustomDataOfHnUnionJson() {
        // No events() call comes first, so 30 and 20 are the values the game's start loaded.
        assertEquals(30, CustomEvents.getEventSwitch(CustomEvents.AD_1));
        assertEquals(20, CustomEvents.getEventSwitch(CustomEvents.AD_2));
    }

    @Test
    public void gameOtherInterstitialFollowsAd1() {
        events("AD_1", "100");
        AdInterface.ShowInterstitial("game_other");
        GameLauncher.idle(1);
        assertEquals(1, shows("INTERSTITIAL " + AdConstant.AD_INTERSTITIAL_ID_ALL_UI));

        // With AD_1 at 0 the second game_other request adds no show: the count stays at 1.
        events("AD_1", "0");
        AdInterface.ShowInterstitial("game_other");
        GameLauncher.idle(1);
        assertEquals(1, shows("INTERSTITIAL " + AdConstant.AD_INTERSTITIAL_ID_ALL_UI));
    }

    @Test
    public void automaticInterstitialsKeepTheAd4Interval() {
        events("AD_4", "0");
        AdsManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_AUTO);
        GameLauncher.idle(1);
        assertEquals(1, shows("INTERSTITIAL " + AdConstant.AD_INTERSTITIAL_ID_AUTO));

        // Right after the first automatic interstitial, AD_4 at 60 holds back the second one
        // within the next second.
        events("AD_4", "60");
        AdsManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_AUTO);
        GameLauncher.idle(1);
        assertEquals(1, shows("INTERSTITIAL " + AdConstant.AD_INTERSTITIAL_ID_AUTO));
    }

    @Test
    public void automaticInterstitialsRunOnOneTimerWhateverTheBanner2Calls() {
        // After banner 2 and two native show and hide cycles, 10 s bring exactly one automatic
        // interstitial, not one per call.
        events("AD_2", "100", "AD_3", "10", "AD_4", "0");
        AdInterface.showBanner(2);
        for (int i = 0; i < 2; i++) {
            AdInterface.showNative();
            AdInterface.hideNative();
        }
        GameLauncher.idle(10);
        assertEquals(1, shows("INTERSTITIAL " + AdConstant.AD_INTERSTITIAL_ID_AUTO));
    }

    @Test
    public void banner2WithAd3AtZeroStartsNoAutomaticInterstitialTimer() {
        events("AD_3", "0");
        AdInterface.showBanner(2);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 100 tasks; a repeating timer would keep posting work, so the looper would
        // not be idle at the end.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    @Test
    public void exitGameCancelLeavesTheGameRunning() {
        GameActivity activity = game.get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());
        // The negative button dismisses the quit dialog; the activity must not be finishing
        // afterwards.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        GameLauncher.idle(1);
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returningToTheGameAsksForAnInterstitialWithAd5At100() {
        events("AD_5", "100", "AD_4", "0");
        // Pausing and resuming stands for returning to the game; AD_4 at 0 keeps the interval from
        // blocking the interstitial that AD_5 at 100 asks for.
        game.pause().resume();
        GameLauncher.idle(1);
        assertEquals(1, shows("INTERSTITIAL " + AdConstant.AD_INTERSTITIAL_ID_AUTO));
    }
}
