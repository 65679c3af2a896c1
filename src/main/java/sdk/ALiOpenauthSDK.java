/*
 * Starts an account-authorization request through the Alipay SDK and hands its result to the
 * JavaScript side of a Cocos2d-x game. init stores the activity that every later static call uses,
 * so it must run before openAuthScheme. openAuthScheme first checks two runtime permissions; when
 * either is missing it asks for them and returns without starting anything, so the caller has to
 * invoke it again once they are granted. The result arrives in openAuthCallback, which turns the
 * result bundle into a JSON object and passes it to nativeData.onLoginZFB on the GL thread.
 */
package sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class ALiOpenauthSDK extends SDKClass {

    private static String TAG = "ALiOpenauthSDK";
    private static AppActivity appthis;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * initPermission checks index 0 and then index 1, but whenever either is missing it requests
     * the whole array together.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    //支付宝应用的appid
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static final String PID = "";

    public static final String TARGET_ID = "";

    @Override
    public void init(Context context)
    {
        // Kept in a static field, so the activity from the most recent init is the one used by
        // openAuthScheme, initPermission and the callback.
        appthis = (AppActivity)context;
        showSdkVersion();
    }

    /**
     * 发起支付宝授权登录，结果通过 openAuthCallback 回传给 JS。
     * 未获得所需权限时先申请权限并直接返回。
     */
    public static void openAuthScheme() {
        boolean isInit = initPermission();
        if (!isInit) {
            return;
        }

        Map<String, String> authInfoMap = new HashMap<String, String>();

        // The app id is concatenated into the query string as is; the map entry "url" is how this
        // string reaches the request below.
        String authInfo = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" +APPID+ "&scope=auth_user&state=init";
        authInfoMap.put("url", authInfo);

        b authTask = new b(appthis);
        // Nothing is returned here; the outcome is delivered later to openAuthCallback.
        authTask.a("__alipaysdkdemo__", b.a_2.AccountAuth, authInfoMap, openAuthCallback, false);

    }

    //openAuth的跳转回调。
    final static b.b_2 openAuthCallback = new b.b_2() {
        @Override
        public void a(int code, String msg, Bundle bundle) {
            Log.d(TAG,String.format("结果码: %s\n结果信息: %s\n结果数据: %s", code, msg, bundleToString(bundle)));
            final String json = bundleTojson(bundle);
            Log.d(TAG,"返回值"+json);

            // The JavaScript call is posted with runOnGLThread so that it runs on the Cocos2d-x GL
            // thread rather than on the thread that delivered the callback.
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG,"返回值"+json);
                    // json is a JSON object literal, so it becomes the call's argument directly; a
                    // bundle with key k and value v yields nativeData.onLoginZFB({"k":"v"});.
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onLoginZFB(%s);", json));
                }
            });
        }
    };


    //把一个Bundle 对象转成字符串
    private static String bundleToString(Bundle b) {
        // Used only for the log line: null gives the text "null", and otherwise each key adds one
        // "key=>value" line.
        if (b == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = b.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            sb.append(key).append("=>").append(b.get(key)).append("\n");
        }
        return sb.toString();
    }

    public void showSdkVersion(){
        PayTask task = new PayTask(appthis);
        String version = task.getVersion();
        Log.d(TAG,"版本:"+version);
    }

    private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 检查是否需要动态申请权限
     *
     */
    public static boolean initPermission() {
        if (ActivityCompat.checkSelfPermission(appthis,
                permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG,"支付宝无权限重新请求:");
            ActivityCompat
                    .requestPermissions(appthis,
                            permissions,
                            100);
            return false;
        }
        if (ActivityCompat.checkSelfPermission(appthis,
                permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG,"支付宝无权限重新请求:");
            ActivityCompat
                    .requestPermissions(appthis,
                            permissions,
                            100);
            return false;
        }
        return true;
    }
    /**
     * Bundle 转 Json
     */
    public static String bundleTojson(Bundle b){
        JSONObject json = new JSONObject();
        for(String key: b.keySet())
        {
            try {
                // wrap converts nested values such as arrays and collections into JSON types; a
                // key whose put throws is logged and left out of the result.
                json.put(key, JSONObject.wrap (b.get(key) ) );
            } catch (JSONException e) {
                Log.d(TAG,"错误"+e);
            }
        }
        Log.d(TAG,json.toString());
        return json.toString();
    }

}
