/*
 * Stand-in for the Xiaomi MiMo mediation ad SDK, which can't be had: a plain ad service, no
 * ads are fetched. Only the members that the project calls; see README.
 */
package com.xiaomi.ad.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain view that the stand-in's banner and template ads show: a text naming the ad,
 * whose tap is a click, and a close mark, whose tap takes the view away.
 */
public final class PlainAdView {

    private PlainAdView() {
    }

    public static View show(ViewGroup container, String label, final Runnable onClick, final Runnable onClose) {
        final LinearLayout adView = new LinearLayout(container.getContext());
        TextView text = new TextView(container.getContext());
        text.setText(label);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        TextView close = new TextView(container.getContext());
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                onClose.run();
            }
        });
        adView.addView(text);
        adView.addView(close);
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return adView;
    }
}
