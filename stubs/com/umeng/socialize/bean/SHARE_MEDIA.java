// Stand-in for the share SDK's platforms (WeChat sign-in and share can't be had here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
