/*
 * Wires the ByteDance AppLog SDK into the activity lifecycle for one channel only. init reads
 * SysTools.getChannel(); any value other than "1000" sets bSkipSDK, after which init, onResume,
 * onPause, sendRegister and sendPurchase all return without touching the SDK. For channel "1000",
 * init replaces m_channel with the value read from the context, starts the SDK with it, and the
 * resume and pause hooks then pass the activity on.
 */
package sdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.b_2;
import com.bytedance.applog.l;
import com.bytedance.b.a.a_2;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class RangersAppLogSDK extends SDKClass {
    private static final String TAG = "RangersAppLogSDK";
    private static AppActivity appthis;

    private static boolean bSkipSDK = false;

    /**
     * When the SDK is skipped init never overwrites this, so getChannel returns "1000".
     */
    private static String m_channel = "1000";


    public static String getChannel() {
        return m_channel;
    }

    @Override
    public void init(Context context)
    {
        String channel = SysTools.getChannel();
        Log.d(TAG, "channel " + channel);

        // bSkipSDK is static and never reset, so once set it stays set for the process.
        if ( !channel.equals("1000") ) {
            bSkipSDK = true;
        }

        if (bSkipSDK)
            return;


        appthis = (AppActivity)context;
        String subchannel = a_2.a(context);
        Log.d(TAG, "subchannel " + subchannel);

        m_channel = subchannel;

        l config = new l("YOUR_APPLOG_APP_ID",subchannel);
        config.a(0);
        config.c(true);
        config.j(true);
        config.a(true);
        com.bytedance.applog.a_2.a(context,config);


    }

    @Override
    public void onResume() {

        if (bSkipSDK)
            return;

        super.onResume();
        com.bytedance.applog.a_2.b(appthis);
    }

    @Override
    public void onPause() {

        if (bSkipSDK)
            return;

        super.onPause();
        com.bytedance.applog.a_2.c(appthis);
    }

    public static void sendRegister() {
        if (bSkipSDK)
            return;
        
        Log.d(TAG, "sendRegister");
        b_2.a("wechat", true);
    }

    public static void sendPurchase() {
        if (bSkipSDK)
            return;

        // All values are fixed here; nothing from the caller reaches this event.
        b_2.a("gift","flower","008",1,"wechat","¥",true,1);
    }
}
