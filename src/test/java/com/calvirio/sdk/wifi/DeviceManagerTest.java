/*
 * Tests DeviceManager under Robolectric. Each test gets a newly built manager wired to one
 * callback that records every answer as a text line. answers() drains the main looper so queued
 * SDK answers reach that callback before the test reads them. setUp puts the app key into the
 * manifest meta-data and saves Giz settings whose product keys and secrets pair up by position,
 * which the bind and subscribe tests rely on. Login state is saved as Uid and Token in the "set"
 * preferences and, per the tests, counts as valid for seven days of clock time.
 */
package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.calvirio.sdk.api.YkanSDKManager;
import com.calvirio.sdk.giz.GosDeploy;
import com.calvirio.sdk.model.YKUserAccountType;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private Context ctx;
    private DeviceManager manager;
    /** What reached the app's callback, one line per call. */
    private final List<String> heard = new ArrayList<>();
    /**
     * Set only by login answers, so a test can compare it with the saved Token or check that a
     * fresh token replaced an injected one.
     */
    private String lastToken;

    /**
     * Every method writes the call, its result and any uid, did or MAC as one line, so a test can
     * assert a whole sequence of answers with one assertEquals.
     */
    private final GizWifiCallBack callback = new GizWifiCallBack() {
        @Override
        public void userLoginCb(GizWifiErrorCode result, String uid, String token) {
            heard.add("login " + result + " " + uid);
            lastToken = token;
        }

        @Override
        public void registerUserCb(GizWifiErrorCode result, String uid, String token) {
            heard.add("register " + result + " " + uid);
        }

        @Override
        public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            heard.add("discovered " + result);
        }

        @Override
        public void didRequestSendPhoneSMSCodeCb(GizWifiErrorCode result) {
            heard.add("sms " + result);
        }

        @Override
        public void didChangeUserPasswordCd(GizWifiErrorCode result) {
            heard.add("password " + result);
        }

        @Override
        public void didTransAnonymousUser(GizWifiErrorCode result) {
            heard.add("trans " + result);
        }

        @Override
        public void didBindDeviceCd(GizWifiErrorCode result, String did) {
            heard.add("bind " + result + " " + did);
        }

        @Override
        public void didUnbindDeviceCd(GizWifiErrorCode result, String did) {
            heard.add("unbind " + result + " " + did);
        }

        @Override
        public void didSetSubscribeCd(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
            heard.add("subscribe " + result + " " + device.getMacAddress() + " " + isSubscribed);
        }

        @Override
        public void didNotifyEventCb(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
            heard.add("event " + eventType + " " + eventMessage);
        }
    };

    /** A device that keeps the product secret it was subscribed with. */
    static class Probe extends GizWifiDevice {
        /**
         * Stays null until setSubscribe runs, so a null at the end of a test shows no subscription
         * was tried on this device.
         */
        String secret;

        Probe(String mac, String productKey) {
            // The did comes from the MAC, e.g. mac AABBCC000002 gives did-AABBCC000002.
            super(mac, "did-" + mac, productKey);
        }

        @Override
        public void setSubscribe(String productSecret, boolean subscribed) {
            // Records the secret and then runs the normal subscribe, so the callback answer still
            // arrives and the test can check both.
            secret = productSecret;
            super.setSubscribe(productSecret, subscribed);
        }
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // The host app's manifest meta-data.
        Bundle meta = new Bundle();
        meta.putString("yk_key", "yk1234");
        // Writes the bundle into the package info Robolectric serves, so code that reads
        // application meta-data through the PackageManager sees this key.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData = meta;
        // The Giz settings the SDK saved, with product keys and their secrets in step.
        new GosDeploy(ctx).setGiz("{\"app_id\":\"app\",\"app_secret\":\"appSecret\","
                + "\"product_key\":[\"pkA\",\"pkB\"],\"product_secret\":[\"secA\",\"secB\"]}");
        // A fresh manager per test, reading this test's app key and preferences.
        Field single = DeviceManager.class.getDeclaredField("deviceManager");
        // The static singleton is set to null, so the following instanceDeviceManager call cannot
        // return a manager, with its login and callback, left over from an earlier test.
        single.setAccessible(true);
        single.set(null, null);
        manager = DeviceManager.instanceDeviceManager(ctx);
        manager.setGizWifiCallBack(callback);
    }

    /** Delivers the SDK's answers and returns what reached the callback since the last call. */
    private List<String> answers() {
        // Runs every task already due on the main looper, which is where answers are posted;
        // without this call, heard stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Copies the list and then clears it, so each call returns only the answers heard since
        // the previous call.
        List<String> out = new ArrayList<>(heard);
        heard.clear();
        return out;
    }

    /** The uid the stand-in gives the account name it was sent. */
    private static String uidOf(String sentName) {
        // A name-based UUID of "uid:" plus the name, so the same name always gives the same uid
        // and a test can predict it ahead of time.
        return UUID.nameUUIDFromBytes(("uid:" + sentName).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String mac() {
        // The first 12 hex digits of a random UUID, so each call gives a new MAC that devices
        // bound in other tests cannot match.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    private String loginAlice() {
        manager.userLogin("alice", "pw", YKUserAccountType.YKUserNormal);
        answers();
        // Normal names go out with the prefix 1234, so the expected uid is the one for 1234alice.
        return uidOf("1234alice");
    }

    @Test
    public void userLoginPrefixesOnlyNormalNamesWithTheAppKey() {
        manager.userLogin("alice", "pw", YKUserAccountType.YKUserNormal);
        manager.userLogin("a@b.cn", "pw", YKUserAccountType.YKUserEmail);
        manager.userLogin("13800000000", "pw", YKUserAccountType.YKUserPhone);
        // Only the normal account has the prefix; the email and phone names map to the uid of the
        // name exactly as given.
        assertEquals(Arrays.asList("login GIZ_SDK_SUCCESS " + uidOf("1234alice"),
                "login GIZ_SDK_SUCCESS " + uidOf("a@b.cn"),
                "login GIZ_SDK_SUCCESS " + uidOf("13800000000")), answers());
    }

    @Test
    public void userLoginAnonymousLogsIn() {
        manager.userLoginAnonymous();
        List<String> got = answers();
        assertEquals(1, got.size());
        assertTrue(got.get(0).startsWith("login GIZ_SDK_SUCCESS "));
        // Once the anonymous login is answered, no login is needed.
        assertFalse(manager.isneedLogin());
    }

    @Test
    public void registerPrefixesNormalNamesOnly() {
        manager.register("bob", "pw", "0000", YKUserAccountType.YKUserNormal);
        manager.register("13900000000", "pw", "0000", YKUserAccountType.YKUserPhone);
        assertEquals(Arrays.asList("register GIZ_SDK_SUCCESS " + uidOf("1234bob"),
                "register GIZ_SDK_SUCCESS " + uidOf("13900000000")), answers());
    }

    @Test
    public void resetPasswordIsAnswered() {
        manager.resetPassword("13800000000", "new", "0000", YKUserAccountType.YKUserPhone);
        assertEquals(Collections.singletonList("password GIZ_SDK_SUCCESS"), answers());
    }

    @Test
    public void sendPhoneSmsCodeIsAnswered() {
        manager.sendPhoneSmsCode(ctx, "13800000000");
        assertEquals(Collections.singletonList("sms GIZ_SDK_SUCCESS"), answers());
    }

    @Test
    public void transAnonymousUserSendsTheKeptToken() {
        // Logs in anonymously first so the manager holds a token for transAnonymousUser to send.
        manager.userLoginAnonymous();
        answers();
        manager.transAnonymousUser("carol", "pw");
        assertEquals(Collections.singletonList("trans GIZ_SDK_SUCCESS"), answers());
    }

    @Test
    @Config(instrumentedPackages = "com.calvirio.sdk.wifi") // its clock reads follow ShadowSystemClock
    public void loginIsKeptForSevenDays() {
        // Nothing is saved before the first login, so a login is needed.
        assertTrue(manager.isneedLogin());
        String uid = loginAlice();
        SharedPreferences set = ctx.getSharedPreferences("set", Context.MODE_PRIVATE);
        assertEquals(uid, set.getString("Uid", ""));
        assertEquals(lastToken, set.getString("Token", ""));
        assertFalse(manager.isneedLogin());
        // At 7 days minus 1 ms the login still counts; one more millisecond reaches exactly 7
        // days, and a login is needed again.
        ShadowSystemClock.advanceBy(Duration.ofDays(7).minusMillis(1));
        assertFalse(manager.isneedLogin());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(manager.isneedLogin());
    }

    @Test
    public void exitLoginForgetsUidAndToken() {
        loginAlice();
        manager.exitLogin();
        assertTrue(manager.isneedLogin());
        // The default "x" would come back if the key were missing, so getting "" shows Token was
        // overwritten with an empty string.
        assertEquals("", ctx.getSharedPreferences("set", Context.MODE_PRIVATE).getString("Token", "x"));
        // With no token, discovery is not requested, and no answer arrives.
        manager.getCanUseGizWifiDevice();
        assertEquals(Collections.emptyList(), answers());
    }

    @Test
    public void expiredTokenDuringDiscoveryLogsInAgainWithTheRememberedName() {
        String uid = loginAlice();
        // Replaces the saved token, so the next discovery is answered GIZ_OPENAPI_TOKEN_INVALID;
        // the manager then logs in again as 1234alice, which gives the same uid and a new token.
        manager.saveUserToken(uid, "expired");
        manager.getCanUseGizWifiDevice();
        assertEquals(Arrays.asList("discovered GIZ_OPENAPI_TOKEN_INVALID", "login GIZ_SDK_SUCCESS " + uid),
                answers());
        assertNotEquals("expired", lastToken);
        assertFalse(manager.isneedLogin());
    }

    @Test
    public void getCanUseGizWifiDeviceAsksTheCloudOnlyWithAToken() {
        // Without a login, the SDK's current list is returned and no discovery is sent.
        assertEquals(GizWifiSDK.sharedInstance().getDeviceList(), manager.getCanUseGizWifiDevice());
        assertEquals(Collections.emptyList(), answers());
        loginAlice();
        manager.getCanUseGizWifiDevice();
        assertEquals(Collections.singletonList("discovered GIZ_SDK_SUCCESS"), answers());
    }

    @Test
    public void bindRemoteDeviceThenUnbindDevice() {
        String mac = mac();
        // pkB is one of the configured product keys, so the bind can go ahead once logged in.
        GizWifiDevice device = new GizWifiDevice(mac, "", "pkB");
        manager.bindRemoteDevice(device);
        assertEquals(Collections.emptyList(), answers()); // not logged in
        loginAlice();
        manager.bindRemoteDevice(device);
        GizWifiDevice bound = null;
        // The device is found by its MAC because the bind assigns its did; if several match, the
        // loop keeps the last one.
        for (GizWifiDevice d : manager.getCanUseGizWifiDevice()) {
            if (d.getMacAddress().equals(mac)) bound = d;
        }
        // A successful bind is followed by a discovery answer.
        assertEquals(Arrays.asList("bind GIZ_SDK_SUCCESS " + bound.getDid(), "discovered GIZ_SDK_SUCCESS"), answers());
        assertEquals("pkB", bound.getProductKey());
        assertTrue(manager.isOnline(bound.getNetStatus()));

        // An empty did sends nothing.
        manager.unbindDevice("");
        assertEquals(Collections.emptyList(), answers());
        manager.unbindDevice(bound.getDid());
        assertEquals(Collections.singletonList("unbind GIZ_SDK_SUCCESS " + bound.getDid()), answers());
        assertFalse(GizWifiSDK.sharedInstance().getDeviceList().contains(bound));
    }

    @Test
    public void setSubscribedSubscribesOnce() {
        GizWifiDevice device = new GizWifiDevice("AABBCC000001", "d1", "pkA");
        manager.setSubscribed(device);
        // The second call adds no answer, so a device is subscribed only once.
        manager.setSubscribed(device);
        assertEquals(Collections.singletonList("subscribe GIZ_SDK_SUCCESS AABBCC000001 true"), answers());
    }

    @Test
    public void setSubscribeUsesTheSecretOfTheDevicesProductKeyOnceLoggedIn() {
        Probe device = new Probe("AABBCC000002", "pkB");
        // Not logged in yet, so nothing is sent.
        manager.setSubscribe(device, true);
        assertEquals(Collections.emptyList(), answers());
        loginAlice();
        manager.setSubscribe(device, false);
        assertEquals(Collections.singletonList("subscribe GIZ_SDK_SUCCESS AABBCC000002 false"), answers());
        // pkB is the second product key, so the second secret, secB, is used.
        assertEquals("secB", device.secret);
    }

    @Test
    public void setTestSubscribeNeedsNoLogin() {
        Probe device = new Probe("AABBCC000003", "pkA");
        manager.setTestSubscribe(device, true);
        assertEquals(Collections.singletonList("subscribe GIZ_SDK_SUCCESS AABBCC000003 true"), answers());
        // pkA is the first key, so its secret is secA, even though no login was made.
        assertEquals("secA", device.secret);
    }

    @Test
    public void devicesOfAnUnlistedProductKeyAreNeitherBoundNorSubscribed() {
        loginAlice();
        // pkZ is not among the configured keys, so bind and both subscribes send nothing and no
        // secret is passed.
        Probe device = new Probe("AABBCC000005", "pkZ");
        manager.bindRemoteDevice(device);
        manager.setSubscribe(device, true);
        manager.setTestSubscribe(device, true);
        assertEquals(Collections.emptyList(), answers());
        assertEquals(null, device.secret);
    }

    @Test
    public void startWithCredentialsHandsTheirProductKeysOn() {
        // Clearing these preferences and the static manager makes init behave as on a first run.
        ctx.getSharedPreferences("ykan_ctrl", 0).edit().clear().commit(); // a fresh install
        YkanSDKManager.yKanSDKManager = null;
        // Keys and secrets are paired by position, so pk2 goes with ps2.
        YkanSDKManager.init(ctx, "app", "appSecret", Arrays.asList("pk1", "pk2"), Arrays.asList("ps1", "ps2"));
        loginAlice();
        Probe device = new Probe("AABBCC000004", "pk2");
        manager.bindRemoteDevice(device);
        manager.setSubscribe(device, true);
        List<String> got = answers();
        assertTrue(got.get(0).startsWith("bind GIZ_SDK_SUCCESS "));
        assertEquals(Arrays.asList(got.get(0), "subscribe GIZ_SDK_SUCCESS AABBCC000004 true"), got);
        assertEquals("ps2", device.secret);
    }

    @Test
    public void sdkEventsReachTheAppsCallback() {
        // The SDK's start event is passed on by the manager to the app's callback.
        GizWifiSDK.sharedInstance().startWithAppID(ctx, "app");
        assertEquals(Collections.singletonList("event GizEventSDK GIZ_SDK_START_SUCCESS"), answers());
    }

    @Test
    public void isOnlineCountsOnlineAndControlled() {
        // Only Online and Controlled count as online; Offline and Unavailable do not.
        assertTrue(manager.isOnline(GizWifiDeviceNetStatus.GizDeviceOnline));
        assertTrue(manager.isOnline(GizWifiDeviceNetStatus.GizDeviceControlled));
        assertFalse(manager.isOnline(GizWifiDeviceNetStatus.GizDeviceOffline));
        assertFalse(manager.isOnline(GizWifiDeviceNetStatus.GizDeviceUnavailable));
    }
}
