/*
 * Launches the app under Robolectric with native graphics so views really draw, then walks two
 * screens: the manifest's launcher activity, and the CoolingActivity that it starts on its own
 * after a delay. StandInDevice.setUp runs before any activity is built. Each screen's picture
 * comes from save, which draws the activity's whole decor view into a bitmap and writes it out as
 * a PNG file.
 */
package com.pribetix.MobileCoolerPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// The host's part: starts the app at the launcher activity that the manifest names, on the stand-in device,
// and saves a picture of each screen under target/screens/. Run with: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInDevice.setUp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is looked up by the name in the launch intent. A null intent, a
        // missing class, or a class that is not an Activity throws here. setup() takes the
        // activity through create, start, resume and visible.
        Activity scan = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the tasks posted on the paused main looper within the first second, so the first
        // picture shows the screen after that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(scan, "scan");
        // Four more seconds (five in all) let later delayed posts run; the activity they start is
        // read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Takes the most recent intent the scan activity asked to start, or null if it started
        // none. It is passed on so CoolingActivity gets its extras.
        Intent next = shadowOf(scan).getNextStartedActivity();
        CoolingActivity cooling = Robolectric.buildActivity(CoolingActivity.class, next).setup().get();
        StandInDevice.waitUntilLoaded(cooling);
        save(cooling, "cooling");
    }

    private static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero, so the decor view must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under mvn.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
