/*
 * Helpers shared by the records-screen tests. They wait on the main looper for a condition and
 * find a title-bar button by the drawable resource its icon was made from. They flatten each list
 * row's visible TextViews into one string and write small single-colour image files to external
 * storage for the screens to pick. All methods are static and the class cannot be built.
 */
package cyvofen.cdpm.patient.healthrecord.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** What the records screens' tests do alike: wait for background work, find views, make pictures. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (background work posts back to it), for up to 30 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Delegates to the shared harness's waitFor with a fixed 30000 ms limit.
        cyvofen.test.Screens.waitFor(condition, 30000);
    }

    /** The title-bar button that shows the given icon. */
    public static View actionButton(Activity activity, int iconResId) {
        // Searches the whole decor view, so a button is found whether the title bar sits in the
        // layout or the window decor. If none matches, the test fails with an AssertionError.
        View found = find(activity.getWindow().getDecorView(), iconResId);
        if (found == null) {
            throw new AssertionError("no action button with that icon");
        }
        return found;
    }

    /**
     * Depth-first over children in order; the first ImageView whose drawable was created from
     * iconResId wins. Views with no drawable are skipped rather than compared.
     */
    private static View find(View view, int iconResId) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == iconResId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), iconResId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that a list's rows show, one string a row, as its adapter draws them. */
    public static java.util.List<String> rows(android.widget.ListView list) {
        java.util.List<String> rows = new java.util.ArrayList<String>();
        android.widget.ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet yields an empty list instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so rows never
            // share recycled views.
            rows.add(textOf(adapter.getView(i, null, list)));
        }
        return rows;
    }

    private static String textOf(View view) {
        // Views that are INVISIBLE or GONE give an empty string, and their children are not
        // visited either.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof android.widget.TextView) {
            // Each TextView, including an EditText or Button, adds its text plus one space. For
            // example, a row with TextViews "步行" and "30分钟" reads "步行 30分钟 ".
            return ((android.widget.TextView) view).getText().toString() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** A picture file on the device's storage, a plain coloured image. */
    public static String picture(String folder, String name, int color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // The result of mkdirs is ignored, and an existing file with the same name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in ".png" gives a PNG; any other name gives a JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
