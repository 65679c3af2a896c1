/*
 * Checks how the link module takes channelCode and the other query parameters from VIEW links.
 * Both values start as empty strings. A browsable link delivered to the running activity sets the
 * channel code and stores the other parameters as JSON bind data. A later link does not replace
 * the code taken from a launch link. After destroy, a link is logged as not woken up and changes
 * nothing.
 */
package sdk;

import android.content.Intent;
import android.content.pm.PackageManager;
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
    private static final String LINK = "your-app-scheme://open?channelCode=c42&uid=7";

    @Test
    public void wakeUpLinkGivesChannelCodeAndBindData() throws Exception {
        start();
        // After a plain start and 1200 ms, with no link yet, both values are empty strings rather
        // than null.
        sleep(1200);
        assertEquals("", OpenInstallSDK.getChannelCode());
        assertEquals("", OpenInstallSDK.getBindData());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Also asserts that the manifest routes a browsable link with this scheme to AppActivity,
        // as Launcher's intent command needs.
        assertEquals(AppActivity.class.getName(),
                activity.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        controller.newIntent(link);
        idle();
        assertEquals("c42", OpenInstallSDK.getChannelCode());
        // channelCode goes to its own getter, and the remaining uid=7 becomes the one key of the
        // bind-data JSON.
        assertEquals("{\"uid\":\"7\"}", OpenInstallSDK.getBindData());
    }

    @Test
    public void installDataComesFromTheLaunchLink() throws Exception {
        // The link arrives as the launch intent, and a second link with another code follows at
        // once; after the wait, the code is still c42 from the launch link.
        controller = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("your-app-scheme://open?channelCode=other")));
        sleep(1200);
        assertEquals("c42", OpenInstallSDK.getChannelCode());
    }

    @Test
    public void noLinkOrNoAdapterGivesNoCallback() throws Exception {
        start();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        idle();
        // A MAIN intent with no data leaves the code unchanged.
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        idle();
        assertEquals("c42", OpenInstallSDK.getChannelCode());
        controller.pause().stop().destroy();
        // Delivered after destroy, the link is only logged, with the adapter reported as null, and
        // the code stays c42.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("your-app-scheme://open?channelCode=late")));
        idle();
        assertTrue(logs("OpenInstall").contains("no wake-up: adapter null, link your-app-scheme://open?channelCode=late"));
        assertEquals("c42", OpenInstallSDK.getChannelCode());
    }
}
