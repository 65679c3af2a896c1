// Stand-in for the ad SDK's feed-ad close listener (an ad service).
package com.anythink.nativead.api;

import com.anythink.core.b.c;

public interface d {
    /** The ad's close control was pressed. */
    void a(ATNativeAdView view, c info);
}
