/*
 * Shows the notice dialog for an activity when a delayed message arrives. The dialog values come
 * either from what Entry prepared at startup or from NoticeHelper for that activity.
 * EntryLifecycleCallbacks creates one handler per created activity and posts MSG_SHOW_DIALOG. When
 * no notice is wanted, handleMessage starts the main activity named in metadata and sets
 * Entry.isStopped, so no further dialogs are scheduled.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hn.union.ad.sdk.Ut;
import com.recy.sloit.BBNoticeUtil;

import java.lang.ref.WeakReference;

class DialogHandler extends Handler {

    /**
     * Weak, so a message still queued does not keep a finished activity alive; if the reference
     * has been cleared, the message is dropped.
     */
    WeakReference<Activity> activityRef;

    public DialogHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case Entry.MSG_SHOW_DIALOG:


                // Exceptions from reading settings or building the dialog are printed here and
                // never escape handleMessage.
                try {

                    Ut.logD("isShow:" + Entry.isShowNotice);
                    Activity activity = activityRef.get();

                    if (activity == null) {
                        Ut.logD("activity:" + Entry.isShowNotice);
                        return;
                    }

                    // Both branches that reach showDialog assign every one of these, so these
                    // initial values are never passed on.
                    String title = null;
                    String subTitle = null;
                    String content = null;
                    boolean isExitGame = false;
                    boolean isOnlyOne = false;
                    String confirmText = null;
                    boolean isShowExitBtn = false;
                    String exitBtnText = null;
                    boolean isLinkOut = false;


                    // When the init flag is set, the values come from NoticeConfig as already
                    // rewritten by Entry.onApplicationCreate, and the per-activity NoticeHelper
                    // check is skipped.
                    if (Entry.isShowNotice) {
                        title = NoticeConfig.DEFAULT_TITLE;
                        subTitle = NoticeConfig.DEFAULT_COMPANY_NAME;
                        content = NoticeConfig.DEFAULT_AGREEMENT_HTML;
                        isExitGame = Entry.isExitGame;
                        isOnlyOne = Entry.isOnlyOne;

                        confirmText = Entry.confirmText;

                        isShowExitBtn = Entry.isShowExitBtn;
                        exitBtnText = Entry.exitBtnText;

                        isLinkOut = Entry.isLinkOut;
                    } else {
                        if (NoticeHelper.isShowNotice(activity)) {
                            Ut.logD("isShowNtf");
                            title = NoticeHelper.getTitle(activity);
                            subTitle = NoticeHelper.getSubTitle(activity);
                            content = NoticeHelper.getContent(activity);
                            isExitGame = NoticeHelper.isExitGame(activity);
                            isOnlyOne = NoticeHelper.isOnlyOne(activity);

                            confirmText = NoticeHelper.getConfirmText(activity);

                            isShowExitBtn = NoticeHelper.isShowExitBtn(activity);
                            exitBtnText = NoticeHelper.getExitBtnText(activity);

                            isLinkOut = NoticeHelper.isLinkOut(activity);
                        } else {
                            // No notice to show: open the game's main activity directly
                            Entry.mainActivityName = NoticeHelper.getMetaData(activity, NoticeConfig.ECGAME_MAIN_KEY, NoticeConfig.DEF_VALUE);

                            // A leading dot marks a package-relative name, e.g. ".MainActivity" in
                            // package "com.example.game" becomes "com.example.game.MainActivity".
                            if (Entry.mainActivityName.startsWith(".")) {
                                Entry.mainActivityName = activity.getPackageName() + Entry.mainActivityName;
                            }
                            // The lookup returned its fallback, so no main activity is configured;
                            // nothing is launched and the current activity stays.
                            if (NoticeConfig.DEF_VALUE.equals(Entry.mainActivityName)) {
                                Ut.logE("error --> " + Entry.mainActivityName);
                                return;
                            }
                            // Set before launching so that EntryLifecycleCallbacks schedules no
                            // dialog for the target activity or any later one.
                            Entry.isStopped = true;
                            Entry.startTargetActivity(activity, Entry.mainActivityName);
                            break;
                        }
                    }

                    BBNoticeUtil.showDialog(activity,
                            title,
                            subTitle,
                            content,
                            isExitGame,
                            isOnlyOne,
                            confirmText,
                            isShowExitBtn,
                            exitBtnText,
                            isLinkOut);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
