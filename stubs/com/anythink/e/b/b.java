// Stand-in for the ad SDK's splash listener (an ad service).
package com.anythink.e.b;

import com.anythink.core.b.c;
import com.anythink.core.b.s;

public interface b {
    /** Load timed out. */
    void a();

    /** Dismissed. */
    void a(c info, g extra);

    /** Loaded. */
    void a(boolean isTimeout);

    /** No ad. */
    void a(s error);

    /** Shown. */
    void a(c info);

    /** Clicked. */
    void b(c info);
}
