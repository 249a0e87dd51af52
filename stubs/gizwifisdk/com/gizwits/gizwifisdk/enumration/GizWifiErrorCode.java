// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.enumration;

/**
 * Result of an SDK call, with the int code returned by getResult().
 */
public enum GizWifiErrorCode {
    GIZ_SDK_SUCCESS(0),
    GIZ_SDK_START_SUCCESS(1),
    /**
     * Onboarding was asked for before the SDK was started with any product key.
     */
    GIZ_SDK_NO_PRODUCT_KEY(2),
    /**
     * The scheduler to edit or delete is not in its device's list.
     */
    GIZ_SDK_SCHEDULER_NOT_FOUND(3),
    /**
     * The token was never handed out by this SDK.
     */
    GIZ_OPENAPI_TOKEN_INVALID(4),
    GIZ_OPENAPI_TOKEN_EXPIRED(5);

    private final int result;

    GizWifiErrorCode(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
