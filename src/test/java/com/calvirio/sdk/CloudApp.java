package com.calvirio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import ircloud.IrCloudServer;

/**
 * Plays the host app: the cloud replacement runs and the manifest carries the app's yk_key.
 */
public final class CloudApp {

    public static final String YK_KEY = "yk1234";

    public static Application start(String ykKey) throws Exception {
        IrCloudServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("yk_key", ykKey);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        return app;
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    public static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Condition {
        boolean holds();
    }
}
