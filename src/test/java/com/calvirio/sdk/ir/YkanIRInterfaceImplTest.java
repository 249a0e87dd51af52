/*
 * Checks the IR cloud lookups of YkanIRInterfaceImpl, from device types through one-key matching,
 * and how it reports error bodies and empty replies. Each test calls the interface with the shared
 * Answer listener and reads its fields right after the call, so the tests rely on the listener
 * being called before the method returns. Answer keeps result and error in separate fields, so a
 * success never clears an earlier error. JUnit builds a new test instance for each test, so every
 * test starts with both fields null.
 */
package com.calvirio.sdk.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvirio.sdk.CloudApp;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.BrandResult;
import com.calvirio.sdk.model.DeviceTypeResult;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.OneKeyMatchKey;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.YKError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YkanIRInterfaceImplTest {

    private static final String MAC = "A1B2C3D4E5F6";

    private YkanIRInterface cloud;
    /**
     * Shared by all calls of one test; each callback overwrites only its own field, so a later
     * call can leave a stale result or error beside the new one.
     */
    private final Answer answer = new Answer();

    /** Keeps the last answer. */
    static class Answer implements YKanHttpListener {
        BaseResult result;
        YKError error;

        @Override
        public void onSuccess(BaseResult result) {
            this.result = result;
        }

        @Override
        public void onFail(YKError error) {
            this.error = error;
        }
    }

    @Before
    public void setUp() throws Exception {
        cloud = new YkanIRInterfaceImpl(CloudApp.start(CloudApp.YK_KEY));
    }

    @Test
    public void deviceTypes() {
        cloud.getDeviceType(MAC, answer);
        // The cast holds only if the listener got a DeviceTypeResult; a failed lookup leaves
        // result null and the next line throws.
        DeviceTypeResult types = (DeviceTypeResult) answer.result;
        assertEquals(3, types.getRs().size());
        assertEquals(7, types.getRs().get(2).getTid());
        assertEquals("空调", types.getRs().get(2).getName());
    }

    @Test
    public void brandsOfAType() {
        cloud.getBrandsByType(MAC, 2, answer);
        BrandResult brands = (BrandResult) answer.result;
        assertEquals(2, brands.getRs().size());
        assertEquals(11, brands.getRs().get(0).getBid());
        assertEquals("Kestrel", brands.getRs().get(1).getName());
    }

    @Test
    public void remotesOfABrandAndTypeCarryTheZipPrefix() {
        cloud.getRemoteMatched(MAC, 11, 2, answer);
        MatchRemoteControlResult remotes = (MatchRemoteControlResult) answer.result;
        assertEquals(3, remotes.getRs().size());
        MatchRemoteControl first = remotes.getRs().get(0);
        assertEquals("2001", first.getRid());
        assertEquals("NV-100", first.getRmodel());
        // The power code of a matched remote begins with "02", the same form prefix the remote
        // details give below.
        assertTrue(first.getRcCommand().get("power").getSrcCode().startsWith("02"));
    }

    @Test
    public void remoteDetailsDeliverTheRemote() {
        cloud.getRemoteDetails(MAC, "7001", answer);
        RemoteControl remote = (RemoteControl) answer.result;
        assertEquals("7001", remote.getRid());
        assertEquals(7, remote.gettId());
        assertEquals(3, remote.getVersion());
        assertEquals("开", remote.getRcCommand().get("on").getKn());
        assertTrue(remote.getRcCommand().get("on").getSrcCode().startsWith("02"));
    }

    /**
     * Uses its own Answer so the shared one keeps its state; throws if the lookup fails or the
     * remote has no code under key.
     */
    private String code(String rid, String key) {
        Answer details = new Answer();
        cloud.getRemoteDetails(MAC, rid, details);
        return ((RemoteControl) details.result).getRcCommand().get(key).getSrcCode();
    }

    @Test
    public void oneKeyMatchNarrowsToOneRemote() {
        // 2001 and 2002 share their power code: the cloud names the key that tells them apart.
        cloud.oneKeyMatched(MAC, code("2001", "power"), "2", "11", "power", answer);
        assertEquals("vol+", ((OneKeyMatchKey) answer.result).getNext_cmp_key());

        // The first answer was a OneKeyMatchKey; sending the code of the named key for 2002 now
        // narrows the answer to a RemoteControl.
        cloud.oneKeyMatched(MAC, code("2002", "vol+"), "2", "11", "vol+", answer);
        assertEquals("2002", ((RemoteControl) answer.result).getRid());

        // No remote of the brand has this power code.
        cloud.oneKeyMatched(MAC, code("2003", "mute"), "2", "11", "power", answer);
        // Only the error field is checked here: result still holds the remote from the step
        // before.
        assertEquals("10001", answer.error.getCode());
    }

    @Test
    public void errorBodiesAndEmptyRepliesFail() {
        cloud.getBrandsByType(MAC, 99, answer);
        assertNull(answer.result);
        assertEquals("10001", answer.error.getCode());
        // The error also carries the request path it came from.
        assertEquals("/yrc/m2.php?c=f", answer.error.getRequest());

        Answer empty = new Answer();
        // setResult is static, so it can be called without a cloud lookup; an empty string becomes
        // an error rather than a parse.
        YkanIRInterfaceImpl.setResult(empty, "", DeviceTypeResult.class);
        assertEquals("Result is empty", empty.error.getError());
        YkanIRInterfaceImpl.setResult(empty, null, DeviceTypeResult.class);
        // With null input nothing reaches the result field.
        assertNull(empty.result);
    }

    @Test
    public void aLookUpWithNoListenerOnlyLogs() {
        // Passes as long as a null listener raises nothing.
        cloud.getDeviceType(MAC, null);
    }
}
