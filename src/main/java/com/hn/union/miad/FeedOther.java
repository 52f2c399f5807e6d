/*
 * Lays out a native feed ad from MMFeedAd inside a host container near the bottom of the screen.
 * initNative stores the activity, container and listener, then reads style flags and size settings
 * from a JSON config. initSizeFeed turns the percentage settings into pixel width, height and
 * margins and keeps them in fields. showNative picks one of two renderers. Each renderer inflates
 * a layout by name, fills it from the ad, places it using the stored size and margins, and
 * registers views with the ad so click, show and error callbacks reach the IHNAdListener.
 * initNative must run before showNative, because the renderers read the fields it sets.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FeedOther {

    private Activity activity;
    private ViewGroup container;
    private IHNAdListener listener;


    /**
     * Percent values as read from config, each out of 100; the defaults give full screen width
     * with no offset.
     */
    private float widthPercent = 100.0f, yOffsetPercent = 0.0f, xOffsetPercent = 0.0f;
    /**
     * Width divided by height, so 1.25 makes a 400 px wide view 320 px tall; forced to 1 in icon
     * style.
     */
    private float aspectRatio = 1.25f;
    /**
     * Pixel size and margins derived in initSizeFeed and applied by both renderers; they stay zero
     * until it runs.
     */
    private int width, height, bottomMargin, leftMargin;
    // 是否使用ICON样式展示信息流
    private boolean iconStyle;
    // 1等于信息流是左对齐，2为右对齐，其他为居中
    private int alignment;
    /**
     * When set, the wrapper behind the ad is painted blue so its bounds can be seen; read from
     * isOpenHideArea, default false.
     */
    private boolean showBackground;

    /**
     * Must be called before showNative. The renderers use the activity, container and listener
     * stored here, and initSizeFeed needs activity for display metrics, so these fields are
     * assigned before initParamNative runs.
     */
    public void initNative(Activity activity, ViewGroup container, JSONObject config, IHNAdListener adListener) {
        this.activity = activity;
        this.container = container;
        this.listener = adListener;
        initParamNative(config);
    }

    /**
     * Reads the style flags first because initSizeFeed checks iconStyle to override the aspect
     * ratio. optBoolean and optInt give false and 0 for absent keys, so by default the bottom
     * style is used and the view is centered.
     */
    public void initParamNative(JSONObject config) {
        iconStyle = config.optBoolean("isOpenFeedIcon");
        alignment = config.optInt("alignLeftOrRight");
        showBackground = config.optBoolean("isOpenHideArea", false);
        Ut.logI(" ,isShowBgColor=" + showBackground);
        initSizeFeed(config);

    }

    /**
     * Each of the four settings is read as a string and parsed. An empty value, or one that fails
     * to parse, keeps the field's current value: the default on the first call, or whatever an
     * earlier call set.
     */
    public void initSizeFeed(JSONObject config) {

        String offsetXPercent = config.optString("x_offset_percent");
        if (!Ut.isStringEmpty(offsetXPercent)) {
            try {
                xOffsetPercent = Float.parseFloat(offsetXPercent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String offsetYPercent = config.optString("y_offset_percent");
        if (!Ut.isStringEmpty(offsetYPercent)) {
            try {
                yOffsetPercent = Float.parseFloat(offsetYPercent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String widthSizePercent = config.optString("width_size_percent");
        if (!Ut.isStringEmpty(widthSizePercent)) {
            try {
                widthPercent = Float.parseFloat(widthSizePercent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String aspect_ratio = config.optString("aspect_ratio");
        if (!Ut.isStringEmpty(aspect_ratio)) {
            try {
                aspectRatio = Float.parseFloat(aspect_ratio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Icon style ignores any configured ratio and is always square.
        if (iconStyle) {
            aspectRatio = 1.0f;
        }

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthRatio = widthPercent / 100;
        float yOffsetRatio = yOffsetPercent / 100;
        float xOffsetRatio = xOffsetPercent / 100;

        Ut.logI(" view " + "widthPixels:" + metrics.widthPixels + "" + "mWidthSizePercent:" + widthPercent);
        Ut.logI(" view " + "mYOffsetPercent:" + yOffsetPercent + " xOffsetPercent:" + xOffsetPercent);

        // Example: on a 1080 px wide screen with widthPercent 80 and aspectRatio 1.25, width is
        // 864 and height is 691, truncated from 691.2.
        width = (int) (metrics.widthPixels * widthRatio);
        height = (int) (width / aspectRatio);

        Ut.logI(" view " + "width:" + width + "height:" + height);

        // Margins place the view within the space left over. With a 2340 px tall screen, height
        // 691 and yOffsetPercent 10, bottomMargin is (2340-691)*0.1 = 164. leftMargin works the
        // same way on the free horizontal space, for example (1080-864)*0.5 = 108 at 50 percent.
        bottomMargin = (int) ((metrics.heightPixels - height) * yOffsetRatio);
        leftMargin = (int) ((metrics.widthPixels - width) * xOffsetRatio);
        Ut.logI(" bottomMargin:" + bottomMargin);
        Ut.logI(" startMargin:" + leftMargin);
    }

    /**
     * Only the bottom style touches the banner: if Entry.currentBanner is visible, it is hidden
     * after the feed is rendered. Icon style leaves it as it is.
     */
    public void showNative(MMFeedAd mmFeedAd) {
        if (iconStyle) {
            renderIconStyle(activity, mmFeedAd, container);
        } else {
            renderBottomStyle(activity, mmFeedAd, container);

            Banner lastCallbackBanner = Entry.currentBanner;
            if (null != lastCallbackBanner && lastCallbackBanner.visible) {
                lastCallbackBanner.setVisibility(false);
            }
        }

    }

    private void renderBottomStyle(final Activity activity, final MMFeedAd mmFeedAd, final ViewGroup container) {
        Ut.logD("使用feed bottom 样式展示信息流");

        // Cleared up front, so even when the layout cannot be inflated, any earlier ad is removed.
        container.removeAllViews();

        RelativeLayout feedLayout = null;
        // Only a positive layout id is inflated. Otherwise feedLayout stays null and everything
        // after the clear is skipped.
        int feedAdStyle = Ut.getLayoutId(activity, "ec_feed_style");
        if (feedAdStyle > 0) {
            feedLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(feedAdStyle, null);
        }
        Ut.logI("feedAdStyle ===" + feedLayout);

        if (feedLayout != null) {

            //标题
            final TextView titleTxt = feedLayout.findViewById(Ut.getId(activity, "ec_title"));
            // Title and description fall back to each other, so an ad with only a description
            // shows it in both text views. If both are empty, the layout's own text stays.
            String title = null;
            if (!TextUtils.isEmpty(mmFeedAd.getTitle())) {
                title = mmFeedAd.getTitle();
                titleTxt.setText(title);
            } else if (!TextUtils.isEmpty(mmFeedAd.getDescription())) {
                title = mmFeedAd.getDescription();
                titleTxt.setText(title);
            }

            //描述
            final TextView descTxt = feedLayout.findViewById(Ut.getId(activity, "ec_desc"));
            if (!TextUtils.isEmpty(mmFeedAd.getDescription())) {
                descTxt.setText(mmFeedAd.getDescription());
            } else if (!TextUtils.isEmpty(mmFeedAd.getTitle())) {
                descTxt.setText(mmFeedAd.getTitle());
            }

            //图标
            if (mmFeedAd.getIcon() != null && !TextUtils.isEmpty(mmFeedAd.getIcon().getUrl())) {
                // The icon loads asynchronously through ImageLoadTask. The callback sets the
                // drawable only when one arrives, so a failed load leaves the layout's own image.
                String icon = mmFeedAd.getIcon().getUrl();
                Ut.logI("icon url:" + icon);
                final ImageView iconView = feedLayout.findViewById(Ut.getId(activity, "ec_icon"));

                new ImageLoadTask(activity, icon,
                        new ImageLoadTask.IImageLoadRecivedListener() {
                            @Override
                            public void onRecived(Drawable drawable) {
                                if (drawable != null) {
                                    iconView.setImageDrawable(drawable);
                                }
                            }
                        }

                ).execute();
            }


            // 大图
            if (mmFeedAd.getImageList() != null && mmFeedAd.getImageList().size() > 0) {
                // Only the first image in the list is used. The view is made visible before the
                // URL is checked, so an empty URL leaves a visible view that never gets filled.
                final ImageView imageView = feedLayout.findViewById(Ut.getId(activity, "ec_image"));
                imageView.setVisibility(View.VISIBLE);
                String imageSrc = mmFeedAd.getImageList().get(0).getUrl();
                Ut.logI("image url:" + imageSrc);
                if (!TextUtils.isEmpty(imageSrc)) {
                    new ImageLoadTask(activity, imageSrc,
                            new ImageLoadTask.IImageLoadRecivedListener() {
                                @Override
                                public void onRecived(Drawable drawable) {
                                    if (drawable != null) {
                                        imageView.setImageDrawable(drawable);
                                    }
                                }
                            }

                    ).execute();
                }

            }

            /******底部广告logo******/
            final TextView adFlagTxt = feedLayout.findViewById(Ut.getId(activity, "ec_ad_flag"));
            // Sets the badge background to alpha 100 out of 255, roughly 39 percent opaque.
            adFlagTxt.getBackground().setAlpha(100);

            // The layout holds two close buttons. Only ec_close_btn is shown and wired, and its
            // click only reports dismissal to the listener; it removes no views from the
            // container.
            final TextView closeBtn2 = feedLayout.findViewById(Ut.getId(activity, "ec_close_btn2"));
            final TextView closeBtn1 = feedLayout.findViewById(Ut.getId(activity, "ec_close_btn"));
            closeBtn1.setVisibility(View.VISIBLE);
            closeBtn2.setVisibility(View.INVISIBLE);
            closeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }
            });

            // The inflated feed fills a new RelativeLayout wrapper, and it is the wrapper that
            // gets sized and positioned in the container.
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(feedLayout, layoutParams);

            // 设置宽高
            RelativeLayout.LayoutParams rparams =
                    new RelativeLayout.LayoutParams(width,
                            height);
            // Anchored to the bottom. Alignment 1 adds a left rule and 2 adds a right rule, and
            // CENTER_HORIZONTAL is added in every case.
            rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            if (1 == alignment) {
                rparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (2 == alignment) {
                rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            // Margins from initSizeFeed lift the view from the bottom and push it in from the
            // left.
            rparams.bottomMargin = bottomMargin;
            rparams.leftMargin = leftMargin;
            rparams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Cleared again right before adding, so the container holds only this wrapper.
            container.removeAllViews();
            container.addView(relativeLayout, rparams);

            if (showBackground) {
                relativeLayout.setBackgroundColor(Color.BLUE);
            }

            // 注册广告展示与点击的view
            List<View> renderList = new ArrayList<>();
            // Both the feed and its wrapper are passed as rendered views, while only the close
            // button is passed as a click view.
            renderList.add(feedLayout);
            renderList.add(relativeLayout);
            List<View> clickList = new ArrayList<>();
            clickList.add(closeBtn1);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Binds the ad to the wrapper and the feed. The interaction listener forwards click,
            // error and show to the host listener; of the video listener methods, only
            // onVideoError does anything.
            mmFeedAd.registerView(activity, relativeLayout, feedLayout, renderList, clickList, frameLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                @Override
                public void onAdClicked(MMFeedAd mmFeedAd) {
                    Ut.logD("feed bottom信息流 mINativeAdvanceData setInteractListener onClick");
                    // The click is reported on the main thread and followed at once by a dismiss,
                    // so the host sees onAdClick and then onAdDismissed.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                        }
                    });
                }

                @Override
                public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                    Ut.logD("feed bottom信息流 mINativeAdvanceData setInteractListener onError msg=" + error.toString());
                    if (listener != null) {
                        // A registration or interaction error reaches the host as onAdFailed
                        // carrying the error's text.
                        listener.onAdFailed(new HNAdError(error.toString()));
                    }
                }

                @Override
                public void onAdShown(MMFeedAd mmFeedAd) {
                    Ut.logD("feed bottom信息流 mINativeAdvanceData setInteractListener onShow");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            }, new MMFeedAd.FeedAdVideoListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(MMAdError error) {
                    // Video errors are forwarded as onAdFailed on the UI thread, using the
                    // activity passed into this renderer.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdFailed(new HNAdError(error.toString()));
                            }
                        }
                    });
                }

                @Override
                public void onVideoLoaded(int duration) {
                }

                @Override
                public void onProgressUpdate(long total, long current) {
                }
            });
            Ut.logD("使用feed bottom 样式展示信息流 end");
        }
    }

    /**
     * Follows the same flow as renderBottomStyle, with four differences: it uses the ec_feed_icon
     * layout, fills one image view, passes that image view as the click view, and does no banner
     * handling.
     */
    private void renderIconStyle(final Activity activity, MMFeedAd ad, ViewGroup container) {
        Ut.logD("ICON样式展示信息流 begin");

        container.removeAllViews();

        RelativeLayout feedLayout = null;
        int feedAdStyle = Ut.getLayoutId(activity, "ec_feed_icon");
        if (feedAdStyle > 0) {
            feedLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(feedAdStyle, null);
        }

        if (feedLayout != null) {

            //图标
            //大图
            final ImageView iconView = feedLayout.findViewById(Ut.getId(activity, "ec_image"));
            if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getUrl())) {
                final String icon = ad.getIcon().getUrl();
                Ut.logI("icon url:" + icon);

                new ImageLoadTask(activity, icon,
                        new ImageLoadTask.IImageLoadRecivedListener() {
                            @Override
                            public void onRecived(Drawable drawable) {
                                if (drawable != null) {
                                    iconView.setImageDrawable(drawable);
                                }
                            }
                        }

                ).execute();
            } else if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                String imageSrc = ad.getImageList().get(0).getUrl();
                Ut.logI("image url:" + imageSrc);
                if (!TextUtils.isEmpty(imageSrc)) {
                    new ImageLoadTask(activity, imageSrc,
                            new ImageLoadTask.IImageLoadRecivedListener() {
                                @Override
                                public void onRecived(Drawable drawable) {
                                    if (drawable != null) {
                                        iconView.setImageDrawable(drawable);
                                    }
                                }
                            }

                    ).execute();
                }
            }

            /******底部广告logo******/
            final TextView adFlagTxt = feedLayout.findViewById(Ut.getId(activity, "ec_ad_flag"));
            // Same badge transparency as the bottom style: alpha 100 out of 255.
            adFlagTxt.getBackground().setAlpha(100);

            final TextView closeBtn2 = feedLayout.findViewById(Ut.getId(activity, "ec_close_btn2"));
            final TextView closeBtn1 = feedLayout.findViewById(Ut.getId(activity, "ec_close_btn"));
            closeBtn1.setVisibility(View.VISIBLE);
            closeBtn2.setVisibility(View.INVISIBLE);
            // As in the bottom style, the close button only reports dismissal to the listener.
            closeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }
            });

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            FrameLayout.LayoutParams lparams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // The feed fills the wrapper, which is sized to width by height below; in icon style
            // height equals width.
            relativeLayout.addView(feedLayout, lparams);

            // 设置宽高
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(width,
                            height);
            // CENTER_HORIZONTAL and bottom anchoring come first, then the alignment rule. Margins
            // are the same stored values as in the bottom style.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (1 == alignment) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (2 == alignment) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            params.bottomMargin = bottomMargin;
            params.leftMargin = leftMargin;

            // 添加到广告容器中
            container.removeAllViews();
            container.addView(relativeLayout, params);


            if (showBackground) {
                relativeLayout.setBackgroundColor(Color.BLUE);
            }
            // 注册广告展示与点击的view
            List<View> renders = new ArrayList<>();
            // Only the feed is passed as a rendered view, and only the image view as a click view.
            renders.add(feedLayout);
            List<View> clicks = new ArrayList<>();
            clicks.add(iconView);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ad.registerView(activity, relativeLayout, feedLayout, renders, clicks, frameLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                @Override
                public void onAdClicked(MMFeedAd mmFeedAd) {
                    Ut.logD("信息流ICON mINativeAdvanceData setInteractListener onClick");
                    // As in the bottom style, a click posts onAdClick and then onAdDismissed on
                    // the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                        }
                    });
                }

                @Override
                public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                    Ut.logD("信息流ICON mINativeAdvanceData setInteractListener onError msg=" + error.toString());
                    if (listener != null) {
                        listener.onAdFailed(new HNAdError(error.toString()));
                    }
                }

                @Override
                public void onAdShown(MMFeedAd mmFeedAd) {
                    Ut.logD("信息流ICON mINativeAdvanceData setInteractListener onShow");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            }, new MMFeedAd.FeedAdVideoListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(MMAdError error) {
                    // Video errors reach the host as onAdFailed on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdFailed(new HNAdError(error.toString()));
                            }
                        }
                    });
                }

                @Override
                public void onVideoLoaded(int duration) {
                }

                @Override
                public void onProgressUpdate(long total, long current) {
                }
            });
            Ut.logD("ICON样式展示信息流 end");
        }
    }
}
