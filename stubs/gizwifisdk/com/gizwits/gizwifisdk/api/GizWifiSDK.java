// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps product keys, handed-out tokens and bound devices in memory. Every answer is posted on
 * the main looper and goes to the listener set when it is delivered, or to nobody if none is set.
 */
public class GizWifiSDK {
    private static final GizWifiSDK INSTANCE = new GizWifiSDK();

    private volatile GizWifiSDKListener listener;
    private GizLogPrintLevel logLevel;
    private final List<String> productKeys = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<GizWifiDevice> devices = new ArrayList<>();

    private GizWifiSDK() {
    }

    public static GizWifiSDK sharedInstance() {
        return INSTANCE;
    }

    public void setListener(GizWifiSDKListener listener) {
        this.listener = listener;
    }

    public void setLogLevel(GizLogPrintLevel logLevel) {
        // The stand-in prints no log, so the level is only kept.
        this.logLevel = logLevel;
    }

    /**
     * Remembers the "productKey" entries of productInfo, after any remembered before.
     */
    public void startWithAppInfo(Context context, ConcurrentHashMap<String, String> appInfo,
                                 List<ConcurrentHashMap<String, String>> productInfo,
                                 ConcurrentHashMap<String, String> serverInfo, boolean autoSetDeviceDomain) {
        if (productInfo != null) {
            synchronized (this) {
                for (ConcurrentHashMap<String, String> product : productInfo) {
                    String productKey = product == null ? null : product.get("productKey");
                    if (productKey != null && !productKeys.contains(productKey)) {
                        productKeys.add(productKey);
                    }
                }
            }
        }
        answerStarted();
    }

    /**
     * Gives no product key, so the remembered ones stay as they are.
     */
    public void startWithAppID(Context context, String appID) {
        answerStarted();
    }

    private void answerStarted() {
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didNotifyEvent(GizEventType.GizEventSDK, null,
                        GizWifiErrorCode.GIZ_SDK_START_SUCCESS, "GIZ_SDK_START_SUCCESS");
            }
        });
    }

    /**
     * The password is not checked: the uid is made from the name and the token is new.
     */
    public void userLogin(String name, String pwd) {
        final String uid = nameId("uid:" + name);
        final String token = newToken();
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didUserLogin(GizWifiErrorCode.GIZ_SDK_SUCCESS, uid, token);
            }
        });
    }

    public void userLoginAnonymous() {
        final String uid = UUID.randomUUID().toString();
        final String token = newToken();
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didUserLogin(GizWifiErrorCode.GIZ_SDK_SUCCESS, uid, token);
            }
        });
    }

    public void registerUser(String name, String pwd, String code, GizUserAccountType accountType) {
        final String uid = nameId("uid:" + name);
        final String token = newToken();
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didRegisterUser(GizWifiErrorCode.GIZ_SDK_SUCCESS, uid, token);
            }
        });
    }

    /**
     * Answers with a fresh token, which is not one that user calls accept.
     */
    public void requestSendPhoneSMSCode(String appSecret, String phone) {
        final String token = UUID.randomUUID().toString();
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didRequestSendPhoneSMSCode(GizWifiErrorCode.GIZ_SDK_SUCCESS, token);
            }
        });
    }

    public void resetPassword(String name, String code, String newPwd, GizUserAccountType accountType) {
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didChangeUserPassword(GizWifiErrorCode.GIZ_SDK_SUCCESS);
            }
        });
    }

    public void transAnonymousUser(String token, String name, String pwd, String code,
                                   GizUserAccountType accountType) {
        final GizWifiErrorCode result = tokenResult(token);
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didTransAnonymousUser(result);
            }
        });
    }

    /**
     * Adds an online device for the mac to the device list, unless one is there already.
     */
    public void bindRemoteDevice(String uid, String token, String mac, String productKey,
                                 String productSecret, boolean beOwner) {
        final String did = didFor(mac);
        synchronized (this) {
            if (findDevice(did) == null) {
                GizWifiDevice device = new GizWifiDevice(mac, did, productKey);
                device.setNetStatus(GizWifiDeviceNetStatus.GizDeviceOnline);
                devices.add(device);
            }
        }
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didBindDevice(GizWifiErrorCode.GIZ_SDK_SUCCESS, did);
            }
        });
    }

    public void unbindDevice(String uid, String token, final String did) {
        synchronized (this) {
            devices.remove(findDevice(did));
        }
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didUnbindDevice(GizWifiErrorCode.GIZ_SDK_SUCCESS, did);
            }
        });
    }

    /**
     * Answers with the device list, and GIZ_OPENAPI_TOKEN_INVALID for a token never handed out.
     */
    public void getBoundDevices(String uid, String token) {
        final GizWifiErrorCode result = tokenResult(token);
        final List<GizWifiDevice> deviceList = getDeviceList();
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didDiscovered(result, deviceList);
            }
        });
    }

    public synchronized List<GizWifiDevice> getDeviceList() {
        return new ArrayList<>(devices);
    }

    /**
     * Answers with a new online device of the first product key given at start, or with
     * GIZ_SDK_NO_PRODUCT_KEY and no device when none was given.
     */
    public void setDeviceOnboarding(String ssid, String pwd, GizWifiConfigureMode mode,
                                    String softAPSSIDPrefix, int timeout, List<GizWifiGAgentType> types) {
        final String productKey;
        synchronized (this) {
            productKey = productKeys.isEmpty() ? null : productKeys.get(0);
        }
        final GizWifiErrorCode result;
        final GizWifiDevice device;
        if (productKey == null) {
            result = GizWifiErrorCode.GIZ_SDK_NO_PRODUCT_KEY;
            device = null;
        } else {
            String mac = UUID.randomUUID().toString().replace("-", "").substring(0, 12)
                    .toUpperCase(Locale.ROOT);
            result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            device = new GizWifiDevice(mac, didFor(mac), productKey);
            device.setNetStatus(GizWifiDeviceNetStatus.GizDeviceOnline);
        }
        post(new Answer() {
            @Override
            void to(GizWifiSDKListener listener) {
                listener.didSetDeviceOnboarding(result, device);
            }
        });
    }

    /**
     * Same as setDeviceOnboarding; bind is ignored.
     */
    public void setDeviceOnboardingDeploy(String ssid, String pwd, GizWifiConfigureMode mode,
                                          String softAPSSIDPrefix, int timeout, List<GizWifiGAgentType> types,
                                          boolean bind) {
        setDeviceOnboarding(ssid, pwd, mode, softAPSSIDPrefix, timeout, types);
    }

    public void stopDeviceOnboarding() {
    }

    /**
     * Posts the runnable on the main looper, for the SDK, its devices and the scheduler centre.
     */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private synchronized String newToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    private synchronized GizWifiErrorCode tokenResult(String token) {
        return tokens.contains(token) ? GizWifiErrorCode.GIZ_SDK_SUCCESS
                : GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
    }

    private GizWifiDevice findDevice(String did) {
        for (GizWifiDevice device : devices) {
            if (device.getDid().equals(did)) {
                return device;
            }
        }
        return null;
    }

    private static String didFor(String mac) {
        return nameId("did:" + mac);
    }

    private static String nameId(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * An answer for the SDK listener, dropped when no listener is set at delivery.
     */
    private abstract class Answer implements Runnable {
        @Override
        public void run() {
            GizWifiSDKListener current = listener;
            if (current != null) {
                to(current);
            }
        }

        abstract void to(GizWifiSDKListener listener);
    }
}
