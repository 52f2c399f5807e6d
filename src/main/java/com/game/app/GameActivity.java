/*
 * Activity that hands its lifecycle to AdsManager: creation stores it in a static field, then runs
 * init before login; pause and resume are forwarded, and the back key goes to AdsManager's exit
 * flow instead of the default handling.
 */
package com.game.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.game.ad.sdk.AdsManager;

public class GameActivity extends Activity {

    /**
     * Holds the most recently created instance; nothing here clears it.
     */
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AdsManager.init(this);
        AdsManager.login(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdsManager.exitGame(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
