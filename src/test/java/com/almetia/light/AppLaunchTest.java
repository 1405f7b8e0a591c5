/*
 * Drives StartActivity under Robolectric and judges it by what it leaves behind: the fragment
 * tagged privacy, the isFirst entry in the config preferences and the next activity it started.
 * Time moves only when the main looper is advanced, so launch runs the splash for two simulated
 * seconds before anything is checked. Buttons are pressed through their views, so the debouncing
 * listeners and the dialog handlers run as they would for a tap.
 */
package com.almetia.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.almetia.light.support.DeviceState;
import com.almetia.light.ui.MainActivity;
import com.almetia.light.ui.StartActivity;
import com.almetia.light.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's start, as the launcher runs it: splash, privacy consent on first launch, main screen.
 * Run alone, this is the README's start command.
 */
public class AppLaunchTest extends AppTest {

    /**
     * Posted work due within two seconds of the start runs here; the tests expect either the
     * consent dialog or the main screen to have been decided by then.
     */
    private StartActivity launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        wait(2);
        return start;
    }

    private DialogFragment privacy(StartActivity start) {
        return (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("privacy");
    }

    /**
     * Null means the consent was never stored, as on a fresh install.
     */
    private String isFirst() {
        return app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("isFirst", null);
    }

    @Test
    public void firstLaunchAcceptedOpensMainThenLaterLaunchesSkipConsent() {
        StartActivity start = launch();
        click(privacy(start).getView().findViewById(R.id.tv_ok));
        // Agreeing records "1", finishes the splash and starts MainActivity.
        assertEquals("1", isFirst());
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The permission is granted only after setup, and idle then runs the queued work before
        // the service reference is checked.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        idle();
        assertNotNull("MainActivity binds the service", DeviceState.bleService);

        // The stored "1" carries over into this second launch within the same test, so no dialog
        // is shown and MainActivity starts straight away.
        StartActivity again = launch();
        assertNull(privacy(again));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void declinedConsentStoresNothingAndClosesSplash() {
        StartActivity start = launch();
        click(privacy(start).getView().findViewById(R.id.tv_cancel));
        assertNull(isFirst());
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        org.robolectric.android.controller.ActivityController<StartActivity> splash =
                Robolectric.buildActivity(StartActivity.class).setup();
        // Leaving and destroying the splash before its two seconds are up must stop what it had
        // scheduled: after the wait there is no dialog and no started activity.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        wait(2);
        assertNull(privacy(splash.get()));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensShippedPage() throws Exception {
        StartActivity start = launch();
        click(privacy(start).getView().findViewById(R.id.tv_policy));
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("EXTRA_URL");
        assertEquals("file:///android_asset/privacy.html", url);
        // Stripping the asset prefix opens the same file through AssetManager, which shows that
        // the URL points at a page shipped with the app; the \A delimiter reads the whole stream
        // as one token.
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<title>"));
        }
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // WebActivity loads exactly the URL it was given in EXTRA_URL.
        assertEquals(url, shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
