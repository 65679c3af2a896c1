// Stand-in for the MSA identifier SDK (a device service): the ids are computed from the
// device's ANDROID_ID, and the VAID and AAID from it and the package; a device without one is
// not supported and gets empty ids.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** The ids arrive later through OnSupport. */
    public static final int INIT_INFO_RESULT_DELAY = 1008614;

    public static int InitSdk(final Context context, boolean isLogOn, final IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String pkg = context.getPackageName();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(androidId != null, new IdSupplier() {
                    public String getOAID() {
                        return id("oaid", androidId, "");
                    }

                    public String getVAID() {
                        return id("vaid", androidId, pkg);
                    }

                    public String getAAID() {
                        return id("aaid", androidId, pkg);
                    }
                });
            }
        });
        return INIT_INFO_RESULT_DELAY;
    }

    private static String id(String kind, String androidId, String pkg) {
        return androidId == null ? "" : UUID.nameUUIDFromBytes((kind + "|" + androidId + pkg).getBytes()).toString();
    }
}
