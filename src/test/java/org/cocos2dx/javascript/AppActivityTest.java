/*
 * End-to-end check that a single start brings every module up. After launching with a channel
 * comment in the APK, each module's statics or logs show that it ran. Pausing and resuming the
 * activity then reach the analytics log.
 */
package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.JAQSDK;
import sdk.OAIDSdk;
import sdk.OpenInstallSDK;
import sdk.RangersAppLogSDK;
import sdk.SecuritySDK;
import sdk.SysTools;
import sdk.TopOnSDK;
import sdk.UmentSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppTestBase {

    @Test
    public void startsEveryModuleAndHandsThemTheLifecycle() throws Exception {
        // The zip comment carries channel 1000 and subchannel sub7, and the analytics module
        // reports sub7 as its channel.
        installedApk("{\"channel\":\"1000\",\"subchannel\":\"sub7\"}");
        start();
        sleep(1200);
        assertEquals("1.0.0", SysTools.getVer());
        assertFalse(JAQSDK.setSignData("data").isEmpty());
        assertEquals("sub7", RangersAppLogSDK.getChannel());
        assertFalse(SecuritySDK.getSecurityDeviceSession().isEmpty());
        assertFalse(OAIDSdk.getOAID().isEmpty());
        assertTrue(logs("OpenInstallSDK").stream().anyMatch(m -> m.startsWith("getInstall")));
        assertTrue(logs("ALiOpenauthSDK").contains("版本:15.8.40"));
        assertTrue(TopOnSDK.isRewardADReady());
        UmentSDK.loginWX();
        // idle lets any work that loginWX posted to the main looper run before the bridge log is
        // read.
        idle();
        assertTrue(scripts().stream().anyMatch(s -> s.startsWith("nativeData.onLoginWX({")));

        controller.pause();
        // Only the last AppLog entry is checked, so it must be the one the pause just produced;
        // the resume check reads the newest entry the same way.
        assertTrue(logs("AppLog").get(logs("AppLog").size() - 1).contains("\"event\":\"page_pause\""));
        controller.resume();
        assertTrue(logs("AppLog").get(logs("AppLog").size() - 1).contains("\"event\":\"page_resume\""));
    }
}
