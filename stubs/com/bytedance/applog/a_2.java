// Stand-in for the analytics SDK's entry point (no analytics server here): in place of sending,
// each event is built with the app id and channel of the config and logged. Nothing is reported
// before init.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private static final String TAG = "AppLog";
    private static l config;

    public static void a(Context context, l init) {
        config = init;
        Log.d(TAG, "init app_id=" + init.appId + " channel=" + init.channel + " uri_config=" + init.uriConfig
                + " auto_track=" + init.autoTrack + " log=" + init.logEnabled + " ab=" + init.abEnabled);
    }

    public static void b(Activity activity) {
        send("page_resume", "page", activity.getClass().getName());
    }

    public static void c(Activity activity) {
        send("page_pause", "page", activity.getClass().getName());
    }

    /** Builds the event from name/value pairs and logs it. */
    static void send(String event, Object... params) {
        if (config == null) {
            Log.d(TAG, "not initialized, dropped " + event);
            return;
        }
        try {
            JSONObject json = new JSONObject().put("event", event).put("app_id", config.appId)
                    .put("channel", config.channel);
            for (int n = 0; n < params.length; n += 2) {
                json.put((String) params[n], params[n + 1]);
            }
            Log.d(TAG, "event " + json);
        } catch (JSONException e) {
            Log.d(TAG, "bad event " + event, e);
        }
    }
}
