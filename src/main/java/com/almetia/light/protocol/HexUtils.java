/*
 * Formats bytes as text for logs: each byte becomes "0x", two uppercase hex digits and a space, so
 * {0x3C, 0x05} gives "0x3C 0x05 ".
 */
package com.almetia.light.protocol;

public class HexUtils {

    private static char toHexChar(byte b) {
        int i = b;
        if (i < 0) {
            i = i + 16;
        }
        // Values 0 to 9 map upward from '0' (48) and 10 to 15 upward from 'A' (65), e.g. 12 gives
        // 12 - 10 + 65 = 'C'.
        if (i >= 0 && i <= 9) {
            return (char) (i + 48);
        } else {
            return (char) (i - 10 + 65);
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // 取出这个字节的高4位，得到一个0-15之间的数据，通过toHexChar()转成16进制字符
            buffer.append("0x");
            buffer.append(toHexChar((byte) ((bytes[i] & 0xF0) >> 4)));
            // 取出这个字节的低位，与0x0F与运算，得到一个0-15之间的数据，通过toHexChar()转成16进制字符
            buffer.append(toHexChar((byte) (bytes[i] & 0x0F)));
            buffer.append(" ");
        }
        return buffer.toString();
    }
}
