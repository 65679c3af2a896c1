/*
 * Runs the signing, device-session, OAID and analytics modules through their static calls after a
 * normal start and checks their results or logs.
 */
package sdk;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Signing, device session, OAID, and analytics on a channel other than 1000 (AppActivityTest has
 * 1000). The modules' state is static: the device-session test, first by name, needs it fresh.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServicesTest extends AppTestBase {

    /**
     * The token is 64 lowercase hex characters, equal for equal input and different when one
     * character of the input changes.
     */
    @Test
    public void signsDataWithTheAppKey() {
        start();
        String token = JAQSDK.setSignData("uid=1&t=2");
        assertTrue(token, token.matches("[0-9a-f]{64}"));
        assertEquals(token, JAQSDK.setSignData("uid=1&t=2"));
        assertNotEquals(token, JAQSDK.setSignData("uid=1&t=3"));
    }

    /**
     * Initialising before any activity has started gives no session even after 400 ms. After
     * start, a session is there within 400 ms.
     */
    @Test
    public void deviceSessionArrivesOnlyAfterInit() throws Exception {
        SecuritySDK.initSecurityDeviceSession();
        sleep(400);
        assertEquals("", SecuritySDK.getSecurityDeviceSession());
        start();
        sleep(400);
        String session = SecuritySDK.getSecurityDeviceSession();
        assertTrue(session, session.length() > 0);
    }

    @Test
    public void oaidComesFromTheDeviceAndANullSupplierKeepsIt() {
        start();
        String oaid = OAIDSdk.getOAID();
        assertTrue(oaid, oaid.matches("[0-9a-f-]{36}"));
        // A support callback with false and a null supplier leaves the OAID read earlier in place.
        new OAIDSdk().OnSupport(false, null);
        assertEquals(oaid, OAIDSdk.getOAID());
    }

    /**
     * Register, purchase and a pause/resume cycle leave the AppLog tag empty, even though the
     * analytics channel reads 1000 here.
     */
    @Test
    public void skipsAnalyticsOffChannel1000() {
        start();
        RangersAppLogSDK.sendRegister();
        RangersAppLogSDK.sendPurchase();
        controller.pause().resume();
        assertEquals("1000", RangersAppLogSDK.getChannel());
        assertTrue(logs("AppLog").isEmpty());
    }
}
