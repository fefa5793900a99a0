/*
 * Robolectric tests for the two item pages the sport entry opens, each with flag "2". Each test
 * waits until the page's loading layout is GONE and its adapter is set. It finds an item by its
 * second-level name, taps it, and checks the result code and the extras the page returns. The
 * aerobics page spreads its items over pager pages, one per first-level item, and is tapped
 * through the list's item click. The strength page's row is clicked directly. positionOf is reused
 * by SportRecordingTest.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import cyvofen.cdpm.patient.R;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/** The sport entry's item pages load the platform's items of their kind and hand the one tapped back. */
@RunWith(RobolectricTestRunner.class)
public class SportItemPagesTest {

    /**
     * Runs before each test, so every page loads its items under this account.
     */
    @Before
    public void setUp() {
        AppHarness.login("13800000047", "secret");
    }

    /**
     * Returns the first adapter position whose SMSportItemObject has this second-level name; rows
     * of any other class are skipped. If nothing matches, the test fails with a message naming the
     * item, instead of returning -1.
     */
    static int positionOf(ListAdapter adapter, String itemName2) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof SMSportItemObject && itemName2.equals(((SMSportItemObject) item).getItemName2())) {
                return i;
            }
        }
        throw new AssertionError(itemName2 + " is not listed");
    }

    @Test
    public void anAerobicItemTappedGoesBackWithItsNamesCodesAndMet() throws Exception {
        final HRSportPageActivityAerobics page = Robolectric.buildActivity(HRSportPageActivityAerobics.class,
                new Intent().putExtra("flag", "2")).setup().get();
        final TouchDisabledViewPager pager = (TouchDisabledViewPager) page.findViewById(R.id.guidePages);
        // Waits at most 3000 ms. Both an adapter and a GONE loading layout are required, since the
        // adapter alone does not prove that loading has ended.
        Screens.waitFor(() -> pager.getAdapter() != null && page.findViewById(R.id.layoutLoanding).getVisibility() == View.GONE, 3000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutMain).getVisibility());
        // Three pager pages are expected, one per first-level aerobic item; the walking list is
        // taken from the first.
        assertEquals("one page per first-level item", 3, pager.getAdapter().getCount());
        ListView walking = (ListView) ((CommonPagerAdapter) pager.getAdapter()).getViewList().get(0).findViewById(R.id.hrs_entering_switch_listview);
        int brisk = positionOf(walking.getAdapter(), "快走");
        // The row is rendered to check that its label shows the item name; the same view is then
        // passed to performItemClick.
        View row = walking.getAdapter().getView(brisk, null, walking);
        assertEquals("快走", ((TextView) row.findViewById(R.id.hrs_entering_item)).getText().toString());
        // performItemClick calls the list's item-click listener with this position, as a real tap
        // would.
        walking.performItemClick(row, brisk, brisk);

        ShadowActivity shadow = shadowOf(page);
        // The aerobics page answers with result code 1 and extras whose keys end in "page1"; the
        // strength page uses 2 and "page2".
        assertEquals(1, shadow.getResultCode());
        Intent chosen = shadow.getResultIntent();
        assertEquals("步行", chosen.getStringExtra("item1page1"));
        assertEquals("快走", chosen.getStringExtra("item2page1"));
        assertEquals("A01", chosen.getStringExtra("code1page1"));
        assertEquals("A0101", chosen.getStringExtra("code2page1"));
        // The MET value comes back as the string "4.0", not as a number.
        assertEquals("4.0", chosen.getStringExtra("metpage1"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aStrengthItemTappedGoesBackWithItsGroupNameAndDuration() throws Exception {
        final HRSportPageActivityStrength page = Robolectric.buildActivity(HRSportPageActivityStrength.class,
                new Intent().putExtra("flag", "2")).setup().get();
        final ListView list = (ListView) page.findViewById(R.id.healthrecord_sport_page2_listview);
        Screens.waitFor(() -> list.getAdapter() != null && page.findViewById(R.id.layoutLoanding).getVisibility() == View.GONE, 3000);
        assertEquals(View.VISIBLE, list.getVisibility());

        int squat = positionOf(list.getAdapter(), "深蹲");
        // The strength row is clicked on its own view rather than through the list. So the click
        // handling is expected on the row itself.
        list.getAdapter().getView(squat, null, list).performClick();

        ShadowActivity shadow = shadowOf(page);
        assertEquals(2, shadow.getResultCode());
        Intent chosen = shadow.getResultIntent();
        assertEquals("徒手", chosen.getStringExtra("item1page2"));
        assertEquals("深蹲", chosen.getStringExtra("item2page2"));
        assertEquals("S0201", chosen.getStringExtra("code2page2"));
        // The strength result has no MET but a duration, returned as the string "60".
        assertEquals("60", chosen.getStringExtra("duration"));
    }
}
