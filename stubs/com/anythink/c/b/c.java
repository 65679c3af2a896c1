// Stand-in for the ad SDK's rewarded-video listener (an ad service).
package com.anythink.c.b;

import com.anythink.core.b.s;

public interface c {
    /** Loaded. */
    void a();

    /** Load failed. */
    void a(s error);

    /** Play started. */
    void a(com.anythink.core.b.c info);

    /** Play ended. */
    void b(com.anythink.core.b.c info);

    /** Play failed. */
    void a(s error, com.anythink.core.b.c info);

    /** Closed. */
    void c(com.anythink.core.b.c info);

    /** Reward granted. */
    void e(com.anythink.core.b.c info);

    /** Clicked. */
    void d(com.anythink.core.b.c info);
}
