// Stand-in for the ad SDK's entry point (an ad service; no ad server here): it serves one plain
// ad per placement. Loads answer on the main looper after LOAD_MS; a shown ad is a plain view
// with a click area that names its placement and a close control.
package com.anythink.core.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class q {
    private static final String TAG = "ATSDK";
    /** How long a video ad plays, on the app's clock. */
    public static final long PLAY_MS = 3000;
    /** How long a load takes, as over a network, on the app's clock. */
    public static final long LOAD_MS = 1000;
    private static final Map<String, Object> customMap = new HashMap<>();
    private static final List<String> excludedPackages = new ArrayList<>();
    private static String appId;

    public static void a(Map<String, Object> map) {
        customMap.putAll(map);
        Log.d(TAG, "custom map " + customMap);
    }

    public static void a(boolean debug) {
        Log.d(TAG, "debug log " + debug);
    }

    public static void a(Context context, String id, String appKey) {
        appId = id;
        Log.d(TAG, "init app " + id);
    }

    public static void a(List<String> packages) {
        for (String pkg : packages) {
            if (!excludedPackages.contains(pkg)) {
                excludedPackages.add(pkg);
            }
        }
        Log.d(TAG, "excluded packages " + excludedPackages);
    }

    /** Answers a request on the main looper after LOAD_MS: loaded, or failed with why. */
    public static void load(String placementId, String format, Map<String, Object> extra, Runnable loaded,
                            Consumer<s> failed) {
        Log.d(TAG, "request " + format + " " + placementId + " extra " + extra + " custom " + customMap
                + " excluded " + excludedPackages);
        final s error = appId == null ? new s("2001", "SDK not initialized")
                : placementId == null || placementId.isEmpty() ? new s("2002", "placement id is null or empty") : null;
        post(() -> {
            if (error == null) {
                loaded.run();
            } else {
                failed.accept(error);
            }
        }, LOAD_MS);
    }

    public static void post(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    /** A close control for the top corner of an ad. */
    public static Button close(Context context, Runnable closed) {
        Button button = new Button(context);
        button.setText("Close");
        button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        button.setOnClickListener(v -> closed.run());
        return button;
    }

    /** A plain ad: a full-size click area that names the placement, and a close control. */
    public static FrameLayout view(Context context, String placementId, Runnable clicked, Runnable closed) {
        FrameLayout ad = new FrameLayout(context);
        TextView area = new TextView(context);
        area.setText("Ad " + placementId);
        area.setGravity(Gravity.CENTER);
        area.setTextColor(Color.WHITE);
        area.setBackgroundColor(0xFF3949AB);
        area.setOnClickListener(v -> clicked.run());
        ad.addView(area, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.addView(close(context, closed));
        return ad;
    }

    /**
     * Shows a plain ad over the whole activity: shown runs next, played after PLAY_MS if the ad
     * is still on screen, and the close control takes it away and runs closed.
     */
    public static void showFullScreen(Activity activity, String placementId, Runnable shown, Runnable clicked,
                                      Runnable played, Runnable closed) {
        final View[] ad = new View[1];
        ad[0] = view(activity, placementId, clicked, () -> {
            ((ViewGroup) ad[0].getParent()).removeView(ad[0]);
            closed.run();
        });
        activity.addContentView(ad[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(shown, 0);
        post(() -> {
            if (ad[0].getParent() != null) {
                played.run();
            }
        }, PLAY_MS);
    }
}
