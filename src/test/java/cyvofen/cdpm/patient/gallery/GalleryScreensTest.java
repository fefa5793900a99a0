/*
 * Drives the picture-picking flow under Robolectric. Test pictures are written as real files under
 * external storage and registered in Media, which answers the media-store queries the screens
 * make. GalleryICActivity lists folders built from those rows, opens FolderICActivity for the
 * chosen folder, and relays that folder's confirmed selection back together with the caller's
 * ResumeRecordId. setUp must run before each test: it clears the shared row list, writes three
 * images plus one video row, registers the provider and resets the selection limit, because both
 * statics outlive a single test.
 */
package cyvofen.cdpm.patient.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.image.gallery.ImageFolderActivity;
import cyvofen.test.Screens;

/** The gallery screens list the device's image folders and pictures and hand the chosen ones back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /** The device's media store: the pictures written by the test, as the system would index them. */
    public static class Media extends ContentProvider {
        /**
         * Each row is {DATA path, MIME type}. The list is static so that picture can add rows
         * before any provider instance exists, which is also why setUp clears it every time.
         */
        static final List<String[]> IMAGES = new ArrayList<String[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE });
            for (String[] image : IMAGES) {
                if (selectionArgs == null || Arrays.asList(selectionArgs).contains(image[1])) {
                    cursor.addRow(image);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes a 40 by 30 single-colour bitmap into the named folder under external storage. It is
     * encoded as PNG when the MIME type ends with png and as JPEG otherwise. Its path and type are
     * then registered in Media, and the path is returned. The stream is closed by
     * try-with-resources before the row is added.
     */
    private static String picture(String folder, String name, String mime) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3a8fd8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(mime.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        Media.IMAGES.add(new String[] { file.getPath(), mime });
        return file.getPath();
    }

    private String report1;
    private String report2;
    private String beach;

    @Before
    public void setUp() throws IOException {
        Media.IMAGES.clear();
        // Two pictures share the Reports folder and one sits in Holiday. The video row has no file
        // behind it, and the folder wait below expects exactly two folders, so it must not form
        // one.
        report1 = picture("DCIM/Reports", "report1.jpg", "image/jpeg");
        report2 = picture("DCIM/Reports", "report2.png", "image/png");
        beach = picture("Pictures/Holiday", "beach.jpg", "image/jpeg");
        Media.IMAGES.add(new String[] { "/sdcard/Movies/clip.mp4", "video/mp4" });
        // Registering under the media store authority routes the screens' MediaStore queries to
        // Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // Static cap on how many pictures can be chosen. It is reset here because the second test
        // lowers it to 1.
        ImageFolderActivity.MAXNUM = 6;
    }

    @Test
    public void picturesPickedInAFolderGoBackThroughTheGalleryToTheScreenThatAsked() throws Exception {
        // ResumeRecordId goes in here and must come back unchanged on the gallery's result.
        Intent ask = new Intent().putExtra("ResumeRecordId", "record-7");
        ActivityController<GalleryICActivity> galleryController = Robolectric.buildActivity(GalleryICActivity.class, ask).setup();
        final GalleryICActivity gallery = galleryController.get();
        final ListView folders = findList(gallery.getWindow().getDecorView());
        // Folders load asynchronously, so the test polls for up to 2000 ms until both appear.
        Screens.waitFor(() -> folders.getAdapter().getCount() == 2, 2000);

        // The folder order is not assumed; the Reports index is found by folder name.
        int reports = -1;
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if ("Reports".equals(((cyvofen.image.gallery.ImageBean) folders.getAdapter().getItem(i)).getFolderName())) {
                reports = i;
            }
        }
        assertEquals(2, ((cyvofen.image.gallery.ImageBean) folders.getAdapter().getItem(reports)).getImageCounts());
        // Clicking a folder starts FolderICActivity for a result, with the folder's picture paths
        // in the data extra in media-store order.
        folders.performItemClick(null, reports, reports);

        ShadowActivity shadowGallery = shadowOf(gallery);
        Intent open = shadowGallery.getNextStartedActivityForResult().intent;
        assertEquals(FolderICActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList(report1, report2), open.getStringArrayListExtra("data"));

        // The folder screen is built from the exact intent the gallery started, as the system
        // would deliver it.
        FolderICActivity folder = Robolectric.buildActivity(FolderICActivity.class, open).setup().get();
        GridView grid = findGrid(folder.getWindow().getDecorView());
        assertEquals(2, grid.getAdapter().getCount());
        // Checking the box in the second grid cell (report2) adds that path to the static current
        // selection.
        View second = grid.getAdapter().getView(1, null, grid);
        ((CheckBox) second.findViewById(cyvofen.cdpm.service.R.id.folderCheckbox)).setChecked(true);
        assertEquals(Arrays.asList(report2), ImageFolderActivity.getCurrentlySelectedImage());

        // Confirming sets RESULT_OK and finishes the folder screen. Its result is then delivered
        // by hand to the gallery, which relays the paths under CONFIRMIMAGE with the original
        // ResumeRecordId and finishes as well.
        folder.clickConfirm(ImageFolderActivity.getCurrentlySelectedImage());
        ShadowActivity shadowFolder = shadowOf(folder);
        assertEquals(Activity.RESULT_OK, shadowFolder.getResultCode());
        assertTrue(folder.isFinishing());

        shadowGallery.receiveResult(open, shadowFolder.getResultCode(), shadowFolder.getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowGallery.getResultCode());
        assertEquals(Arrays.asList(report2), shadowGallery.getResultIntent().getStringArrayListExtra("CONFIRMIMAGE"));
        assertEquals("record-7", shadowGallery.getResultIntent().getStringExtra("ResumeRecordId"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void noMorePicturesThanAllowedCanBeChosen() throws Exception {
        // With MAXNUM at 1, once the first box is checked a second check is refused: the third box
        // stays unchecked and the selection holds only report1. The intent is built directly, with
        // three paths from two folders, without going through the gallery.
        ImageFolderActivity.MAXNUM = 1;
        Intent open = new Intent().putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList(report1, report2, beach)))
                .putExtra("folderName", "a folder with a long name");
        FolderICActivity folder = Robolectric.buildActivity(FolderICActivity.class, open).setup().get();
        GridView grid = findGrid(folder.getWindow().getDecorView());
        CheckBox first = (CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(cyvofen.cdpm.service.R.id.folderCheckbox);
        CheckBox third = (CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(cyvofen.cdpm.service.R.id.folderCheckbox);
        first.setChecked(true);
        third.setChecked(true);

        assertFalse("the second choice is refused", third.isChecked());
        assertEquals(Arrays.asList(report1), ImageFolderActivity.getCurrentlySelectedImage());
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null when
     * there is none. findGrid does the same for GridView.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
