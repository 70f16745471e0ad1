/*
 * Checks the screens before the lists by advancing the paused main looper by hand. Splash waits
 * half a second, then opens MainActivity if storage is granted and StartActivity if not.
 * StartActivity shows its next button after two seconds, and the button opens PermissionActivity.
 * PermissionActivity opens MainActivity on a grant and shows storage_needed on a denial.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Launch, welcome and permission: the screens before the lists. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checks both that the expected activity was started and that the source is finishing, so back
     * will not return to it.
     */
    private static void assertOpened(Activity from, Class<?> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void splashWithStorageOpensMainAfterHalfASecond() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing has started after 400 ms, and something has after 100 ms more, which pins the
        // delay to between 400 and 500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(splash, MainActivity.class);
    }

    @Test
    public void splashWithoutStorageOpensWelcome() {
        // Without a grant, Robolectric's application reports the permission as denied.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertOpened(splash, StartActivity.class);
    }

    @Test
    public void welcomeShowsNextAfterTwoSecondsThenOpensPermission() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View next = start.findViewById(R.id.next);
        assertFalse(next.isShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(next.isShown());
        next.performClick();
        assertOpened(start, PermissionActivity.class);
    }

    @Test
    public void grantedPermissionOpensMain() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.allow).performClick();
        // The answer is delivered by hand with the recorded request code, because Robolectric
        // records the request but does not reply to it.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpened(activity, MainActivity.class);
    }

    @Test
    public void deniedPermissionSaysWhyAndAsksAgain() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.storage_needed).isShown());
        // The code 1 is passed directly. The test then requires that the screen stays open and
        // that allow asks again.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.findViewById(R.id.storage_needed).isShown());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.allow).performClick();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
