/*
 * Checks the registry against real activity lifecycles: the newest screen created is current,
 * destroying it exposes the one beneath, and exitApp finishes all of them and empties the stack.
 */
package com.almetia.light;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.almetia.light.support.ActivityRegistry;
import com.almetia.light.ui.SettingActivity;
import com.almetia.light.ui.StripStylesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ActivityRegistryTest extends AppTest {

    @Test
    public void newestLiveScreenIsCurrentAndExitAppFinishesThemAll() {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ActivityController<StripStylesActivity> styles = Robolectric.buildActivity(StripStylesActivity.class).setup();
        ActivityRegistry registry = ActivityRegistry.getInstance();
        assertSame(styles.get(), registry.currentActivity());
        // Destroying the top screen removes it, so the older SettingActivity is current again;
        // AppTest clears the stack first, so no screens from an earlier test are in it.
        styles.pause().stop().destroy();
        assertSame(setting, registry.currentActivity());

        Activity top = Robolectric.buildActivity(StripStylesActivity.class).setup().get();
        // exitApp pops and finishes both remaining screens, after which currentActivity returns
        // null for the empty stack.
        registry.exitApp(top);
        assertTrue(setting.isFinishing() && top.isFinishing());
        assertNull(registry.currentActivity());
    }
}
