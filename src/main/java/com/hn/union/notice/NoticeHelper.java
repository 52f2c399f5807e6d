/*
 * Reads the notice settings from the application's manifest meta-data, caching the whole bundle on
 * first use, and turns them into typed values with defaults from NoticeConfig. The string and flag
 * getters share getMetaData, and the flag getters parse its text as booleans. The partner checks
 * compare a comp type with the NoticeConfig constants, and isCloudPhone matches a channel value or
 * a package suffix.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.hn.union.ad.sdk.Ut;

class NoticeHelper {

    // the application's meta-data, read once until Entry.onDestroy clears it
    static Bundle cache;

    /**
     * Returns the stored value as text, or defValue when the key is absent or the lookup fails.
     */
    static String getMetaData(Context context, String key, String defValue) {
        if (cache == null) {
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // A missing meta-data block becomes an empty bundle, so later calls don't query
                // the package manager again.
                cache = metaData == null ? new Bundle() : metaData;
            } catch (Exception e) {
                // The cache stays null after a failure, so the next call retries the lookup.
                Ut.logE("meta-data: " + e);
                return defValue;
            }
        }
        Object value = cache.get(key);
        // Non-string values are converted with String.valueOf, e.g. a boolean true becomes "true",
        // which getBoolean then parses.
        return value == null ? defValue : String.valueOf(value);
    }

    private static boolean getBoolean(Context context, String key) {
        // Absent keys default to FALSE_STRING; any text other than "true", ignoring case, parses
        // as false.
        return Boolean.parseBoolean(getMetaData(context, key, NoticeConfig.FALSE_STRING));
    }

    static boolean isShowNotice(Activity activity) {
        return getBoolean(activity, NoticeConfig.KEY_IS_SHOW_NOTICE);
    }

    static String getTitle(Activity activity) {
        return getMetaData(activity, NoticeConfig.KEY_TITLE, NoticeConfig.DEFAULT_TITLE);
    }

    static String getSubTitle(Activity activity) {
        return getMetaData(activity, NoticeConfig.KEY_SUB_TITLE, NoticeConfig.DEFAULT_COMPANY_NAME);
    }

    static String getContent(Activity activity) {
        return getMetaData(activity, NoticeConfig.KEY_CONTENT, NoticeConfig.DEFAULT_AGREEMENT_HTML);
    }

    static boolean isExitGame(Activity activity) {
        return getBoolean(activity, NoticeConfig.KEY_IS_EXIT_GAME);
    }

    static boolean isOnlyOne(Activity activity) {
        return getBoolean(activity, NoticeConfig.KEY_IS_ONLY_ONE);
    }

    static String getConfirmText(Activity activity) {
        return getMetaData(activity, NoticeConfig.KEY_CONFIRM_TEXT, NoticeConfig.AGREE_TEXT);
    }

    static boolean isShowExitBtn(Activity activity) {
        return getBoolean(activity, NoticeConfig.KEY_IS_SHOW_EXIT_BTN);
    }

    static String getExitBtnText(Activity activity) {
        return getMetaData(activity, NoticeConfig.KEY_EXIT_BTN_TEXT, NoticeConfig.REFUSE_TEXT);
    }

    static boolean isLinkOut(Activity activity) {
        return getBoolean(activity, NoticeConfig.KEY_IS_LINK_OUT);
    }

    static String getAppName(Context context) {
        return Ut.getAppName(context);
    }

    /**
     * Each partner check is an exact match against one COMP_TYPE constant.
     */
    static boolean isFirstPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_1;
    }

    static boolean isSecondPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_2;
    }

    static boolean isThirdPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_3;
    }

    static boolean isFourthPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_4;
    }

    static boolean isFifthPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_5;
    }

    static boolean isSixthPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_6;
    }

    static boolean isSeventhPartner(int compType) {
        return compType == NoticeConfig.COMP_TYPE_7;
    }

    /**
     * 云手机渠道：渠道号为指定平台，或包名带有游戏中心、vivo后缀
     */
    static boolean isCloudPhone(Context context) {
        // The channel defaults to DEF_VALUE when absent; the result is true if it equals one of
        // four platform codes or the package name ends with either suffix.
        String channel = getMetaData(context, NoticeConfig.IAP_CHANNEL_ID_KEY, NoticeConfig.DEF_VALUE);
        String packageName = context.getPackageName();
        return NoticeConfig.PLATFORM_CODE_1070.equals(channel)
                || NoticeConfig.PLATFORM_CODE_1007.equals(channel)
                || NoticeConfig.PLATFORM_CODE_1017.equals(channel)
                || NoticeConfig.PLATFORM_CODE_1006.equals(channel)
                || packageName.endsWith(NoticeConfig.GAMECENTER_PACKAGE_SUFFIX)
                || packageName.endsWith(NoticeConfig.VIVO_PACKAGE_SUFFIX);
    }
}
