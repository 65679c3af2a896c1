// Stand-in for the ad SDK's feed-ad event listener (an ad service).
package com.anythink.nativead.api;

import com.anythink.core.b.c;

public interface f {
    /** Impression. */
    void a(ATNativeAdView view, c info);

    /** Click. */
    void b(ATNativeAdView view, c info);

    /** Video started. */
    void a(ATNativeAdView view);

    /** Video ended. */
    void b(ATNativeAdView view);

    /** Video progress. */
    void a(ATNativeAdView view, int progress);
}
