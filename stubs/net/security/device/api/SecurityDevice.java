// Stand-in for the device-fingerprint SDK (a device service that reports to its server): the
// session token is computed from the device's ANDROID_ID and the app key.
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class SecurityDevice {
    public static final int SUCCESS = 10000;
    public static final int NOT_INITIALIZED = 10002;
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private volatile String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(final Context context, final String appKey, final SecurityInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                token = UUID.nameUUIDFromBytes((androidId + "|" + appKey).getBytes()).toString();
                listener.onInitFinish(SUCCESS);
            }
        });
    }

    public SecuritySession getSession() {
        SecuritySession session = new SecuritySession();
        session.code = token == null ? NOT_INITIALIZED : SUCCESS;
        session.session = token;
        return session;
    }
}
