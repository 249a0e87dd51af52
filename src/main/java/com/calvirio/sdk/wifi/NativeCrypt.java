/*
 * Turns an encrypted code string into the byte frame sent to a device, and offers AES/CBC helpers.
 * getCmdBytes chooses getZipOne for strings starting "01" and getZipTwo otherwise. Both
 * Base64-decode and aesDecrypt the text after the first two characters, read a hex byte from the
 * plaintext, and return it followed by a format marker and the payload. getCmdBytes then places
 * that result in a fixed 900-byte frame.
 */
package com.calvirio.sdk.wifi;

import android.util.Base64;

import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class NativeCrypt {

    /**
     * AES/CBC needs the key's bytes to be 16, 24 or 32 long and the IV's 16, otherwise init throws
     * and the methods fall into their catch blocks.
     */
    String key = "AES_KEY_16_BYTES";
    String iv = "AES_IV__16_BYTES";

    byte[] getZipOne(String rcd, boolean isEnd) {
        Logger.q("getZipOne", "rcd:" + rcd);
        // The input's first two characters are kept and the plaintext's first two dropped, so the
        // result carries the input's prefix.
        String oneValue = rcd.substring(0, 2) +
                aesDecrypt(Base64.decode(rcd.substring(2), Base64.DEFAULT)).substring(2);
        Logger.q("getZipOne", "oneValue:" + oneValue);
        String value = oneValue + (isEnd ? "N" : "K");
        value = value.replaceAll("ffff", "Y");
        // Characters 2 and 3 are read as one hex byte for data[0], e.g. "1a" gives 26.
        String freyStr = value.substring(2, 4);
        int frey = Integer.parseInt(freyStr, 16);
        value = value.substring(4);
        byte[] byteValues = value.getBytes();
        byte[] data = new byte[byteValues.length + 2];
        data[0] = (byte) frey;
        data[1] = 1;
        for (int i = 0; i < byteValues.length; i++) {
            // Each payload byte is XORed with its position, e.g. '5' (0x35) at position 3 becomes
            // 0x36.
            byteValues[i] ^= i;
        }
        System.arraycopy(byteValues, 0, data, 2, byteValues.length);
        Logger.q("getZipOne", "data:" + new String(data));
        return data;
    }

    byte[] getZipTwo(String rcd, boolean isEnd, int interval) {
        String value = "01" +
                aesDecrypt(Base64.decode(rcd.substring(2), Base64.DEFAULT)).substring(2);
        int frey = Integer.parseInt(value.substring(2, 4), 16);
        value = value.substring(4);
        // Here the payload goes through Utility.string2Byte instead of being sent as text, and
        // format marker 2 goes in data[1].
        byte[] byteValues = Utility.string2Byte(value);
        int len = isEnd ? byteValues.length + 4 : byteValues.length + 2;
        byte[] data = new byte[len];
        System.arraycopy(byteValues, 0, data, 2, byteValues.length);
        data[0] = (byte) frey;
        data[1] = 2;
        // For a final code two zero bytes follow the payload.
        if (isEnd) {
            data[data.length - 2] = 0;
            data[data.length - 1] = 0;
        }
        return data;
    }

    String aesEncrypt2(String data) {
        byte[] byteCipherText = null;
        try {
            // Same as aesEncrypt but with its own key and IV literals; returns null if encryption
            // throws.
            SecretKeySpec secKey = new SecretKeySpec("AES_KEY2_16BYTES".getBytes(), "AES");

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            aesCipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec("AES_IV2__16BYTES".getBytes()));

            byte[] content = data.getBytes("UTF-8");
            byteCipherText = aesCipher.doFinal(content);
            // Base64.DEFAULT inserts line breaks, which replaceAll strips so the result is one
            // line.
            return new String(Base64.encode(byteCipherText, Base64.DEFAULT), "UTF-8").replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            Logger.d("NativeCrypt", "postMethod: e is " + e);
        }
        return null;
    }

    byte[] getCmdBytes(String srcData) {
        byte[] sendValue = null;
        int algorithmType;
        if (srcData.startsWith("01"))
            algorithmType = 1;
        else
            algorithmType = 2;
        if (algorithmType == 1) {
            sendValue = getZipOne(srcData, true);
        } else {
            sendValue = getZipTwo(srcData, true, 0);
        }
        byte[] tempData = new byte[sendValue.length + 2];
        // Two zero bytes precede the decoded result, and the frame begins 'Y', 'K', 0x11, so the
        // payload starts at offset 5 and all bytes after it stay zero.
        System.arraycopy(sendValue, 0, tempData, 2, sendValue.length);
        tempData[0] = 0x00;
        tempData[1] = 0x00;
        // The frame is always 900 bytes; a sendValue longer than 895 bytes makes arraycopy throw
        // IndexOutOfBoundsException.
        byte[] data = new byte[900];
        data[0] = (byte) 'Y';
        data[1] = (byte) 'K';
        data[2] = 0x11;
        System.arraycopy(tempData, 0, data, 3, tempData.length);
        return data;
    }

    String aesDecrypt(byte[] code) {
        // Tries PKCS5 padding first and NoPadding if that throws; trim also removes trailing bytes
        // at or below 0x20 such as kept padding. Returns an empty string if both attempts fail.
        String originalString = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] original = cipher.doFinal(code);
            originalString = new String(original, "UTF-8");
            originalString = originalString.trim();
        } catch (Exception e) {
            Logger.d("NativeCrypt", "postMethod: e is " + e);
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
                IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
                cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
                byte[] original = cipher.doFinal(code);
                originalString = new String(original, "UTF-8");
                originalString = originalString.trim();
            } catch (Exception e2) {
                Logger.d("NativeCrypt", "postMethod: e2 is " + e2);
            }
        }
        return originalString;
    }

    /**
     * CBC加密
     * 参数data  //原始字符串
     */
    public String aesEncrypt(String data) {
        // Encrypts UTF-8 text with key and iv, the inverse of aesDecrypt's first attempt, and
        // returns single-line Base64, or null on error.
        byte[] byteCipherText = null;
        try {
            SecretKeySpec secKey = new SecretKeySpec(key.getBytes(), "AES");

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            aesCipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec(iv.getBytes()));

            byte[] content = data.getBytes("UTF-8");
            byteCipherText = aesCipher.doFinal(content);
            return new String(Base64.encode(byteCipherText, Base64.DEFAULT), "UTF-8").replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            Logger.d("NativeCrypt", "postMethod: e is " + e);
        }
        return null;
    }
}
