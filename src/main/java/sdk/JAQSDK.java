/*
 * Produces signed tokens through the TigerTally API for strings supplied by callers. init sets an
 * empty account and initializes the API with the application context; setSignData then stores its
 * argument, signs its UTF-8 bytes and returns the token, or an empty string when signing yields
 * null.
 */
package sdk;

import android.content.Context;
import android.util.Log;

import com.aliyun.TigerTally.TigerTallyAPI;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class JAQSDK extends SDKClass {

    private static String TAG = "JAQSDK";
    private static AppActivity appthis;
    public static int VMP_SIGN_WITH_GENERAL_WUA2 = 0x3;
    private static String signData;

    @Override
    public void init(Context context)
    {
        appthis = (AppActivity)context;
        TigerTallyAPI.setAccount("");
        Log.d(TAG,"签名初始化");
        int ret = TigerTallyAPI.init(context.getApplicationContext(), "YOUR_TIGERTALLY_APP_KEY", 1);
        Log.d(TAG,"ret:"+ret);
    }

    private synchronized static String avmpSign() {
        String wToken = null;
        try {
            // Signs whatever the shared static signData holds, which setSignData writes
            // immediately before calling.
            wToken = TigerTallyAPI.vmpSign(1, signData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"wToken:"+wToken);
        return wToken;
    }

    public static String setSignData(String data){
        signData = data;
        String wToken = avmpSign();
        if(wToken != null){
            Log.d(TAG,"签名成功");
        }else{
            // Callers get a non-null string; an empty one means no token was produced.
            wToken = "";
        }
        return wToken;
    }

}
