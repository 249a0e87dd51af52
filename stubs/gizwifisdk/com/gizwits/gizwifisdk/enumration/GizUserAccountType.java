// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.enumration;

/**
 * Kind of user account name.
 */
public enum GizUserAccountType {
    GizUserNormal,
    GizUserEmail,
    GizUserPhone
}
