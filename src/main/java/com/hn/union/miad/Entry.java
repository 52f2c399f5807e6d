/*
 * Adapts the ad platform to the host SDK and holds process-wide state for this adapter's ad types:
 * init parameters, the personalization flag, the tracking and environment switches, the current
 * Banner and the set of Feed ads. onApplicationCreate checks that the SDK class and an appId are
 * present, reports the result through mInitListener and restores the saved personalization flag.
 * The SDK itself starts lazily: initMiSdk runs MiMoNewSdk.init once, queues callers that arrive
 * while it runs, and answers every caller on the UI thread. The static hide and resume methods let
 * other code hide the visible banner and feed views and later restore them.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNSub;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class Entry extends BaseEntry implements IHNSub {
	private static boolean debug;
	private static String appId;
	private static boolean personalRecommend = true;
	private static boolean testAd;
	public static Context appContext;
	public static boolean trackingEnabled = false;
	public static Context sdkContext;
	public static boolean fixEnabled = false;
	/**
	 * Set by Banner.show to the banner shown most recently.
	 */
	public static Banner currentBanner;
	public static HashSet<Feed> feedAds = new HashSet<>();
	interface IAdInitListener {
		void onSuccess();

		void onFailed(String msg);
	}
	/**
	 * Checked by Banner before loading, showing or changing visibility; onNotification turns it
	 * off and no code here turns it back on.
	 */
	public static boolean envEnabled = true;
	private static boolean initializing;
	private static boolean initialized;
	/**
	 * Callers that asked for initialization while it was in progress; they are answered and
	 * cleared when init finishes.
	 */
	private static ArrayList<IAdInitListener> pendingInitListeners = new ArrayList<>();

	public Entry() {

		sdkNm = "miad";

		sdkVer = "1.9.1.androidx.yh";

		sdkPermission = Config.PLATFORM_PERMISSION;

		// Hands the adapter to Ut once its name, version and permissions are set.
		Ut.addSub(this);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void setPersonalRecommend(boolean flag) {
		Ut.logI("mi ad personal recommend flag:" + flag);
		// Stored as the string "true" or "false", so onApplicationCreate can restore it on the
		// next start.
		Ut.setStringParam(sdkContext, "mi_data", "mi_key", flag + "", 1);
		MiMoNewSdk.setPersonalizedAdEnabled(flag);
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	@Override
	public void onApplicationCreate() {

        sdkContext = mContext;
        ClassLoader classLoader = sdkContext.getClassLoader();
        // Checks by name that the SDK class can be loaded, and reports error 112 if not, before
        // any SDK call in this method.
        Class<?> sdkClass = Ut.getCls(classLoader, "com.xiaomi.ad.mediation.mimonew.MiMoNewSdk");
        if (sdkClass == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, sdkNm + ":" + sdkVer + "找不到jar关键类..."));
            }
            return;
        }

		appId = mInitParams.optString("appId");
		if (Ut.isStringEmpty(appId)) {
			if (mInitListener != null) {
				mInitListener.onFail(new HNAdError(111, sdkNm + ":" + sdkVer + "参数未初始化..."));
			}
			return;
		}
		fixEnabled = mInitParams.optBoolean("fixEnable",false);
		// Keys are read only when present, so an absent key keeps the current value.
		if(mInitParams.has("isDebug"))
			debug = mInitParams.optBoolean("isDebug", false);
		if(mInitParams.has("isTestAd"))
			testAd = mInitParams.optBoolean("isTestAd", false);
		if(mInitListener != null) {
			mInitListener.onSuccess();
		}

		// Defaults to "true", so personalization is on until a choice has been saved; parseBoolean
		// turns any other text into false.
		String personalRecommendFlag = Ut.getStringParam(sdkContext, "mi_data", "mi_key", "true", 1);
		if(!TextUtils.isEmpty(personalRecommendFlag)){
			personalRecommend = Boolean.parseBoolean(personalRecommendFlag);
		}
		Ut.logI("mi ad personal recommend flag:" + personalRecommend);
		MiMoNewSdk.setPersonalizedAdEnabled(personalRecommend);
		// Saves a "class|method" reference to setCanPersonalRecommend and a list entry in the form
		// "label&key&value", whose key adpr is the one that method accepts.
		Ut.setStringParam(sdkContext, "pa_data", "pa_cb", "com.hn.union.miad.Entry|setCanPersonalRecommend", 1);
		Ut.setStringParam(sdkContext, "pa_data", "pa_lists", "个性化广告推送&adpr&" + personalRecommend, 1);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onApplicationLowMemory(Context context) {
		
	}

	@Override
	public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
		
	}

	/**
	 * Only the key adpr has an effect; any other key is logged and ignored. The flag is saved and
	 * applied to the SDK right away.
	 */
	public static void setCanPersonalRecommend(String key, boolean flag) {
		Ut.logI("mi ad personal recommend key:" + key+" ,flag:" +flag);
		if(!TextUtils.isEmpty(key) && key.equals("adpr")){
			personalRecommend = flag;
			Ut.setStringParam(sdkContext, "mi_data", "mi_key", personalRecommend+"", 1);
			MiMoNewSdk.setPersonalizedAdEnabled(personalRecommend);
		}
	}

	@Override
	public void onApplicationTerminate(Context context) {
		
	}
	@Override
	public void onActivityCreate(Activity activity) {
        // Kept for setGlobalInfo, which needs a context after this point.
        appContext = activity;
		GlobalControlMgr.initParam(activity, mInitParams);
		try{
			// Looks up Ut.vOnShow(String) by reflection; if it is absent, getDeclaredMethod
			// throws, the exception is caught and tracking stays off.
			Class<?> clz = Class.forName("com.hn.union.ad.sdk.Ut");
			Method vOnShow = clz.getDeclaredMethod("vOnShow", String.class);
			if(vOnShow != null){
				Ut.logI("vss ===================================== ");
				trackingEnabled = true;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		// Immersive sticky fullscreen: hides the status and navigation bars and lays content out
		// behind them.
		int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | //隐藏导航栏
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |//全屏显示
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
				| View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		activity.getWindow().getDecorView().setSystemUiVisibility(flag);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			// On Android 9 and later, lets the window's content extend into display cutouts on the
			// short edges.
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
	}



	@Override
	public void setGlobalInfo(JSONObject requestParam) {
		Ut.logI(" init global params gameinfo...");
		// Only a request that contains globalConfig is applied, and appContext must already be set
		// by onActivityCreate.
		if (requestParam != null && requestParam.has("globalConfig")) {
			GlobalControlMgr.initParam(appContext, requestParam);
		}
	}

	@Override
	public void onNotification(int type, int code, JSONObject res) {
        // A missing henv key reads as true, so only an explicit false disables the adapter.
        if(!res.optBoolean("henv", true)){
            envEnabled = false;
            Ut.logD("cshow.sp...");
        }
    }

	/**
	 * First call: sets initializing and starts the SDK. A call during init joins the queue. After
	 * success every queued listener is called after the original one and the queue is cleared, and
	 * later calls get an immediate onSuccess posted to the UI thread. After a failure initialized
	 * stays false, so the next call tries again.
	 */
	static void initMiSdk(final Activity activity, final IAdInitListener initListener){
        if (initialized) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (initListener != null) {
                        initListener.onSuccess();
                    }
                }
            });
            return;
        }

		if (initializing) {
			pendingInitListeners.add(initListener);
			Ut.logI("正在初始化中。");
			return;
		}

		initializing = true;

		MIMOAdSdkConfig.Builder builder = new MIMOAdSdkConfig.Builder();
		builder.setDebug(debug);
		MiMoNewSdk.init(activity, appId, Ut.getAppName(activity), builder.build(), new IMediationConfigInitListener() {
			@Override
			public void onSuccess() {
				Ut.logI("mi init success");
				initializing = false;
				initialized = true;

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (initListener != null) {
							initListener.onSuccess();
						}
						// wait initListeners
						if (pendingInitListeners != null && pendingInitListeners.size() > 0) {
							for (IAdInitListener listener : pendingInitListeners) {
								listener.onSuccess();
							}
							pendingInitListeners.clear();
						}
					}
				});
			}

			@Override
			public void onFailed(int code) {
				Ut.logI("mi init failed : " + code);
				initializing = false;
				// Both flags are reset so that the next initMiSdk call starts a new attempt rather
				// than joining the queue.
				initialized = false;

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (initListener != null) {
							initListener.onFailed("mi init failed : " + code);
						}
						for (IAdInitListener listener : pendingInitListeners) {
							listener.onFailed("mi init failed : " + code);
						}
						pendingInitListeners.clear();
					}
				});

			}
		});
	}

    /**
     * Hides the banner view without changing its visible flag, so that resumeBanner can restore
     * it.
     */
    public static void hiddenBanner() {
        if (Entry.currentBanner != null) {
            if(Entry.currentBanner.visible){
                Entry.currentBanner.parentView.setVisibility(View.GONE);
            }
        }
    }

    public static void hiddenFeedAd() {
        if (feedAds.size() > 0) {
            for (Feed feed : feedAds) {
                if(feed.visible){
                    // loadPending marks the feeds hidden here, so resumeFeedAd restores only
                    // those.
                    feed.loadPending = true;
                    feed.container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Restores the banner view only if the banner is still marked visible.
     */
    public static void resumeBanner() {
        if (Entry.currentBanner != null) {
            if(Entry.currentBanner.visible)
                Entry.currentBanner.parentView.setVisibility(View.VISIBLE);
        }
    }

    public static void resumeFeedAd() {
        if (feedAds.size() > 0) {
            for (Feed feed : feedAds) {
                if (feed.loadPending) {
                    feed.loadPending = false;
                    feed.container.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
