/*
 * Walks the app's screens one after another under Robolectric. It starts at Splash and follows
 * each activity's next started intent until none is left. For each screen it lets about three
 * seconds of virtual time pass on the main looper, prints the visible texts and list sizes, and
 * saves a PNG of the window under target/screens. The "statuses" and "grant" system properties
 * choose which files seed the status folder and whether storage is granted.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils.Common;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a phone would: not part of the test run. See README:
 * mvn test -Dtest=AppLauncher [-Dstatuses=folder] [-Dgrant=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String statuses = System.getProperty("statuses");
        if (statuses != null) {
            // Files copied into Common.whatsAppFolder show up on the first list page, as they
            // would from a phone's status folder.
            FileUtils.copyDirectory(new File(statuses), Common.whatsAppFolder);
        }
        if (Boolean.getBoolean("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Splash.class);
        // The loop stops when an activity starts nothing. The screen counter numbers the PNGs 0,
        // 1, 2 and so on, in the order the screens were reached.
        for (int screen = 0; intent != null; screen++) {
            // The class comes from the intent's component name, so any started activity can be
            // built with the extras it was sent.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Thirty steps of 100 ms let timed callbacks, such as the splash delay and the welcome
            // screen's two-second button, run before the capture.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            View decor = activity.getWindow().getDecorView();
            print(decor);
            // Native graphics mode makes draw produce real pixels, and ARGB_8888 keeps full colour
            // in the PNG.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            new File("target/screens").mkdirs();
            try (OutputStream out = new FileOutputStream(
                    "target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A view that is hidden or clipped out of the window is skipped together with its whole
        // subtree, so only what a user could see gets printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // A RecyclerView is reported by its adapter's item count rather than by walking its
        // children, because only the laid-out items are children.
        if (view instanceof RecyclerView) {
            System.out.println("  list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
