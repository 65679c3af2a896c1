// Stand-in for the engine's bridge into the JS engine, which is not here: each script the
// native side would run is logged instead, so a run or a test sees what the game receives.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        // Logged only; Cocos2d-x runs the script in its JS engine.
        Log.d(TAG, script);
    }
}
