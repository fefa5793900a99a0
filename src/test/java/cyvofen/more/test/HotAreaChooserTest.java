/*
 * Checks the hot area chooser. It confirms which grid cells start selected, and that leaving with
 * fewer than two selected shows a toast and keeps the screen open. It also confirms that a fifth
 * selection is refused at once, and that the final choice survives reopening the screen. A cell
 * counts as chosen when its ImageView's drawable was created from the PRESSED resource for that
 * position, so the array's order must follow the grid's.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cyvofen.cdpm.patient.HomePageHotAreaChooserActivity;
import cyvofen.cdpm.patient.R;

/** The home page's hot areas: two to four are chosen and kept. */
@RunWith(RobolectricTestRunner.class)
public class HotAreaChooserTest {

    /**
     * One pressed drawable per grid position, 0 to 6; chosen() indexes it by position, so a new
     * area needs its resource here in grid order.
     */
    private static final int[] PRESSED = {R.drawable.homepage_hotarea_health_consultation_pressed,
            R.drawable.homepage_hotarea_my_doctor_pressed, R.drawable.homepage_hotarea_add_blood_glucose_pressed,
            R.drawable.homepage_hotarea_add_blood_pressure_pressed, R.drawable.homepage_hotarea_add_weight_pressed,
            R.drawable.homepage_hotarea_add_medicine_pressed, R.drawable.homepage_hotarea_maternal_baby_health_pressed};

    private static GridView open() {
        HomePageHotAreaChooserActivity activity = Robolectric.buildActivity(HomePageHotAreaChooserActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the grid's children exist before
        // getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) activity.findViewById(R.id.gview);
    }

    private static boolean chosen(GridView grid, int area) {
        ImageView icon = (ImageView) grid.getChildAt(area);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == PRESSED[area];
    }

    @Test
    public void twoToFourAreasAreChosenAndKept() {
        GridView grid = open();
        assertTrue(chosen(grid, 0));
        assertTrue(chosen(grid, 1));
        assertFalse(chosen(grid, 2));

        // one is too few: the screen says so and stays
        HomePageHotAreaChooserActivity activity = (HomePageHotAreaChooserActivity) grid.getContext();
        // Deselects area 1, which leaves area 0 as the only one chosen.
        grid.getChildAt(1).performClick();
        activity.findViewById(R.id.back_button).performClick();
        assertEquals("请至少选择2个快捷方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // a fifth is refused at once
        for (int area = 2; area <= 4; area++) {
            grid.getChildAt(area).performClick();
        }
        grid.getChildAt(5).performClick();
        assertEquals("最多选择4个快捷方式", ShadowToast.getTextOfLatestToast());
        assertFalse(chosen(grid, 5));

        activity.findViewById(R.id.back_button).performClick();
        // With four chosen, back now finishes the screen.
        assertTrue(activity.isFinishing());

        GridView again = open();
        // Follows the steps above: 0 kept, 1 removed, 2 to 4 added, 5 refused, 6 never touched.
        boolean[] expected = {true, false, true, true, true, false, false};
        for (int area = 0; area < expected.length; area++) {
            assertEquals("area " + area, expected[area], chosen(again, area));
        }
    }
}
