package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the native modules that AppActivity starts; each hook does nothing unless a module
 * overrides it.
 */
public class SDKClass {
    /**
     * AppActivity calls this once from onCreate and passes itself, so the context is always that
     * activity.
     */
    public void init(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
