/*
 * Offers static helpers that read device identifiers and system properties, use the clipboard,
 * vibrate, show toasts and dialogs, install or launch packages, and save an image to the gallery.
 * init must run first, because it stores the activity and clipboard service in static fields that
 * the system-facing helpers depend on. Work that touches views, dialogs, toasts or activities is
 * posted to the UI thread through runOnUiThread, and one vibration helper posts to the GL thread
 * instead. The identifier readers check the phone-state permission and choose an API by SDK level,
 * with failures ending in an empty string.
 */
package sdk;

import Splash.a_2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.c.a.a.i;
import com.lwhy.lbktv.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

/**
 * Its state is static and shared by all instances, so the most recent init call decides which
 * activity every helper uses.
 */
public class SysTools extends SDKClass {
    /**
     * Set only in init. getMacDefault and installapk test it for null, but the other helpers use
     * it directly, so init must have run before they are called.
     */
    private static AppActivity app;
    /**
     * Cached in init. cpy2clp and getValueFromClp test it for null and then do nothing or return
     * an empty string, while toCopy fetches its own manager instead.
     */
    private static ClipboardManager _clipBoardMgr;

    @Override
    public void init(Context context) {
        // The context must be an AppActivity, or this cast throws ClassCastException.
        app = (AppActivity) context;
        _clipBoardMgr = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The Wi-Fi service's view of the address, which getMAC uses only below API 23. A
     * getConnectionInfo failure is swallowed and leaves info null.
     */
    private static String getMacDefault() {
        if(app == null) return "";
        WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) return "";
            WifiInfo info = null;
            try {
                info = wifi.getConnectionInfo();
            } catch (Exception e) {
            }
            // Unlike the other early exits, this one returns null rather than an empty string, so
            // getMAC can pass either value back to its caller.
            if (info == null) return null;
            String mac = info.getMacAddress();
            if (mac.length() != 0) {
                // Upper-casing with the ENGLISH locale avoids locale-specific case rules, so
                // "aa:bb" becomes "AA:BB".
                mac = mac.toUpperCase(Locale.ENGLISH);
            }
            return mac;
    }
    /**
     * Reads the first line of the kernel's wlan0 address file and is used by getMAC only at API
     * 23. On IOException the empty default comes back, and an empty file makes readLine return
     * null.
     */
    private static String getMacAddress(){
        String macSerial = "";
        try (BufferedReader br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            macSerial = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }
    /**
     * Looks for an interface named wlan0, ignoring case, and formats its hardware address as
     * upper-case hex pairs joined by colons.
     */
    private static String getMacFromHardware() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                // An interface without a hardware address ends the search with an empty string
                // rather than moving on to the next interface.
                if (macBytes == null)
                    return "";
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte as unsigned hex, so the bytes 0x1A and -86 append "1A:"
                    // and "AA:".
                    res1.append(String.format("%02X:", b));
                }
                // Drops the trailing colon, so "1A:AA:" becomes "1A:AA". The length check covers
                // an empty address array.
                if (res1.length() > 0)
                    res1.deleteCharAt(res1.length() - 1);
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no wlan0 interface exists or when enumerating the interfaces threw.
        return "";
    }

    /**
     * Chooses the source by SDK level: below 23 the Wi-Fi service, at 23 the sysfs file, and from
     * 24 the interface list. The three conditions cover every level, and the result may be empty
     * or, from getMacDefault, null.
     */
    public static String getMAC() {
        String _mac = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            _mac = getMacDefault();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            _mac = getMacAddress();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _mac = getMacFromHardware();
        }
        return _mac;
    }

    public static String getAndroidId() {
        // A null ANDROID_ID becomes an empty string.
        String androidID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID == null ? "" : androidID;
    }

    /**
     * On API 23 and later it asks for the slot count directly. Earlier levels count as dual-SIM
     * only if a reflective getSimStateGemini exists and accepts both slot 0 and slot 1.
     */
    public static boolean checkIsDoubleTelephone(){
        boolean checkResult = false;
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // This branch returns at once, so the result is logged at the end only on the
            // reflection path.
            return telephonyManager.getPhoneCount() > 1;
        } else {
            try {
                Method getSimStateGemini = TelephonyManager.class.getMethod("getSimStateGemini", new Class[]{int.class});
                // 能查询两个卡槽的状态即视为双卡手机
                getSimStateGemini.invoke(telephonyManager, 0);
                getSimStateGemini.invoke(telephonyManager, 1);
                // Reached only when both invocations succeed. Any exception, including one thrown
                // inside the invoked method, leaves the result false.
                checkResult=true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("checkIsDoubleTelephone",checkResult?"YES":"NO");
        return checkResult;
    }
    /**
     * getOSVersion and getSystemVersion return the same release string. getOSBrand returns
     * Build.MODEL, just like getSystemModel.
     */
    public static  String getOSVersion(){
       return android.os.Build.VERSION.RELEASE;
    }
    public static  String getOSBrand(){
        return android.os.Build.MODEL;
    }
    public static  String getUserAgent(){
        // This is the JVM's http.agent system property, and null maps to an empty string.
        String agent = System.getProperty("http.agent");
        if(agent==null)
            agent = "";
        Log.d("getUserAgent: ",agent);
        return agent;
    }
    /**
     * Returns an empty string unless the phone-state permission is held. Above API 28 it checks
     * the privileged variant of that permission instead of the ordinary one.
     */
    public static String getMeId() {
        Log.d("getOSVersion: ",getOSVersion());
        Log.d("getOSBrand: ",getOSBrand());
        String ret = "";
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        } else {
            if (ActivityCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        try {
            TelephonyManager tm = ((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE));
            // Each level uses a different read. Below 23 it calls getDeviceId. From 23 to 25 it
            // reads the ril.cdma.meid property through the hidden SystemProperties.get, with an
            // empty default. From 26 it calls getMeid by reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ret = tm.getDeviceId();
            } else {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    try {
                        ret = (String)Class.forName("android.os.SystemProperties")
                                .getMethod("get", new Class[]{String.class,String.class})
                                .invoke(null, "ril.cdma.meid", "");
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    ret = (String)tm.getClass().getMethod("getMeid").invoke(tm);
                }
            }
            Log.d("getMeId", ret);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return ret == null ? "" : ret;
    }
    /**
     * Calls getDeviceId with no permission check of its own. An exception gives an empty string,
     * while a null result is returned unchanged.
     */
    public static String getXianWangIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (telephonyManager != null) {
            try {
                imei = telephonyManager.getDeviceId();
                return imei;
            } catch (Exception e) {
                return "";
            }
        }
        return imei;
    }
    /**
     * Uses the same permission gate as getMeId. From API 21 it calls getImei(int) by reflection
     * with the slot index, and if that call fails the empty default stays. Below 21 the index is
     * ignored.
     */
    public static String getDeviceId(int index) {
        String ret = "";
        Log.d("getDeviceId",  index + "===>");
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        } else {
            if (ActivityCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        try {
            TelephonyManager telephonyManager = ((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ret = (String)telephonyManager.getClass().getMethod("getImei", new Class[]{int.class}).invoke(telephonyManager,new Object[]{index});
            } else {
                ret = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("getDeviceId",  index + " -> " + ret);
        return ret == null ? "" : ret;
    }
    /**
     * From API 26 the given slot is queried. Below that the slot is ignored and the default SIM's
     * state comes back. The switch only logs, and the raw TelephonyManager constant is returned,
     * where 0 is SIM_STATE_UNKNOWN.
     */
    public static int getSimState(int slot){
        Log.d("getSimState", "entry double"+slot);
        int state = 0;
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            state = telephonyManager.getSimState(slot);
        } else {
            state = telephonyManager.getSimState();
        }
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                Log.d("getSimState", "simState:无卡");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Log.d("getSimState", "simState:需要PIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Log.d("getSimState", "simState:需要PUK解锁");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Log.d("getSimState", "simState:需要NetworkPIN解锁");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Log.d("getSimState", "simState:良好");
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Log.d("getSimState", "simState:未知状态");
                break;
        }
        // States outside the switch, such as SIM_STATE_NOT_READY, are logged only here, as a
        // number.
        Log.d("getSimState", "simState:"+state);
        return state;
    }

    /**
     * Writes plain text labelled "simple text" on the calling thread, using the manager cached by
     * init. Before init it does nothing.
     */
    public static void cpy2clp(String info){
        ClipData clip = ClipData.newPlainText("simple text", info);
        if(_clipBoardMgr!= null) {
            _clipBoardMgr.setPrimaryClip(clip);
        }
    }
    /**
     * Joins the text of every item in the primary clip with no separator, so items "ab" and "cd"
     * give "abcd".
     */
    public  static String getValueFromClp(){
        if(_clipBoardMgr == null) return "";
        if(!_clipBoardMgr.hasPrimaryClip()) return "";

        ClipData data = _clipBoardMgr.getPrimaryClip();
        String value = "";
        int count = data.getItemCount();
        for(int i=0;i<count;++i){
            ClipData.Item item = data.getItemAt(i);
            // coerceToText also turns non-text items, such as URIs, into text, so every item adds
            // something to the result.
            value += item.coerceToText(app);
        }
        return value;
    }

    /**
     * Vibrates for time milliseconds on the calling thread and does nothing on devices without a
     * vibrator.
     */
    public static void vibrate(int time) {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }

    /**
     * The toast is built on the UI thread, so this can be called from any thread.
     */
    public static void showToast(final String msg) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the system package installer for the APK at path, on the UI thread. If the file is
     * missing, a toast names the path and nothing else happens.
     */
    public static void installapk(final String path) {
        if (app == null) return;
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(path);
                        if (!file.exists()) {
                            Toast.makeText(app, "安装文件不存在: " + path, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent intent = new Intent();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            String packageName = app.getApplicationInfo().packageName;
                            Uri contentUri = FileProvider.getUriForFile(app, packageName + ".fileprovider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            app.startActivity(intent);

                        } else {
                            try {
                                String[] command = {"chmod", "604", path};
                                Runtime runtime = Runtime.getRuntime();
                                runtime.exec(command);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                            viewIntent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                            app.startActivity(viewIntent);
                        }
                    }
                }
        );
    }

    public static boolean checkAppInstalled(String pkgName)
    {
        Log.d("systoolds", "checkAppInstalled " + pkgName);
        // A null or empty name returns false before the package manager is called.
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // An unknown package throws NameNotFoundException, which leaves packageInfo null and
            // so gives false.
            packageInfo = app.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (packageInfo == null) {
            return false;
        }
        Log.d("systoolds", "checkAppInstalled true");
        return true;
    }

    /**
     * Starts the launcher activity of the named package from the stored activity, on the calling
     * thread.
     */
    public static void startApp(String packageName) {
        Log.d("startApp", packageName);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(packageName);
        // An app that is not installed, or has no launcher activity, has no launch intent.
        if (intent == null) {
            Log.d("startApp", "no launch intent: " + packageName);
            return;
        }
        app.startActivity(intent);
    }

    public static String getDownloadCacheDirectory() {
        // This is the system's download cache directory, not the public Downloads folder.
        return Environment.getDownloadCacheDirectory().getAbsolutePath();
    }

    /**
     * Returns the public directory for type, such as Environment.DIRECTORY_PICTURES, only while
     * external storage is mounted. Otherwise, or when the platform returns null, the result is an
     * empty string.
     */
    public static String getExternalStoragePublicDirectory(String type) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            return dir != null ? dir.getAbsolutePath() : "";
        }
        Log.w("DragonSky", "getExternalStoragePublicDirectory: no sdcard");
        return "";
    }

    public static String getAndroidVer(){
        // The SDK level as a decimal string, for example "29".
        String sdkver = ""+android.os.Build.VERSION.SDK_INT;

        Log.w("SysTools", sdkver);
        return sdkver;
    }

    /**
     * Returns true only when the device has no default light sensor, and false when it has one.
     */
    public static  boolean isFeatures(){
        SensorManager sensorManager = (SensorManager)app.getSystemService(Context.SENSOR_SERVICE);
        // 光线传感器
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        Log.i("基带版本:", String.valueOf(lightSensor));
        if (lightSensor != null) {
            return false;
        }
        return true;
    }
    /**
     * Decodes the image at localpath and writes it as a quality-100 JPEG into DCIM/Game on
     * external storage. It then registers the file with the media store and asks the scanner to
     * index it, returning the new path or an empty string on failure.
     */
    public static String saveTextureToLocal(String localpath) {
        Log.d("保存图片初始地址", localpath);
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator+"Game"+File.separator;
        Log.d("保存相册路径1", path);
        File appDir = new File(path);

        if (!appDir.exists()) {
            // mkdir creates only the last folder. Success or failure is only logged, and the save
            // goes ahead either way.
            if (appDir.mkdir()) {
                Log.d("保存相册创建文件夹成功", path);
            } else {
                Log.d("保存相册创建文件夹失败", path);
            }
        }

        // The name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        String path1 = path + fileName;
        File file = new File(path, fileName);
        // A same-named file is removed so the JPEG is written from scratch. Such a clash needs two
        // saves within the same millisecond.
        if (file.exists()) {
            file.delete();
        }
        // decodeFile returns null for a missing or undecodable file, which is reported as an empty
        // string before any output file is created.
        Bitmap bitmap = BitmapFactory.decodeFile(localpath);
        if (bitmap == null) {
            Log.d("保存错误", "no image at " + localpath);
            return "";
        }
        // The stream is closed before the file is registered, and by the try when writing throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 将图片登记到媒体库
            ContentValues values = new ContentValues();
            // DATA holds the absolute path, and "mime_type" is the literal column name.
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put("mime_type", "image/jpeg");
            AppActivity.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 通知图库更新
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            // Sent on the application context so the scanner indexes this one file.
            AppActivity.getContext().getApplicationContext().sendBroadcast(mediaScanIntent);
            Log.d("保存成功", path1);
            return path1;
        } catch (FileNotFoundException e) {
            Log.d("保存错误", e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("保存错误", e.toString());
            e.printStackTrace();
        }
        // Reached after an I/O error, and a partly written JPEG may remain on disk.
        return "";
    }
    /**
     * Milliseconds since the epoch, as a string. It is "0" if the package info cannot be read.
     */
    public static String getPackageFirstInstallTime(){
        String packageName = app.getPackageName();
        PackageManager pm = app.getPackageManager();
        long firstInstallTime = 0;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            firstInstallTime = info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("AppActivity", "getPackageFirstInstallTime " + firstInstallTime);

        return Long.toString(firstInstallTime);
    }

    /**
     * Same pattern as getPackageFirstInstallTime, but with lastUpdateTime, and "0" on failure.
     */
    public static String getPackageLastUpdateTime() {
        String packageName = app.getPackageName();
        PackageManager pm = app.getPackageManager();
        long lastTime = 0;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            lastTime = info.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("AppActivity", "getPackageLastUpdateTime " + lastTime);
        return Long.toString(lastTime);
    }
    /**
     * Unlike cpy2clp, this fetches its own clipboard manager on the UI thread and shows a long
     * toast after copying.
     */
    public static void toCopy(final String text){
        Log.d("yzdh2","copy"+text);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text" ,text);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(app, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Posts a vibration of time milliseconds to the GL thread instead of the UI thread.
     */
    public static void phoneVibrate(final int time){
        Log.d("yzdh2","phoneVibrate" + time);
        app.runOnGLThread( new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(time);
            }
        });
    }
    public static String getVer(){
        // The version comes from the app_version string resource, not from the package info.
        return app.getString(R.string.app_version);
    }
    /**
     * Returns whatever i.a yields for the application context, or "1" when that is null.
     */
    public static String getChannel(){
        String channel = i.a(app.getApplicationContext());
        Log.d("SysTools", "getChannel " + channel);
        if(channel == null) {
            return "1";
        }
        return channel;
    }

    /**
     * Reads OPEN_UPDATE from the app's manifest meta-data. A missing key, or a value stored as a
     * number rather than a string, makes getString return null, so "1" is returned.
     */
    public static String getOpenUpdate() {
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(
                    app.getPackageName(), PackageManager.GET_META_DATA);
            String openUpdate = info.metaData.getString("OPEN_UPDATE");
            Log.d("AppActivity", "getOpenUpdate " + openUpdate);
            if(openUpdate != null)
                return openUpdate;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "1";
    }

    public static String getPhoneBrand(){
        return android.os.Build.BRAND;
    }
    public static String getSystemVersion(){
        return android.os.Build.VERSION.RELEASE;
    }
    public static String getSystemModel(){
        return android.os.Build.MODEL;
    }
    public static String getDeviceName(){
        return android.os.Build.DEVICE;
    }

    /**
     * Shows an a_2 dialog in its AGREE mode on the UI thread.
     */
    public static void showAgree() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new a_2(app, a_2.a_3.AGREE).show();
            }
        });
    }

    /**
     * sim卡是否存在
     */
    private static boolean hasSim(Context cx) {
        // Treats a SIM as present when the SIM operator code is non-empty. The platform returns an
        // empty code when no SIM is ready.
        boolean ret = false;

        TelephonyManager mgrTel = (TelephonyManager) cx.getSystemService(
                Context.TELEPHONY_SERVICE);
        String str = mgrTel.getSimOperator();

        if (str != null && !str.isEmpty()) {
            ret = true;
        }

        return ret;
    }

    /**
     * 获取信号的运营商类型
     */
    public static String getSubscriptionOperatorType() {
        // Returns an empty string without a SIM. Otherwise it matches the registered network's
        // MCC+MNC code against three fixed lists and returns the matching list's label, or a
        // catch-all label.
        String iOperatorType = "";

        if (!hasSim(app)) {
            return iOperatorType;
        }

        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // 返回当前注册网络的MCC+MNC
        String operator = telephonyManager.getNetworkOperator();
        // Matching is by exact string equality, so any code outside the lists, including an empty
        // one when no network is registered, falls to the catch-all.
        if ("46001".equals(operator) || "46006".equals(operator) ||
                "46009".equals(operator)) {
            // 中国联通
            iOperatorType = "中国联通";
        } else if ("46000".equals(operator) || "46002".equals(operator) ||
                "46004".equals(operator) || "46007".equals(operator)) {
            // 中国移动
            iOperatorType = "中国移动";
        } else if ("46003".equals(operator) || "46005".equals(operator) ||
                "46011".equals(operator)) {
            // 中国电信
            iOperatorType = "中国电信";
        } else {
            iOperatorType = "其他";
        }
        return iOperatorType;
    }

    /**
     * Shows an a_2 dialog in its PRIVACY mode on the UI thread.
     */
    public static void showPrivacy() {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new a_2(app, a_2.a_3.PRIVACY).show();
            }
        });
    }

    /**
     * Opens a deep link on the UI thread, with key appended as the last k parameter of an already
     * percent-encoded URL, so key must already be URL-safe. If no app handles the link,
     * startActivity throws and a toast reports the failure.
     */
    public static void joinQQGroup(final String key) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
                    app.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(app, "加群失败,未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
