/*
 * Obtains a device-fingerprint session from SecurityDevice and keeps it for callers. init starts
 * the SDK with the app key, and only when its callback reports 10000 does
 * initSecurityDeviceSession begin polling getSession on timer threads. getSecurityDeviceSession
 * returns the session string from a result with code 10000, or the empty string until one arrives,
 * which is for good if init reports any other value.
 */
package sdk;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecuritySession;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class SecuritySDK extends SDKClass {

    private static String TAG = "SecuritySDK";
    private static AppActivity appthis;

    //设备指纹信息
    private static SecuritySession securitySession;
    private static String securitySessionCode = "";

    @Override
    public void init(Context context)
    {
        Log.i(TAG,"初始化SDK成功");
        appthis = (AppActivity)context;
        SecurityDevice.getInstance().init(appthis, "YOUR_SECURITY_DEVICE_APP_KEY", new SecurityInitListener() {
            @Override
            public void onInitFinish(int initResult) {
                // Any other result only logs, so no session is ever fetched and
                // getSecurityDeviceSession keeps returning "".
                if(10000 != initResult){
                    Log.e(TAG,"初始化失败，继续调用getSession获取的结果是无效的.");
                } else {
                    Log.i(TAG,"初始化成功.");
                    initSecurityDeviceSession();
                }
            }
        });
    }

    public static void initSecurityDeviceSession(){
        // Each attempt creates a new Timer, cancelled when its task runs so that its thread ends. A
        // null session or a non-10000 code schedules another one 100 ms later, with no limit on
        // retries.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // securitySession holds the latest attempt even when it failed; callers only ever
                // read securitySessionCode.
                securitySession = SecurityDevice.getInstance().getSession();
                if (null == securitySession) {
                    Log.e(TAG,"getSession is null.");
                    initSecurityDeviceSession();

                } else {
                    // This branch is the only place securitySessionCode changes, so callers never
                    // see the value from a failed attempt.
                    if (10000 == securitySession.code) {
                        Log.d(TAG,"session: " + securitySession.session);
                        securitySessionCode = securitySession.session;
                    } else {
                        Log.e(TAG,"getSession error, code: " + securitySession.code);
                        initSecurityDeviceSession();
                    }
                }
            }
        }, 100);

    }

    public static String getSecurityDeviceSession(){
        return securitySessionCode;
    }

}
