/*
 * Calls BleCommand's builders directly and compares whole frames, sequence bytes and unmasked
 * payloads. The sequence counter keeps running between calls, so a test that checks it first
 * builds a throwaway frame to learn the current value instead of assuming a start.
 */
package com.almetia.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.almetia.light.protocol.BleCommand;

import org.junit.Test;

import java.nio.BufferOverflowException;

/**
 * Frames checked against bytes worked out by hand from the framing rules: header 0x81 0x12, the
 * payload and its two CRC bytes masked with bc 9c 71 62, and the rolling sequence byte last.
 */
public class BleCommandTest {

    private static int[] unmasked(byte[] frame) {
        return AppTest.unsigned(LightStandIn.decode(frame));
    }

    @Test
    public void shortFrameIsMaskedWithBothCrcsAndTheNextSequence() {
        // Index 11 is the last byte of a 12-byte short frame: 2 header, 7 payload, 2 CRC and 1
        // sequence byte. The cast in the expected array wraps 255 + 1 to 0.
        int before = BleCommand.buildReset()[11] & 0xff;
        byte[] frame = BleCommand.buildSetMode(3);
        // payload 05 14 03 00 00 00 00, CRC of its first six bytes 0x69, of all seven 0xa5
        byte[] expected = {(byte) 0x81, 0x12, (byte) 0xb9, (byte) 0x88, 0x72, 0x62, (byte) 0xbc,
                (byte) 0x9c, 0x71, 0x0b, 0x19, (byte) (before + 1)};
        // The mask repeats every four bytes: for example 0x05 XOR 0xbc gives 0xb9, and the first
        // CRC byte 0x69 XOR 0x62 gives 0x0b.
        assertArrayEquals(expected, frame);
    }

    @Test
    public void longFrameCarriesLengthAndData() {
        // The frame is 20 bytes around a 15-byte payload of 0x0e 0x14, the length 3, "abc" and
        // zero padding, so the masked zeros show the bare mask; the sequence byte is copied from
        // the frame and not checked.
        byte[] frame = BleCommand.buildSetBleName("abc".getBytes());
        byte[] expected = {(byte) 0x81, 0x12, (byte) 0xb2, (byte) 0x88, 0x72, 0x03, (byte) 0xde, (byte) 0xff,
                0x71, 0x62, (byte) 0xbc, (byte) 0x9c, 0x71, 0x62, (byte) 0xbc, (byte) 0x9c, 0x71, 0x41, 0x3e, frame[19]};
        assertArrayEquals(expected, frame);
    }

    @Test
    public void sequenceIsSharedByBothEncodersAndWraps() {
        int previous = BleCommand.buildReset()[11] & 0xff;
        // 300 frames pass 255 at least once, so the & 0xff check covers the wrap to 0, and
        // alternating short and long builders shows they draw on one counter.
        for (int i = 0; i < 300; i++) {
            byte[] frame = i % 2 == 0 ? BleCommand.buildInfoQuery() : BleCommand.buildSetBleName(new byte[1]);
            int sequence = frame[frame.length - 1] & 0xff;
            assertEquals((previous + 1) & 0xff, sequence);
            previous = sequence;
        }
    }

    @Test
    public void eachScreenCommandPutsItsValueWhereTheLightReadsIt() {
        // payload() zero-pads to seven bytes, so each line states only the leading bytes.
        assertArrayEquals(AppTest.payload(0x00, 0x0a, 0, 1), unmasked(BleCommand.buildSetDirection(1)));
        assertArrayEquals(AppTest.payload(0x01, 0x0a, 0, 50), unmasked(BleCommand.buildSetSpeed(50)));
        assertArrayEquals(AppTest.payload(0x02, 0x0a, 0, 7), unmasked(BleCommand.buildSetLength(7)));
        assertArrayEquals(AppTest.payload(0x02, 0x14, 2), unmasked(BleCommand.buildSetGradient(2)));
        assertArrayEquals(AppTest.payload(0x01, 0x14, 0, 0, 0, 0, 0x15), unmasked(BleCommand.buildSetChannel(0x15)));
        assertArrayEquals(AppTest.payload(0x03, 0x14, 0, 0, 2, 0, 0x05), unmasked(BleCommand.buildSetPair(2, 0x05)));
        assertArrayEquals(AppTest.payload(0x00, 0x14, 1, 255, 128, 0, 0), unmasked(BleCommand.buildSetColor(1, 255, 128, 0, 0)));
    }

    @Test(expected = BufferOverflowException.class)
    public void passwordFrameHoldsNoMoreThanFiveBytes() {
        // Six ASCII digits are six bytes, one more than the frame holds, which is why
        // InputPwdDialog rejects such input before building.
        BleCommand.buildVerifyPassword("123456");
    }
}
