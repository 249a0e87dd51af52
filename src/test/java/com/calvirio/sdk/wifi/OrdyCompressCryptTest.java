/*
 * Checks that OrdyCompressCrypt encodes comma-separated timings to hex and decodes them back, and
 * that bad input is answered with a message string instead of an exception.
 */
package com.calvirio.sdk.wifi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrdyCompressCryptTest {

    private final OrdyCompressCrypt crypt = new OrdyCompressCrypt();

    @Test
    public void timingListRoundTrips() {
        String timings = "1,38000,340,170,21,21,21,63,21,400,21,1690";
        String hex = crypt.encode(timings);
        // Values over 255 are a 0 mark, then high and low bytes.
        assertEquals("0126000154AA1515153F1500019015" + "00069A", hex);
        assertEquals(timings, crypt.decode(hex));
    }

    @Test
    public void emptyAndMalformedInputIsAnswered() {
        // Failures come back as the result string: empty input, a non-numeric field, a single
        // value, null hex, odd-length hex and non-hex digits.
        assertEquals("传入字符串为空", crypt.encode(""));
        assertEquals("传入格式字符串不匹配", crypt.encode("1,38000,a"));
        assertEquals("传入格式字符串不匹配", crypt.encode("38000"));
        assertEquals("传入数据为空", crypt.decode(null));
        assertEquals("传入数据字符串不匹配", crypt.decode("0126F"));
        assertEquals("传入数据字符串不匹配", crypt.decode("01zz"));
    }
}
