// Stand-in for the share SDK's sign-in entry (WeChat sign-in can't be had here): the profile is
// computed from the configured WeChat app id and the device, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each get call makes a new instance; one app id and device always give the same profile, since
 * name-based UUIDs are fixed.
 */
public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String appId = PlatformConfig.weixinAppId;
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (appId == null || appId.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("no WeChat app id configured"));
                    return;
                }
                String openId = UUID.nameUUIDFromBytes((appId + "|" + androidId).getBytes()).toString();
                Map<String, String> profile = new HashMap<>();
                profile.put("openid", openId);
                profile.put("unionid", UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString());
                // The name is "wx_" and the first eight characters of the openid UUID text.
                profile.put("name", "wx_" + openId.substring(0, 8));
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /**
     * This only logs; unlike the real SDK, it passes on no sign-in or share result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "onActivityResult " + requestCode + ": nothing to deliver");
    }
}
