package com.almetia.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.almetia.light.support.ActivityRegistry;
import com.almetia.light.support.DeviceState;
import com.almetia.light.ui.MainActivity;
import com.almetia.light.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The password login, password change and language dialogs, through the real screens.
 */
public class DialogsTest extends AppTest {

    @Test
    public void loginRefusesAnEmptyPasswordAndSendsOneAsThe0x08Frame() {
        MainActivity main = connected();
        click(main, R.id.tv_setting);
        // A password made only of spaces is refused as empty.
        type(dialogView(main, "input pwd"), "  ");
        assertEquals(main.getString(R.string.toast_pwd_null), toast());
        // Non-ASCII text is refused as too long, and the dialog stays open for another try.
        type(dialogView(main, "input pwd"), "密码");
        assertEquals(main.getString(R.string.toast_pwd_long), toast());
        assertNotNull("still open", dialogView(main, "input pwd"));
        // Neither refused entry wrote anything to the light.
        assertTrue(light.received.isEmpty());

        type(dialogView(main, "input pwd"), "12345");
        assertNull(dialogView(main, "input pwd"));
        assertArrayEquals(payload(0x08, 0x14, '1', '2', '3', '4', '5'), unsigned(light.received.get(0)));
        assertTrue(DeviceState.passwordOk);
    }

    @Test
    public void passwordChangeReachesTheLightAndItsAnswerLogsOut() {
        MainActivity main = ready();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_change_password);
        type(dialogView(setting, "modify pwd"), "");
        assertEquals(setting.getString(R.string.toast_pwd_null), toast());

        type(dialogView(setting, "modify pwd"), "54321");
        assertEquals("54321", light.password);
        // The change frame is second from last because the app answers the light's 0x03 with one
        // more frame.
        int[] change = unsigned(light.received.get(light.received.size() - 2));
        assertArrayEquals(payload(0x09, 0x14, '5', '4', '3', '2', '1'), change);
        assertArrayEquals("the app sends the reset back", payload(0x0a, 0x14), lastCommand());
        assertFalse(DeviceState.passwordOk);
        assertEquals(setting.getString(R.string.toast_pwd_modify), toast());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // With singleTask, starting MainActivity returns to the instance already open.
        assertEquals("the existing main screen comes back", ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().resolveActivity(started, 0).activityInfo.launchMode);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming lets the main screen refresh its labels as it does on coming back
        // to the front.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        assertEquals(main.getString(R.string.ui_main_ble) + ":Strip",
                ((TextView) main.findViewById(R.id.tv_ble)).getText().toString());
        // The app is logged out but still connected, so the button offers login again.
        assertEquals(main.getString(R.string.ui_main_login), ((TextView) main.findViewById(R.id.tv_quit)).getText().toString());
    }

    @Test
    public void languageSwitchRecreatesTheScreenInTheOtherLanguage() {
        MainActivity main = startMain(true);
        assertEquals("设置", ((TextView) main.findViewById(R.id.tv_setting)).getText().toString());
        click(main, R.id.tv_language);
        click(dialogView(main, "language").findViewById(R.id.tv_english));
        // The switch recreates the screen, so the registry's current activity is a new instance,
        // not main.
        Activity shown = ActivityRegistry.getInstance().currentActivity();
        assertEquals("Settings", ((TextView) shown.findViewById(R.id.tv_setting)).getText().toString());
        // A screen built afterwards also comes up in English, so the choice outlives the recreated
        // screen.
        Activity later = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Strip styles", ((TextView) later.findViewById(R.id.tv_strip_styles)).getText().toString());
    }
}
