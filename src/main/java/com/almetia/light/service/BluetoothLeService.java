/*
 * Runs a single Bluetooth LE GATT connection to a light device as a bound Android service and
 * turns what the device sends into shared state, toasts and broadcasts. A client binds through
 * LocalBinder, calls initialize to get the adapter, then calls connect. On connection the callback
 * starts service discovery, and handleServices picks the ffe1 characteristic of the ffe0 service,
 * enables notifications on it and keeps it for writeData. Notifications and reads pass through
 * handleData, which decodes frames into the static fields of DeviceState. The bluetoothGatt field
 * is the one live handle: connect, close and the disconnect callback replace it or null it, and
 * writeData and setNotification do nothing while it is null.
 */
package com.almetia.light.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.protocol.HexUtils;
import com.almetia.light.protocol.Logger;
import com.almetia.light.protocol.ToastUtils;
import com.almetia.light.support.DeviceState;

import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
    private final static String logTag = BluetoothLeService.class.getSimpleName();
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;

    /**
     * The ffe0 service and its ffe1 characteristic carry traffic in both directions, and 2902 is
     * the standard Client Characteristic Configuration descriptor that setNotification writes.
     */
    public static final UUID characteristicUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Set by handleServices when discovery finds the ffe1 characteristic; until then writeData
     * drops every write without reporting it.
     */
    public BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Returned from onBind so that clients in the same process can reach this instance through
     * LocalBinder.getService and call its methods directly.
     */
    private final IBinder binder = new LocalBinder();

    /**
     * 接收通知监听器
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Notifications arrive here only after setNotification has enabled them, and each one goes
        // to handleData for decoding.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            handleData("com.almetia.light.ACTION_DATA_AVAILABLE", characteristic);
            Log.e(logTag, "OnCharacteristicWrite");
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {
            // Only successful reads are decoded; the value of a failed read is ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleData("com.almetia.light.ACTION_DATA_AVAILABLE", characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.e(logTag, "OnCharacteristicWrite");
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            Log.i(logTag, "status=" + status + " newState=" + newState);
            // A non-success status on any transition goes to the else branch, which closes the
            // handle and reconnects instead of broadcasting a state.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    broadcastAction("com.almetia.light.ACTION_GATT_CONNECTED");
                    Log.i(logTag, "Connected to GATT server.");
                    // Discovery runs asynchronously and reports to onServicesDiscovered, which is
                    // the step that makes writeData usable.
                    Log.i(logTag, "Attempting to start service discovery:" + gatt.discoverServices());

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Closing and nulling the handle here makes writeData and setNotification
                    // no-ops until the next connect. The callback's own handle is closed, since
                    // close() may already have cleared the field.
                    gatt.close();
                    bluetoothGatt = null;
                    Log.i(logTag, "Disconnected from GATT server.");
                    broadcastAction("com.almetia.light.ACTION_GATT_DISCONNECTED");
                }
            } else {
                Log.d(logTag, "onConnectionStateChange received: " + status);
                // close() releases the failed handle before connect opens a new one to the address
                // kept in DeviceState; connect returns false and does nothing if that address is
                // null or initialize never set the adapter.
                close();
                connect(DeviceState.address);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            Log.e(logTag, "onDescriptorRead");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            Log.e(logTag, "onDescriptorWrite");
        }


        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.e(logTag, "onReadRemoteRssi");
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.e(logTag, "onReliableWriteCompleted");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only a successful discovery picks up the characteristic. The other branch only logs,
            // and only when the device has no cached UUIDs, so a failed discovery leaves
            // writeCharacteristic unchanged.
            if (status == BluetoothGatt.GATT_SUCCESS) { // 已发现服务
                Log.w(logTag, "onServicesDiscovered received: " + status);
                handleServices(gatt.getServices());
            } else if (gatt.getDevice().getUuids() == null) { // 未发现服务
                Log.w(logTag, "onServicesDiscovered received: " + status);
            }
        }

    };

    /**
     * Decodes frames whose first two bytes are 0x08 and 0x14 and whose third byte selects the
     * message; null or empty values are not even logged. The action argument is used only when the
     * default branch rebroadcasts an unknown message.
     */
    private void handleData(String action, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            Logger.debug("readBle:" + HexUtils.toHexString(data));
            // Frames shorter than three bytes are dropped here, because the switch reads data[2]
            // without any further check.
            if (data.length < 3 || data[0] != 0x8 || data[1] != 0x14) return;
            switch (data[2]) {
                case 0x1:// 密码验证ok
                    sendBroadcast(new Intent("com.almetia.light.ACTION_DEVICE_UPDATE").putExtra("com.almetia.light.EXTRA_DEVICE_INDEX", "3"));
                    DeviceState.passwordOk = true;
                    ToastUtils.showMessage(getString(R.string.toast_pwd_success));
                    // After the password is accepted, an info query goes out through
                    // DeviceState.sendData, which calls writeData only when DeviceState.bleService
                    // is set.
                    DeviceState.sendData(BleCommand.buildInfoQuery());
                    break;
                case 0x0:// 密码验证不ok
                    ToastUtils.showMessage(getString(R.string.toast_pwd_failure));
                    break;
                case 0x2:// 密码复位
                    // The reset command is written straight back to the device and passwordOk is
                    // cleared, so DeviceState.checkReady will show the password dialog again.
                    writeData(BleCommand.buildReset());
                    DeviceState.passwordOk = false;
                    ToastUtils.showMessage(getString(R.string.toast_pwd_reset));
                    break;
                case 0x3:// 密码修改ok
                    writeData(BleCommand.buildReset());
                    sendBroadcast(new Intent("com.almetia.light.ACTION_DEVICE_UPDATE").putExtra("com.almetia.light.EXTRA_DEVICE_INDEX", "5"));
                    DeviceState.passwordOk = false;
                    ToastUtils.showMessage(getString(R.string.toast_pwd_modify));
                    break;
                case 0x4:
                    break;
                case 0x5:// 信息反馈
                    // Eight bytes are needed because index 7 is read, and index 5 is skipped.
                    // Bytes are signed, so 0x90 is stored as -112. For example, 08 14 05 0A 03 00
                    // 19 64 gives length 10, speed 3, temperature 25 and brightness 100.
                    if (data.length < 8) break;
                    DeviceState.length = data[3];
                    DeviceState.speed = data[4];
                    DeviceState.temperature = data[6];
                    DeviceState.brightness = data[7];
                    break;
                case 0x6:// 设备下线
                    DeviceState.deviceConnected = false;
                    break;
                case 0x7:// 设备上线
                    DeviceState.deviceConnected = true;
                    // Power counts as on only when a fourth byte exists and equals 0x08, so a
                    // three-byte 0x07 frame marks the device online but powered off.
                    if (data.length > 3 && data[3] == 0x8) {
                        DeviceState.powerOn = true;
                    } else {
                        DeviceState.powerOn = false;
                    }
                    break;
                case 0x0c:
                    // A toast appears only when byte 3 is 0x30: a byte 4 of 0x31 gives the success
                    // toast and any other value the failure toast.
                    if (data.length > 4 && data[3] == 0x30) {
                        if (data[4] == 0x31) {
                            ToastUtils.showMessage(getString(R.string.toast_cmd_success));
                        } else {
                            ToastUtils.showMessage(getString(R.string.toast_cmd_failure));
                        }
                    }
                    break;
                case 0x0d:
                    if (data.length < 8) break;
                    // Byte 3 is the slot and stays signed, so a value above 0x7f is negative and
                    // setColor rejects it. The colour bytes are masked, so 0xC8 becomes 200, not
                    // -56. For example, 08 14 0D 02 FF 80 00 FF sets slot 2 to red 255, green 128,
                    // blue 0.
                    DeviceState.setColor(data[3], data[4] & 0xff, data[5] & 0xff, data[6] & 0xff, data[7] & 0xff);
                    break;
                default:
                    Intent intent = new Intent(action);
                    // The raw bytes become a String in the platform default charset before they
                    // are rebroadcast under the caller's action.
                    intent.putExtra("com.almetia.light.EXTRA_DATA", new String(data));
                    sendBroadcast(intent);
                    break;
            }

        }
    }

    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closing on unbind drops the GATT handle, so any later client must call connect again.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Toggles local delivery through setCharacteristicNotification and writes the client
     * configuration descriptor, so the device starts or stops sending notifications.
     */
    public void setNotification(BluetoothGattCharacteristic characteristic,
                                boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(logTag, "BluetoothAdapter not initialized");
            return;
        }
        // The local flag only routes notifications to gattCallback, and writing the 2902
        // descriptor is what makes the device send them. Its completion is reported to
        // onDescriptorWrite. If the characteristic has no such descriptor, only the local flag
        // changes.
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(clientConfigUuid);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * 解析发现的服务
     */
    public void handleServices(List<BluetoothGattService> gattServices) {
        Log.i(logTag, "Count is:" + gattServices.size());
        // The labeled break ends both loops at the first matching characteristic.
        // ACTION_GATT_SERVICES_DISCOVERED is therefore sent at most once per call, and never when
        // the service or characteristic is missing. UUIDs are compared as strings, ignoring case.
        serviceLoop:
        for (BluetoothGattService gattService : gattServices) {
            String uuid = gattService.getUuid().toString();
            Log.i(logTag, uuid);
            Log.i(logTag, serviceUuid.toString());
            if (uuid.equalsIgnoreCase(serviceUuid.toString())) {
                // 拿到所有特征值
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                Log.i(logTag, "Count is:" + characteristics.size());
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    String characteristicId = characteristic.getUuid().toString();
                    if (characteristicId.equalsIgnoreCase(characteristicUuid.toString())) {
                        Log.i(logTag, characteristic.getUuid().toString());
                        Log.i(logTag, characteristicUuid.toString());
                        writeCharacteristic = characteristic;
                        setNotification(characteristic, true);
                        broadcastAction("com.almetia.light.ACTION_GATT_SERVICES_DISCOVERED");
                        break serviceLoop;
                    }
                }
            }
        }
    }

    /**
     * setValue has to come before writeCharacteristic because the write sends the characteristic's
     * current value. The call only queues the write, and its outcome is reported to
     * onCharacteristicWrite.
     */
    public void writeData(byte[] value) {
        if (writeCharacteristic != null && bluetoothGatt != null) {
            Logger.debug("writeBle:" + HexUtils.toHexString(value));
            writeCharacteristic.setValue(value);
            bluetoothGatt.writeCharacteristic(writeCharacteristic);
        }
    }

    /**
     * 初始化蓝牙设备
     */
    public boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e(logTag, "ble not supported");
            return false;
        }

        // The manager is fetched once and cached, but the adapter is read again on every call;
        // connect refuses to run until this method has set the adapter.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(logTag, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(logTag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.w(logTag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address instead of
        // returning null.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(logTag, "Device not found.  Unable to connect.");
            return false;
        }
        // Any earlier handle is closed first, so the service keeps only one GATT client open.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // With autoConnect false, this is a direct connection attempt. Returning true only means
        // the request was issued; the outcome arrives in onConnectionStateChange.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        Log.d(logTag, "Trying to create a new connection.");
        return true;
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(logTag, "BluetoothAdapter not initialized");
            return;
        }
        // This only asks the stack to disconnect; the STATE_DISCONNECTED branch of the callback
        // later closes the handle and nulls it.
        bluetoothGatt.disconnect();
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Returns early when no handle exists, so repeated calls, and calls after the disconnect
        // callback, do nothing.
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }
}
