package com.calvirio.sdk.wifi.listener;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public interface IDeviceConfigListener {
    /**
     * Reports an onboarding outcome as a GizWifiErrorCode, with mac, did and productKey.
     */
    public void didSetDeviceOnboarding (GizWifiErrorCode result, String mac, String did, String productKey);

    /**
     * Reports the same onboarding outcome with the configured device itself.
     */
    public void didSetDeviceOnboardingX (GizWifiErrorCode result, GizWifiDevice device);
}
