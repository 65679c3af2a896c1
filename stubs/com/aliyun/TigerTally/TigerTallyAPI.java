// Replacement for the request-signing SDK (its signing server and native code can't be had
// here): signs the bytes with HMAC-SHA256 keyed by the app key given at init.
package com.aliyun.TigerTally;

import android.content.Context;
import android.util.Log;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TigerTallyAPI {
    private static final String TAG = "TigerTally";
    private static String account = "";
    private static String appKey;

    public static void setAccount(String name) {
        account = name;
    }

    /** Returns 0 on success, -1 for an empty app key. */
    public static int init(Context context, String key, int type) {
        if (key == null || key.isEmpty()) {
            return -1;
        }
        appKey = key;
        Log.d(TAG, "init type=" + type + " account=" + account);
        return 0;
    }

    /** Hex signature of the bytes, or null before init. */
    public static String vmpSign(int type, byte[] input) {
        if (appKey == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes("UTF-8"), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(input)));
        } catch (Exception e) {
            Log.d(TAG, "sign failed", e);
            return null;
        }
    }
}
