package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.calvirio.sdk.ir.OnTrunkReceiveListener;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.model.SendType;
import com.calvirio.sdk.wifi.listener.IDeviceControllerListener;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {

    /** Plays the IR blaster: keeps what write gets under cmd_key and answers through its listener. */
    static class Blaster extends GizWifiDevice {
        final List<byte[]> sent = new ArrayList<>();
        GizWifiDeviceListener listener;
        GizWifiDeviceNetStatus status = GizWifiDeviceNetStatus.GizDeviceOnline;
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_SDK_SUCCESS;

        Blaster(String mac) {
            super(mac, "did", "pk");
        }

        @Override
        public void setListener(GizWifiDeviceListener listener) {
            super.setListener(listener);
            this.listener = listener;
        }

        @Override
        public GizWifiDeviceNetStatus getNetStatus() {
            return status;
        }

        @Override
        public void write(ConcurrentHashMap<String, Object> data, int sn) {
            sent.add((byte[]) data.get("cmd_key"));
        }

        /** Posts an answer on the main looper, as the SDK does, and lets it run. */
        void answer(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
            shadowOf(Looper.getMainLooper()).idle();
        }

        void report(int... frame) {
            final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put("binary", b(frame));
            answer(() -> listener.didReceiveData(result, this, map, 0));
        }
    }

    /** Records every listener call as text. */
    static class Calls implements IDeviceControllerListener, LearnCodeListener, OnTrunkReceiveListener {
        final List<Object> got = new ArrayList<>();

        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            got.add(device.getMacAddress() + " " + netStatus);
        }

        public void didGetHardwareInfo(GizWifiErrorCode e, GizWifiDevice d, ConcurrentHashMap<String, String> info) {
            got.add(info);
        }

        public void didSetCustomInfo(GizWifiErrorCode e, GizWifiDevice device) {
            got.add(e + " custom");
        }

        public void didReceiveData(DeviceDataStatus status, String data) {
            got.add(status);
            got.add(data);
        }

        public void onTrunkReceive(byte[] data) {
            got.add(new String(data));
        }
    }

    private final Blaster device = new Blaster("AA:01");
    private final Calls calls = new Calls();
    private final NativeCrypt crypt = new NativeCrypt();
    private final DeviceController controller =
            new DeviceController(RuntimeEnvironment.getApplication(), device, calls);

    static byte[] b(int... v) {
        byte[] out = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            out[i] = (byte) v[i];
        }
        return out;
    }

    /** An infrared frame as sendCMD(String) writes it: 900 bytes. */
    static byte[] ir(int... v) {
        return Arrays.copyOf(b(v), 900);
    }

    private byte[] last() {
        return device.sent.get(device.sent.size() - 1);
    }

    private void learning() {
        controller.initLearn(calls);
        controller.startLearn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsCloudInfraredCodesInBothForms() {
        // Form 01: text payload, "ffff" becomes 'Y', 'N' ends it, byte i is xored with i.
        controller.sendCMD("01" + crypt.aesEncrypt("0126ab" + "ffff"), SendType.Infrared);
        assertArrayEquals(ir('Y', 'K', 0x11, 0, 0, 0x26, 1, 'a', 'b' ^ 1, 'Y' ^ 2, 'N' ^ 3), last());
        // Form 02: hex payload, then two zero bytes.
        controller.sendCMD("02" + crypt.aesEncrypt("0124A1B2C3"), SendType.Infrared);
        assertArrayEquals(ir('Y', 'K', 0x11, 0, 0, 0x24, 2, 0xA1, 0xB2, 0xC3, 0, 0), last());
    }

    @Test
    public void sendsRadioFrequencyCodesAndIgnoresShortOnes() {
        controller.sendCMD("3526AABBCCDD", SendType.RadioFrequency);
        assertArrayEquals(b(0x59, 0x4B, 0x35, 0, 0, 0x26, 2, 0xAA, 0xBB, 0xCC, 0xDD, 0x4E), last());
        controller.sendCMD("3426AABB", SendType.RadioFrequency);
        assertEquals(1, device.sent.size());
    }

    @Test
    public void sendsLearnedRadioCodesOn315Or433() {
        controller.sendCMD("1826AABB", SendType.RadioFrequencySP);
        assertArrayEquals(b(0x59, 0x4B, 0x34, 8, 0, 0x26, 2, 0xAA, 0xBB, 0x4E), last());
        controller.sendCMD("1926AABB", SendType.RadioFrequencySP);
        assertArrayEquals(b(0x59, 0x4B, 0x35, 8, 0, 0x26, 2, 0xAA, 0xBB, 0x4E), last());
    }

    @Test
    public void sendsTrunkDataUpTo6752Bytes() {
        controller.sendCMD("hi", SendType.Trunk);
        assertArrayEquals(b(0x59, 0x4B, 0x1F, 0, 2, 'h', 'i'), last());
        char[] big = new char[6752];
        Arrays.fill(big, 'x');
        controller.sendCMD(new String(big), SendType.Trunk);
        assertArrayEquals(b(0x59, 0x4B, 0x1F, 26, 96, 'x'), Arrays.copyOf(last(), 6));
        assertEquals(6757, last().length);
        controller.sendCMD(new String(big) + "x", SendType.Trunk);
        assertEquals(2, device.sent.size());
    }

    @Test
    public void trunkReportReachesItsListener() {
        controller.setOnTrunkReceiveListener(calls);
        device.report(0x59, 0x4B, 0x1F, 'o', 'k');
        // A report the SDK marks as failed is dropped.
        device.result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_EXPIRED;
        device.report(0x59, 0x4B, 0x1F, 'n', 'o');
        assertEquals(Arrays.asList("ok"), calls.got);
    }

    @Test
    public void learnedCodeIsReportedAndSentBackAsTheSameSignal() {
        learning();
        assertArrayEquals(b(89, 75, 16, 78), last());
        device.report(0x59, 0x4B, 0x14, 0x26, 2, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6, 0x4E);
        assertEquals(DeviceDataStatus.DATA_LEARNING_SUCCESS, calls.got.get(0));
        String code = (String) calls.got.get(1);
        assertTrue(code.startsWith("02"));
        controller.sendCMD(code, SendType.Infrared);
        assertArrayEquals(ir('Y', 'K', 0x11, 0, 0, 0x26, 2, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6, 0, 0), last());
    }

    @Test
    public void learns315And433Codes() {
        controller.initLearn(calls);
        controller.startLearn433or315();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(b(89, 75, 26, 78), last());
        device.report(0x59, 0x4B, 0x18, 0x26, 2, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x4E);
        controller.startLearn433or315();
        shadowOf(Looper.getMainLooper()).idle();
        device.report(0x59, 0x4B, 0x19, 0x26, 2, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x4E);
        assertEquals(Arrays.asList(DeviceDataStatus.DATA_LEARNING_SUCCESS_315, "1826112233445566",
                DeviceDataStatus.DATA_LEARNING_SUCCESS_433, "1926112233445566"), calls.got);
    }

    @Test
    public void wrongReportsFailLearningAndOnlyWhileLearning() {
        controller.initLearn(calls);
        // Not learning yet: the report is not classified.
        device.report(0x59, 0x4B, 0x14, 0x26, 2, 1, 2, 3, 4, 5, 6, 0x4E);
        learning();
        // A send reply does not end learning.
        device.report(0x59, 0x4B, 0x15, 0x4E);
        device.report(0x59, 0x4B, 0x18, 0x26, 3, 1, 2, 3, 4, 5, 6, 0x4E);
        // Learning has ended, so a good code is not reported.
        device.report(0x59, 0x4B, 0x14, 0x26, 2, 1, 2, 3, 4, 5, 6, 0x4E);
        learning();
        device.report(0x59, 0x4B, 0x14, 0x26, 2, 0x4E);
        assertEquals(Arrays.asList(DeviceDataStatus.DATA_SEND_OK, "YK\u0015N",
                DeviceDataStatus.DATA_LEARNING_FAILED, new String(b(0x59, 0x4B, 0x18, 0x26, 3, 1, 2, 3, 4, 5, 6, 0x4E)),
                DeviceDataStatus.DATA_LEARNING_FAILED, "YK\u0014&\u0002N"), calls.got);
    }

    /** The handler reads System.currentTimeMillis(), which follows the looper's clock once instrumented. */
    @Test
    @Config(instrumentedPackages = "com.calvirio.sdk.wifi.DeviceController$")
    public void learningFailsAfterTenSecondsWithoutAReport() {
        learning();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, calls.got.size());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(DeviceDataStatus.DATA_LEARNING_FAILED, "YK\u0014N"), calls.got);
    }

    @Test
    public void learnStopsSendTheirFrames() {
        controller.learnStop();
        assertArrayEquals(b(89, 75, 19, 78), last());
        controller.learnStop433or315();
        assertArrayEquals(b(89, 75, 29, 78), last());
    }

    @Test
    public void learningWithoutAListenerSendsNothing() {
        controller.startLearn();
        controller.startLearn433or315();
        assertEquals(0, device.sent.size());
    }

    private byte[] saved(int size, int room, int position, int format, String code) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(b(0x59, 0x4B, 0x27, size, room, 0, position, format), 0, 8);
        out.write(code.getBytes(), 0, code.length());
        out.write(0x4E);
        return out.toByteArray();
    }

    @Test
    public void savesEachCodeFormInTheDevice() {
        controller.saveCodeInDevice(1, 2, 3, "ABC");
        assertArrayEquals(saved(1, 2, 3, 0x11, "ABC"), last());
        // Out-of-range numbers address slot 0.
        controller.saveCodeInDevice(10, 11, -1, "1826AA");
        assertArrayEquals(saved(10, 0, 0, 0x18, "02" + crypt.aesEncrypt2("1826AA")), last());
        controller.saveCodeInDevice(1, 1, 1, "1926AA");
        assertArrayEquals(saved(1, 1, 1, 0x19, "02" + crypt.aesEncrypt2("1926AA")), last());
        controller.saveCodeInDevice(1, 1, 1, "2226AA");
        assertArrayEquals(saved(1, 1, 1, 0x22, "02" + crypt.aesEncrypt2("2226AA")), last());
        controller.saveCodeInDevice(1, 1, 1, "01" + crypt.aesEncrypt("0126ab"));
        assertArrayEquals(saved(1, 1, 1, 0x11, "01" + crypt.aesEncrypt2("0126ab")), last());
        controller.saveCodeInDevice(1, 1, 1, "02" + crypt.aesEncrypt("0126A1"));
        assertArrayEquals(saved(1, 1, 1, 0x11, "02" + crypt.aesEncrypt2("0126A1")), last());
    }

    @Test
    public void sendsAndDeletesScenes() {
        controller.sendScene(3);
        assertArrayEquals(b(0x59, 0x4B, 0x29, 3, 0x4E), last());
        controller.deleteScene(10);
        assertArrayEquals(b(0x59, 0x4B, 0x28, 10, 0x4E), last());
    }

    @Test
    public void saveReplyReportsSaveSuccess() {
        controller.initLearn(calls);
        device.report(0x59, 0x4B, 0x27, 0x4E);
        assertEquals(Arrays.asList(DeviceDataStatus.DATA_SAVE_SUCCESS, ""), calls.got);
    }

    @Test
    public void sendsNightLight() {
        controller.sendNightLight();
        assertArrayEquals(b(0x59, 0x4B, 0x17, 0x4E), last());
    }

    @Test
    public void lightTestSendsItsCompressedTimings() {
        controller.lightTest();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(b('Y', 'K', 0x11, 0, 0, 38, 2, 0, 1, 84, 170), 0, 11);
        for (int run : new int[]{65, 67, 66, 66}) {
            for (int i = 0; i < run; i++) {
                out.write(21);
            }
            out.write(b(0, 1, 144), 0, 3); // 400
        }
        assertArrayEquals(Arrays.copyOf(out.toByteArray(), 900), last());
    }

    @Test
    public void appleInitAndSendCodeSendTheirByte() {
        controller.appleInit();
        assertArrayEquals(b(0x59, 0x4B, 0x16, 0x4E), last());
        controller.sendCode((byte) 0x21);
        assertArrayEquals(b(0x59, 0x4B, 0x21, 0x4E), last());
    }

    @Test
    public void setDeviceSubscribesAndReadsTheNetStatus() {
        assertTrue(device.isSubscribed());
        assertEquals(1, controller.getConnStatus());
        int[] expected = {0, 1, 0};
        GizWifiDeviceNetStatus[] statuses = {GizWifiDeviceNetStatus.GizDeviceOffline,
                GizWifiDeviceNetStatus.GizDeviceControlled, GizWifiDeviceNetStatus.GizDeviceUnavailable};
        for (int i = 0; i < statuses.length; i++) {
            Blaster other = new Blaster("AA:02");
            other.status = statuses[i];
            controller.setDevice(other);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], controller.getConnStatus());
        }
    }

    @Test
    public void statusHardwareAndCustomInfoReachTheListener() {
        final ConcurrentHashMap<String, String> info = new ConcurrentHashMap<>();
        info.put("wifiFirmwareVer", "1");
        device.answer(() -> device.listener.didGetHardwareInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS, device, info));
        device.answer(() -> device.listener.didSetCustomInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS, device));
        device.status = GizWifiDeviceNetStatus.GizDeviceOffline;
        device.answer(() -> device.listener.didUpdateNetStatus(device, device.status));
        assertEquals(0, controller.getConnStatus());
        // Another device's report is ignored.
        final Blaster other = new Blaster("AA:02");
        device.answer(() -> device.listener.didUpdateNetStatus(other, GizWifiDeviceNetStatus.GizDeviceOnline));
        device.status = GizWifiDeviceNetStatus.GizDeviceOnline;
        device.answer(() -> device.listener.didUpdateNetStatus(device, device.status));
        assertEquals(1, controller.getConnStatus());
        assertEquals(Arrays.asList(info, "GIZ_SDK_SUCCESS custom", "AA:01 GizDeviceOffline",
                "AA:01 GizDeviceOnline"), calls.got);
        // Once the device is cleared, its late report is ignored.
        controller.setDevice(null);
        device.answer(() -> device.listener.didUpdateNetStatus(device, GizWifiDeviceNetStatus.GizDeviceOffline));
        assertEquals(4, calls.got.size());
    }

    @Test
    public void sendingWithNoDeviceOnlyLogs() {
        DeviceController none = new DeviceController(RuntimeEnvironment.getApplication());
        none.sendCMD("3526AABBCCDD", SendType.RadioFrequency);
        none.sendNightLight();
    }
}
