package com.almetia.light;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.almetia.light.service.BluetoothLeService;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the LED light itself, a Bluetooth LE device, on Robolectric's Bluetooth shadows.
 * It offers the app's service and characteristic, reads and checks every frame the app writes
 * (header, mask, both CRC bytes; the sequence byte is dropped), keeps the payloads, and answers
 * through the app's onCharacteristicChanged with plain 0x08 0x14 frames worked out from the frame
 * and its own state. Like a real device, it notifies only once the app has enabled notifications
 * in the characteristic's client configuration descriptor.
 * Answers go through the main looper, as a real device's arrive after the write returns.
 */
public class LightStandIn {

    private static final byte[] MASK = {(byte) 0xbc, (byte) 0x9c, (byte) 0x71, (byte) 0x62};
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    public String password;
    public boolean powerOn = true;
    public int length = 5, speed = 50, temperature = 10, brightness = 30;
    /** Payloads of the frames received, unmasked and without CRC and sequence. */
    public final List<byte[]> received = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The app's handle on the current connection. */
    BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic characteristic;
    private boolean notifying;

    public LightStandIn(BluetoothAdapter adapter, String address, String name, String password) {
        this.password = password;
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::onConnect);
    }

    /** Sends one advertisement to every scan the app has running. */
    public void advertise(BluetoothAdapter adapter, int rssi) {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, rssi, new byte[0]);
        }
    }

    private void onConnect(BluetoothGatt newGatt) {
        gatt = newGatt;
        notifying = false;
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(BluetoothLeService.serviceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(BluetoothLeService.characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                appCallback.onDescriptorWrite(g, d, status);
                notifying = d.getUuid().equals(CLIENT_CONFIG)
                        && Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (notifying) announce();
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                appCallback.onCharacteristicWrite(g, c, status);
                receive(shadow.getLatestWrittenBytes());
            }
        });
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The light goes out of range or is switched off at the wall. */
    public void dropLink() {
        handler.post(() -> shadowOf(gatt).notifyDisconnection(device.getAddress()));
    }

    /** Tells the app the light is online, with its power state in byte 3. */
    public void announce() {
        send(0x07, powerOn ? 0x08 : 0x00);
    }

    /** Sends the plain frame 0x08 0x14 followed by the given type and data, if notifying. */
    public void send(int... typeAndData) {
        if (!notifying) return;
        final byte[] frame = new byte[typeAndData.length + 2];
        frame[0] = 0x08;
        frame[1] = 0x14;
        for (int i = 0; i < typeAndData.length; i++) frame[i + 2] = (byte) typeAndData[i];
        handler.post(() -> {
            characteristic.setValue(frame);
            appCallback.onCharacteristicChanged(gatt, characteristic);
        });
    }

    /** Unmasks a 12- or 20-byte frame and checks it; throws on anything the light would refuse. */
    public static byte[] decode(byte[] frame) {
        if ((frame.length != 12 && frame.length != 20) || frame[0] != (byte) 0x81 || frame[1] != 18) {
            throw new IllegalArgumentException("not a frame: " + Arrays.toString(frame));
        }
        byte[] d = new byte[frame.length - 3];
        for (int i = 0; i < d.length; i++) d[i] = (byte) (frame[i + 2] ^ MASK[i % 4]);
        int n = d.length - 2;
        if (d[n] != crc(d, n - 1) || d[n + 1] != crc(d, n)) {
            throw new IllegalArgumentException("bad CRC: " + Arrays.toString(frame));
        }
        return Arrays.copyOf(d, n);
    }

    private static byte crc(byte[] data, int length) {
        int crc = 0xff;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xff;
            for (int j = 0; j < 8; j++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xb8 : crc >> 1;
        }
        return (byte) crc;
    }

    private void receive(byte[] frame) {
        byte[] payload = decode(frame);
        received.add(payload);
        switch (payload[0]) {
            case 0x08: // login
                send(text(payload).equals(password) ? 0x01 : 0x00);
                break;
            case 0x09: // new password
                password = text(payload);
                send(0x03);
                break;
            case 0x0d: // state query
                send(0x05, length, speed, 0, temperature, brightness);
                break;
        }
    }

    /** The text after the two header bytes, up to the zero padding. */
    private static String text(byte[] payload) {
        int end = 2;
        while (end < payload.length && payload[end] != 0) end++;
        return new String(payload, 2, end - 2);
    }
}
