/*
 * Checks the reward-video answer: false before the video has loaded, false again for a request
 * within 3 s, true after waiting and running the looper, and false without blocking when
 * AdInterface.ShowRewardedVideo is called on the test's own thread, which runs the main looper.
 */
package com.game.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.app.GameActivity;
import com.game.app.GameLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void showRewardedVideoIsFalseBeforeTheVideoLoadedAndTrueOnceClosedWithItsReward() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        assertFalse(GameLauncher.showRewardedVideo("revive"));

        // a second reward video within 3 s is skipped, and answers at once
        assertFalse(GameLauncher.showRewardedVideo("revive"));
        // A real sleep, not looper time, moves past the 3 s window; the looper then runs 3 s so
        // the video can load.
        Thread.sleep(3100);
        GameLauncher.idle(3);
        assertTrue(GameLauncher.showRewardedVideo("revive"));

        // on the UI thread the skip answers before ShowRewardedVideo waits: it must not wait
        final Thread ui = Thread.currentThread();
        // After 5 s the watchdog interrupts the test thread, so a call that waits ends instead of
        // hanging the run.
        Thread watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    ui.interrupt();
                } catch (InterruptedException e) {
                    // returned in time
                }
            }
        });
        watchdog.start();
        long start = System.currentTimeMillis();
        assertFalse(AdInterface.ShowRewardedVideo("revive"));
        assertTrue(System.currentTimeMillis() - start < 5000);
        // Stops the watchdog's sleep so it cannot interrupt the test thread later.
        watchdog.interrupt();
    }
}
