/*
 * Provides helpers for tests that walk the app's screens under Robolectric. waitFor polls a
 * condition while running the main looper. nextStarted waits for the next activity start the
 * application recorded, and open builds that activity from its intent. show lays the screen out
 * and saves a picture of it. A typical step is open(nextStarted(...)) followed by show. The
 * screenshot numbering is one static counter for the whole run.
 */
package cyvofen.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/** Follows the program from screen to screen: waits for what it starts, opens it, and shows it. */
public final class Screens {

    /**
     * The number prefixing each screenshot, so the files sort in the order the screens were shown.
     */
    private static int count;

    private Screens() {
    }

    /** Runs the main looper until the condition holds (background work comes back through it). */
    public static void waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            // The condition is checked before the deadline, so one that already holds returns at
            // once.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the program starts, from any screen or thread. */
    public static Intent nextStarted(long millis) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each call yields
        // the following start. The array holds the value polled inside the lambda.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; an implicit intent has none to load.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and becoming visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the screen's name and writes a PNG of it under target/screens/. */
    public static void show(Activity activity) {
        // Runs pending main-thread work first, so that posted updates appear in the picture.
        ShadowLooper.idleMainLooper();
        String name = activity.getClass().getSimpleName();
        System.out.println("screen: " + name);
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        // EXACTLY forces the whole window to 480×800, whatever the layout asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        // For example, the third screen shown, named MainActivity, is saved as
        // 03-MainActivity.png. Past 99 the number simply grows to three digits.
        File file = new File(folder, String.format("%02d-%s.png", ++count, name));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
