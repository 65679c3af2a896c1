// Replacement for the subchannel reader: reads "subchannel" from the JSON zip comment of the
// installed APK file, the same place com.c.a.a.i reads the channel from.
package com.bytedance.b.a;

import android.content.Context;

import java.util.zip.ZipFile;

import org.json.JSONObject;

public class a_2 {
    /** The APK's subchannel, or "" when it carries none. */
    public static String a(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : new JSONObject(comment).optString("subchannel");
        } catch (Exception e) {
            return "";
        }
    }
}
