// Stand-in for the ad SDK's loaded feed ad (an ad service; no ad server here): the app's
// renderer fills the ad view, the listed views become its click area, and a close control sits
// in its corner.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.b.c;
import com.anythink.core.b.q;
import com.anythink.nativead.d.a.a_2;

import java.util.List;

public class i {
    private final Context context;
    private final a_2 content;
    private final c info;
    private f events;
    private d dislike;

    i(Context context, String placementId) {
        this.context = context;
        content = new a_2(placementId);
        info = new c(placementId, "Native");
    }

    public void a(f events) {
        this.events = events;
    }

    public void a(d dislike) {
        this.dislike = dislike;
    }

    /** Renders the ad into the view with the app's renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(ATNativeAdView view, b render) {
        View adView = render.createView(context, 0);
        render.renderAdView(adView, content);
        view.removeAllViews();
        view.addView(adView);
        view.addView(q.close(context, () -> dislike.a(view, info)));
    }

    /** Makes the listed views the ad's click area and reports the impression. */
    public void a(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams adChoiceParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> events.b(view, info));
        }
        q.post(() -> events.a(view, info), 0);
    }
}
