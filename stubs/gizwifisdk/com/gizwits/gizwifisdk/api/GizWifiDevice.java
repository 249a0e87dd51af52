// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A device known by mac, did and product key. It is offline until the SDK makes it online.
 * Answers are posted on the main looper and go to the listener set when they are delivered.
 */
public class GizWifiDevice {
    private final String macAddress;
    private final String did;
    private final String productKey;
    private volatile GizWifiDeviceNetStatus netStatus = GizWifiDeviceNetStatus.GizDeviceOffline;
    private volatile boolean subscribed;
    private volatile GizWifiDeviceListener listener;

    public GizWifiDevice(String macAddress, String did, String productKey) {
        this.macAddress = macAddress;
        this.did = did;
        this.productKey = productKey;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDid() {
        return did;
    }

    public String getProductKey() {
        return productKey;
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return netStatus;
    }

    void setNetStatus(GizWifiDeviceNetStatus netStatus) {
        this.netStatus = netStatus;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribe(boolean subscribed) {
        setSubscribe(null, subscribed);
    }

    /**
     * Marks the device at once and answers didSetSubscribe with success.
     */
    public void setSubscribe(String productSecret, final boolean subscribed) {
        this.subscribed = subscribed;
        GizWifiSDK.post(new Runnable() {
            @Override
            public void run() {
                GizWifiDeviceListener current = listener;
                if (current != null) {
                    current.didSetSubscribe(GizWifiErrorCode.GIZ_SDK_SUCCESS, GizWifiDevice.this, subscribed);
                }
            }
        });
    }

    public void setListener(GizWifiDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * There is no device behind the stand-in, so the data goes nowhere and nothing answers.
     */
    public void write(ConcurrentHashMap<String, Object> data, int sn) {
    }
}
