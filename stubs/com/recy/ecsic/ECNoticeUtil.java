/*
 * Stand-in for the game dialog jar (com.recy.ecsic), which can't be had: a small working
 * replacement with only the members that the ecdialog plug-in calls; see README.
 */
package com.recy.ecsic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ECNoticeUtil {
    private static final String ITEM_4399_PY = "4399";
    private static final String ITEM_PRIVACY = "隐私政策";
    private static final String ITEM_MORE = "更多游戏";
    private static final String ITEM_AD = "广告";
    private static final String ITEM_GB = "公告";

    private static LinearLayout textBody(Activity activity, String top, String html) {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView topView = new TextView(activity);
        topView.setText(top);
        body.addView(topView);
        TextView contentView = new TextView(activity);
        contentView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        body.addView(contentView);
        return body;
    }

    /**
     * The privacy dialog: title, subTitle and the HTML content, closed by confirmText.
     */
    public static void showDialog(Activity activity, String title, String subTitle, String content,
                                  boolean flag1, boolean flag2, String confirmText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(textBody(activity, subTitle, content))
                .setPositiveButton(confirmText, null)
                .show();
    }

    /**
     * The game's menu, titled gmName, listing only the enabled items; the privacy item opens the
     * privacy dialog. menuExp is the jar's own layout choice, not rebuilt.
     */
    public static void showMenu(final Activity activity, boolean show4399Py, boolean showItemPriv,
                                boolean showItemMore, boolean showItemAd, boolean menuExp, String itemAdPosId,
                                String gmName, final String title, final String subTitle, final String content,
                                final String confirmText, boolean showGb) {
        final List<String> items = new ArrayList<>();
        if (show4399Py) {
            items.add(ITEM_4399_PY);
        }
        if (showItemPriv) {
            items.add(ITEM_PRIVACY);
        }
        if (showItemMore) {
            items.add(ITEM_MORE);
        }
        if (showItemAd) {
            items.add(ITEM_AD + " " + itemAdPosId);
        }
        if (showGb) {
            items.add(ITEM_GB);
        }
        new AlertDialog.Builder(activity)
                .setTitle(gmName)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ITEM_PRIVACY.equals(items.get(which))) {
                            showDialog(activity, title, subTitle, content, false, false, confirmText);
                        }
                    }
                })
                .show();
    }

    /**
     * The age tips: title, the player's age and the HTML content, with a closeLabel button;
     * they close by themselves after closeMillis.
     */
    public static void showAgeTips(Activity activity, int playerAge, String title, String content,
                                   String closeLabel, long closeMillis) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(textBody(activity, playerAge + "+", content))
                .setPositiveButton(closeLabel, null)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, closeMillis);
    }
}
