// Stand-in for the ad SDK's banner listener (an ad service).
package com.anythink.a.b;

import com.anythink.core.b.s;

public interface b {
    /** Loaded. */
    void a();

    /** Load failed. */
    void a(s error);

    /** Clicked. */
    void a(com.anythink.core.b.c info);

    /** Shown. */
    void b(com.anythink.core.b.c info);

    /** Closed. */
    void c(com.anythink.core.b.c info);

    /** Refreshed. */
    void d(com.anythink.core.b.c info);

    /** Refresh failed. */
    void b(s error);
}
