/*
 * Checks that MessageCenter.getInstance sets the SDK log level after a delay rather than at once.
 * Both singletons are cleared by reflection first. The paused main looper is then advanced to 2999
 * ms and to 3000 ms, and GizWifiSDK's private logLevel field is read at each point.
 */
package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvirio.sdk.giz.MessageCenter;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void getInstanceSetsTheLogLevelAfterThreeSeconds() throws Exception {
        // Neither singleton may keep what an earlier test did.
        field(MessageCenter.class, "mCenter").set(null, null);
        Field level = field(GizWifiSDK.class, "logLevel");
        // null here means any non-null value seen later was set by the delayed task.
        level.set(GizWifiSDK.sharedInstance(), null);

        MessageCenter.getInstance(RuntimeEnvironment.getApplication());
        // One millisecond before the 3-second mark the task is still pending, and the next
        // millisecond runs it.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertNull(level.get(GizWifiSDK.sharedInstance()));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(GizLogPrintLevel.GizLogPrintAll, level.get(GizWifiSDK.sharedInstance()));
    }
}
