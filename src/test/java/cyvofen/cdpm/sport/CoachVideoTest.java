/*
 * Starts the video player on a coach video URL from the test server and pumps the main looper
 * until the download percentage reads the finished text. It then checks that the finished download
 * was kept: the file on disk, the task status stored through FileService and StringUtils'
 * existence check must all agree.
 */
package cyvofen.cdpm.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import cyvofen.cdpm.sport.activity.SportVideoPlayerActivity;
import cyvofen.cdpm.sport.dao.FileService;
import cyvofen.cdpm.sport.util.StringUtils;
import cyvofen.test.AppHarness;
import standin.platform.PlansServices;

/** Exercise guidance: the coach video is downloaded from the platform before it plays, once. */
@RunWith(RobolectricTestRunner.class)
public class CoachVideoTest {

    @Test
    public void coachVideoIsDownloadedThenKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = AppHarness.server().address() + PlansServices.VIDEO_PATH + "squat-coach.mp4";
        Intent intent = new Intent(app, SportVideoPlayerActivity.class);
        intent.putExtra("url", url);
        // setup() runs create, start and resume, so the download is already under way when the
        // polling loop begins.
        SportVideoPlayerActivity activity = Robolectric.buildActivity(SportVideoPlayerActivity.class, intent).setup().get();
        TextView percent = (TextView) activity.findViewById(R.id.video_download_precent);
        String done = activity.getString(R.string.sport_video_download, "100%");
        // At most 100 rounds of 50 ms, about 5 seconds. The sleep gives the background download
        // time to progress, and idling the main looper delivers posted progress updates to the
        // TextView. If the text never reaches the done string, the assert below fails.
        for (int i = 0; i < 100 && !done.contentEquals(percent.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(done, percent.getText().toString());

        File local = new File(StringUtils.getLocalVideoPath(url, activity));
        // The whole file must be on disk: 64 * 1024 is 65536 bytes, so a partial write fails here.
        assertEquals(64 * 1024, local.length());
        // A stored task status of 1 for this URL is what the test takes as the finished record.
        assertEquals(1, new FileService(activity).selectTaskStatus(url));
        assertTrue(StringUtils.isExistVideoFile(url, local.getPath(), activity));
    }
}
