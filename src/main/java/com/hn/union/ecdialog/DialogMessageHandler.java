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
        switch (message.what) {
            case 1: {
                try {
                    if (Entry.activity == null) {
                        // no activity yet: retry this message later via code 3
                        Message message2 = new Message();
                        message2.arg1 = 1;
                        message2.what = 3;
                        Entry.handler.sendMessage(message2);
                    } else {
                        ECNoticeUtil.showDialog(Entry.activity,
                                Entry.title,
                                Entry.subTitle,
                                Entry.content,
                                false, false,
                                Entry.confirmText);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    if (Entry.activity == null) {
                        Message message2 = new Message();
                        message2.arg1 = 2;
                        message2.what = 3;
                        Entry.handler.sendMessage(message2);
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
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 3: {
                Entry.handler.sendEmptyMessageDelayed(message.arg1, 500);
                break;
            }
            case 4: {
                try {
                    if (Entry.activity == null) {
                        Message message2 = new Message();
                        message2.arg1 = 4;
                        message2.what = 3;
                        Entry.handler.sendMessage(message2);
                    } else {
                        ECNoticeUtil.showAgeTips(Entry.activity,
                                Entry.playerAge, DialogConstants.ageTipsTitle,
                                Entry.ageContent, DialogConstants.closeLabelB,
                                Entry.closeTime * 1000L);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
        }
    }
}
