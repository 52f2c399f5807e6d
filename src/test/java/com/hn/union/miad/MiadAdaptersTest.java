/*
 * Calls miad's Entry, Banner, Feed and FeedOther directly on a plain Activity under Robolectric,
 * as the host calls them. Each listener callback is stored as a word in reports, so tests can
 * check which callbacks came and in what order. container() gives each ad its own full-size
 * RelativeLayout in the activity's content. The tests cover init without an appId, the stored
 * personal-recommend flag, the henv switch, feed size, position and close, feed rendering with
 * local images, the banner's native-template option and banner refresh after the activity ends.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.app.GameLauncher;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * miad's Entry and adapters, called as the host calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class MiadAdaptersTest {
    private Activity activity;
    private final List<String> reports = new ArrayList<>();

    @Before
    public void start() {
        // A fresh activity for each test, so containers from earlier tests are gone.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call adds a new RelativeLayout filling the content view, so ads in one test never share
     * a parent unless the test reuses one.
     */
    private RelativeLayout container() {
        RelativeLayout container = new RelativeLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * Maps each callback to one word; a failure also carries the HNAdError's toString.
     */
    private final IHNAdListener listener = new IHNAdListener() {
        @Override
        public void onAdShow() {
            reports.add("show");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            reports.add("failed " + error);
        }

        @Override
        public void onAdReady() {
            reports.add("ready");
        }

        @Override
        public void onAdClick() {
            reports.add("click");
        }

        @Override
        public void onAdDismissed() {
            reports.add("dismissed");
        }

        @Override
        public void onAdReward() {
            reports.add("reward");
        }
    };

    @Test
    public void entryWithoutAppIdReportsFailure111() {
        // Empty params carry no appId; exactly one report must come back, an error whose text
        // holds code=111, so onSuccess is not called as well.
        Entry entry = new Entry();
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject(), new InitListener() {
            @Override
            public void onSuccess() {
                reports.add("success");
            }

            @Override
            public void onFail(HNAdError error) {
                reports.add(error.toString());
            }
        });
        entry.onApplicationCreate();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("code=111"));
    }

    @Test
    public void entryAppliesTheStoredPersonalRecommendFlag() throws Exception {
        // Stores "false" under mi_data and mi_key before init; afterwards MiMoNewSdk's private
        // static personalizedAdEnabled, read by reflection with a null target, must be false.
        Ut.setStringParam(RuntimeEnvironment.getApplication(), "mi_data", "mi_key", "false", 1);
        Entry entry = new Entry();
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject().put("appId", "1"), null);
        entry.onApplicationCreate();
        Field enabled = MiMoNewSdk.class.getDeclaredField("personalizedAdEnabled");
        enabled.setAccessible(true);
        assertFalse(enabled.getBoolean(null));
    }

    @Test
    public void henvFalseStopsTheAdapters() throws Exception {
        // henv false turns off the static Entry.envEnabled; the finally block turns it back on so
        // later tests are not affected.
        new Entry().onNotification(0, 0, new JSONObject().put("henv", false));
        try {
            RelativeLayout container = container();
            new Banner().show(activity, container, "bnr", new JSONObject(), listener);
            new Feed().show(activity, container, "feed", new JSONObject(), listener);
            GameLauncher.idle(1);
            // Neither adapter added a view or called the listener.
            assertEquals(0, container.getChildCount());
            assertTrue(reports.isEmpty());
        } finally {
            Entry.envEnabled = true;
        }
    }

    @Test
    public void feedSizeComesFromItsConfigAndItsCloseButtonDismissesIt() throws Exception {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout container = container();
        Feed feed = new Feed();
        // Width 50 percent of the screen and aspect ratio 2: on a 1080-pixel screen the ad is 540
        // wide and 270 high, that is screenWidth / 2 by screenWidth / 4.
        feed.show(activity, container, "feed", new JSONObject().put("width_size_percent", "50").put("aspect_ratio", "2"), listener);
        GameLauncher.idle(1);
        assertEquals(screenWidth / 2, feed.contentLayout.getLayoutParams().width);
        assertEquals(screenWidth / 4, feed.contentLayout.getLayoutParams().height);
        assertTrue(reports.contains("show"));

        // shown again, as the icon refresh does: one ad layout in the container
        feed.showAd();
        GameLauncher.idle(1);
        assertEquals(1, container.getChildCount());

        // The close button is the content layout's first child.
        View closeButton = feed.contentLayout.getChildAt(0);
        assertTrue(closeButton.isShown());
        closeButton.performClick();
        GameLauncher.idle(1);
        assertTrue(reports.contains("dismissed"));
        // Dismissing reports "dismissed" and removes the ad layout from the container.
        assertEquals(0, container.getChildCount());

        Feed wide = new Feed();
        wide.show(activity, container(), "feed", new JSONObject().put("width_size_percent", "50").put("aspect_ratio", "wide"), listener);
        // "wide" uses a ratio of 1.78: on a 1080-pixel screen 540 / 1.78 is 303.37, cast down to
        // 303.
        assertEquals((int) (screenWidth / 2 / 1.78f), wide.contentLayout.getLayoutParams().height);

        Feed top = new Feed();
        top.show(activity, container(), "feed", new JSONObject().put("adPosition", "3"), listener);
        // adPosition "3" aligns the ad to the parent's top; a 0 in the rules array means the rule
        // is unset, so bottom alignment is off.
        int[] rules = ((RelativeLayout.LayoutParams) top.contentLayout.getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);
    }

    /**
     * Writes an 8 by 8 PNG to a temporary file and returns its file URI, so the image load reads a
     * local file.
     */
    private String imageUrl() throws Exception {
        File file = File.createTempFile("adimage", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    /**
     * Polls up to 250 times 20 ms, five seconds of real time, running due looper tasks each round
     * so a loaded image can be set on the view.
     */
    private static void waitForImage(ImageView image) throws InterruptedException {
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            GameLauncher.idle(0);
        }
        assertNotNull(image.getDrawable());
    }

    /**
     * Looks a view up by resource name in the app's package; a name not in the layout gives null,
     * as the icon-style check relies on.
     */
    private View find(ViewGroup root, String id) {
        return root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void feedOtherRendersTheBottomAndTheIconStyle() throws Exception {
        String url = imageUrl();
        RelativeLayout bottom = container();
        FeedOther feedOther = new FeedOther();
        feedOther.initNative(activity, bottom, new JSONObject(), listener);
        // The ad has no icon and one large image; before close, "show" must be the only report,
        // and only once.
        feedOther.showNative(new MMFeedAd("Title", "Description", null, Collections.singletonList(new MMAdImage(url))));
        assertEquals("Title", ((TextView) find(bottom, "ec_title")).getText().toString());
        assertEquals("Description", ((TextView) find(bottom, "ec_desc")).getText().toString());
        waitForImage((ImageView) find(bottom, "ec_image"));
        assertEquals(Collections.singletonList("show"), reports);
        find(bottom, "ec_close_btn").performClick();
        GameLauncher.idle(1);
        assertTrue(reports.contains("dismissed"));

        reports.clear();
        RelativeLayout icon = container();
        FeedOther iconStyle = new FeedOther();
        // isOpenFeedIcon selects the icon style, whose layout has no title view and shows the ad's
        // icon as its image.
        iconStyle.initNative(activity, icon, new JSONObject().put("isOpenFeedIcon", true), listener);
        iconStyle.showNative(new MMFeedAd("Title", "Description", new MMAdImage(url), Collections.<MMAdImage>emptyList()));
        assertNull(find(icon, "ec_title"));
        waitForImage((ImageView) find(icon, "ec_image"));
        find(icon, "ec_close_btn").performClick();
        // The close click reports "dismissed" at once, with no looper time in between.
        assertEquals(Arrays.asList("show", "dismissed"), reports);
    }

    private static boolean shown(View root, String text) {
        View view = GameLauncher.findText(root, text);
        return view != null && view.isShown();
    }

    @Test
    public void bannerWithTheNativeTempletOptionWithAndWithoutTheBannerBesideIt() throws Exception {
        JSONObject config = new JSONObject().put("isOpenBannerNativeTempletAd", true)
                .put("bannerNativeTempletAdPosId", "tpl");
        RelativeLayout alone = container();
        Banner banner = new Banner();
        banner.show(activity, alone, "bnr", config, listener);
        GameLauncher.idle(1);
        // Loading reports only "ready"; nothing is on screen until setVisibility(true).
        assertEquals(Collections.singletonList("ready"), reports);
        banner.setVisibility(true);
        assertTrue(shown(alone, "MiMo template tpl"));
        // Without the coexist flag the template stands in place of the MiMo banner.
        assertNull(GameLauncher.findText(alone, "MiMo banner"));

        RelativeLayout beside = container();
        Banner coexisting = new Banner();
        // put changes the same config object and returns it, so this banner gets the template
        // option and the coexist flag together.
        coexisting.show(activity, beside, "bnr", config.put("isBannerNativeTempletAdCoexist", true), listener);
        GameLauncher.idle(1);
        coexisting.setVisibility(true);
        assertTrue(shown(beside, "MiMo template tpl"));
        assertTrue(shown(beside, "MiMo banner bnr"));
    }

    @Test
    public void bannerShownFromTheGameThreadRendersAndStopsRefreshingWhenItsActivityEnds() throws Exception {
        // the ad is made as the game makes it, while its activity is created
        final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
        // The ad is made after create and before start, as the game makes it.
        final HNAd banner = new HNAd(game.get(), listener, HNAdType.BANNER);
        game.start().resume().visible();
        Thread engine = new Thread(new Runnable() {
            @Override
            public void run() {
                // showAd runs off the main thread; after join, a second of looper time runs the
                // work it posted.
                banner.showAd("bnr");
            }
        });
        engine.start();
        engine.join();
        GameLauncher.idle(1);
        banner.setVisibility(true);
        assertTrue(shown(game.get().getWindow().getDecorView(), "MiMo banner bnr"));

        reports.clear();
        game.pause().stop().destroy();
        // 31 s passes the 30 s refresh delay; with the activity destroyed no callback may arrive,
        // and clearing reports first leaves the earlier ones out.
        GameLauncher.idle(31);
        assertTrue(reports.isEmpty());
    }
}
