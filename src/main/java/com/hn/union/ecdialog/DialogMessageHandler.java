/*
 * Shows a notice dialog, a menu or an age-tips prompt on the handler's looper, taking every
 * argument from static fields of Entry at the time the message is handled. Codes one, two and four
 * each need Entry.activity; while it is null, the handler posts a code-three message carrying the
 * original code in arg1. Code three re-posts that original code after 500 ms, so the request is
 * retried on that interval, with no limit, until an activity is set.
 */
package com.hn.union.ecdialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hn.union.ad.sdk.Ut;
import com.recy.ecsic.ECNoticeUtil;

class DialogMessageHandler extends Handler {
    DialogMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Ut.logD("msg.w:" + message.what + " mActivity:" + Entry.activity);
        // Any what value not listed here is ignored, since the switch has no default branch.
        switch (message.what) {
            case DialogConstants.codeOne: {
                try {
                    if (Entry.activity == null) {
                        // no activity yet: retry this message later via code 3
                        Message retryMessage = new Message();
                        // arg1 is the only place the original request code survives, because code
                        // three rebuilds the message from it alone.
                        retryMessage.arg1 = DialogConstants.codeOne;
                        retryMessage.what = DialogConstants.codeThree;
                        // Sent with no delay; the 500 ms wait is added only when code three is
                        // handled.
                        Entry.handler.sendMessage(retryMessage);
                    } else {
                        // Arguments are read from Entry now, so a retried request shows whatever
                        // Entry holds at retry time, not at first posting.
                        ECNoticeUtil.showDialog(Entry.activity,
                                Entry.title,
                                Entry.subTitle,
                                Entry.content,
                                false, false,
                                Entry.confirmText);
                    }
                } catch (Exception e) {
                    // A thrown exception is printed and the request is dropped without a retry.
                    e.printStackTrace();
                }
                break;
            }
            case DialogConstants.codeTwo: {
                try {
                    if (Entry.activity == null) {
                        Message retryMessage = new Message();
                        retryMessage.arg1 = DialogConstants.codeTwo;
                        retryMessage.what = DialogConstants.codeThree;
                        Entry.handler.sendMessage(retryMessage);
                    } else {
                        ECNoticeUtil.showMenu(Entry.activity,
                                Entry.show4399Py, Entry.showItemPriv, Entry.showItemMore,
                                Entry.showItemAd, Entry.menuExp, Entry.itemAdPosId, Entry.gmName,
                                Entry.title,
                                Entry.subTitle,
                                Entry.content,
                                Entry.confirmText,
                                Entry.showGb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case DialogConstants.codeThree: {
                // Example: arg1 = codeTwo yields an empty codeTwo message 500 ms later, which
                // rechecks the activity.
                Entry.handler.sendEmptyMessageDelayed(message.arg1, 500);
                break;
            }
            case DialogConstants.codeFour: {
                try {
                    if (Entry.activity == null) {
                        Message retryMessage = new Message();
                        retryMessage.arg1 = DialogConstants.codeFour;
                        retryMessage.what = DialogConstants.codeThree;
                        Entry.handler.sendMessage(retryMessage);
                    } else {
                        // closeTime is multiplied by 1000 in long arithmetic, so 5 becomes 5000
                        // and large values cannot overflow int.
                        ECNoticeUtil.showAgeTips(Entry.activity,
                                Entry.playerAge, DialogConstants.ageTipsTitle,
                                Entry.ageContent, DialogConstants.closeLabelB,
                                Entry.closeTime * 1000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
