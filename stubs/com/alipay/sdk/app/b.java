// Stand-in for Alipay's open-auth task (sign-in needs the Alipay app and Alipay's servers, which
// can't be had here): it answers from the auth url's own app_id, scope and state, with an auth
// code made from them, on the main looper.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public class b {
    public static final int OK = 9000;
    public static final int PARAMS_ERROR = 4001;

    public enum a_2 {
        AccountAuth
    }

    public interface b_2 {
        void a(int code, String msg, Bundle result);
    }

    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a(String scheme, a_2 bizType, Map<String, String> params, final b_2 callback, boolean showLoading) {
        final Bundle result = new Bundle();
        String url = params == null ? null : params.get("url");
        Uri uri = url == null ? null : Uri.parse(url);
        String appId = uri == null ? null : uri.getQueryParameter("app_id");
        final int code;
        final String msg;
        if (appId == null || appId.isEmpty()) {
            code = PARAMS_ERROR;
            msg = url == null ? "missing url" : "url names no app_id";
            result.putString("error", msg);
        } else {
            String scope = uri.getQueryParameter("scope");
            String state = uri.getQueryParameter("state");
            code = OK;
            msg = "success";
            result.putString("app_id", appId);
            result.putString("scope", scope);
            result.putString("state", state);
            result.putString("auth_code", UUID.nameUUIDFromBytes((scheme + appId + scope + state
                    + activity.getPackageName()).getBytes()).toString().replace("-", ""));
            result.putString("result_code", "SUCCESS");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(code, msg, result);
            }
        });
    }
}
