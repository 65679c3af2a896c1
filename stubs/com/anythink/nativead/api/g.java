// Stand-in for the ad SDK's feed-load listener (an ad service).
package com.anythink.nativead.api;

import com.anythink.core.b.s;

public interface g {
    /** Loaded. */
    void a();

    /** Load failed. */
    void a(s error);
}
