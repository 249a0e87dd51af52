/*
 * Tests YkanSDKManager start-up against the cloud replacement started by CloudApp: fetching the
 * settings on first start and reusing them offline, a numeric manifest key, failing without a
 * network or with a key the cloud rejects, and storing credentials for a custom start. Each test
 * clears the static singleton and records listener events as "start" and "code:msg". Where the
 * start finishes later, the test sets the WiFi callback and runs the main looper until enough
 * events arrive.
 */
package com.calvirio.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.calvirio.sdk.CloudApp;
import com.calvirio.sdk.giz.GosDeploy;
import com.calvirio.sdk.ir.InitYkanListener;
import com.calvirio.sdk.wifi.DeviceManager;
import com.calvirio.sdk.wifi.GizWifiCallBack;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YkanSDKManagerTest {

    private Application app;
    /**
     * Assertions compare the whole list, so both the order of events and their count matter.
     */
    private final List<String> events = new ArrayList<>();

    private final InitYkanListener listener = new InitYkanListener() {
        @Override
        public void onInitStart() {
            events.add("start");
        }

        @Override
        public void onInitFinish(int code, String msg) {
            events.add(code + ":" + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = CloudApp.start(CloudApp.YK_KEY);
        // The static singleton survives between tests in the same JVM, so each one clears it to
        // make init build a fresh manager.
        YkanSDKManager.yKanSDKManager = null;
    }

    /** The app's part once init has been called: it sets the callback and waits. */
    private void startAndWait(final int events) throws InterruptedException {
        DeviceManager.instanceDeviceManager(app).setGizWifiCallBack(new GizWifiCallBack());
        // idleUntil gives up silently after about 200 rounds; a missing event then shows up as a
        // failed assertion below.
        CloudApp.idleUntil(new CloudApp.Condition() {
            @Override
            public boolean holds() {
                // The parameter shadows the field of the same name, so the field is reached
                // through YkanSDKManagerTest.this.
                return YkanSDKManagerTest.this.events.size() >= events;
            }
        });
    }

    private void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a check through getActiveNetworkInfo finds nothing, as in
        // Utility.isNetworkAvailable.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void firstStartFetchesTheSettingsAndALaterOneUsesThem() throws Exception {
        YkanSDKManager manager = YkanSDKManager.init(app, listener);
        startAndWait(2);
        // "1:" is code 1 with an empty message.
        assertEquals(Arrays.asList("start", "1:"), events);
        assertTrue(manager.isInitFinished());
        // A new GosDeploy reads the settings that init saved to preferences.
        GosDeploy deploy = new GosDeploy(app);
        assertEquals("app-1234", deploy.getGIZAppID());
        assertEquals(Arrays.asList("pk-blaster-1", "pk-blaster-2"), deploy.getProductKeyList());
        assertEquals(Arrays.asList("ps-blaster-1", "ps-blaster-2"), deploy.getPrductSecret());
        // The app info rows give each product's version.
        assertEquals(2, YkanSDKManager.getLittleAppleVersion(app, new GizWifiDevice("m", "d", "pk-blaster-2")));
        // A product key that no app info row lists gives version 1.
        assertEquals(1, YkanSDKManager.getLittleAppleVersion(app, new GizWifiDevice("m", "d", "pk-other")));

        YkanSDKManager.yKanSDKManager = null;
        events.clear();
        noNetwork();
        // Right after init it is not finished, so the start completes later on the looper. Unlike
        // startFailsWithoutNetwork, this start still reports 1 because the first start saved the
        // settings.
        assertFalse(YkanSDKManager.init(app, listener).isInitFinished());
        startAndWait(2);
        assertEquals(Arrays.asList("start", "1:"), events);
    }

    /** A key written as a plain number reaches the app as an integer and still starts. */
    @Test
    public void aNumericManifestKeyStarts() throws Exception {
        Bundle meta = new Bundle();
        // Stored as an int, not a string.
        meta.putInt("yk_key", 1234);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        YkanSDKManager.init(app, listener);
        startAndWait(2);
        assertEquals(Arrays.asList("start", "1:"), events);
    }

    @Test
    public void startFailsWithoutNetwork() {
        noNetwork();
        YkanSDKManager.init(app, listener);
        // There is no wait: both events are already recorded when init returns.
        assertEquals(Arrays.asList("start", "0:" + InitYkanListener.E_NOT_NETWORK), events);
    }

    @Test
    public void startFailsOnACloudError() throws Exception {
        YkanSDKManager manager = YkanSDKManager.init(CloudApp.start("yk9999"), listener);
        startAndWait(2);
        assertEquals("start", events.get(0));
        // The actual event is the assertion message; only the prefix is checked, since details
        // follow it.
        assertTrue(events.get(1), events.get(1).startsWith("0:" + InitYkanListener.E_OTHER_ERROR_MSG));
        assertFalse(manager.isInitFinished());
    }

    @Test
    public void credentialsAreStoredAndACustomStartNeedsNoListener() throws Exception {
        // The five-argument init takes no listener, and its values are read back at once.
        YkanSDKManager.init(app, "app-own", "secret-own", Arrays.asList("pk-own"), Arrays.asList("ps-own"));
        GosDeploy deploy = new GosDeploy(app);
        assertEquals("app-own", deploy.getGIZAppID());
        assertEquals("secret-own", deploy.getGIZAppSecret());
        assertEquals(Arrays.asList("pk-own"), deploy.getProductKeyList());

        // With stored settings a custom start starts the SDK; its start event reaches no listener.
        YkanSDKManager.yKanSDKManager = null;
        final YkanSDKManager manager = YkanSDKManager.custInit(app, true);
        DeviceManager.instanceDeviceManager(app).setGizWifiCallBack(new GizWifiCallBack());
        CloudApp.idleUntil(new CloudApp.Condition() {
            @Override
            public boolean holds() {
                return manager.isInitFinished();
            }
        });
        assertTrue(manager.isInitFinished());
        // The app id comes back as "1234", not the stored "app-own".
        assertEquals("1234", manager.getAppId());
    }
}
