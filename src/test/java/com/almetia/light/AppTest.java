package com.almetia.light;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.almetia.light.protocol.ToastUtils;
import com.almetia.light.service.BluetoothLeService;
import com.almetia.light.support.ActivityRegistry;
import com.almetia.light.support.DeviceState;
import com.almetia.light.ui.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Does the host's part for every test: the BLE feature and adapter on, the real service's binder
 * registered for MainActivity's bindService, a light in range, and the app's process-wide state as
 * a fresh process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected BluetoothAdapter adapter;
    protected LightStandIn light;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DeviceState.colors = new int[]{Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK};
        DeviceState.speed = DeviceState.length = DeviceState.temperature = DeviceState.brightness = 0;
        DeviceState.deviceName = DeviceState.address = "";
        DeviceState.bleService = null;
        DeviceState.bleEnabled = DeviceState.powerOn = DeviceState.passwordOk = DeviceState.deviceConnected = false;
        ((List<?>) field(ActivityRegistry.class, "activities").get(ActivityRegistry.getInstance())).clear();
        field(ToastUtils.class, "toast").set(null, null);
        field(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").set(null, true);
        field(MainActivity.class, "exitArmed").set(null, false);

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        light = new LightStandIn(adapter, "00:11:22:33:44:55", "Strip", "12345");
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The view of the dialog fragment shown under the tag, or null when none is. */
    protected static View dialogView(Activity activity, String tag) {
        android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** MainActivity as the launcher would open it, with location permission granted or not. */
    protected MainActivity startMain(boolean permitted) {
        if (permitted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** MainActivity connected to the light through the scan dialog, not yet logged in. */
    protected MainActivity connected() {
        MainActivity main = startMain(true);
        click(main, R.id.tv_ble);
        light.advertise(adapter, -60);
        android.widget.ListView list = dialogView(main, "ble scan").findViewById(R.id.recyclerView);
        list.performItemClick(null, 0, 0);
        idle();
        return main;
    }

    /** MainActivity connected and logged in with the light's password. */
    protected MainActivity ready() {
        MainActivity main = connected();
        login(main, light.password);
        return main;
    }

    /** Opens the password dialog from the settings label and logs in with the given password. */
    protected void login(Activity activity, String password) {
        click(activity, R.id.tv_setting);
        type(dialogView(activity, "input pwd"), password);
    }

    /** Types into a password dialog's field and presses its ok button. */
    protected static void type(View dialog, String text) {
        ((android.widget.EditText) dialog.findViewById(R.id.et_pwd)).setText(text);
        click(dialog.findViewById(R.id.tv_ok));
    }

    /** The payload the light received last, as unsigned values. */
    protected int[] lastCommand() {
        return light.received.isEmpty() ? null : unsigned(light.received.get(light.received.size() - 1));
    }

    protected static int[] unsigned(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) values[i] = bytes[i] & 0xff;
        return values;
    }

    protected static int[] payload(int... values) {
        return Arrays.copyOf(values, 7);
    }
}
