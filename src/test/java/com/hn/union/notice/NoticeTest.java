/*
 * Robolectric tests of the notice plug-in's Entry, run on a plain Application unless a test names
 * HNUnionApplication. Most tests drive the plug-in as HNUnionApplication.loadEntry does: create an
 * Entry, attach it with a JSON params object, call onApplicationCreate, then start an activity and
 * call GameLauncher.idle before reading the latest dialog. Meta-data is injected through the
 * shadow package manager, and the static cache and stop flag are reset before every test.
 */
package com.hn.union.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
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
import org.robolectric.shadows.ShadowLog;

/**
 * The notice plug-in. Past the game's own start, each test attaches an Entry with its own params
 * to a plain application, as the host does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeTest {

    /**
     * This runs only before each test, so a test that needs fresh statics midway resets them
     * itself, as the last test does.
     */
    @Before
    public void freshStatics() {
        // the meta-data cache and the stop flag live as long as the JVM; each test has its own application
        NoticeHelper.cache = null;
        Entry.isStopped = false;
    }

    private static void attach(JSONObject params) {
        Entry entry = new Entry();
        // The host's order is kept: attachBaseContext first, with no InitListener here, then
        // onApplicationCreate.
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), params, null);
        entry.onApplicationCreate();
    }

    private static void metaData(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(key, value);
        // Each call replaces the whole meta-data bundle, so only the key from the latest call is
        // present.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    private static Activity startActivity() {
        // setup() takes the activity through create, start and resume before GameLauncher.idle(1)
        // is called.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameLauncher.idle(1);
        return activity;
    }

    private static TextView content(AlertDialog dialog) {
        // The notice body is looked up by this text; the result is null where the dialog has no
        // such view, as the second test expects.
        return (TextView) GameLauncher.findText(dialog.getWindow().getDecorView(), "\t请您阅读");
    }

    @Test
    @Config(application = HNUnionApplication.class)
    public void gameStartShowsTheNoticeOfTheConfiguredPartner() {
        // The host reads assets/hn_union.json and loads the plug-ins itself, so no attach call is
        // made here.
        Robolectric.buildActivity(GameActivity.class).setup();
        GameLauncher.idle(1);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertNotNull(GameLauncher.findText(notice.getWindow().getDecorView(), "Partner Two"));
        URLSpan[] links = ((Spanned) content(notice).getText()).getSpans(0, content(notice).length(), URLSpan.class);
        assertEquals("https://www.partners.example/private.html", links[0].getURL());
    }

    @Test
    public void cloudPhoneContentStartsWithThePartnerFeedbackEmail() throws Exception {
        // The channel meta-data is set before attach; with comp_type 1 the notice is expected to
        // show the feedback email line and no body text.
        metaData(NoticeConfig.IAP_CHANNEL_ID_KEY, NoticeConfig.PLATFORM_CODE_1070);
        attach(new JSONObject().put("is_show_notice", true).put("comp_type", 1));
        startActivity();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(GameLauncher.findText(notice.getWindow().getDecorView(), "游戏问题反馈请联系客服邮箱：support@partner-one.example"));
        assertNull(content(notice));
    }

    @Test
    public void onlyOneShowsOnceAndExitFinishesTheGame() throws Exception {
        attach(new JSONObject().put("is_show_notice", true).put("is_only_one", true));
        startActivity();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameLauncher.idle(1);
        assertFalse(first.isShowing());
        // A second activity start must show no new dialog, so the latest dialog is still the first
        // one, now dismissed.
        startActivity();
        assertSame(first, ShadowDialog.getLatestDialog());

        // A new Entry is attached to the same application with the exit options; its negative
        // button is expected to finish the activity it was shown over.
        attach(new JSONObject().put("is_show_notice", true).put("is_exit_game", true).put("is_show_exit_btn", true));
        Activity game = startActivity();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        GameLauncher.idle(1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void withoutNoticeTheFirstActivityStartsEcGameMain() throws Exception {
        // With empty params no notice is shown, the activity keeps running, and the plug-in logs
        // under Ut's tag HNUnion.
        attach(new JSONObject());
        Activity first = startActivity();
        assertFalse(first.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("HNUnion").stream().anyMatch(log -> log.msg.equals("error --> def")));

        // The cache is cleared so that the meta-data set next is read rather than the earlier
        // lookup.
        NoticeHelper.cache = null;
        metaData(NoticeConfig.ECGAME_MAIN_KEY, ".GameActivity");
        Activity splash = startActivity();
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
