// An example, not a test: it plays an app that uses the SDK, under Robolectric (Android's host
// here), against the cloud replacement in stubs/ircloud and a stand-in IR blaster, and prints each
// step. README: mvn -B -q test -Dtest=ExampleApp -Dsurefire.failIfNoSpecifiedTests=false
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.calvirio.sdk.api.YkanSDKManager;
import com.calvirio.sdk.ir.InitYkanListener;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.ir.YkanIRInterface;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.BrandResult;
import com.calvirio.sdk.model.DeviceTypeResult;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.SendType;
import com.calvirio.sdk.model.YKError;
import com.calvirio.sdk.utils.Utility;
import com.calvirio.sdk.wifi.DeviceController;
import com.calvirio.sdk.wifi.DeviceManager;
import com.calvirio.sdk.wifi.GizWifiCallBack;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentHashMap;

import ircloud.IrCloudServer;

@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /**
     * Passed as the MAC to every cloud query below and used again as the MAC of the printing
     * blaster.
     */
    private static final String MAC = "A1B2C3D4E5F6";

    /**
     * Holds whatever onSuccess stored last; each step casts it right after its call returns, to
     * the type that call answers with.
     */
    private BaseResult result;

    /**
     * One listener serves all four queries: success replaces result, while failure only prints and
     * leaves result as it was.
     */
    private final YKanHttpListener answer = new YKanHttpListener() {
        @Override
        public void onSuccess(BaseResult baseResult) {
            result = baseResult;
        }

        @Override
        public void onFail(YKError error) {
            System.out.println("failed: " + error);
        }
    };

    @Test
    public void run() throws Exception {
        // The host: the cloud replacement runs, and the app's manifest carries its yk_key.
        IrCloudServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("yk_key", "yk1234");
        // Puts the bundle into the package info held by Robolectric's package manager, so code
        // reading this app's metaData through the package manager finds yk_key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;

        // The listener only prints: the start, then the finish code and message.
        YkanSDKManager.init(app, new InitYkanListener() {
            @Override
            public void onInitStart() {
                System.out.println("init: started");
            }

            @Override
            public void onInitFinish(int code, String msg) {
                System.out.println("init: finished, code " + code + " " + msg);
            }
        });
        // The WiFi callback is set after init and before waiting, the same order as startAndWait
        // in YkanSDKManagerTest.
        DeviceManager.instanceDeviceManager(app).setGizWifiCallBack(new GizWifiCallBack());
        // Each round runs the callbacks posted to the main looper, then sleeps 20 ms so work on
        // other threads can go on. The loop has no bound, so it never ends if init never finishes.
        while (!YkanSDKManager.getInstance().isInitFinished()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        YkanIRInterface cloud = new YkanIRInterfaceImpl(app);
        cloud.getDeviceType(MAC, answer);
        for (DeviceTypeResult.DeviceType type : ((DeviceTypeResult) result).getRs()) {
            System.out.println("device type " + type.getTid() + ": " + type.getName());
        }
        // Brands under device type 2.
        cloud.getBrandsByType(MAC, 2, answer);
        for (BrandResult.Brand brand : ((BrandResult) result).getRs()) {
            System.out.println("brand of type 2: " + brand.getBid() + " " + brand.getName());
        }
        // Remotes that can be matched for brand 11 under type 2; each one carries its test keys.
        cloud.getRemoteMatched(MAC, 11, 2, answer);
        for (MatchRemoteControl remote : ((MatchRemoteControlResult) result).getRs()) {
            System.out.println("remote of brand 11: " + remote.getRid() + " " + remote.getRmodel());
        }
        // Downloads the full code set of remote "2002"; the answer is cast to RemoteControl.
        cloud.getRemoteDetails(MAC, "2002", answer);
        RemoteControl remote = (RemoteControl) result;
        System.out.println("downloaded " + remote.getRid() + ": keys " + remote.getRcCommand().keySet());

        // The overridden write prints the frame it gets under "cmd_key" and sends nothing. The
        // regex drops trailing "00" pairs; it can only match at an even offset, so only whole zero
        // bytes go, e.g. bytes {0x01,0x1A,0,0} print "011A (then zeros)".
        GizWifiDevice blaster = new GizWifiDevice(MAC, "did-example", "pk-blaster-1") {
            @Override
            public void write(ConcurrentHashMap<String, Object> data, int sn) {
                byte[] frame = (byte[]) data.get("cmd_key");
                System.out.println("blaster received " + frame.length + " bytes: "
                        + Utility.bytesToHexString(frame).replaceAll("(00)+$", "") + " (then zeros)");
            }
        };
        // Needs a "power" entry in the downloaded commands; a missing key would make get return
        // null and throw here.
        String power = remote.getRcCommand().get("power").getSrcCode();
        System.out.println("sending power: " + power);
        // Sends the power code as infrared through the blaster; the overridden write above prints
        // the frame.
        new DeviceController(app, blaster, null).sendCMD(power, SendType.Infrared);
    }
}
