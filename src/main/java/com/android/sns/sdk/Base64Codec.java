/*
 * Encodes bytes into Base64-style text and back, using its own 64-character alphabet in which the
 * digits follow the uppercase letters. Its output therefore round-trips only through this class,
 * not through standard Base64. Encoding turns each 3-byte block into 4 characters and pads a short
 * final block with '='. Decoding reverses this in 4-character groups.
 */
package com.android.sns.sdk;

public class Base64Codec {

    private final static String alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz+/";

    private Base64Codec() {}

    public static String encode(byte[] toEncode) {
        StringBuffer str = new StringBuffer();

        for (int i = 0; i < toEncode.length; i += 3)
            str.append(encodeBlock(toEncode, i));

        return str.toString();
    }

    public static char[] encodeBlock(byte[] these, int start) {
        // end counts the bytes left after start. For a final single byte end is 0, so only that
        // byte is read and shifted into the top 8 bits, and characters 3 and 4 become '='.
        int end = these.length - (start + 1);
        int read = (end >= 2) ? 2 : end;
        int block = 0;

        for (int i = 0; i <= read; i++) {
            int x = these[start + i];
            // Java bytes are signed, so a byte of -1 becomes 255 before shifting.
            if (x < 0)
                x += 256;
            x <<= (2 - i) * 8;
            block += x;
        }

        char[] retVal = new char[4];

        for (int i = 0; i < 4; i++) {
            int in = block;
            in >>>= (3 - i) * 6;
            in &= 0x3F;
            retVal[i] = encodeChar(in);
        }

        if (end < 1) {
            retVal[2] = '=';
        }
        if (end < 2) {
            retVal[3] = '=';
        }
        return retVal;
    }

    public static String decode(String toDecode) {
        int pad = 0;

        for (int i = toDecode.length()-1; toDecode.charAt(i) == '='; i--)
            pad++;

        // Each character carries 6 bits. For 8 characters with one '=', this gives 8*6/8-1 = 5
        // bytes.
        int length = toDecode.length() * 6 / 8 - pad;
        byte[] raw = new byte[length];
        int rawIndex = 0;

        for (int i = 0; i < toDecode.length(); i += 4) {
            int block = (decodeChar(toDecode.charAt(i)) << 18)
                    + (decodeChar(toDecode.charAt(i + 1)) << 12)
                    + (decodeChar(toDecode.charAt(i + 2)) << 6)
                    + decodeChar(toDecode.charAt(i + 3));

            for (int i2 = 0; i2 < 3; i2++) {
                // Stops writing when the padded tail would run past the end of the byte array.
                if (rawIndex + i2 >= raw.length)
                    break;
                raw[rawIndex + i2] = (byte) ((block >> (2 - i2) * 8) & 0xFF);
            }
            rawIndex += 3;
        }

        return new String(raw);
    }

    public static char encodeChar(int pos) {
        return alphabet.charAt(pos);
    }

    public static int decodeChar(char c) {
        if (c == '=')
            return 0;
        else
            return alphabet.indexOf(c);
    }

}
