/*
 * Drives the app by hand. main runs the one test through JUnit, which sets up the fixed device,
 * starts AppActivity and then reads commands from standard input until it ends. Each line is split
 * into words and dispatched either to a built-in command (wait, click, intent, grant) or to a
 * static method of a class in package sdk. After each line the main looper is drained and report
 * prints new toasts, a newly shown dialog's texts and started activities. Output is prefixed "> "
 * for the echoed line, "= " for a return value and "! " for an error. AppTestBase reuses device,
 * find and LegacyMediaStore.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs AppActivity under Robolectric and plays the game scripts' side, one line of
 * standard input at a time (see README). Started by main, not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Set once in run. step, report and find reach the running activity through it.
     */
    private ActivityController<AppActivity> controller;
    /**
     * Count of toasts already reported. report prints only when the shown count exceeds it and
     * then catches up, so if a step shows several toasts, only the latest text is printed.
     */
    private int toasts;
    /**
     * The dialog report last printed. find searches it first while it is still showing.
     */
    private Dialog dialog;

    /**
     * Sends Robolectric's log to stdout, runs this class's tests, prints each failure's stack
     * trace and exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.logging", "stdout");
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Passing -Dapk=path makes the app read a real APK file as its installed package, for
        // example for the channel comment; without it, Robolectric's default source dir stays.
        String apk = System.getProperty("apk");
        if (apk != null) {
            RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk;
        }
        device();
        // setup() runs create, start and resume, so every module's init and onResume have run
        // before the first command.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Input is read as UTF-8 explicitly, so non-ASCII text in a click command matches
        // on-screen strings whatever the host charset is.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped with no echo, step or report.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A failing step is printed and the loop goes on. For a reflective call the
            // InvocationTargetException is unwrapped, so the called method's own exception is
            // shown.
            try {
                step(line);
            } catch (InvocationTargetException e) {
                System.out.println("! " + e.getCause());
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            // Runs all due main-looper work after every step, failed or not, so anything posted
            // during the step is visible to report.
            shadowOf(Looper.getMainLooper()).idle();
            report();
        }
        // Once input ends, the activity goes through pause, stop and destroy, so every module's
        // onPause and onDestroy run.
        controller.pause().stop().destroy();
    }

    /** The host's phone: Robolectric's device has no ids, SIM, SD card or install times of its own. */
    static void device() {
        // Fixed identifiers make every run see the same values, which SysToolsTest reads back for
        // MEID and device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setImei(0, "861234567890123");
        phone.setMeid("A0000012345678");
        phone.setDeviceId("861234567890123");
        phone.setSimOperator("46000");
        phone.setNetworkOperator("46000");
        // SysToolsTest shows that with storage unmounted, the public-directory lookup returns an
        // empty string, so it is mounted here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The package manager's own mutable record is changed in place, so later getPackageInfo
        // calls return these times. Install and update times are the same moment, and SysToolsTest
        // expects both getters to return it.
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.firstInstallTime = app.lastUpdateTime = System.currentTimeMillis();
        // SysToolsTest shows saveTextureToLocal returns an empty string when the storage directory
        // has no DCIM, so DCIM is created up front.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // Media-store inserts from the app now reach LegacyMediaStore, whose rows tests read
        // through AppTestBase.mediaRows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        // As a phone's, the decoder gives no bitmap for a missing or broken image file.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    /**
     * The media store of a phone that lets this app, which writes DCIM itself, register a file by
     * its path (_data); Robolectric's own refuses that, as Android 10 does for newer apps.
     */
    static class LegacyMediaStore extends ContentProvider {
        /**
         * Static and never cleared here, so rows from every insert accumulate; tests read the
         * newest one at the end of the list.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id is the list size after the add, so ids count up from 1: the third insert
            // returns the URI with id 3 appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only insert is served. Queries return null, and delete and update change nothing and
         * report 0 rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Splits the line into words, where a double-quoted run is one word without its quotes and
     * anything else splits on whitespace: grant "a b" c gives [grant, a b, c].
     */
    private void step(String line) throws Exception {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        // The line is trimmed and non-empty, so at least one word exists; the first is the command
        // and the rest are arguments.
        String command = words.remove(0);
        // wait, click and intent take the raw rest of the line, quotes included, so click Sign in
        // matches a view that shows exactly "Sign in".
        String rest = line.substring(command.length()).trim();
        switch (command) {
            case "wait":
                long ms = Long.parseLong(rest);
                // The app's clock runs ms forward first, then real time sleeps as long. Anything
                // the Timer threads post to the main looper during the sleep runs in the idle that
                // follows every step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                Thread.sleep(ms); // the modules' java.util.Timer tasks run on real time
                break;
            case "click":
                View view = find(rest);
                // performClick returns true when a click listener ran, and that value is printed.
                System.out.println(view == null ? "! nothing on screen shows " + rest : "clicked " + view.performClick());
                break;
            case "intent":
                // The link is built as a browser would open it. It is delivered only if some
                // activity resolves it; OpenInstallSDKTest checks that this is AppActivity, which
                // receives it through onNewIntent.
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE);
                if (controller.get().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    System.out.println("! nothing handles " + rest);
                } else {
                    controller.newIntent(link);
                }
                break;
            case "grant":
                // Every word after grant is granted as a permission name, for example grant
                // android.permission.READ_PHONE_STATE.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(words.toArray(new String[0]));
                break;
            default:
                // Anything else is read as Class.method followed by its arguments.
                call(command, words);
        }
    }

    /**
     * Finds by reflection a public method of sdk.<Class> with the given name and argument count,
     * converts arguments for int and boolean parameters, passes the others as strings and invokes
     * the method statically. For example, SysTools.showToast hi calls showToast("hi").
     */
    private void call(String target, List<String> args) throws Exception {
        // The last dot separates class from method. A name without a dot makes substring(0, -1)
        // throw, which run prints as an error.
        int dot = target.lastIndexOf('.');
        Class<?> cls = Class.forName("sdk." + target.substring(0, dot));
        // Overloads are told apart only by argument count. The first match in getMethods order
        // wins, and that order is unspecified; inherited public methods are searched too.
        for (Method method : cls.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(target.substring(dot + 1)) || types.length != args.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int n = 0; n < types.length; n++) {
                String arg = args.get(n);
                // Boolean.valueOf gives true only for "true" in any letter case and false for
                // anything else. A non-number for an int throws NumberFormatException. Any other
                // parameter type receives the String itself.
                values[n] = types[n] == int.class ? Integer.valueOf(arg)
                        : types[n] == boolean.class ? Boolean.valueOf(arg) : arg;
            }
            // The receiver is null, so only static methods can be called; an instance method makes
            // invoke throw NullPointerException.
            Object result = method.invoke(null, values);
            // A void method prints nothing; any other result, null included, is printed after "=
            // ".
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            return;
        }
        // Reached when no public method matches both name and count; run prints it as an error.
        throw new NoSuchMethodException(target + " with " + args.size() + " arguments");
    }

    /** Prints what the app put on screen or started since the last line. */
    private void report() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // A dialog is printed once: only when the latest one is a different object from the last
        // printed and is showing. Reshowing the same Dialog object is not printed again.
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            // Buttons are TextViews, so their labels appear too, each in brackets and in tree
            // order, for example [title][body][close].
            System.out.println("dialog: " + texts(latest.getWindow().getDecorView(), new StringBuilder()));
        }
        // Takes every activity start recorded since the last report and prints each intent with
        // its data URI.
        for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started + " data=" + started.getData());
        }
    }

    /**
     * Depth-first, parent before children; a TextView that is not shown, or has a hidden ancestor,
     * is left out.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                texts(((ViewGroup) view).getChildAt(n), out);
            }
        }
        return out;
    }

    /** The topmost view that shows the text: in the open dialog, else the last match on the activity. */
    private View find(String text) {
        View found = null;
        // A dismissed dialog is skipped, so the click falls through to the activity's views.
        if (dialog != null && dialog.isShowing()) {
            found = find(dialog.getWindow().getDecorView(), text, null);
        }
        return found != null ? found : find(controller.get().getWindow().getDecorView(), text, null);
    }

    /**
     * Walks the tree depth-first and keeps the last shown TextView whose text equals text exactly,
     * including case and spaces. A later sibling or deeper match replaces an earlier one, and the
     * result is null when nothing matches.
     */
    static View find(View view, String text, View found) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                found = find(((ViewGroup) view).getChildAt(n), text, found);
            }
        }
        return found;
    }
}
