/*
 * Collects a channel code and bind data from the com.b.a SDK for the game's getters. init runs
 * only in the app's main process: it passes the activity and its launch intent, with
 * wakeUpAdapter, to com.b.a.c, and one second later getInstallData registers a second callback on
 * a timer thread. Both callbacks write the same two static fields, so getBindData and
 * getChannelCode return whichever result arrived last, or empty strings before any arrived.
 * onNewIntent forwards later intents to the same adapter.
 */
package sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.b.a.a.c;
import com.b.a.b.a_2;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class OpenInstallSDK extends SDKClass {
    private static String TAG = "OpenInstallSDK";
    private static AppActivity appthis;
    private static String m_strBindData = "";
    private static String m_strChannelCode = "";

    public static String getBindData() {
        return m_strBindData;
    }


    public static String getChannelCode() {
        return m_strChannelCode;
    }

    @Override
    public void init(Context context)
    {
        appthis = (AppActivity)context;
        Log.d(TAG,"初始化SDK成功");
        // In any other process the SDK is not called at all, and the getters keep returning empty
        // strings.
        if (isMainProcess()) {
            // OpenInstall初始化
            com.b.a.c.a(appthis);
            com.b.a.c.a(appthis.getIntent(), wakeUpAdapter);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    getInstallData();
                }
            }, 1000);
        } else {
            Log.d(TAG,"not isMainProcess");
        }
    }

    c wakeUpAdapter = new c() {
        @Override
        public void a(a_2 appData) {
            // a() is stored as the channel code and b() as the bind data; the install callback
            // below stores them the same way.
            String channelCode = appData.a();
            String bindData = appData.b();
            m_strBindData = bindData;
            m_strChannelCode = channelCode;
            Log.d(TAG,"getWakeUp : wakeupData = " + appData.toString());
        }
    };

    private void getInstallData() {
        com.b.a.c.a(new com.b.a.a.a_2() {
            @Override
            public void a(a_2 appData) {
                String channelCode = appData.a();
                String bindData = appData.b();
                m_strBindData = bindData;
                m_strChannelCode = channelCode;

                Log.d(TAG,"getInstall : installData = " + appData.toString());
            }
        }, 500);
    }


    /**
     * Looks this process up by pid in the running-process list and compares its name with the
     * package name, which is the default name of the main process; no matching pid returns false.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) appthis.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appthis.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        //让OpenInstall获取intent以及intent中的参数
        com.b.a.c.a(intent, wakeUpAdapter);
    }

    @Override
    public void onDestroy()
    {
        wakeUpAdapter = null;
    }


}
