/*
 * Reads the notice settings from the init parameters when the application is created and merges
 * them with per-partner defaults chosen by compType. The results go into static fields and
 * NoticeConfig, where DialogHandler reads them. A non-empty init value replaces the computed
 * default for title, subtitle, content and button texts. After reporting success, it registers
 * EntryLifecycleCallbacks, which schedules the dialog for each created activity until isStopped is
 * set. startTargetActivity opens the main activity and finishes the current one.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;

public class Entry extends BaseEntry {

    /**
     * Written in onApplicationCreate; DialogHandler reads them only while isShowNotice is true.
     */
    static boolean isShowNotice = false;
    static boolean isExitGame = false;
    static boolean isOnlyOne = false;
    static String confirmText;
    static boolean isShowExitBtn;
    static String exitBtnText;
    static boolean isLinkOut;

    private static int compType;

    static final int MSG_SHOW_DIALOG = 1;
    /**
     * Milliseconds between an activity's creation and handling of its dialog message.
     */
    static final long DELAY_MILLIS = 100;
    /**
     * Set just before the main activity is launched; once true, no new dialog is scheduled, and
     * the code here never sets it back to false.
     */
    static boolean isStopped;
    /**
     * Class name of the last activity that scheduled a dialog; only destroying an activity of this
     * name cancels the handler.
     */
    static String activityName;
    DialogHandler handler;
    static String mainActivityName;

    private static boolean isEnabled = true;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new EntryLifecycleCallbacks(this);

    public Entry() {
        this.sdkNm = NoticeConfig.SDK_NAME;
        this.sdkVer = NoticeConfig.SDK_VERSION;
        this.sdkPermission = NoticeConfig.EMPTY_ARRAY;
    }

    @Override
    public void onApplicationCreate() {

        // If the utility class cannot be loaded, init fails with code 112 before any setting is
        // read or callbacks are registered, so no dialog is ever scheduled.
        Class<?> targetClass = Ut.getCls(mContext.getClassLoader(), NoticeConfig.UTIL_CLASS_NAME);
        if (targetClass == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, NoticeConfig.JAR_MAIN_CLASS_ERROR));
            }
            return;
        }

        compType = mInitParams.optInt(NoticeConfig.KEY_COMP_TYPE, NoticeConfig.COMP_TYPE_0);

        // Prefixes the app name, e.g. app "Demo" and title " Notice" give "Demo Notice"; a
        // non-empty init title below replaces this result.
        StringBuilder sb = new StringBuilder();
        sb.append(NoticeHelper.getAppName(mContext));
        sb.append(NoticeConfig.DEFAULT_TITLE);
        NoticeConfig.DEFAULT_TITLE = sb.toString();

        // The feedback prefix added here is what the startsWith check further down detects, so the
        // same prefix is not added twice.
        if (NoticeHelper.isCloudPhone(mContext)) {
            sb = new StringBuilder();
            sb.append(NoticeConfig.DEFAULT_FEEDBACK_HTML);
            sb.append(NoticeConfig.DEFAULT_AGREEMENT_HTML);
            NoticeConfig.DEFAULT_AGREEMENT_HTML = sb.toString();
        }


        isShowNotice = mInitParams.optBoolean(NoticeConfig.KEY_IS_SHOW_NOTICE, false);
        isExitGame = mInitParams.optBoolean(NoticeConfig.KEY_IS_EXIT_GAME, false);
        isOnlyOne = mInitParams.optBoolean(NoticeConfig.KEY_IS_ONLY_ONE, false);

        NoticeConfig.DEFAULT_TITLE = TextUtils.isEmpty(mInitParams.optString(NoticeConfig.KEY_TITLE)) ?
                NoticeConfig.DEFAULT_TITLE : mInitParams.optString(NoticeConfig.KEY_TITLE);

        boolean isCloudPhone = NoticeHelper.isCloudPhone(mContext);
        String subTitle = mInitParams.optString(NoticeConfig.KEY_SUB_TITLE);

        if (TextUtils.isEmpty(subTitle)) {

            // The first matching predicate wins, tested in the order first, second, third, fourth,
            // fifth, seventh, sixth.
            if (NoticeHelper.isFirstPartner(compType)) {
                subTitle = NoticeConfig.FIRST_PARTNER_NAME;
            } else if (NoticeHelper.isSecondPartner(compType)) {
                subTitle = NoticeConfig.SECOND_PARTNER_NAME;
            } else if (NoticeHelper.isThirdPartner(compType)) {
                subTitle = NoticeConfig.THIRD_PARTNER_NAME;
            } else if (NoticeHelper.isFourthPartner(compType)) {
                subTitle = NoticeConfig.FOURTH_PARTNER_NAME;
            } else if (NoticeHelper.isFifthPartner(compType)) {
                subTitle = NoticeConfig.FIFTH_PARTNER_NAME;
            } else if (NoticeHelper.isSeventhPartner(compType)) {
                subTitle = NoticeConfig.SEVENTH_PARTNER_NAME;
            } else if (NoticeHelper.isSixthPartner(compType)) {
                subTitle = NoticeConfig.SIXTH_PARTNER_NAME;
            } else {
                subTitle = NoticeConfig.DEFAULT_COMPANY_NAME;
            }
        }
        NoticeConfig.DEFAULT_COMPANY_NAME = subTitle;

        String emailHtml;
        // This chain and the agreement chain test third before second, unlike the subtitle chain;
        // this matters only if two predicates can hold for one compType.
        if (NoticeHelper.isFirstPartner(compType)) {
            emailHtml = NoticeConfig.FIRST_PARTNER_EMAIL_HTML;
        } else if (NoticeHelper.isThirdPartner(compType)) {
            emailHtml = NoticeConfig.THIRD_PARTNER_EMAIL_HTML;
        } else if (NoticeHelper.isSecondPartner(compType)) {
            emailHtml = NoticeConfig.SECOND_PARTNER_EMAIL_HTML;
        } else if (NoticeHelper.isFourthPartner(compType)) {
            emailHtml = NoticeConfig.FOURTH_PARTNER_EMAIL_HTML;
        } else if (NoticeHelper.isFifthPartner(compType)) {
            emailHtml = NoticeConfig.FIFTH_PARTNER_EMAIL_HTML;
        } else if (NoticeHelper.isSeventhPartner(compType)) {
            emailHtml = NoticeConfig.SEVENTH_PARTNER_EMAIL_HTML;
        } else if (NoticeHelper.isSixthPartner(compType)) {
            emailHtml = NoticeConfig.SIXTH_PARTNER_EMAIL_HTML;
        } else {
            emailHtml = NoticeConfig.DEFAULT_FEEDBACK_HTML;
        }

        String agreementHtml;
        if (NoticeHelper.isFirstPartner(compType)) {
            agreementHtml = NoticeConfig.FIRST_PARTNER_AGREEMENT_HTML;
        } else if (NoticeHelper.isThirdPartner(compType)) {
            agreementHtml = NoticeConfig.THIRD_PARTNER_AGREEMENT_HTML;
        } else if (NoticeHelper.isSecondPartner(compType)) {
            agreementHtml = NoticeConfig.SECOND_PARTNER_AGREEMENT_HTML;
        } else if (NoticeHelper.isFourthPartner(compType)) {
            agreementHtml = NoticeConfig.FOURTH_PARTNER_AGREEMENT_HTML;
        } else if (NoticeHelper.isFifthPartner(compType)) {
            agreementHtml = NoticeConfig.FIFTH_PARTNER_AGREEMENT_HTML;
        } else if (NoticeHelper.isSeventhPartner(compType)) {
            agreementHtml = NoticeConfig.SEVENTH_PARTNER_AGREEMENT_HTML;
        } else if (NoticeHelper.isSixthPartner(compType)) {
            agreementHtml = NoticeConfig.SIXTH_PARTNER_AGREEMENT_HTML;
        } else {
            agreementHtml = NoticeConfig.DEFAULT_AGREEMENT_HTML;
        }

        String content = mInitParams.optString(NoticeConfig.KEY_CONTENT);
        if (TextUtils.isEmpty(content)) {
            // When no partner predicate matches, agreementHtml already starts with
            // DEFAULT_FEEDBACK_HTML from the step above, and emailHtml is that same text, so
            // nothing is added.
            if (isCloudPhone && !agreementHtml.startsWith(emailHtml)) {
                sb = new StringBuilder();
                sb.append(emailHtml);
                sb.append(agreementHtml);
                agreementHtml = sb.toString();
            }
        } else {
            // Init content replaces the agreement; on a cloud phone, emailHtml is still put in
            // front of it.
            if (!isCloudPhone) {
                agreementHtml = content;
            } else {
                sb = new StringBuilder();
                sb.append(emailHtml);
                sb.append(content);
                agreementHtml = sb.toString();
            }
        }
        NoticeConfig.DEFAULT_AGREEMENT_HTML = agreementHtml;


        String cText = mInitParams.optString(NoticeConfig.KEY_CONFIRM_TEXT);
        // Missing or empty texts fall back to AGREE_TEXT, and likewise REFUSE_TEXT for the exit
        // button.
        confirmText = TextUtils.isEmpty(cText) ? NoticeConfig.AGREE_TEXT : cText;


        isShowExitBtn = mInitParams.optBoolean(NoticeConfig.KEY_IS_SHOW_EXIT_BTN);
        String eText = mInitParams.optString(NoticeConfig.KEY_EXIT_BTN_TEXT);
        exitBtnText = TextUtils.isEmpty(eText) ? NoticeConfig.REFUSE_TEXT : eText;

        isLinkOut = mInitParams.optBoolean(NoticeConfig.KEY_IS_LINK_OUT);

        if (mInitListener != null) {
            mInitListener.onSuccess();
        }

        // Without an Application context, no callbacks are registered and no activity triggers the
        // dialog.
        if (mContext instanceof Application){
            ((Application)mContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }


    /**
     * Starts className through the activity's class loader and finishes the current activity; any
     * failure, such as an unknown class, is only logged and the current activity stays open.
     */
    static void startTargetActivity(Activity thisActivity, String className) {

        Intent targetIntent = null;
        try {
            targetIntent = new Intent(thisActivity.getApplicationContext(), Class.forName(className, true, thisActivity.getClassLoader()));
            thisActivity.startActivity(targetIntent);
            thisActivity.finish();
        } catch (Exception e) {
            Log.e("actv", mainActivityName);
        }
    }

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
    public void onActivityCreate(Activity activity) {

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
    public void onDestroy(Activity activity) {
        // Clears NoticeHelper's shared cache field whenever this destroy callback is delivered.
        NoticeHelper.cache = null;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }


}
