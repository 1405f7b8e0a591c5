/*
 * Builds fixed-size command frames for the device. Each public builder writes two header bytes and
 * its arguments into a zero-filled 7-byte buffer, or 15 bytes for the name. encodeShort or
 * encodeLong then adds two crc8 check bytes, XORs the block with a repeating four-byte pattern,
 * and wraps it in a two-byte prefix and a trailing sequence byte, giving 12 or 20 bytes. The
 * static sequence counter is shared by every builder, so each call changes it.
 */
package com.almetia.light.protocol;

import java.nio.ByteBuffer;

public class BleCommand {

    /**
     * Incremented once per encoded frame; only its low byte is sent, so on the wire it goes from
     * 255 back to 0.
     */
    private static int sequence;

    /**
     * Reads the first length bytes, low bit first: each byte is XORed into the register, then
     * eight right shifts follow, with 0xb8 XORed in whenever the bit shifted out was 1. The
     * register starts at 0xff with no final XOR, so length 0 returns 0xff.
     */
    private static byte crc8(byte[] data, int length) {
        int crc = 0xff;
        for (int i = 0; i < length; i++) {
            crc = crc ^ (data[i] & 0xff);
            for (int j = 0; j < 8; j++) {
                int reminder = (crc & 0x01);
                crc = (crc >> 0x01) & 0xff;
                if (reminder != 0) {
                    crc = crc ^ 0xb8;
                }
            }
        }
        return (byte) (0xff & crc);
    }

    public static byte[] buildInfoQuery() {
        // array() returns the whole backing array whatever flip sets, so unwritten bytes go out as
        // zero padding and flip does not change the result.
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x0d);
        buffer.put((byte) 0x14);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetMode(int mode) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x05);
        buffer.put((byte) 0x14);
        // The cast keeps only the low eight bits, e.g. mode 300 is sent as 0x2C.
        buffer.put((byte) mode);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetPair(int index, int mask) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x03);
        buffer.put((byte) 0x14);
        // Absolute puts do not move the position. The index lands at byte 4 and the mask at byte 6,
        // while bytes 2, 3 and 5 stay zero.
        buffer.put(4, (byte) index);
        buffer.put(6, (byte) mask);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    /**
     * Fills all seven bytes: header, index, then red, green, blue and alpha, each cut to its low
     * byte.
     */
    public static byte[] buildSetColor(int index, int red, int green, int blue, int alpha) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x14);
        buffer.put((byte) index);
        buffer.put((byte) red);
        buffer.put((byte) green);
        buffer.put((byte) blue);
        buffer.put((byte) alpha);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildVerifyPassword(String password) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x08);
        buffer.put((byte) 0x14);
        // Only five bytes are left after the two header bytes. A password whose default-charset
        // encoding is longer than five bytes throws BufferOverflowException.
        buffer.put(password.getBytes());
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetBleName(byte[] name) {
        // 15 bytes: two header bytes, a length byte and up to 12 name bytes; a longer name throws
        // BufferOverflowException and a shorter one is zero-padded.
        ByteBuffer buffer = ByteBuffer.allocate(15);
        buffer.put((byte) 0x0e);
        buffer.put((byte) 0x14);
        buffer.put((byte) name.length);
        buffer.put(name);
        buffer.flip();

        return encodeLong(buffer.array());
    }

    public static byte[] buildReset() {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x0a);
        buffer.put((byte) 0x14);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetWaterLights(int mode) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x04);
        buffer.put((byte) 0x14);
        buffer.put((byte) mode);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetTemperatureBrightness(int temperature, int brightness) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x0f);
        buffer.put((byte) 0x14);
        buffer.put((byte) temperature);
        buffer.put((byte) brightness);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildModifyPassword(String password) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x09);
        buffer.put((byte) 0x14);
        // Same five-byte limit as buildVerifyPassword: longer encodings throw
        // BufferOverflowException.
        buffer.put(password.getBytes());
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetGradient(int type) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x14);
        buffer.put((byte) type);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetChannel(int mask) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x01);
        buffer.put((byte) 0x14);
        // The absolute put leaves bytes 2 to 5 zero and puts the mask in the last byte.
        buffer.put(6, (byte) mask);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetLength(int length) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        // This builder and the two below use 0x0a as the second byte instead of 0x14, so 0x02 here
        // and 0x02 in buildSetGradient give different frames; the value lands at byte 3 after a
        // zero byte.
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x0a);
        buffer.put((byte) 0x00);
        buffer.put((byte) length);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetSpeed(int speed) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x01);
        buffer.put((byte) 0x0a);
        buffer.put((byte) 0x00);
        buffer.put((byte) speed);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    public static byte[] buildSetDirection(int direction) {
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x0a);
        buffer.put((byte) 0x00);
        buffer.put((byte) direction);
        buffer.flip();

        return encodeShort(buffer.array());
    }

    // Appends two CRC bytes, masks with the 4-byte pattern and adds a rolling sequence number
    private static byte[] encodeShort(byte[] bytes) {
        // The 12-byte result is t[0..1] fixed prefix, t[2..10] the masked payload and checks,
        // t[11] the sequence byte; bytes must hold at least seven elements.
        byte[] d = new byte[9];
        byte[] t = new byte[12];
        byte[] rand = new byte[]{(byte) 0xbc, (byte) 0x9c, (byte) 0x71, (byte) 0x62,};
        t[0] = (byte) 0x81;
        t[1] = 18;

        d[0] = bytes[0];
        d[1] = bytes[1];
        d[2] = bytes[2];
        d[3] = bytes[3];
        d[4] = bytes[4];
        d[5] = bytes[5];
        d[6] = bytes[6];

        // The first check covers payload bytes 0 to 5 and leaves byte 6 out; the second covers
        // bytes 0 to 6 but not the first check. Both are taken before masking, so they cover the
        // unmasked data.
        d[7] = crc8(d, 6);
        d[8] = crc8(d, 7);

        // Byte i is XORed with pattern byte i % 4, so bytes 0, 4 and 8 share the first pattern
        // byte; XORing again with the same pattern restores the block.
        for (int i = 0; i < d.length; i++) {
            int j = d[i];
            t[i + 2] = (byte) (j ^ rand[i % 4]);
        }
        // Incremented before use, so the first frame after the process starts carries 1.
        sequence++;
        t[11] = (byte) sequence;
        return t;
    }

    // Same framing as encodeShort for the 15-byte payload
    private static byte[] encodeLong(byte[] bytes) {
        byte[] d = new byte[17];
        byte[] t = new byte[20];
        byte[] rand = new byte[]{(byte) 0xbc, (byte) 0x9c, (byte) 0x71, (byte) 0x62,};
        t[0] = (byte) 0x81;
        t[1] = 18;

        // buildSetBleName always passes exactly 15 bytes, filling d[0..14] before the checks are
        // added.
        System.arraycopy(bytes, 0, d, 0, bytes.length);

        // Same scheme as encodeShort: the first check covers bytes 0 to 13, the second bytes 0 to
        // 14.
        d[15] = crc8(d, 14);
        d[16] = crc8(d, 15);

        for (int i = 0; i < d.length; i++) {
            int j = d[i];
            t[i + 2] = (byte) (j ^ rand[i % 4]);
        }
        sequence++;
        // Shares the counter with encodeShort, so short and long frames are numbered in one
        // sequence.
        t[19] = (byte) sequence;
        return t;
    }
}
