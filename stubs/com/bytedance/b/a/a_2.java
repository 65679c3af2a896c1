// Replacement for the subchannel reader: reads "subchannel" from the JSON zip comment of the
// installed APK file, where com.c.a.a.i reads the channel from.
package com.bytedance.b.a;

import android.content.Context;

import com.c.a.a.i;

public class a_2 {
    /** The APK's subchannel, or "" when it carries none. */
    public static String a(Context context) {
        return i.comment(context).optString("subchannel");
    }
}
