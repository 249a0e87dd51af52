/*
 * Small helpers: null-or-empty checks for strings, collections, maps and plain objects, a
 * connectivity check, and conversion between bytes and uppercase hex.
 */
package com.calvirio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;
import java.util.Map;

/**
 * 常用判断与十六进制转换
 */
public class Utility {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Overloads are chosen by the static type, so an empty string passed as an Object counts as
     * not empty here.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 字节数组转大写十六进制字符串，{0x01,0x1A} 为 "011A"
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The & 0xFF keeps negative bytes to two digits: (byte) 0xAF prints "AF", not
            // "FFFFFFAF".
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * 十六进制字符串转字节数组，"011A" 为 {0x01,0x1A}
     */
    public static byte[] string2Byte(String hex) {
        // An odd-length string drops its last character ("011" gives {0x01}), lower-case digits
        // parse as well, and a null or non-hex input throws.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
