/*
 * Connects a Cocos2d-x JavaScript game to the Umeng social SDK for WeChat login and sharing. init
 * must run first, because it stores the activity in a static field and builds the single
 * ShareAction that every static share method reuses. Each static entry point switches to the UI
 * thread before calling the SDK. Login results go back to the script side on the GL thread through
 * the JavaScript bridge. onActivityResult passes activity results on to the SDK.
 */
package sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lwhy.lbktv.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class UmentSDK extends SDKClass {
   /**
    * The one ShareAction built in init; each share call replaces its media, and the direct-share
    * calls also replace its platform, before sharing or opening the panel.
    */
   private static ShareAction mShareAction;
    /**
     * Set by init; every static method uses it, so calling any of them before init throws a
     * NullPointerException.
     */
    private static AppActivity appthis;

    @Override
    public void init(Context context) {
        // The cast requires init to receive the AppActivity itself, not some other Context.
        appthis = (AppActivity)context;
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(appthis, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // The WeChat app id and secret are read from string resources.
        PlatformConfig.setWeixin(appthis.getString(R.string.wx_appid), appthis.getString(R.string.wx_appsecret));
        PlatformConfig.setWXFileProvider(appthis.getPackageName() + ".fileprovider");
        // mShareListener is a static field, so class initialization has already set it by the time
        // init runs. The display list limits the share panel to WeChat chat and Moments.
        mShareAction = new ShareAction(appthis)
                .withText("")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mShareListener);

    }


    public static void loginWX(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requests the WeChat user profile; the listener below reports the outcome.
                UMShareAPI.get(appthis).getPlatformInfo(appthis, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The profile map becomes a JSON object literal, so {"name":"a"} yields
                        // nativeData.onLoginWX({"name":"a"}); and the script receives an object,
                        // not a string.
                        final String json = new JSONObject(map).toString();
                        // Script evaluation is posted to the GL thread, where the JavaScript
                        // engine runs.
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onLoginWX(%s);", json));
                            }
                        });
                    }

                    // Errors and cancellations only show a toast; the script side gets no callback
                    // for them.
                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(appthis, "错误"+throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(appthis, "用户已取消", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    public static void toShareWX(final String url,final String title,final String des){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(des);
                // setPlatform shares straight to WeChat chat without showing the panel;
                // setCallback attaches the same listener each time.
                mShareAction.setCallback(mShareListener).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                Toast.makeText(appthis, "分享到微信", Toast.LENGTH_LONG).show();
            }
        });


    }

    public static void toShareWXCricle(final String url,final String title){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                // Same flow as toShareWX, but it targets Moments and sets no description.
                mShareAction.setCallback(mShareListener).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                Toast.makeText(appthis, "分享到微信朋友圈", Toast.LENGTH_LONG).show();
            }
        });


    }
    //分享回调
    private static UMShareListener mShareListener = new UMShareListener() {
        // Start, result and cancel are only logged; only errors are shown to the user.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("UmentSDK", "umshare onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("UmentSDK", "umshare onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(appthis,"失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("UmentSDK", "umshare onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Log.d("UmentSDK", "umshare onCancel");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the SDK, which uses them to finish WeChat login and share
        // flows.
        UMShareAPI.get(appthis).onActivityResult(requestCode, resultCode, data);
    }

    public static void openShare(final String url,final String title,final String des){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(des);
                // open shows the share panel with the display list set in init instead of choosing
                // a platform.
                mShareAction.setCallback(mShareListener).withMedia(web)
                        .open();
                Toast.makeText(appthis, "打开分享栏", Toast.LENGTH_LONG).show();
            }
        });

    }

    public static void openShareImg(final String fileName){
        Log.d("shareImgLocal","fileName: " + fileName);
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // fileName is used as a filesystem path to a local image.
                File file = new File(fileName);
                UMImage image = new UMImage(appthis, file);
                // The same file serves as both the shared image and its thumbnail.
                image.setThumb(new UMImage(appthis, file));
                mShareAction.setCallback(mShareListener).withMedia(image)
                        .open();

            }
        });
    }
}
