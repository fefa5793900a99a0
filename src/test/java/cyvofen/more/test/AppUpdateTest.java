/*
 * Checks the settings screen's update check against version data set in the AppHarness server.
 * checkForUpdate opens the screen and presses the check. The download test finds the offer dialog
 * and accepts it. It then acts as the system download service itself: it fetches the requested URL
 * into the request's destination and broadcasts completion, after which the app must start the
 * installer on that file. The other test sets the server's version to the app's own and expects
 * the up-to-date toast.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import cyvofen.cdpm.patient.R;
import cyvofen.more.patient.setting.appupdate.AppUpdateActivity;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;
import standin.platform.PlatformServer;

/** App update: a newer version is offered, downloaded and handed to the installer; the same one is current. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /** The version in the manifest, which the app reports. */
    private static final String APP_VERSION = "2.8.03.106";

    @Before
    public void setUp() {
        // Each test starts from a login that must succeed.
        Accounts.login("13900000072", "secret72");
    }

    private AppUpdateActivity checkForUpdate() {
        AppUpdateActivity activity = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        activity.findViewById(R.id.setting_update_check_textview).performClick();
        return activity;
    }

    @Test
    public void aNewerVersionIsDownloadedFromThePlatformAndHandedToTheInstaller() throws Exception {
        final byte[] apk = "the new package".getBytes("UTF-8");
        MoreData.of(AppHarness.server()).setVersion("2.9.00.001", "2.0.00.000", "修复了若干问题", apk);
        // the system's download ids start at 1 (Robolectric's at 0, which the app takes for a failure)
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // This dummy request takes id 0, so the app's own request gets id 1, which is read below.
        downloads.enqueue(new DownloadManager.Request(Uri.parse(AppHarness.server().address() + "/download/other")));
        final AppUpdateActivity activity = checkForUpdate();

        // The supplier yields the latest dialog only once it is showing and holds the version
        // field, so an earlier dialog without that field is passed over.
        final Dialog offer = Waiting.until("the new version's dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recommendedVersionTxt) != null ? d : null;
        });
        assertEquals("2.9.00.001", ((TextView) offer.findViewById(R.id.recommendedVersionTxt)).getText().toString());
        assertEquals("修复了若干问题", ((TextView) offer.findViewById(R.id.currentMessageTxt)).getText().toString());
        assertEquals("立即下载", ((TextView) offer.findViewById(R.id.ok)).getText().toString());

        offer.findViewById(R.id.ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // on a metered network the app asks first
        Dialog latest = ShadowDialog.getLatestDialog();
        // The confirmation appears only on some networks, so it is accepted when shown and skipped
        // otherwise.
        if (latest instanceof AlertDialog && latest.isShowing()) {
            ((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        // the system's download service: fetch what was asked for into its destination, then report it done
        ShadowDownloadManager shadowDownloads = Shadow.extract(downloads);
        // Two requests are expected: the dummy one and the app's package download.
        assertEquals(2, shadowDownloads.getRequestCount());
        long id = 1;
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowDownloads.getRequest(id));
        assertTrue(request.getUri().toString().startsWith(AppHarness.server().address() + "/download/"));
        File destination = new File(request.getDestination().getPath());
        // The destination's folders may not exist yet, so they are made before writing.
        destination.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(destination.toPath(), PlatformServer.readAll(in));
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Completion is reported by a broadcast carrying the id 1 that the app was given; idling
        // the main looper then lets the app's receiver run.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's file must hold exactly the bytes set on the server, which shows the
        // fetched file is the one handed over.
        assertArrayEquals(apk, Files.readAllBytes(new File(Uri.parse(install.getDataString()).getPath()).toPath()));
    }

    @Test
    public void theSameVersionIsCurrent() throws Exception {
        // The server reports the app's own version, with no message and an empty package.
        MoreData.of(AppHarness.server()).setVersion(APP_VERSION, "2.0.00.000", null, new byte[0]);
        checkForUpdate();
        Waiting.until("the answer", () -> "该版本已经是最新版本。".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
