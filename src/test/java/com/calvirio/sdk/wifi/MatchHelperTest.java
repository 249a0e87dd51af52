/*
 * Tests MatchHelper, which steps through candidate remotes for a brand id and type, sends their
 * codes through a DeviceController to a blaster that records frames, and reports progress to an
 * AllKeyMatchListener. Steps turns each report into a text kind plus a value. await blocks until a
 * kind shows up, returns its value and drops every report up to it, so a test reads reports in
 * order. assertSent rebuilds the expected frame head from a plain code and compares it with the
 * newest frame the blaster got.
 */
package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvirio.sdk.CloudApp;
import com.calvirio.sdk.ir.AllKeyMatchListener;
import com.calvirio.sdk.model.AirConCatogery;
import com.calvirio.sdk.model.AirStatus;
import com.calvirio.sdk.model.MatchModel;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.ShowMsg;
import com.calvirio.sdk.model.YKError;
import com.calvirio.sdk.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchHelperTest {

    /** Keeps what the helper reports, in order, as "kind step" with its value. */
    static class Steps implements AllKeyMatchListener {
        /**
         * kinds and values are matched by index; the lists are synchronized because reports may
         * arrive on a different thread from the test.
         */
        final List<String> kinds = Collections.synchronizedList(new ArrayList<String>());
        final List<Object> values = Collections.synchronizedList(new ArrayList<Object>());

        @Override
        public void onLoadData(int key) {
        }

        @Override
        public void loadResult(int key, boolean succ, YKError e) {
            // The value is added before the kind, so once await sees the kind, the value at the
            // same index is already there.
            values.add(e);
            kinds.add("load " + key + " " + succ);
        }

        @Override
        public void updateMsg(int key, Object msg) {
            values.add(msg);
            kinds.add("msg " + key);
        }

        /** Waits for the report and hands back its value. */
        Object await(final String kind) throws InterruptedException {
            CloudApp.idleUntil(new CloudApp.Condition() {
                @Override
                public boolean holds() {
                    return kinds.contains(kind);
                }
            });
            // Takes the first matching report; clearing up to and including it means a later await
            // for the same kind waits for a new report, and earlier unread reports are dropped.
            int at = kinds.indexOf(kind);
            assertTrue(kind + " in " + kinds, at >= 0);
            Object value = values.get(at);
            kinds.subList(0, at + 1).clear();
            values.subList(0, at + 1).clear();
            return value;
        }
    }

    private Application app;
    private DeviceControllerTest.Blaster blaster;
    private Steps steps;

    @Before
    public void setUp() throws Exception {
        app = CloudApp.start(CloudApp.YK_KEY);
        // The recording blaster from DeviceControllerTest; its sent list holds each frame in the
        // order it was sent.
        blaster = new DeviceControllerTest.Blaster("A1B2C3D4E5F6");
        steps = new Steps();
    }

    private MatchHelper helper(String bid, String type) {
        return new MatchHelper(app).control(new DeviceController(app, blaster, null))
                .mac(blaster.getMacAddress()).bid(bid).type(type).listener(steps);
    }

    /** The frame DeviceController builds: 'Y','K',0x11, 0, 0, carrier, 2, pulse bytes. */
    private static byte[] frameStart(String plain) {
        // Characters 2 to 4 of the plain code give the carrier byte and the rest gives the pulse
        // bytes; e.g. "0126015400AA00150040" gives carrier 0x26 and a 7-byte head followed by the
        // pulses.
        byte[] pulses = Utility.string2Byte(plain.substring(4));
        byte[] frame = new byte[7 + pulses.length];
        System.arraycopy(new byte[]{'Y', 'K', 0x11, 0, 0, (byte) Integer.parseInt(plain.substring(2, 4), 16), 2},
                0, frame, 0, 7);
        System.arraycopy(pulses, 0, frame, 7, pulses.length);
        return frame;
    }

    private void assertSent(String plain) {
        // Takes the newest frame off the list, so a later check cannot match it again.
        byte[] frame = blaster.sent.remove(blaster.sent.size() - 1);
        byte[] start = frameStart(plain);
        // Only the rebuilt head is compared; any bytes after its length are not checked.
        assertArrayEquals(start, Arrays.copyOf(frame, start.length));
    }

    private static ShowMsg show(Object msg) {
        return (ShowMsg) msg;
    }

    @Test
    public void testCodesNarrowTheCandidates() throws Exception {
        MatchHelper helper = helper("11", "2");
        helper.start();
        ShowMsg first = show(steps.await("msg " + MatchHelper.STEP_TEST_CODE));
        assertEquals("Northvale NV-100", first.getName());
        assertEquals("电源", first.getMatchKey());
        // The first of three candidate remotes for brand 11, type 2.
        assertEquals("1/3", first.getCurIndex() + "/" + first.getTotal());
        // A successful load reports a null error.
        assertNull(steps.await("load " + MatchHelper.STEP_GET_ALL_CTRL + " true"));

        helper.test();
        assertSent("0126015400AA00150040");

        // NV-200 shares the failed power code, so NV-300 is next, and then none is left.
        assertTrue(helper.next());
        ShowMsg next = show(steps.await("msg " + MatchHelper.STEP_TEST_CODE));
        assertEquals("Northvale NV-300", next.getName());
        assertEquals("2/2", next.getCurIndex() + "/" + next.getTotal());
        helper.test();
        assertSent("012601A400D200150040");
        assertFalse(helper.next());
        // Once no candidate is left, the step reports a null message.
        assertNull(steps.await("msg " + MatchHelper.STEP_TEST_CODE));

        // reset goes back to the first candidate, not the last one tested.
        helper.reset(MatchHelper.STEP_TEST_CODE);
        assertEquals("Northvale NV-100", show(steps.await("msg " + MatchHelper.STEP_TEST_CODE)).getName());
    }

    /** A remote without the test key is reported, and next() moves past it. */
    @Test
    public void aRemoteWithoutTheTestKeyIsSkipped() throws Exception {
        MatchHelper helper = helper("11", "1");
        helper.start();
        // The load for the test step fails with an error naming the missing key code.
        YKError missing = (YKError) steps.await("load " + MatchHelper.STEP_TEST_CODE + " false");
        assertEquals("keyCode is null", missing.getError());
        assertTrue(helper.next());
        // next first reports an error message, then the following candidate.
        assertNotNull(((YKError) steps.await("msg " + MatchHelper.STEP_TEST_CODE)).getError());
        ShowMsg next = show(steps.await("msg " + MatchHelper.STEP_TEST_CODE));
        assertEquals("Northvale NV-BOX", next.getName());
        assertEquals("2/2", next.getCurIndex() + "/" + next.getTotal());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void allKeyMatchWalksTheRemotesThatShareTheWorkingCode() throws Exception {
        MatchHelper helper = helper("11", "2");
        helper.start();
        steps.await("load " + MatchHelper.STEP_GET_ALL_CTRL + " true");

        assertTrue(helper.startAllKeyMatch());
        assertNull(steps.await("load " + MatchHelper.STEP_ALL_KEY_MATCH + " true"));
        List<MatchModel> keys = (List<MatchModel>) steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH);
        // Three keys are offered for the remotes that share the working code.
        assertEquals(3, keys.size());
        ShowMsg remote = show(steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH));
        assertEquals("Northvale NV-100", remote.getName());
        assertEquals("1/2", remote.getCurIndex() + "/" + remote.getTotal());

        helper.test("vol+");
        assertSent("0126015400AA00150015");
        helper.test("menu");
        // A key this remote lacks is answered with an error under the test-code step, and no frame
        // is sent.
        assertNotNull(((YKError) steps.await("msg " + MatchHelper.STEP_TEST_CODE)).getError());

        helper.next();
        // Each next reports the key list first and the remote second, so the first report is
        // skipped.
        steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH);
        assertEquals("Northvale NV-200", show(steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH)).getName());
        helper.test("vol+");
        assertSent("0126015400AA00400015");
        helper.next();
        // A null message marks the end of the shared remotes.
        assertNull(steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH));

        // reset() starts the step again from the first remote.
        helper.reset();
        steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH);
        assertEquals("Northvale NV-100", show(steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH)).getName());

        helper.downloadCtrl();
        steps.await("load " + MatchHelper.STEP_DOWNLOAD_CTRL + " true");
        // The remote downloaded is the candidate current after reset, i.e. the first one.
        RemoteControl downloaded = (RemoteControl) steps.await("msg " + MatchHelper.STEP_DOWNLOAD_CTRL);
        assertEquals("2001", downloaded.getRid());
        assertTrue(downloaded.getRcCommand().get("mute").getSrcCode().startsWith("02"));
    }

    @Test
    public void anAirConditionerIsDrivenThroughItsKeys() throws Exception {
        // Brand 31, type 7 takes the air-conditioner path: its test key is the "on" key, and
        // all-key matching reports under STEP_ALL_KEY_MATCH_AIR.
        MatchHelper helper = helper("31", "7");
        helper.start();
        assertEquals("开", show(steps.await("msg " + MatchHelper.STEP_TEST_CODE)).getMatchKey());
        helper.startAllKeyMatch();
        steps.await("load " + MatchHelper.STEP_ALL_KEY_MATCH_AIR + " true");
        assertEquals("Polarwind PW-3", show(steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH)).getName());
        // The helper starts with the unit off; only rMode is present for this remote.
        assertTrue(helper.isOff());
        assertNotNull(helper.getrMode());
        assertNull(helper.getaMode());

        helper.test(AirConCatogery.Mode, true);
        assertSent("0126018000C000200064");
        // Pressing a key reports the resulting air status as its key value.
        AirStatus status = (AirStatus) steps.await("msg " + MatchHelper.STEP_ALL_KEY_MATCH_AIR);
        assertEquals("h_s1_20_u0_l0_p0", status.getKeyValue());
        helper.test(AirConCatogery.Power, true);
        // Power sends the same frame here, and the unit then counts as on.
        assertSent("0126018000C000200064");
        assertFalse(helper.isOff());
    }

    @Test
    public void aFailedLoadIsReported() throws Exception {
        helper("12", "7").start();
        // Brand 12 fails to load, and the error carries code 10001.
        YKError error = (YKError) steps.await("load " + MatchHelper.STEP_GET_ALL_CTRL + " false");
        assertEquals("10001", error.getCode());
    }
}
