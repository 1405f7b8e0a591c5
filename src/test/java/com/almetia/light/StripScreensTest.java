package com.almetia.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.almetia.light.support.DeviceState;
import com.almetia.light.ui.ChooseStylesActivity;
import com.almetia.light.ui.ColorBrightnessActivity;
import com.almetia.light.ui.ColorEditActivity;
import com.almetia.light.ui.ColorGradientActivity;
import com.almetia.light.ui.ColorTemperatureActivity;
import com.almetia.light.ui.HappyEditActivity;
import com.almetia.light.ui.JumpEditActivity;
import com.almetia.light.ui.LightLengthActivity;
import com.almetia.light.ui.ScrollDisplayActivity;
import com.almetia.light.ui.SettingActivity;
import com.almetia.light.ui.StripStylesActivity;
import com.almetia.light.ui.WaterLightsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Each strip screen, logged in to the light's stand-in: its controls reach the light as the
 * frame the light decodes. The light's state answer at login gave length 5, speed 50,
 * temperature 10 and brightness 30.
 */
public class StripScreensTest extends AppTest {

    /**
     * Logs in first, so the screen finds the light ready and DeviceState already filled from the
     * state answer.
     */
    private <T extends Activity> T open(Class<T> screen) {
        ready();
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void release(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    @Test
    public void menusOpenEveryScreen() {
        // Each row holds the screen to open, the menu view to click and the screen that click must
        // start.
        Object[][] menus = {
                {StripStylesActivity.class, R.id.tv_choose_effects, ChooseStylesActivity.class},
                {StripStylesActivity.class, R.id.tv_color_edit, ColorEditActivity.class},
                {StripStylesActivity.class, R.id.tv_color_gradient, ColorGradientActivity.class},
                {StripStylesActivity.class, R.id.tv_scroll_display, ScrollDisplayActivity.class},
                {StripStylesActivity.class, R.id.tv_water_lights, WaterLightsActivity.class},
                {StripStylesActivity.class, R.id.tv_color_temperature, ColorTemperatureActivity.class},
                {StripStylesActivity.class, R.id.tv_color_brightness, ColorBrightnessActivity.class},
                {ChooseStylesActivity.class, R.id.tv_happy_edit, HappyEditActivity.class},
                {ChooseStylesActivity.class, R.id.tv_jump_edit, JumpEditActivity.class},
                {SettingActivity.class, R.id.tv_strip_styles, StripStylesActivity.class},
                {SettingActivity.class, R.id.tv_light_length, LightLengthActivity.class},
        };
        for (Object[] menu : menus) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) menu[0]).setup().get();
            click(activity, (Integer) menu[1]);
            Class<?> screen = (Class<?>) menu[2];
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Building the started screen checks that its onCreate runs through without an
            // exception.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
        }
    }

    @Test
    public void lightLengthShowsModeAsMetresAndSendsTheLength() {
        Activity screen = open(LightLengthActivity.class);
        // Length 5 from the light's state answer is shown as 5m.
        assertEquals("5m", text(screen, R.id.tv_length));
        release(screen, R.id.bar_length, 7);
        // Progress 7 goes out as length 10, and progress 0 goes out as 3: the sent value is the
        // progress plus three.
        assertArrayEquals(payload(0x02, 0x0a, 0, 10), lastCommand());
        ((SeekBar) screen.findViewById(R.id.bar_length)).setProgress(0);
        // Save sends the bar's current value even without a release.
        click(screen, R.id.tv_save);
        assertArrayEquals(payload(0x02, 0x0a, 0, 3), lastCommand());
    }

    @Test
    public void colorEditLoadsASlotAndSavesItsColour() {
        ready();
        // The colour is set before the screen is built, so the screen's third slot draws it.
        DeviceState.colors[2] = Color.rgb(10, 20, 30);
        Activity screen = Robolectric.buildActivity(ColorEditActivity.class).setup().get();
        assertEquals(Color.rgb(10, 20, 30),
                ((GradientDrawable) screen.findViewById(R.id.tv_rgb3).getBackground()).getColor().getDefaultColor());
        // Clicking a slot loads its channels into the bars and labels.
        click(screen, R.id.tv_rgb3);
        assertEquals("20", text(screen, R.id.tv_green));
        assertEquals(30, ((SeekBar) screen.findViewById(R.id.bar_blue)).getProgress());
        ((SeekBar) screen.findViewById(R.id.bar_red)).setProgress(200);
        click(screen, R.id.tv_save);
        // The frame is type 0x00, 0x14, slot index 2, red 200 from the bar, green and blue as
        // loaded, then 255.
        assertArrayEquals(payload(0x00, 0x14, 2, 200, 20, 30, 255), lastCommand());
        // Saving also writes the new colour back into the shared slot.
        assertEquals(Color.rgb(200, 20, 30), DeviceState.colors[2]);
    }

    @Test
    public void happyEditSendsPairDirectionAndSpeed() {
        Activity screen = open(HappyEditActivity.class);
        // Speed 50 comes from the state answer.
        assertEquals("50%", text(screen, R.id.tv_speed));
        click(screen, R.id.tv_rgb2);
        click(screen, R.id.tvh_rgb1);
        click(screen, R.id.tvh_rgb3);
        click(screen, R.id.tv_save);
        // The tvh pair rgb1 and rgb3 ends up as mask 0x05, which is bits 0 and 2. The tv_rgb2
        // choice appears as the 2.
        assertArrayEquals(payload(0x03, 0x14, 0, 0, 2, 0, 0x05), lastCommand());
        click(screen, R.id.cb_direction);
        // Ticking direction sends 1 under type 0x00.
        assertArrayEquals(payload(0x00, 0x0a, 0, 1), lastCommand());
        release(screen, R.id.bar_speed, 79);
        // Progress 79 is sent as speed 80.
        assertArrayEquals(payload(0x01, 0x0a, 0, 80), lastCommand());
    }

    @Test
    public void jumpEditSendsChannelMaskAndSpeed() {
        Activity screen = open(JumpEditActivity.class);
        click(screen, R.id.tv_rgb1);
        click(screen, R.id.tv_rgb3);
        click(screen, R.id.tv_save);
        // Channels 1 and 3 give mask 0x05, which is bits 0 and 2.
        assertArrayEquals(payload(0x01, 0x14, 0, 0, 0, 0, 0x05), lastCommand());
        release(screen, R.id.bar_speed, 0);
        // The lowest progress still sends speed 1.
        assertArrayEquals(payload(0x01, 0x0a, 0, 1), lastCommand());
        int count = light.received.size();
        ((SeekBar) screen.findViewById(R.id.bar_speed)).setProgress(30);
        click(screen, R.id.tv_save);
        // This time save writes a single frame, the speed, which is 30 plus one.
        assertEquals("speed alone", count + 1, light.received.size());
        assertArrayEquals(payload(0x01, 0x0a, 0, 31), lastCommand());
    }

    @Test
    public void brightnessAndTemperatureKeepTheOtherValue() {
        Activity brightness = open(ColorBrightnessActivity.class);
        // Brightness 30 comes from the state answer.
        assertEquals("30", text(brightness, R.id.tv_brightness));
        release(brightness, R.id.bar_brightness, 80);
        // The frame carries the temperature 10 from the state next to the new brightness 80.
        assertArrayEquals(payload(0x0f, 0x14, 10, 80), lastCommand());

        Activity temperature = Robolectric.buildActivity(ColorTemperatureActivity.class).setup().get();
        // Temperature 10 shows as 4500k and 20 shows as 6000k, which is 150k per step.
        assertEquals("4500k", text(temperature, R.id.tv_color_temperature));
        release(temperature, R.id.bar_color_temperature, 20);
        assertEquals("6000k", text(temperature, R.id.tv_color_temperature));
        assertArrayEquals(payload(0x0f, 0x14, 0, 30), lastCommand());
    }

    @Test
    public void gradientSendsItsTypeAndSpeed() {
        Activity screen = open(ColorGradientActivity.class);
        click(screen, R.id.rb_three_color_gradient);
        // The three-colour gradient is type 1 and the seven-colour gradient is type 2.
        assertArrayEquals(payload(0x02, 0x14, 1), lastCommand());
        click(screen, R.id.rb_seven_color_gradient);
        assertArrayEquals(payload(0x02, 0x14, 2), lastCommand());
        release(screen, R.id.bar_speed, 99);
        // Progress 99 goes out as 100.
        assertArrayEquals(payload(0x01, 0x0a, 0, 100), lastCommand());
    }

    @Test
    public void scrollDisplayAndWaterLightsSendModeDirectionAndSpeed() {
        Activity scroll = open(ScrollDisplayActivity.class);
        int[] modes = {R.id.rb_colorful_scroll, R.id.rb_full_color_display, R.id.rb_two_color_scroll};
        // Each mode's position in this array is the byte it sends.
        for (int mode = 0; mode < modes.length; mode++) {
            click(scroll, modes[mode]);
            assertArrayEquals(payload(0x05, 0x14, mode), lastCommand());
        }
        click(scroll, R.id.cb_direction);
        assertArrayEquals(payload(0x00, 0x0a, 0, 1), lastCommand());
        release(scroll, R.id.bar_speed, 59);
        // Progress 59 goes out as 60.
        assertArrayEquals(payload(0x01, 0x0a, 0, 60), lastCommand());

        Activity water = Robolectric.buildActivity(WaterLightsActivity.class).setup().get();
        int[] colours = {R.id.rb_red_water_lights, R.id.rb_green_water_lights, R.id.rb_blue_water_lights,
                R.id.rb_yellow_water_lights, R.id.rb_cyan_water_lights, R.id.rb_purple_water_lights};
        // The colours, red to purple, send 0 to 5 in this order.
        for (int colour = 0; colour < colours.length; colour++) {
            click(water, colours[colour]);
            assertArrayEquals(payload(0x04, 0x14, colour), lastCommand());
        }
        click(water, R.id.cb_direction);
        click(water, R.id.cb_direction);
        // Two clicks return the box to unticked, which sends 0.
        assertArrayEquals(payload(0x00, 0x0a, 0, 0), lastCommand());
        int count = light.received.size();
        release(water, R.id.bar_speed, 19);
        // Only the release writes, so one drag adds exactly one frame.
        assertEquals("one frame for one drag", count + 1, light.received.size());
        assertArrayEquals(payload(0x01, 0x0a, 0, 20), lastCommand());
    }

    @Test
    public void screensSendNothingUntilTheLightIsReady() {
        // The light is never connected or logged in here.
        Activity screen = Robolectric.buildActivity(LightLengthActivity.class).setup().get();
        click(screen, R.id.tv_save);
        // Without a ready light, save shows the Bluetooth-closed toast and writes no frame.
        assertEquals(screen.getString(R.string.toast_ble_close), toast());
        assertTrue(light.received.isEmpty());
    }
}
