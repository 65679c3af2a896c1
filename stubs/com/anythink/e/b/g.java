// Stand-in for the ad SDK's splash dismiss extra (an ad service): why the splash went away.
package com.anythink.e.b;

public class g {
    public final String reason;

    g(String reason) {
        this.reason = reason;
    }
}
