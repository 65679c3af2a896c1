package sdk;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OpenInstallSDKTest extends AppTestBase {
    private static final String LINK = "lbktv://open?channelCode=c42&uid=7";

    @Test
    public void wakeUpLinkGivesChannelCodeAndBindData() throws Exception {
        start();
        sleep(1200);
        assertEquals("", OpenInstallSDK.getChannelCode());
        assertEquals("", OpenInstallSDK.getBindData());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        idle();
        assertEquals("c42", OpenInstallSDK.getChannelCode());
        assertEquals("{\"uid\":\"7\"}", OpenInstallSDK.getBindData());
    }

    @Test
    public void installDataComesFromTheLaunchLink() throws Exception {
        controller = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("lbktv://open?channelCode=other")));
        sleep(1200);
        assertEquals("c42", OpenInstallSDK.getChannelCode());
    }

    @Test
    public void noLinkOrNoAdapterGivesNoCallback() throws Exception {
        start();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        idle();
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        idle();
        assertEquals("c42", OpenInstallSDK.getChannelCode());
        controller.pause().stop().destroy();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("lbktv://open?channelCode=late")));
        idle();
        assertTrue(logs("OpenInstall").contains("no wake-up: adapter null, link lbktv://open?channelCode=late"));
        assertEquals("c42", OpenInstallSDK.getChannelCode());
    }
}
