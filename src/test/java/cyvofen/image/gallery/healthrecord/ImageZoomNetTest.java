/*
 * Checks ImageZoomNetActivity against picture records. The first test uploads a record with a
 * locally written picture through PictureRecordThrift, reads it back from the platform, and opens
 * the zoom screen on the returned detail. It then idles until the normal-size file exists on disk
 * and the pager page shows it as a 64-pixel-wide bitmap. The second test opens the screen on a
 * detail whose local file does not exist and checks that it still shows one page and accepts both
 * rotation buttons.
 */
package cyvofen.image.gallery.healthrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.cdpm.service.R;
import cyvofen.image.gallery.touchgallery.GalleryWidget.GalleryViewPager;
import cyvofen.image.gallery.touchgallery.TouchView.TouchImageView;
import cyvofen.image.gallery.util.BitmapSizeEnum;
import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.rpc.thrift.PictureRecordThrift;
import cyvofen.test.AppHarness;

/** A record's picture that is only on the platform is fetched and shown zoomed. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomNetTest {

    @Test
    public void aPictureOnThePlatformIsDownloadedAndShown() throws Exception {
        AppHarness.login("13800000052", "secret");
        PictureRecordObject record = new PictureRecordObject();
        record.setRecordType(PictureRecordType.MEDICAL);
        record.setRecordTime("2026-12-02 10:00:00");
        record.setRemark("门诊");
        PictureDetailObject local = new PictureDetailObject();
        // The helper writes a picture file and returns its path, which becomes the detail's local
        // path before upload.
        local.setPicLocal(Screens.picture("DCIM/Camera", "visit.jpg", 0xff2e9b4e));
        List<PictureDetailObject> details = new ArrayList<PictureDetailObject>();
        details.add(local);
        record.setPictureDetailObjects(details);
        // Uploads the record together with this picture at index 0.
        new PictureRecordThrift().setPicRecordInfo(record, local, 0);
        DynamicSearch search = new DynamicSearch();
        search.setQueryCount(500);
        search.setDirection(SearchDirection.LESS_THAN);
        // 2147483647 is Integer.MAX_VALUE, so with LESS_THAN and up to 500 results, every record
        // with an int-range id qualifies.
        search.setStartPoint(2147483647L);
        search.setParamType(ParamType.ID);
        // get(0) takes the first returned record's first picture, which relies on the upload just
        // made being that first record.
        final PictureDetailObject onThePlatform = new PictureRecordThrift().getPicRecordByPhrCode(PictureRecordType.MEDICAL, null, search)
                .get(0).getPictureDetailObjects().get(0);
        ArrayList<PictureDetailObject> pictures = new ArrayList<PictureDetailObject>();
        pictures.add(onThePlatform);

        final ImageZoomNetActivity zoom = Robolectric.buildActivity(ImageZoomNetActivity.class, new Intent()
                .putExtra("PICTUREPATHLIST", pictures).putExtra("IMAGEPOSITION", 0)
                .putExtra("IMAGEUPLOADTIME", "2026-12-02 10:00:00")).setup().get();

        // With a single picture at position 0, the counter reads "1/1".
        assertEquals("1/1", ((TextView) zoom.findViewById(R.id.progressTextView)).getText().toString());
        // The name text shows only the day part of the upload time passed in the intent.
        assertEquals("2026-12-02", ((TextView) zoom.findViewById(R.id.imageNameText)).getText().toString());
        // This is where the normal-size copy of the picture is expected, derived from the detail's
        // local path.
        final File normal = new File(BitmapUrlFactory.getInstance().getBitmapPath(onThePlatform.getPicLocal(), BitmapSizeEnum.NORMAL));
        final GalleryViewPager pager = (GalleryViewPager) zoom.findViewById(R.id.photoPager);
        // The pager page is found by the picture URL as its tag. The wait ends only when the file
        // exists and the page's image is visible and holds a bitmap 64 pixels wide.
        Screens.idleUntil(() -> {
            View page = pager.findViewWithTag(onThePlatform.getPicUrl());
            TouchImageView image = page == null ? null : (TouchImageView) page.findViewById(R.id.touchImageView);
            return normal.exists() && image != null && image.getVisibility() == View.VISIBLE
                    && image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
        });
        assertTrue(normal.length() > 0);
    }

    @Test
    public void aPictureWhoseFileIsGoneShowsTheMissingPageAndTurns() throws Exception {
        PictureDetailObject gone = new PictureDetailObject();
        // The path is inside the files directory, but nothing writes it, so the file is missing.
        gone.setPicLocal(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getPath());
        ArrayList<PictureDetailObject> pictures = new ArrayList<PictureDetailObject>();
        pictures.add(gone);
        ImageZoomNetActivity zoom = Robolectric.buildActivity(ImageZoomNetActivity.class, new Intent()
                .putExtra("PICTUREPATHLIST", pictures).putExtra("IMAGEPOSITION", 0)).setup().get();
        // A missing file still yields exactly one page in the pager.
        assertEquals(1, ((GalleryViewPager) zoom.findViewById(R.id.photoPager)).getChildCount());
        // Rotating both ways on the missing page must not throw, and that is all this test
        // requires.
        zoom.findViewById(R.id.rotationLeftButton).performClick();
        zoom.findViewById(R.id.rotationRightButton).performClick();
    }
}
