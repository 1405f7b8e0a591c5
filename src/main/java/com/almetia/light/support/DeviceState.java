/*
 * Keeps the light's state in static fields shared by the BLE service and the screens: the
 * service's frame decoding writes them and activities read them. It also holds the bound
 * BluetoothLeService so callers can send commands without a reference to it, and checkReady gates
 * UI actions on Bluetooth, device and password state.
 */
package com.almetia.light.support;

import android.app.Activity;
import android.graphics.Color;

import com.almetia.light.R;
import com.almetia.light.protocol.ToastUtils;
import com.almetia.light.dialog.InputPwdDialog;
import com.almetia.light.service.BluetoothLeService;

public class DeviceState {

    /**
     * Six colour slots, opaque black until the device reports colours through setColor.
     */
    public static int[] colors = {0xff000000, 0xff000000, 0xff000000,
            0xff000000, 0xff000000, 0xff000000};
    public static int speed = 0;
    public static int length = 0;
    public static int temperature = 0;
    public static int brightness = 0;
    public static String deviceName = "";
    public static String address = "";

    public static BluetoothLeService bleService;

    public static boolean bleEnabled = false;
    public static boolean powerOn = false;
    public static boolean passwordOk = false;
    public static boolean deviceConnected = false;

    public static void setColor(int index, int r, int g, int b, int a) {
        // Indexes out of range are dropped, including negative ones from signed frame bytes.
        // Stored colours always have alpha 255, so setColor(1, 255, 0, 0, a) stores 0xFFFF0000.
        if (index < 0 || index >= colors.length) return;
        colors[index] = Color.argb(255, r, g, b);
    }

    public static void sendData(byte[] data) {
        // With no bound service, the data is dropped without any error.
        if (bleService != null) bleService.writeData(data);
    }

    /**
     * The checks run in order, so only the first failing condition is reported. A missing password
     * or a powered-off device opens the password dialog instead of showing a toast.
     */
    public static boolean checkReady(Activity context) {
        // 蓝牙故障
        if (!bleEnabled) {
            ToastUtils.showMessage(context.getString(R.string.toast_ble_close));
            return false;
        }
        // 设备故障
        if (!deviceConnected) {
            ToastUtils.showMessage(context.getString(R.string.toast_device_close));
            return false;
        }
        // 密码验证ok
        if (!passwordOk || !powerOn) {
            InputPwdDialog.newInstance().show(context.getFragmentManager(),"input pwd");
            return false;
        }
        return true;
    }

}
