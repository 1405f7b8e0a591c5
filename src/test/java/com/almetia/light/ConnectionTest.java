/*
 * Exercises the connection flow end to end across MainActivity, the scan dialog and scan screen,
 * SettingActivity and the bound BluetoothLeService, with LightStandIn advertising, answering and
 * sending frames. Results are read from what the user or the light would see: label texts,
 * clickability, the latest toast, DeviceState fields and the last payload the light received. Each
 * step that sets off work is followed by idle or wait so that the main looper runs it. AppTest
 * resets DeviceState and the activity stack before every test, so no test depends on another
 * having run first.
 */
package com.almetia.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.almetia.light.support.DeviceState;
import com.almetia.light.ui.BleScanActivity;
import com.almetia.light.ui.MainActivity;
import com.almetia.light.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * MainActivity with the real BluetoothLeService bound and the light's stand-in in range.
 */
public class ConnectionTest extends AppTest {

    /**
     * Reads a TextView's current text; tv_ble and tv_quit carry the connection state and the login
     * state.
     */
    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPermissionItAsksThenChecksBluetoothOrExplains() {
        MainActivity main = startMain(false);
        // Without the location permission, startup asks for it alone, with request code 102.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // A denial shows the rationale toast and goes no further.
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.rationale_location), toast());

        // With the adapter off, a later grant leads to the system prompt to enable Bluetooth
        // instead of a scan.
        shadowOf(adapter).setEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void scanListsNamedLightsOnceAndConnects() {
        MainActivity main = startMain(true);
        click(main, R.id.tv_ble);
        // The same light advertising twice keeps one row that shows its latest signal, -50, and
        // the unnamed device at -40 is left out, so the list has exactly one entry.
        light.advertise(adapter, -70);
        light.advertise(adapter, -50);
        new LightStandIn(adapter, "66:77:88:99:AA:BB", null, "0").advertise(adapter, -40);
        ListView list = dialogView(main, "ble scan").findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getCount());
        TextView rssi = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_ble_rssi);
        assertEquals("-50", rssi.getText().toString());

        // Tapping the row connects: the label gains the device name after a colon and becomes
        // clickable again.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(main.getString(R.string.ui_main_ble) + ":Strip", label(main, R.id.tv_ble));
        assertTrue(main.findViewById(R.id.tv_ble).isClickable());
        assertTrue(DeviceState.bleEnabled);
        assertTrue("notifications are on and the light announced itself", DeviceState.deviceConnected && DeviceState.powerOn);
    }

    @Test
    public void mainScreenTakesBroadcastsFromThisAppOnly() {
        startMain(true);
        // Finds the receiver for the device update action and checks that its flags include
        // RECEIVER_NOT_EXPORTED; the test fails if no such receiver is registered.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("com.almetia.light.ACTION_DEVICE_UPDATE")) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
                return;
            }
        }
        throw new AssertionError("no receiver registered");
    }

    @Test
    public void linkLostAfterTheServiceClosedIsStillReported() {
        MainActivity main = connected();
        BluetoothGatt gatt = light.gatt;
        // Closing the service first shows that the disconnect callback still reaches the main
        // screen's label.
        DeviceState.bleService.close();
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertEquals(main.getString(R.string.ui_main_no_ble), label(main, R.id.tv_ble));
    }

    @Test
    public void silentLightTimesOutAndLostLinkResetsLabels() {
        MainActivity main = ready();
        assertEquals(main.getString(R.string.ui_main_quit), label(main, R.id.tv_quit));
        // A drop from the light's side resets both labels and clears bleEnabled and passwordOk.
        light.dropLink();
        idle();
        assertEquals(main.getString(R.string.ui_main_no_ble), label(main, R.id.tv_ble));
        assertEquals(main.getString(R.string.ui_main_login), label(main, R.id.tv_quit));
        assertFalse(DeviceState.bleEnabled || DeviceState.passwordOk);

        // A device that never answers: no services within 10 s gives up the attempt.
        main.sendBroadcast(new Intent("com.almetia.light.ACTION_BLE_UPDATE"));
        idle();
        // While a connection is under way the label shows the in-progress text and does not take
        // taps.
        assertEquals(main.getString(R.string.ui_main_ble_ing), label(main, R.id.tv_ble));
        assertFalse(main.findViewById(R.id.tv_ble).isClickable());
        wait(10);
        assertEquals(main.getString(R.string.ui_main_no_ble), label(main, R.id.tv_ble));
        assertTrue(main.findViewById(R.id.tv_ble).isClickable());
    }

    @Test
    public void scanScreenReturnsTheTappedLightAndMainConnectsToIt() {
        MainActivity main = startMain(true);
        Activity scan = Robolectric.buildActivity(BleScanActivity.class).setup().get();
        light.advertise(adapter, -60);
        light.advertise(adapter, -61);
        ListView list = scan.findViewById(R.id.recyclerView);
        // Two advertisements from one light still give a single row.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // A tap finishes the scan screen with RESULT_OK and puts the light's name and address in
        // the result extras, which MainActivity reads back.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("Strip", result.getStringExtra("name"));
        assertEquals(light.device.getAddress(), result.getStringExtra("address"));

        Intent request = new Intent(main, BleScanActivity.class);
        main.startActivityForResult(request, 120);
        // Feeding that result to MainActivity under request code 120 switches the label to
        // connecting before the looper runs; idle then completes the connection.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(main.getString(R.string.ui_main_ble_ing), label(main, R.id.tv_ble));
        assertFalse(main.findViewById(R.id.tv_ble).isClickable());
        idle();
        assertEquals(main.getString(R.string.ui_main_ble) + ":Strip", label(main, R.id.tv_ble));
    }

    @Test
    public void lightFramesUpdateTheAppState() {
        MainActivity main = ready();
        // A 0x05 frame carries length, speed, an unchecked byte, temperature and brightness in
        // that order, here 7, 60, 0, 20 and 40.
        light.send(0x05, 7, 60, 0, 20, 40);
        idle();
        assertEquals(7, DeviceState.length);
        assertEquals(60, DeviceState.speed);
        assertEquals(20, DeviceState.temperature);
        assertEquals(40, DeviceState.brightness);

        // 0x0d sets one of the six colors by index: index 2 becomes rgb(255, 128, 0), while index
        // 6 lies past the six entries and leaves all of them as they were.
        light.send(0x0d, 2, 255, 128, 0, 0);
        light.send(0x0d, 6, 1, 1, 1, 0);
        idle();
        assertArrayEquals(new int[]{Color.BLACK, Color.BLACK, Color.rgb(255, 128, 0), Color.BLACK, Color.BLACK, Color.BLACK},
                DeviceState.colors);

        // A 0x0c answer of 0x30 0x31 shows the success toast, and 0x30 0x32 shows the failure
        // toast.
        light.send(0x0c, 0x30, 0x31);
        idle();
        assertEquals(main.getString(R.string.toast_cmd_success), toast());
        light.send(0x0c, 0x30, 0x32);
        idle();
        assertEquals(main.getString(R.string.toast_cmd_failure), toast());

        // 0x07 with 0x00 keeps the device connected but marks it powered off; 0x06 then marks it
        // disconnected.
        light.send(0x07, 0x00);
        idle();
        assertTrue(DeviceState.deviceConnected);
        assertFalse(DeviceState.powerOn);
        light.send(0x06);
        idle();
        assertFalse(DeviceState.deviceConnected);

        // 0x02 logs the app out with a toast, and the app answers the light with the 0x0a 0x14
        // payload.
        light.send(0x02);
        idle();
        assertFalse(DeviceState.passwordOk);
        assertEquals(main.getString(R.string.toast_pwd_reset), toast());
        assertArrayEquals(payload(0x0a, 0x14), lastCommand());

        // A 0x20 frame is passed on as an ACTION_DATA_AVAILABLE broadcast whose extra is the bytes
        // 0x08 0x14 0x20 'x' turned into a String.
        light.send(0x20, 'x');
        idle();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent data = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.almetia.light.ACTION_DATA_AVAILABLE", data.getAction());
        assertEquals(new String(new byte[]{0x08, 0x14, 0x20, 'x'}), data.getStringExtra("com.almetia.light.EXTRA_DATA"));
    }

    @Test
    public void checkReadyWantsBluetoothThenTheLightThenTheLogin() {
        MainActivity main = startMain(true);
        // checkReady tests Bluetooth first and shows a toast when it is off.
        assertFalse(DeviceState.checkReady(main));
        assertEquals(main.getString(R.string.toast_ble_close), toast());

        main = connected();
        // Connected over Bluetooth but with deviceConnected cleared, it reports the device
        // instead.
        DeviceState.deviceConnected = false;
        assertFalse(DeviceState.checkReady(main));
        assertEquals(main.getString(R.string.toast_device_close), toast());

        DeviceState.deviceConnected = true;
        // With both in place but no login it returns false, and after idle the password dialog is
        // showing.
        assertFalse(DeviceState.checkReady(main));
        idle();
        assertNotNull(dialogView(main, "input pwd"));
    }

    @Test
    public void loginWithWrongThenRightPassword() {
        MainActivity main = connected();
        // A wrong password leaves passwordOk false and the quit label at its login text.
        login(main, "999");
        assertEquals(main.getString(R.string.toast_pwd_failure), toast());
        assertFalse(DeviceState.passwordOk);
        assertEquals(main.getString(R.string.ui_main_login), label(main, R.id.tv_quit));

        login(main, "12345");
        assertTrue(DeviceState.passwordOk);
        assertEquals(main.getString(R.string.ui_main_quit), label(main, R.id.tv_quit));
        assertEquals("the state query was answered", light.length, DeviceState.length);
        assertEquals(light.temperature, DeviceState.temperature);
    }

    @Test
    public void loggedOutLabelsShowTheAlertAndLoggedInOnesAct() {
        MainActivity main = startMain(true);
        // Logged out, both labels open an alert dialog and start no activity.
        click(main, R.id.tv_quit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.tv_setting);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        main = ready();
        click(main, R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_quit);
        // The quit dialog's last row holds its buttons; its second child logs out, clearing
        // bleEnabled and passwordOk, and after idle the BLE label reads as disconnected.
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup row = (android.view.ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
        click(row.getChildAt(1));
        assertFalse(DeviceState.bleEnabled || DeviceState.passwordOk);
        idle();
        assertEquals(main.getString(R.string.ui_main_no_ble), label(main, R.id.tv_ble));
    }

    @Test
    public void changedBleNameReachesTheLight() {
        ready();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_change_ble);
        // Empty input gives the null-name toast; the five CJK characters come to fifteen bytes and
        // get the too-long toast.
        click(dialogView(setting, "modify ble").findViewById(R.id.tv_ok));
        assertEquals(setting.getString(R.string.toast_ble_null), toast());
        ((TextView) dialogView(setting, "modify ble").findViewById(R.id.et_ble)).setText("灯带灯带灯");
        click(dialogView(setting, "modify ble").findViewById(R.id.tv_ok));
        assertEquals("fifteen bytes do not fit", setting.getString(R.string.toast_ble_long), toast());
        ((TextView) dialogView(setting, "modify ble").findViewById(R.id.et_ble)).setText("abc");
        click(dialogView(setting, "modify ble").findViewById(R.id.tv_ok));
        // The expected payload is 15 bytes: 0x0e 0x14, the length 3, "abc" and zero padding, the
        // same as the long frame in BleCommandTest.
        int[] expected = new int[15];
        expected[0] = 0x0e; expected[1] = 0x14; expected[2] = 3; expected[3] = 'a'; expected[4] = 'b'; expected[5] = 'c';
        assertArrayEquals(expected, lastCommand());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() {
        MainActivity main = ready();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first back press only shows the exit toast; the second, with no time advanced,
        // finishes every registered screen, SettingActivity included.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing() && setting.isFinishing());
    }
}
