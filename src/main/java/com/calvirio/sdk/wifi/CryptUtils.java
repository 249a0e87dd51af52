/*
 * Checks and converts the formats of code strings: comma-separated decimals, uppercase hex, and
 * Base64 with a two-character prefix, which d decrypts through NativeCrypt. The two hex converters
 * only pass through to Utility.
 */
package com.calvirio.sdk.wifi;

import android.util.Base64;

import com.calvirio.sdk.utils.Utility;

/**
 * 码值压缩与解密用到的转换
 */
public class CryptUtils {

    /**
     * 逗号分隔的数值，至少两个：类型,载波频率,时长...
     */
    public static boolean matcherEncodeNum(String code) {
        // Matches the whole string: "38000,100" is true, while "5" and "1, 2" are false.
        return code.matches("\\d+(,\\d+)+");
    }

    /**
     * 大写十六进制，至少两个字节
     */
    public static boolean matcherDecodeNum(String code) {
        // Needs an even count of uppercase hex characters, at least four: "0A1B" is true, while
        // "0a1b" and "0A1" are false.
        return code.matches("([0-9A-F]{2}){2,}");
    }

    public static int[] String2Int(String code) {
        String[] values = code.split(",");
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Throws NumberFormatException on any part that is not a number, including the empty
            // part in "1,,2".
            result[i] = Integer.parseInt(values[i]);
        }
        return result;
    }

    public static String int2Str(int[] values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /**
     * 第 index 个字节由 forward、next 两个十六进制字符组成
     */
    public static byte getBufferValue(String hexValue, char forward, char next) {
        // Each digit's value is its position in hexValue, and a character missing from it counts
        // as -1. With hexValue "0123456789ABCDEF", 'A' and 'F' give 10*16+15 = 175, stored as
        // (byte) -81.
        return (byte) (hexValue.indexOf(forward) * 16 + hexValue.indexOf(next));
    }

    /**
     * 第 index 个字节为 0 标记，其后两个字节为高位和低位
     */
    public static int getBigValue(String hexValue, String enCode, int index) {
        // Reads characters 2*index+2 to 2*index+5, the two bytes after byte index, and masks them
        // back to 0..255. With index 0 and enCode "00012C", high is 1 and low is 44, giving 300.
        int high = getBufferValue(hexValue, enCode.charAt(2 * index + 2), enCode.charAt(2 * index + 3)) & 0xff;
        int low = getBufferValue(hexValue, enCode.charAt(2 * index + 4), enCode.charAt(2 * index + 5)) & 0xff;
        return high * 256 + low;
    }

    public static String bytesToHexString(byte[] bytes) {
        return Utility.bytesToHexString(bytes);
    }

    public static byte[] string2Byte(String hex) {
        return Utility.string2Byte(hex);
    }

    /**
     * 解密带两位前缀的码值（如学习得到的 "02" 码），得到云端比对用的原码
     */
    public static String d(String code) {
        // Drops the first two characters, Base64-decodes the rest and hands the bytes to
        // NativeCrypt.aesDecrypt. A code shorter than two characters throws.
        return new NativeCrypt().aesDecrypt(Base64.decode(code.substring(2), Base64.DEFAULT));
    }
}
