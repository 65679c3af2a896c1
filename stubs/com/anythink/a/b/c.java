// Stand-in for the ad SDK's banner view (an ad service; no ad server here): once loaded it
// holds a plain ad with a click area and a close control.
package com.anythink.a.b;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.b.q;

public class c extends FrameLayout {
    private static final String FORMAT = "Banner";
    private String placementId;
    private b listener;
    private com.anythink.core.b.c info;

    public c(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(b listener) {
        this.listener = listener;
    }

    public void c() {
        q.load(placementId, FORMAT, null, () -> {
            com.anythink.core.b.c loaded = new com.anythink.core.b.c(placementId, FORMAT);
            removeAllViews();
            addView(q.view(getContext(), placementId, () -> listener.a(loaded), () -> listener.c(loaded)));
            info = loaded;
            listener.a();
            if (isAttachedToWindow()) {
                listener.b(loaded);
            }
        }, listener::a);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (info != null) {
            listener.b(info);
        }
    }
}
