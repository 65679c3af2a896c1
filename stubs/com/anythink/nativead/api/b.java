// Stand-in for the ad SDK's feed-ad renderer type (an ad service): the app's renderer builds
// and fills the ad's view.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface b<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
