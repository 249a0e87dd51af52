/*
 * Packs integers from CryptUtils.String2Int into bytes and back, as a hex string. encode writes
 * the first value as one byte and the second divided by 1000 as one byte, then each later value as
 * one byte or as a zero marker plus two bytes. decode reverses this, multiplying the second byte
 * by 1000. Empty or unmatched input yields a message string instead of a result.
 */
package com.calvirio.sdk.wifi;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * 数值大于255时，先写入0作为标记，再写入高位和低位两个字节
 */

class OrdyCompressCrypt implements Crypt {

    /**
     * Digit table for decode; lowercase letters are absent, so indexOf returns -1 for them.
     */
    private String hexValue = "0123456789ABCDEF";

    /**
     * 初始化秘钥
     *
     * @param obj
     */
    public void init(Object obj) {

    }

    /**
     * 数据压缩编码
     *
     * @param code 字符串
     * @return
     */
    @Override
    public String encode(String code) {
        if (code == null || code.length() == 0) {
            return "传入字符串为空";
        }
        if (!CryptUtils.matcherEncodeNum(code)) {
            return "传入格式字符串不匹配";
        }
        int[] srcInts = CryptUtils.String2Int(code);
        int position = 0;
        // Holds 2048 bytes; longer output throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(2048);
        byteBuffer.put((byte) srcInts[0]);
        position++;
        // The second value is stored in thousands, e.g. 38000 becomes 38; any remainder is lost.
        byteBuffer.put((byte) (srcInts[1] / 1000));
        position++;
        for (int i = 2; i < srcInts.length; i++) {
            int value = srcInts[i];

            // E.g. 300 is written 00 01 2C; above 65535 the cast keeps only the low eight bits of
            // high.
            if (value > 255) {
                byteBuffer.put((byte) 0);
                int high = value / 256;
                int low = value % 256;
                byteBuffer.put((byte) high);
                byteBuffer.put((byte) low);
                position += 3;
                continue;
            }
            byteBuffer.put((byte) value);
            position++;
        }
        byte bufferByte[] = byteBuffer.array();
        byte[] result = new byte[position];
        System.arraycopy(bufferByte, 0, result, 0, position);
        return CryptUtils.bytesToHexString(result);
    }

    @Override
    public String decode(String enCode) {
        if (enCode == null || enCode.length() == 0) {
            return "传入数据为空";
        }
        if (!CryptUtils.matcherDecodeNum(enCode)) {
            return "传入数据字符串不匹配";
        }
        int len = enCode.length() / 2;
        IntBuffer intBuffer = IntBuffer.allocate(4096);
        int pos = 0;
        intBuffer.put(hexValue.indexOf(enCode.charAt(0)) * 16 + hexValue.indexOf(enCode.charAt(1)));
        pos++;
        // pos is not advanced for this second value, so copying pos + 1 entries below includes it.
        intBuffer.put((hexValue.indexOf(enCode.charAt(2)) * 16 + hexValue.indexOf(enCode.charAt(3))) * 1000);
        for (int i = 2; i < len; i++) {
            char forward = enCode.charAt(2 * i);
            char next = enCode.charAt(2 * i + 1);
            byte tempValue = CryptUtils.getBufferValue(hexValue, forward, next);
            // A zero byte marks a two-byte value; getBigValue reads it from position i, and i += 2
            // skips its two hex pairs.
            if (tempValue == 0) {
                int realValue = CryptUtils.getBigValue(hexValue, enCode, i);
                i += 2;
                pos++;
                intBuffer.put(realValue & 0x0000ffff);

            } else {
                pos++;
                intBuffer.put((tempValue & 0x000000ff));
            }
        }
        int[] result = intBuffer.array();
        int[] realResult = new int[pos + 1];
        System.arraycopy(result, 0, realResult, 0, pos + 1);
        return CryptUtils.int2Str(realResult);
    }

    /**
     * 设置加密版本
     *
     * @param flag 加密版本号
     */
    @Override
    public void setFlag(String flag) {

    }

}
