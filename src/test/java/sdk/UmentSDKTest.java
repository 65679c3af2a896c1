/*
 * Tests UmentSDK's WeChat sign-in and share calls under Robolectric. Sign-in must pass the game a
 * profile JSON through nativeData.onLoginWX, and an empty app id must show an error toast. Each
 * share call shows its own toast straight away and later logs "umshare onResult" under the
 * UmentSDK tag. idle() runs the posted callbacks before the results are read.
 */
package sdk;

import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppTestBase;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UmentSDKTest extends AppTestBase {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void weChatSignInGivesTheGameTheProfile() throws Exception {
        UmentSDK.loginWX();
        idle();
        List<String> logins = scripts().stream().filter(s -> s.startsWith("nativeData.onLoginWX(")).collect(Collectors.toList());
        String script = logins.get(0);
        // Strips the call prefix and the last two characters, ");", so
        // nativeData.onLoginWX({...}); leaves just the JSON object.
        JSONObject profile = new JSONObject(script.substring("nativeData.onLoginWX(".length(), script.length() - 2));
        assertTrue(profile.getString("openid").length() > 0);
    }

    @Test
    public void signInWithoutAppIdToastsTheError() {
        // Clears the WeChat app id and secret so that sign-in fails.
        PlatformConfig.setWeixin("", "");
        UmentSDK.loginWX();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("错误"));
    }

    @Test
    public void sharesWebPages() {
        UmentSDK.toShareWX("https://game.example/p", "title", "desc");
        // Each share toasts at once, before idle; the three results are only logged after idle.
        assertEquals("分享到微信", ShadowToast.getTextOfLatestToast());
        UmentSDK.toShareWXCricle("https://game.example/p", "title");
        assertEquals("分享到微信朋友圈", ShadowToast.getTextOfLatestToast());
        UmentSDK.openShare("https://game.example/p", "title", "desc");
        assertEquals("打开分享栏", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(3, logs("UmentSDK").stream().filter("umshare onResult"::equals).count());
        // An empty page url ends in a toast starting with the failure text.
        UmentSDK.toShareWX("", "title", "desc");
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));
    }

    @Test
    public void sharesAnImageOnlyWhenTheFileExists() throws Exception {
        // A real temp file gives one share result; a path with no file gives the failure toast
        // instead.
        UmentSDK.openShareImg(File.createTempFile("shot", ".jpg").getPath());
        idle();
        assertEquals(1, logs("UmentSDK").stream().filter("umshare onResult"::equals).count());
        UmentSDK.openShareImg("/no/such.jpg");
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));
    }
}
