// Stand-in for the ad SDK's interstitial, also its full-screen video (an ad service; no ad
// server here): a plain ad whose video ends after PLAY_MS on screen.
package com.anythink.b.b;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.b.q;
import com.anythink.core.b.s;

public class a_2 {
    private static final String FORMAT = "Interstitial";
    private final String placementId;
    private c listener;
    private boolean ready;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a() {
        q.load(placementId, FORMAT, null, () -> {
            ready = true;
            listener.a();
        }, listener::a);
    }

    public boolean b() {
        return ready;
    }

    public void a(Activity activity) {
        if (!ready) {
            q.post(() -> listener.b(new s("4001", "no ad ready to show")), 0);
            return;
        }
        ready = false;
        com.anythink.core.b.c info = new com.anythink.core.b.c(placementId, FORMAT);
        q.showFullScreen(activity, placementId, () -> {
            listener.e(info);
            listener.a(info);
        }, () -> listener.d(info), () -> listener.b(info), () -> listener.c(info));
    }
}
