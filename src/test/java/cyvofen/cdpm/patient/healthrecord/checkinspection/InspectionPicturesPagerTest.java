/*
 * Opens ViewPagerActivity on three written pictures with Position 1. It checks that the pager
 * starts on the second page and that the counter reads position plus one over the list size,
 * following every page change. Each page is a PhotoView tagged with its picture path. Loading is
 * asynchronous, so the test idles until the second page holds a BitmapDrawable 64 pixels wide.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import uk.co.senab.photoview.PhotoView;

/** An inspection's pictures are paged through, each shown once it is loaded, with its place counted. */
@RunWith(RobolectricTestRunner.class)
public class InspectionPicturesPagerTest {

    @Test
    public void thePicturesArePagedThroughFromTheOneTapped() throws Exception {
        final String first = Screens.picture("DCIM/Inspection", "1.jpg", 0xffaa0000);
        final String second = Screens.picture("DCIM/Inspection", "2.jpg", 0xff00aa00);
        String third = Screens.picture("DCIM/Inspection", "3.jpg", 0xff0000aa);
        Intent show = new Intent().putExtra("Date", "2026/12/1").putExtra("Position", 1)
                .putStringArrayListExtra("PicturePathList", new ArrayList<String>(Arrays.asList(first, second, third)));

        final ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, show).setup().get();

        TextView number = (TextView) pager.findViewById(R.id.textViewNumber);
        // Position 1 of 3 pictures gives 1 + 1 over 3, shown as 2/3.
        assertEquals("2/3", number.getText().toString());
        final HackyViewPager pages = (HackyViewPager) pager.findViewById(R.id.view_pager);
        assertEquals(1, pages.getCurrentItem());
        Screens.idleUntil(() -> {
            PhotoView page = (PhotoView) pages.findViewWithTag(second);
            return page != null && page.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 64;
        });

        // Moving to pages 2 and 0 updates the counter to 3/3 and then 1/3. After returning to the
        // first page, its view is still found by its path tag.
        pages.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        pages.setCurrentItem(0);
        assertEquals("1/3", number.getText().toString());
        assertNotNull(pages.findViewWithTag(first));
    }
}
