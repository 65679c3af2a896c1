// Stand-in for the ad SDK's feed-ad loader (an ad service; no ad server here): each load holds
// one plain ad until it is taken.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.b.q;

import java.util.Map;

public class a_2 {
    private final Context context;
    private final String placementId;
    private final g listener;
    private Map<String, Object> extra;
    private i loaded;

    public a_2(Context context, String placementId, g listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void a(Map<String, Object> localExtra) {
        extra = localExtra;
    }

    public void a() {
        q.load(placementId, "Native", extra, () -> {
            loaded = new i(context, placementId);
            listener.a();
        }, listener::a);
    }

    /** The loaded ad, once; null when none is waiting. */
    public i b() {
        i ad = loaded;
        loaded = null;
        return ad;
    }
}
