/*
 * Calls SysTools' static helpers against the fixed device from Launcher.device, with AppActivity
 * freshly started before each test. Results are checked through Robolectric shadows of telephony,
 * sensors, vibrator, toasts, dialogs, started activities, broadcasts and the media store. Several
 * tests change the shadow's state between calls to show which input a helper reads and what it
 * returns on empty or missing data.
 */
package sdk;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysToolsTest extends AppTestBase {
    /**
     * Shadow of the activity's telephony service, so changes made through it are seen by the
     * SysTools calls that follow.
     */
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        start();
        phone = shadowOf(activity.getSystemService(TelephonyManager.class));
    }

    @Test
    public void deviceIdentityNeedsThePhoneStatePermission() {
        // The Android id is read back as stored in settings. The MAC is either empty, through the
        // regex's empty alternative, or six uppercase hex pairs joined by colons.
        assertEquals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID), SysTools.getAndroidId());
        assertTrue(SysTools.getMAC().matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        // Without READ_PRIVILEGED_PHONE_STATE, the MEID and device id come back as empty strings;
        // after the grant, they return the values device() set.
        assertEquals("", SysTools.getMeId());
        assertEquals("", SysTools.getDeviceId(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE");
        assertEquals("A0000012345678", SysTools.getMeId());
        assertEquals("861234567890123", SysTools.getDeviceId(0));
        assertEquals("861234567890123", SysTools.getXianWangIMEI());
    }

    @Test
    public void simSlotsAndFeatures() {
        // The slot check follows the phone count: 1 gives false and 2 gives true.
        phone.setPhoneCount(1);
        assertFalse(SysTools.checkIsDoubleTelephone());
        phone.setPhoneCount(2);
        assertTrue(SysTools.checkIsDoubleTelephone());
        // getSimState passes the slot index through, here slot 1 set to absent.
        phone.setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(TelephonyManager.SIM_STATE_ABSENT, SysTools.getSimState(1));
        // isFeatures is true on the bare device and turns false once a light sensor is added.
        assertTrue(SysTools.isFeatures());
        shadowOf(activity.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(SysTools.isFeatures());
    }

    @Test
    public void operatorTypeFollowsTheNetworkCode() {
        // Each pair is a network code and its expected label. The last two, a code outside the
        // listed ones and an empty code, both get "其他". Each code is also the assertion message,
        // so a failure names it.
        String[][] cases = {{"46001", "中国联通"}, {"46009", "中国联通"}, {"46000", "中国移动"}, {"46007", "中国移动"},
                {"46003", "中国电信"}, {"46011", "中国电信"}, {"310260", "其他"}, {"", "其他"}};
        for (String[] c : cases) {
            phone.setNetworkOperator(c[0]);
            assertEquals(c[0], c[1], SysTools.getSubscriptionOperatorType());
        }
        // The network code is still empty from the last case, which gave "其他". Emptying the SIM
        // operator now gives an empty string, so the SIM operator is checked before the network
        // code.
        phone.setSimOperator("");
        assertEquals("", SysTools.getSubscriptionOperatorType());
    }

    @Test
    public void deviceAndOsInfo() {
        assertEquals("35", SysTools.getAndroidVer());
        assertEquals(Build.VERSION.RELEASE, SysTools.getOSVersion());
        assertEquals(Build.VERSION.RELEASE, SysTools.getSystemVersion());
        // getOSBrand and getSystemModel both return Build.MODEL, while getPhoneBrand returns
        // Build.BRAND.
        assertEquals(Build.MODEL, SysTools.getOSBrand());
        assertEquals(Build.MODEL, SysTools.getSystemModel());
        assertEquals(Build.BRAND, SysTools.getPhoneBrand());
        assertEquals(Build.DEVICE, SysTools.getDeviceName());
        // With http.agent cleared, the user agent is an empty string rather than null; once set,
        // it is returned unchanged.
        System.clearProperty("http.agent");
        assertEquals("", SysTools.getUserAgent());
        System.setProperty("http.agent", "Dalvik/2.1.0");
        assertEquals("Dalvik/2.1.0", SysTools.getUserAgent());
    }

    @Test
    public void clipboardVibrateAndToast() {
        // cpy2clp can be read back at once. toCopy is checked after idle, and besides copying it
        // shows the "复制成功" toast.
        SysTools.cpy2clp("hello");
        assertEquals("hello", SysTools.getValueFromClp());
        SysTools.toCopy("code42");
        idle();
        assertEquals("code42", SysTools.getValueFromClp());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // vibrate's duration is read at once, phoneVibrate's only after idle. Both end with the
        // shadow holding the last requested milliseconds.
        SysTools.vibrate(200);
        assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        SysTools.phoneVibrate(300);
        idle();
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        SysTools.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installApkOpensTheInstallerOnlyForAnExistingFile() throws Exception {
        // A missing path shows a toast naming the path and starts no activity.
        SysTools.installapk("/no/such.apk");
        assertEquals("安装文件不存在: /no/such.apk", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With a real file, the installer is opened by a VIEW intent with the APK MIME type. Its
        // data is a content URI from the app's file provider under the external root, not a file
        // path.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/game.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        SysTools.installapk(apk.getPath());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals("content://com.lwhy.lbktv.fileprovider/external/Download/game.apk", started.getData().toString());
    }

    @Test
    public void otherApps() {
        // An empty package name, an unknown one and the app's own package give false, false and
        // true.
        assertFalse(SysTools.checkAppInstalled(""));
        assertFalse(SysTools.checkAppInstalled("com.absent.app"));
        assertTrue(SysTools.checkAppInstalled("com.lwhy.lbktv"));
        // startApp starts an intent aimed at the package when it is installed and starts nothing
        // otherwise.
        SysTools.startApp("com.lwhy.lbktv");
        assertEquals("com.lwhy.lbktv", shadowOf(activity).getNextStartedActivity().getPackage());
        SysTools.startApp("com.absent.app");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The group key ends the data URI inside a URL-encoded parameter.
        SysTools.joinQQGroup("KEY1");
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("%26k%3DKEY1"));
        // checkActivities(true) makes starting an activity with no handler fail, and joinQQGroup
        // then shows its failure toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SysTools.joinQQGroup("KEY1");
        assertEquals("加群失败,未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePathsAndGallery() throws Exception {
        assertFalse(SysTools.getDownloadCacheDirectory().isEmpty());
        assertTrue(SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).endsWith("/Music"));
        // A valid 4x4 PNG, written by the host JVM's ImageIO, is the source image.
        File image = File.createTempFile("shot", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        // The saved copy is a non-empty file named by digits with .jpg under DCIM/Game. Its path
        // is the _data of the newest media row, and the first broadcast is a media-scan request.
        String saved = SysTools.saveTextureToLocal(image.getPath());
        assertTrue(saved, saved.matches(".*/DCIM/Game/\\d+\\.jpg") && new File(saved).length() > 0);
        assertEquals(saved, mediaRows().get(mediaRows().size() - 1).getAsString("_data"));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // An empty temp file is no decodable image, and Launcher.device makes the decoder refuse
        // such data, so the save returns an empty string.
        assertEquals("", SysTools.saveTextureToLocal(File.createTempFile("broken", ".png").getPath()));
        // A fresh storage directory without DCIM also makes the save return an empty string.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("nodcim"));
        assertEquals("", SysTools.saveTextureToLocal(image.getPath()));
        // Once storage is unmounted, the public directory lookup returns an empty string.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("", SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
    }

    @Test
    public void appInfo() throws Exception {
        // Before any channel comment is installed, channel and open-update both read "1".
        assertEquals("1.0.0", SysTools.getVer());
        assertEquals("1", SysTools.getChannel());
        assertEquals("1", SysTools.getOpenUpdate());
        // Install and update times both equal firstInstallTime, because device() set both to the
        // same moment.
        long installed = activity.getPackageManager().getPackageInfo("com.lwhy.lbktv", 0).firstInstallTime;
        assertTrue(installed > 0);
        assertEquals(String.valueOf(installed), SysTools.getPackageFirstInstallTime());
        assertEquals(String.valueOf(installed), SysTools.getPackageLastUpdateTime());
        // The channel is read again after sourceDir changes: 2005 from a JSON comment, and back to
        // "1" when the comment is not JSON.
        installedApk("{\"channel\":\"2005\"}");
        assertEquals("2005", SysTools.getChannel());
        installedApk("not json");
        assertEquals("1", SysTools.getChannel());
    }

    @Test
    public void agreementAndPrivacyDialogs() {
        // showAgree shows its dialog at once, and its body shows YOUR_USER_AGREEMENT_TEXT.
        SysTools.showAgree();
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree.isShowing());
        assertNotNull(find(agree.getWindow().getDecorView(), "YOUR_USER_AGREEMENT_TEXT"));
        SysTools.showPrivacy();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(find(privacy.getWindow().getDecorView(), "YOUR_PRIVACY_POLICY_TEXT"));
        // Pressing "我知道了" in the privacy dialog dismisses it.
        find(privacy.getWindow().getDecorView(), "我知道了").performClick();
        assertFalse(privacy.isShowing());
    }
}
