// Stand-in for the share SDK's platform settings (WeChat can't be had here).
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String weixinSecret;
    static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }
}
