/*
 * Tests YKSchedulerCenter, which hands scheduler create, edit and delete to
 * GizDeviceSchedulerCenter and keeps each cloud code as a blaster frame, Base64-encoded under
 * cmd_key. The listener checks that each answer is for this test's device and records the result
 * and the list size. changes() idles the main looper, where those answers are posted. Each test
 * instance has a device with a random did, so the static per-did scheduler map holds nothing from
 * other tests under that did.
 */
package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerTask;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class YKSchedulerCenterTest {

    /**
     * A random did per test instance keeps schedulers made by other tests out of this device's
     * list.
     */
    private final GizWifiDevice device = new GizWifiDevice("AABBCC0000FF", UUID.randomUUID().toString(), "pkA");
    private final GizDeviceScheduler scheduler = new GizDeviceScheduler();
    /** Each change the listener heard: result and the device's scheduler count. */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The listener is static, so it is set again for each test, and it fails the test if an
        // answer names another device.
        YKSchedulerCenter.setListener(new YKDeviceSchedulerCenterListener() {
            @Override
            public void didUpdateSchedulers(GizWifiErrorCode result, GizWifiDevice owner, List<GizDeviceScheduler> list) {
                assertSame(device, owner);
                heard.add(result + " " + list.size());
            }
        });
    }

    /** A zip-2 cloud code: carrier 0x26 and the given payload hex. */
    private static String code(String payload) {
        // Encrypts "xx26" plus the payload and adds the "02" prefix; the frame checks show that
        // only the carrier 0x26 and the payload end up in the frame.
        return "02" + new NativeCrypt().aesEncrypt("xx26" + payload);
    }

    /** The frame the blaster gets for that code, as kept under cmd_key. */
    private static byte[] frame(byte... payload) {
        // A zero-filled 900-byte frame with a 7-byte head, then the payload; assertArrayEquals
        // compares every byte, trailing zeros included.
        byte[] frame = new byte[900];
        byte[] head = {'Y', 'K', 0x11, 0, 0, 0x26, 2};
        System.arraycopy(head, 0, frame, 0, head.length);
        System.arraycopy(payload, 0, frame, head.length, payload.length);
        return frame;
    }

    private static byte[] cmdOf(GizDeviceScheduler scheduler) {
        // Reads back the Base64 command that was stored in the scheduler's attributes.
        return Base64.decode((String) scheduler.getAttrs().get("cmd_key"), Base64.DEFAULT);
    }

    private List<String> changes() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>(heard);
        heard.clear();
        return out;
    }

    private void create() {
        YKSchedulerCenter.createScheduler("uid", "token", device, scheduler,
                new ArrayList<GizDeviceSchedulerTask>(), code("0102AB"));
    }

    @Test
    public void createSchedulerKeepsTheCommandAndListsIt() {
        create();
        // One success answer, with the device's list holding this one scheduler.
        assertEquals(Collections.singletonList("GIZ_SDK_SUCCESS 1"), changes());
        assertArrayEquals(frame((byte) 0x01, (byte) 0x02, (byte) 0xAB), cmdOf(scheduler));
        assertEquals(Arrays.asList(scheduler), YKSchedulerCenter.getSchedulerList(device));
    }

    @Test
    public void editSchedulerChangesTheCommandUnlessEmpty() {
        create();
        changes();
        // An empty code changes nothing and sends no answer.
        YKSchedulerCenter.editScheduler("uid", "token", scheduler, "");
        assertEquals(Collections.emptyList(), changes());
        YKSchedulerCenter.editScheduler("uid", "token", scheduler, code("FF10"));
        assertEquals(Collections.singletonList("GIZ_SDK_SUCCESS 1"), changes());
        // Read from the device's list, so this shows the stored scheduler now holds the new frame.
        assertArrayEquals(frame((byte) 0xFF, (byte) 0x10), cmdOf(YKSchedulerCenter.getSchedulerList(device).get(0)));
    }

    @Test
    public void deleteSchedulerRemovesIt() {
        create();
        changes();
        YKSchedulerCenter.deleteScheduler("uid", "token", device, scheduler);
        // The answer carries the list after removal, so its size is 0.
        assertEquals(Collections.singletonList("GIZ_SDK_SUCCESS 0"), changes());
        assertEquals(Collections.emptyList(), YKSchedulerCenter.getSchedulerList(device));
    }
}
