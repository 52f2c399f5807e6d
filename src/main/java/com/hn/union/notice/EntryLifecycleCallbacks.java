/*
 * Schedules the notice dialog for each activity created while Entry.isStopped is false, and
 * cancels it if that activity is destroyed first. Creation records the class name and a fresh
 * DialogHandler, then posts MSG_SHOW_DIALOG after DELAY_MILLIS.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hn.union.ad.sdk.Ut;

class EntryLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Entry entry;

    EntryLifecycleCallbacks(Entry entry) {
        this.entry = entry;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Ut.logD("notice ac Name:" + activity.getClass().getName() + " isStop:" + Entry.isStopped);
        if (!Entry.isStopped) {
            Entry.activityName = activity.getClass().getName();
            Ut.logD("notice ac Name:" + activity.getClass().getName() + " sendEmptyMessageDelayed");
            entry.handler = new DialogHandler(activity);
            entry.handler.sendEmptyMessageDelayed(Entry.MSG_SHOW_DIALOG, Entry.DELAY_MILLIS);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Ut.logD("notice ac Name destroy:" + activity.getClass().getName() + " mActivityName:" + Entry.activityName);
        // Matches by class name, not by instance; the null token removes every pending message of
        // this handler, so no dialog is shown.
        if (activity.getClass().getName().equals(Entry.activityName)) {

            if (entry.handler != null) {
                entry.handler.removeCallbacksAndMessages(null);
                entry.handler = null;
            }
        }
    }
}
