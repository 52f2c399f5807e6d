/*
 * Tests the dialog plug-in's Entry: age tips, the menu and its privacy dialog. Each test resets
 * the static activity, then attaches an Entry with its own JSON params to a plain application and
 * hands it a new activity in the order the host uses. One test instead runs the game's full start
 * and checks that messages sent before any GameActivity exists are shown once one does. Shown
 * dialogs are found by the text they contain.
 */
package com.hn.union.ecdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.game.app.GameActivity;
import com.game.app.GameLauncher;
import com.hn.union.ad.sdk.HNUnionApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialog plug-in. Past the game's own start, each test attaches an Entry with its own params
 * to a plain application and hands it its activity, as the host does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcdialogTest {

    /**
     * Entry.activity is static; without this reset an activity from an earlier test would receive
     * this test's dialogs.
     */
    @Before
    public void noActivityYet() {
        // the plug-in's activity is static: each test's application starts without one
        Entry.activity = null;
    }

    /**
     * Calls attachBaseContext, onApplicationCreate and onActivityCreate in that order, with no
     * listener, then runs 1 s of looper time so dialogs the plug-in posts are on screen.
     */
    private static Activity attachToNewActivity(JSONObject params) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Entry entry = new Entry();
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), params, null);
        entry.onApplicationCreate();
        entry.onActivityCreate(activity);
        GameLauncher.idle(1);
        return activity;
    }

    /**
     * Returns the first showing dialog with a text view starting with text; each dialog here is
     * taken to be an AlertDialog.
     */
    private static AlertDialog shownDialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && GameLauncher.findText(dialog.getWindow().getDecorView(), text) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    @Config(application = HNUnionApplication.class)
    public void ageTipsAndMenuSentAtCreationShowOnceGameActivityExists() {
        // the messages find no activity and are sent again (code 3) until there is one
        GameLauncher.idle(2);
        // After 2 s with no GameActivity, no dialog has been shown yet.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        Robolectric.buildActivity(GameActivity.class).setup();
        GameLauncher.idle(1);
        assertNotNull(shownDialogWith(DialogConstants.ageTipsTitle));
        assertNotNull(shownDialogWith("隐私政策"));
    }

    @Test
    public void ageTipsCarryThePlayerAgeAndCloseAfterCloseTime() throws Exception {
        // player_age 16 shows in the tips text; with close_time 3 the dialog is still up after 2 s
        // and gone after 4.
        attachToNewActivity(new JSONObject().put("is_show_agetips", true).put("player_age", 16).put("close_time", 3));
        AlertDialog tips = shownDialogWith("1.本游戏适用于年满16周岁及以上的用户");
        assertNotNull(tips);
        GameLauncher.idle(2);
        assertTrue(tips.isShowing());
        GameLauncher.idle(2);
        assertFalse(tips.isShowing());
    }

    @Test
    public void menuListsOnlyEnabledItemsAndItsPrivacyItemOpensTheCompanyDialog() throws Exception {
        attachToNewActivity(new JSONObject().put("comp_type", 2).put("is_show_menu", true)
                .put("is_show_item_priv", true).put("is_show_item_more", true).put("gm_name", "Menu"));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        // Only the two enabled items are listed, in the order checked below.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("隐私政策", items.getAdapter().getItem(0));
        assertEquals("更多游戏", items.getAdapter().getItem(1));

        // Clicking the first item opens the privacy dialog, found by its company-name title.
        shadowOf(menu).clickOnItem(0);
        GameLauncher.idle(1);
        AlertDialog privacy = shownDialogWith(DialogConstants.thirdCompanyName);
        assertNotNull(privacy);
        View root = privacy.getWindow().getDecorView();
        assertNotNull(GameLauncher.findText(root, "游戏问题反馈请联系客服邮箱：support-c@mail.example"));
        TextView content = (TextView) GameLauncher.findText(root, "游戏问题反馈");
        // Collects every URLSpan over the whole text; the first carries the privacy link.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals("https://www.site-b.example/private.html", links[0].getURL());
    }
}
