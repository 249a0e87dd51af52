/*
 * Checks DeviceConfig, which starts device onboarding through the Gizwits SDK and stores Wi-Fi
 * passwords per SSID. setUp starts the SDK with one product and builds a DeviceConfig whose
 * listener writes each text callback to heard and each device callback to devices. SDK callbacks
 * arrive through the main looper, so tests idle it before checking what was heard.
 */
package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calvirio.sdk.wifi.listener.IDeviceConfigListener;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigTest {

    private Context ctx;
    private DeviceConfig config;
    /**
     * Each text callback as its result, MAC, device id and product key joined by spaces.
     */
    private final List<String> heard = new ArrayList<>();
    private final List<GizWifiDevice> devices = new ArrayList<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The app starts the SDK with a product key. Its start event is dropped here: that event
        // needs YkanSDKManager's init listener, which is another job.
        GizWifiSDK.sharedInstance().setListener(null);
        ConcurrentHashMap<String, String> product = new ConcurrentHashMap<>();
        product.put("productKey", "pkOnboard");
        product.put("productSecret", "secOnboard");
        GizWifiSDK.sharedInstance().startWithAppInfo(ctx, new ConcurrentHashMap<String, String>(),
                Collections.singletonList(product), new ConcurrentHashMap<String, String>(), true);
        // Runs the work the SDK start posted to the main looper before setup goes on.
        shadowOf(Looper.getMainLooper()).idle();

        config = new DeviceConfig(ctx, new IDeviceConfigListener() {
            @Override
            public void didSetDeviceOnboarding(GizWifiErrorCode result, String mac, String did, String productKey) {
                heard.add(result + " " + mac + " " + did + " " + productKey);
            }

            @Override
            public void didSetDeviceOnboardingX(GizWifiErrorCode result, GizWifiDevice device) {
                devices.add(device);
            }
        });
    }

    /** Both callbacks report the same new device. */
    private void assertOneNewDeviceReported() {
        // Lets the onboarding results posted to the main looper arrive before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, devices.size());
        GizWifiDevice device = devices.get(0);
        assertFalse(device.getMacAddress().isEmpty());
        assertFalse(device.getProductKey().isEmpty());
        // The text callback must carry the same MAC, id and product key as the device callback,
        // with success as its result.
        assertEquals(Collections.singletonList("GIZ_SDK_SUCCESS " + device.getMacAddress() + " "
                + device.getDid() + " " + device.getProductKey()), heard);
    }

    @Test
    public void startAirlinkReportsTheNewDevice() {
        config.startAirlink("home", "secret");
        assertOneNewDeviceReported();
    }

    @Test
    public void startSoftAPReportsTheNewDeviceAndStopSendsNothing() {
        config.startSoftAP("home", "secret");
        assertOneNewDeviceReported();
        config.stopDeviceOnboarding();
        // Any report that stopping posts would run here; the count staying at one shows that none
        // came.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, devices.size());
    }

    @Test
    public void passwordsAreRememberedPerSSID() {
        // An SSID that was never set reads as the empty string, not null.
        assertEquals("", config.getPwdBySSID("home"));
        config.setPwdSSID("home", "one");
        config.setPwdSSID("office", "two");
        // Setting home again replaces its first password, while office keeps its own.
        config.setPwdSSID("home", "three");
        assertEquals("three", config.getPwdBySSID("home"));
        assertEquals("two", config.getPwdBySSID("office"));
        assertEquals("", config.getPwdBySSID("cafe"));
        assertEquals("", config.getPwdBySSID(""));
        // A later DeviceConfig of the app reads them back.
        assertEquals("two", new DeviceConfig(ctx, null).getPwdBySSID("office"));
    }
}
