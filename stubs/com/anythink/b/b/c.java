// Stand-in for the ad SDK's interstitial listener (an ad service).
package com.anythink.b.b;

import com.anythink.core.b.s;

public interface c {
    /** Loaded. */
    void a();

    /** Load failed. */
    void a(s error);

    /** Clicked. */
    void d(com.anythink.core.b.c info);

    /** Shown. */
    void e(com.anythink.core.b.c info);

    /** Closed. */
    void c(com.anythink.core.b.c info);

    /** Video started. */
    void a(com.anythink.core.b.c info);

    /** Video ended. */
    void b(com.anythink.core.b.c info);

    /** Video failed. */
    void b(s error);
}
