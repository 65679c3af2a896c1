/*
 * Checks the sign-in call in two cases. With no permissions granted, it only requests them, with
 * request code 100, and sends no login script. With storage-write and phone-state granted, it
 * sends the game one onLoginZFB script whose JSON carries the app id, state init, scope auth_user
 * and a non-empty auth code.
 */
package sdk;

import android.Manifest;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppTestBase;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ALiOpenauthSDKTest extends AppTestBase {

    @Test
    public void withoutPermissionsItAsksForThemFirst() {
        start();
        ALiOpenauthSDK.openAuthScheme();
        idle();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(logins().isEmpty());
    }

    @Test
    public void signInGivesTheGameTheAuthResult() throws Exception {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ALiOpenauthSDK.openAuthScheme();
        // No script is logged straight after the call, only after the main looper has run, so the
        // result is posted rather than sent inline.
        assertTrue(logins().isEmpty());
        idle();
        String script = logins().get(0);
        assertTrue(script, script.startsWith("nativeData.onLoginZFB({") && script.endsWith("});"));
        // Cuts the "nativeData.onLoginZFB(" prefix and the final two characters ");" to leave the
        // JSON object.
        JSONObject result = new JSONObject(script.substring("nativeData.onLoginZFB(".length(), script.length() - 2));
        assertEquals(ALiOpenauthSDK.APPID, result.getString("app_id"));
        assertEquals("init", result.getString("state"));
        assertEquals("auth_user", result.getString("scope"));
        assertTrue(result.getString("auth_code").length() > 0);
    }

    /**
     * Only the bridge scripts that start with the login callback name, in the order they were
     * sent.
     */
    private static List<String> logins() {
        return scripts().stream().filter(s -> s.startsWith("nativeData.onLoginZFB")).collect(Collectors.toList());
    }
}
