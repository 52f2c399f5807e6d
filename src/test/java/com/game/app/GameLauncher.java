/*
 * Starts GameActivity under Robolectric and stands in for the game engine by calling AdInterface,
 * printing after each step the text views and dialogs on screen. Its static helpers serve the
 * other tests: idle moves the main looper forward, showRewardedVideo calls the blocking reward
 * call from a thread of its own while driving the looper, and findText searches a view tree by
 * text prefix.
 */
package com.game.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.ad.AdInterface;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start under Robolectric, its host here (README): mvn -q test -Dtest=GameLauncher.
 * It plays the engine's part by calling AdInterface as the game would. The plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void play() throws Exception {
        // Sends Robolectric's log output to standard out so the ad layer's messages appear among
        // the printed steps.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(5);
        printShowing("started", activity);

        AdInterface.showBanner(1);
        idle(3);
        printShowing("showBanner(1)", activity);

        AdInterface.ShowInterstitial("game_over");
        idle(3);
        printShowing("ShowInterstitial(game_over)", activity);

        System.out.println("== ShowRewardedVideo gave " + showRewardedVideo("game"));
        printShowing("ShowRewardedVideo", activity);
    }

    /**
     * Moves the main looper's clock forward by the given seconds, running every task that falls
     * due on the way.
     */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Calls AdInterface.ShowRewardedVideo on a thread of its own, as the engine does, and runs the
     * main looper until it returns.
     */
    public static boolean showRewardedVideo(final String type) throws InterruptedException {
        // A one-element array lets the anonymous thread hand back its result, since it can capture
        // only effectively final variables.
        final boolean[] result = new boolean[1];
        Thread engine = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = AdInterface.ShowRewardedVideo(type);
            }
        });
        engine.start();
        // Bounds the wait at 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        while (engine.isAlive() && System.currentTimeMillis() < end) {
            // The looper advances by 100 ms only while the engine thread is WAITING, that is
            // blocked until main-thread work answers it; otherwise the loop just joins for 20 ms.
            if (engine.getState() == Thread.State.WAITING) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            engine.join(20);
        }
        // Still running after 10 s: the thread is interrupted and the call counts as a failure.
        if (engine.isAlive()) {
            engine.interrupt();
            throw new AssertionError("ShowRewardedVideo did not return");
        }
        return result[0];
    }

    /**
     * @return the view under root whose text starts with text, or null
     */
    public static View findText(View root, String text) {
        // A prefix match: "MiMo template 100000397" also finds "MiMo template 1000003971". The
        // search is depth-first and returns the first match in child order.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void printShowing(String step, Activity activity) {
        System.out.println("== after " + step + ", showing:");
        print("activity", activity.getWindow().getDecorView());
        // Dialogs created earlier but no longer showing are left out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                print("dialog", dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(String where, View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("   " + where + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(where, group.getChildAt(i));
            }
        } else {
            // Leaves that are not text views print their class name.
            System.out.println("   " + where + ": " + view.getClass().getSimpleName());
        }
    }
}
