// Replacement for the channel reader: the channel is written into the installed APK file as its
// zip comment, a JSON object such as {"channel":"1000","subchannel":"xx"}.
package com.c.a.a;

import android.content.Context;
import android.util.Log;

import java.util.zip.ZipFile;

import org.json.JSONObject;

public class i {
    /** The APK's channel, or null when the APK carries none. */
    public static String a(Context context) {
        return comment(context).optString("channel", null);
    }

    /** The installed APK's zip comment as JSON; empty when there is none or it isn't JSON. */
    public static JSONObject comment(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? new JSONObject() : new JSONObject(comment);
        } catch (Exception e) {
            Log.d("ChannelReader", "no channel: " + e);
            return new JSONObject();
        }
    }
}
