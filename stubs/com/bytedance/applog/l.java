// Stand-in for the analytics SDK's init config (no analytics server here): app id, channel and
// the switches that RangersAppLogSDK sets.
package com.bytedance.applog;

public class l {
    final String appId;
    final String channel;
    int uriConfig;
    boolean autoTrack;
    boolean logEnabled;
    boolean abEnabled;

    public l(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public l a(int uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    public l c(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    public l j(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public l a(boolean abEnabled) {
        this.abEnabled = abEnabled;
        return this;
    }
}
