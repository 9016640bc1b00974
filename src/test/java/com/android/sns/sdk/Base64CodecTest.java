/*
 * Compares Base64Codec with the JDK encoder, its output remapped to the codec's alphabet, and
 * checks that decoding gives back the text.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Base64;

public class Base64CodecTest {
    private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String OWN = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz+/";

    /** Standard Base64 with each character moved to the codec's own alphabet. */
    private static String expected(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (char c : Base64.getEncoder().encodeToString(bytes).toCharArray()) {
            // Padding stays as it is; any other character takes the same index in OWN, so 'a',
            // index 26 in STANDARD, becomes '0'.
            out.append(c == '=' ? c : OWN.charAt(STANDARD.indexOf(c)));
        }
        return out.toString();
    }

    @Test
    public void encodesAndDecodesFinalBlocksOfOneTwoAndThreeBytes() {
        // Lengths 5, 6 and 7 leave final blocks of two, three and one byte, so the output carries
        // one '=', none and two '='.
        for (String text : new String[]{"Many9", "Many9z", "Many9z?"}) {
            String encoded = Base64Codec.encode(text.getBytes());
            assertEquals(expected(text.getBytes()), encoded);
            assertEquals(text, Base64Codec.decode(encoded));
        }
    }

    @Test
    public void encodesNegativeBytesAsUnsigned() {
        // These bytes must encode as the unsigned values 255, 128, 127 and 254 do.
        byte[] bytes = {-1, -128, 127, -2};
        assertEquals(expected(bytes), Base64Codec.encode(bytes));
    }
}
