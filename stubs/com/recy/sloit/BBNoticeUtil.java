/*
 * Stand-in for the privacy notice jar (com.recy.sloit), which can't be had: a small working
 * replacement with only the member that the notice plug-in calls; see README.
 */
package com.recy.sloit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BBNoticeUtil {
    private static final String PREFS = "bb_notice";
    private static final String KEY_AGREED = "agreed";

    /**
     * Shows the notice, unless isOnlyOne and it was agreed to before. Confirm closes it (and, with
     * isOnlyOne, remembers the agreement); exit, there with isShowExitBtn, finishes the activity
     * when isExitGame, else closes it.
     */
    public static void showDialog(final Activity activity, String title, String subTitle, String content,
                                  final boolean isExitGame, final boolean isOnlyOne, String confirmText,
                                  boolean isShowExitBtn, String exitBtnText, boolean isLinkOut) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (isOnlyOne && prefs.getBoolean(KEY_AGREED, false)) {
            return;
        }
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView subTitleView = new TextView(activity);
        subTitleView.setText(subTitle);
        body.addView(subTitleView);
        TextView contentView = new TextView(activity);
        contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        if (isLinkOut) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(contentView);
        body.addView(scroll);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOnlyOne) {
                            prefs.edit().putBoolean(KEY_AGREED, true).apply();
                        }
                    }
                });
        if (isShowExitBtn) {
            builder.setNegativeButton(exitBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isExitGame) {
                        activity.finish();
                    }
                }
            });
        }
        builder.show();
    }
}
