// Stand-in for the attribution SDK (an attribution service with its own server): a wake-up
// answers for an intent that carries a link, and the install data comes from the link that
// started the app. Answers are posted to the main looper.
package com.b.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.b.a.b.a_2;

public class c {
    private static final String TAG = "OpenInstall";
    private static Uri launchLink;
    private static boolean initialized;

    public static void a(Activity activity) {
        initialized = true;
        launchLink = activity.getIntent() == null ? null : activity.getIntent().getData();
        Log.d(TAG, "init, launch link " + launchLink);
    }

    public static void a(Intent intent, final com.b.a.a.c adapter) {
        final Uri link = intent == null ? null : intent.getData();
        if (adapter == null || link == null) {
            Log.d(TAG, "no wake-up: adapter " + adapter + ", link " + link);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                adapter.a(new a_2(link));
            }
        });
    }

    public static void a(final com.b.a.a.a_2 listener, int timeoutMs) {
        if (!initialized) {
            Log.d(TAG, "install data asked before init");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(new a_2(launchLink));
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
