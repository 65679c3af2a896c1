// Stand-in for the ad SDK's rewarded video (an ad service; no ad server here): a plain ad that
// grants the reward once it has played for PLAY_MS; closed earlier, it grants nothing.
package com.anythink.c.b;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.b.q;
import com.anythink.core.b.s;

import java.util.Map;

public class a_2 {
    private static final String FORMAT = "RewardedVideo";
    private final String placementId;
    private c listener;
    private Map<String, Object> extra;
    private boolean ready;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a(Map<String, Object> localExtra) {
        extra = localExtra;
    }

    public void a() {
        q.load(placementId, FORMAT, extra, () -> {
            ready = true;
            listener.a();
        }, listener::a);
    }

    public boolean b() {
        return ready;
    }

    public void a(Activity activity) {
        com.anythink.core.b.c info = new com.anythink.core.b.c(placementId, FORMAT);
        if (!ready) {
            q.post(() -> listener.a(new s("4001", "no ad ready to show"), info), 0);
            return;
        }
        ready = false;
        q.showFullScreen(activity, placementId, () -> listener.a(info), () -> listener.d(info), () -> {
            listener.e(info);
            listener.b(info);
        }, () -> listener.c(info));
    }
}
