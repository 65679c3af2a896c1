// Stand-in for the ad SDK's splash (an ad service; no ad server here): a plain ad shown into the
// app's container that goes away after SHOW_MS on the app's clock, when skipped, or when clicked.
package com.anythink.e.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.b.c;
import com.anythink.core.b.q;
import com.anythink.network.toutiao.TTATRequestInfo;

public class a_2 {
    public static final long SHOW_MS = 5000;
    private static final String FORMAT = "Splash";
    private final String placementId;
    private final b listener;
    private boolean ready;

    public a_2(Context context, String placementId, TTATRequestInfo requestInfo, b listener) {
        this.placementId = placementId;
        this.listener = listener;
        Log.d("ATSDK", "splash " + placementId + " request info " + requestInfo);
    }

    public void a() {
        q.load(placementId, FORMAT, null, () -> {
            ready = true;
            listener.a(false);
        }, listener::a);
    }

    public boolean b() {
        return ready;
    }

    public void a(Activity activity, ViewGroup container) {
        ready = false;
        c info = new c(placementId, FORMAT);
        View[] ad = new View[1];
        ad[0] = q.view(activity, placementId, () -> {
            container.removeView(ad[0]);
            listener.b(info);
        }, () -> {
            container.removeView(ad[0]);
            listener.a(info, new g("skip"));
        });
        container.addView(ad[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        q.post(() -> listener.a(info), 0);
        q.post(() -> {
            if (ad[0].getParent() != null) {
                container.removeView(ad[0]);
                listener.a(info, new g("timeout"));
            }
        }, SHOW_MS);
    }
}
