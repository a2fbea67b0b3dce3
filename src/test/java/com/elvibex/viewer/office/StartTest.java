/*
 * Checks where the splash screen leads and how the permission screen answers a refusal or a grant.
 * Activities are driven with Robolectric, and the intents they start are read from the
 * application's shadow, which queues each started activity until it is taken.
 */
package com.elvibex.viewer.office;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elvibex.viewer.office.activity.MainActivity;
import com.elvibex.viewer.office.activity.PermissionActivity;
import com.elvibex.viewer.office.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The splash screen's route and the permission screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh splash and runs the main looper one second ahead. It then takes the
     * next started activity and returns its class name, or null when nothing was started within
     * that second.
     */
    private String nextAfterSplash(boolean pressBack) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        if (pressBack) {
            splash.onBackPressed();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensPermissionScreenOrHomeAfterOneSecond() {
        // Without the storage permission the splash routes to the permission screen; once the
        // permission is granted, a second splash goes straight home. The first call already took
        // its own intent off the queue, so the second call sees only its own.
        assertEquals(PermissionActivity.class.getName(), nextAfterSplash(false));
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        assertEquals(MainActivity.class.getName(), nextAfterSplash(false));
    }

    @Test
    public void backDuringSplashOpensNothing() {
        assertNull(nextAfterSplash(true));
    }

    @Test
    public void permissionButtonAsksThenRefusalToastsAndGrantOpensHome() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.btnAllowPermission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The permission request itself is recorded as a started activity. Taking it here empties
        // the queue, so the asserts below see only what the app starts.
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_denied_message2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The permission is granted before the granted result is delivered, so the app's
        // permission state agrees with the result it is told.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
