package com.game.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.app.GameActivity;
import com.game.app.GameLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's ads through AdInterface, with GameActivity started as the game runs, over miad's
 * adapters and the MiMo stand-in. The ad layer keeps the first GameActivity for its ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MiadAdsTest {
    /**
     * Static and built only once, so every test looks in the first GameActivity, the one the ad
     * layer uses.
     */
    private static GameActivity game;

    @Before
    public void startGame() {
        if (game == null) {
            game = Robolectric.buildActivity(GameActivity.class).setup().get();
        }
    }

    /**
     * True only when the view exists and it and its ancestors are visible.
     */
    private static boolean shown(String text) {
        View view = GameLauncher.findText(game.getWindow().getDecorView(), text);
        return view != null && view.isShown();
    }

    @Test
    public void bannerShowsAndHides() {
        // Lets the start finish before ads are asked for.
        GameLauncher.idle(3);
        AdInterface.showBanner(1);
        GameLauncher.idle(1);
        assertTrue(shown("MiMo banner 1000003972"));

        // a click asks for a new banner in 30 s; hiding the banner cancels it
        GameLauncher.findText(game.getWindow().getDecorView(), "MiMo banner 1000003972").performClick();
        AdInterface.hideBanner();
        // 31 s passes the 30 s refresh. The banner view stays in the hierarchy but must remain
        // hidden.
        GameLauncher.idle(31);
        assertNotNull(GameLauncher.findText(game.getWindow().getDecorView(), "MiMo banner 1000003972"));
        assertFalse(shown("MiMo banner 1000003972"));
    }

    @Test
    public void nativeFeedShowsItsTemplateAndHides() {
        GameLauncher.idle(3);
        AdInterface.showNative();
        GameLauncher.idle(1);
        assertTrue(shown("MiMo template 1000003971"));

        AdInterface.hideNative();
        GameLauncher.idle(1);
        assertFalse(shown("MiMo template 1000003971"));
    }

    @Test
    public void iconFeedShows() {
        GameLauncher.idle(3);
        AdInterface.showInGameIconAd();
        GameLauncher.idle(1);
        // findText matches by prefix, so any template text beginning with this id counts.
        assertTrue(shown("MiMo template 100000397"));
    }
}
