/*
 * Prepares the privacy-notice, menu and age-tip dialogs for the union SDK. When the application is
 * created, it checks that a required class can be loaded, fills static text and flags from the
 * init parameters with defaults, reports success, and posts a message to a main-thread
 * DialogMessageHandler for each dialog the parameters switch on. The static fields are the state
 * that handler reads. The activity reference is kept current by the create and destroy hooks and
 * may be null when those messages are handled.
 */
package com.hn.union.ecdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;

public class Entry extends BaseEntry {

    /**
     * Latest activity from onActivityCreate; null before the first one and after that one is
     * destroyed.
     */
    static Activity activity;
    static Handler handler;

    static String title;
    static String subTitle;
    static String content;
    static String confirmText;

    static boolean show4399Py;
    static boolean showItemPriv;
    static boolean showItemMore;
    static boolean showItemAd;
    static boolean menuExp;
    static String itemAdPosId;
    static String gmName;
    static boolean showGb;

    static int playerAge;
    static String ageContent;
    static long closeTime;

    public Entry() {
        this.sdkNm = DialogConstants.moduleName;
        this.sdkVer = DialogConstants.versionName;
        this.sdkPermission = DialogConstants.emptyStringArray;
    }

    @Override
    public void onApplicationCreate() {
        // If the class named by noticeUtilClassName can't be loaded, init fails with code 112 and
        // returns before any field is filled or any message is queued.
        Class<?> targetClass = Ut.getCls(mContext.getClassLoader(), DialogConstants.noticeUtilClassName);
        if (targetClass == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, DialogConstants.jarMainClassNotFoundMessage));
            }
            return;
        }

        // comp_type 0~7 对应第一~第八家公司
        int compType = mInitParams.optInt(DialogConstants.keyCompType, DialogConstants.codeZero);
        // Out-of-range values fall back to codeZero rather than failing; compType then picks the
        // same position in all three arrays below.
        if (compType < DialogConstants.codeZero || compType > DialogConstants.codeSeven) {
            compType = DialogConstants.codeZero;
        }
        String[] companyNames = {DialogConstants.firstCompanyName, DialogConstants.secondCompanyName,
                DialogConstants.thirdCompanyName, DialogConstants.fourthStudioName, DialogConstants.fifthCompanyName,
                DialogConstants.sixthCompanyName, DialogConstants.seventhCompanyName, DialogConstants.eighthCompanyName};
        String[] feedbackHtmls = {DialogConstants.firstFeedbackHtml, DialogConstants.secondFeedbackHtml,
                DialogConstants.thirdFeedbackHtml, DialogConstants.emptyString, DialogConstants.fifthFeedbackHtml,
                DialogConstants.sixthFeedbackHtml, DialogConstants.seventhFeedbackHtml, DialogConstants.eighthFeedbackHtml};
        String[] privacyHtmls = {DialogConstants.firstPrivacyHtml, DialogConstants.secondPrivacyHtml,
                DialogConstants.thirdPrivacyHtml, DialogConstants.fourthPrivacyHtml, DialogConstants.fifthPrivacyHtml,
                DialogConstants.sixthPrivacyHtml, DialogConstants.seventhPrivacyHtml, DialogConstants.eighthPrivacyHtml};

        // Each text uses the init parameter when present and non-empty, otherwise a default built
        // from the app name or from the compType entries; the default content joins the feedback
        // HTML and then the privacy HTML.
        title = optText(DialogConstants.keyTitle, Ut.getAppName(mContext) + DialogConstants.privacyPolicySuffix);
        subTitle = optText(DialogConstants.keySubTitle, companyNames[compType]);
        content = optText(DialogConstants.keyContent, feedbackHtmls[compType] + privacyHtmls[compType]);
        confirmText = optText(DialogConstants.keyConfirmText, DialogConstants.closeLabelA);

        // Flags missing from the parameters read as false and missing strings as empty.
        show4399Py = mInitParams.optBoolean(DialogConstants.keyShow4399Py);
        showItemPriv = mInitParams.optBoolean(DialogConstants.keyShowItemPriv);
        showItemMore = mInitParams.optBoolean(DialogConstants.keyShowItemMore);
        showItemAd = mInitParams.optBoolean(DialogConstants.keyShowItemAd);
        menuExp = mInitParams.optBoolean(DialogConstants.keyMenuExp);
        itemAdPosId = mInitParams.optString(DialogConstants.keyItemAdPosId);
        gmName = mInitParams.optString(DialogConstants.keyGmName);
        showGb = mInitParams.optBoolean(DialogConstants.keyShowGb);

        playerAge = mInitParams.optInt(DialogConstants.keyPlayerAge);
        // The default age text replaces every "@age" with playerAge, e.g. playerAge 16 puts "16"
        // in its place; a custom text from the parameters is used unchanged, and playerAge is 0
        // when absent.
        ageContent = optText(DialogConstants.keyAgeContent, DialogConstants.ageTipsBody.replace("@age", String.valueOf(playerAge)));
        closeTime = mInitParams.optLong(DialogConstants.keyCloseTime, DialogConstants.defaultTimeoutSeconds);

        // Success is reported before any dialog message is posted.
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }

        // 此时还没有activity，由code 3重试展示
        handler = new DialogMessageHandler(Looper.getMainLooper());
        // These messages are handled on the main thread when its looper reaches them, by which
        // time every field above is already set.
        if (mInitParams.optBoolean(DialogConstants.keyShowEntry)) {
            handler.sendEmptyMessage(DialogConstants.codeOne);
        }
        if (mInitParams.optBoolean(DialogConstants.keyShowMenu)) {
            handler.sendEmptyMessage(DialogConstants.codeTwo);
        }
        if (mInitParams.optBoolean(DialogConstants.keyShowAgeTips)) {
            handler.sendEmptyMessage(DialogConstants.codeFour);
        }
    }

    /**
     * Returns the parameter string, or defValue when it is missing or empty.
     */
    private String optText(String key, String defValue) {
        String value = mInitParams.optString(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        Entry.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        // Clears the reference only when the destroyed activity is the stored one, so destroying
        // an older activity doesn't drop a newer one set by onActivityCreate.
        if (Entry.activity == activity) {
            Entry.activity = null;
        }
    }

    /**
     * The hooks from here on are empty: this module reacts only to application creation and to
     * activity creation and destruction.
     */
    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }
}
