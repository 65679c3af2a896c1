package org.cocos2dx.javascript;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts AppActivity as the app does, on the launcher's phone, and reads what the game's scripts receive. */
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    protected AppActivity start() {
        // Device state has to be in place before setup, because the modules read ids during
        // onCreate.
        Launcher.device();
        // setup() runs create, start and resume, so every module's init and onResume have run on
        // return.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Drains work that init posted to the main thread.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on. */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits real time for the modules' java.util.Timer tasks, then lets the app's clock run as long. */
    protected static void sleep(long ms) throws InterruptedException {
        // Real sleep first: Timer threads post back to the main looper, and idling before they
        // post would miss their work.
        Thread.sleep(ms);
        idleFor(ms);
    }

    /** The scripts that evalString received, in order. */
    protected static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The last view under root that shows the text, or null. */
    protected static View find(View root, String text) {
        return Launcher.find(root, text, null);
    }

    /** Presses the topmost view on the activity that shows the text. */
    protected void click(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    /** The rows the app added to the phone's media store. */
    protected static List<ContentValues> mediaRows() {
        // A static list kept across tests in the same JVM, so the newest row is at the end.
        return Launcher.LegacyMediaStore.rows;
    }

    /** Makes the installed APK a file whose zip comment carries the channel JSON. */
    protected static void installedApk(String comment) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // An entry is added so the file is a valid zip; only its comment carries the channel.
            zip.setComment(comment);
        }
        // Only later reads see this path, so call it before start() for init to use it.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
    }
}
