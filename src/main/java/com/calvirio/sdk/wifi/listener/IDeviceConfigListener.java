package com.calvirio.sdk.wifi.listener;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public interface IDeviceConfigListener {
    /**
     * Reports an onboarding outcome as a GizWifiErrorCode, with mac, did and productKey.
     */
    public void didSetDeviceOnboarding (GizWifiErrorCode result, String mac, String did, String productKey);
}
