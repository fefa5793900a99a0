/*
 * Drives the QR scan screen from start to finish. A helper opens the activity, checks that it
 * asked for a scan, returns the scanned text as the activity result and gives back the result
 * view. The test seeds one known code on the server and scans it. It then polls the view until the
 * looked-up meaning appears, and does the same for an unseeded code until the fixed unknown-code
 * message appears.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.scanqrc.ScanQRCActivity;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** Scanning: the scanner (a device; here the test) gives the text, which goes to the QR code REST service. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeTest {

    /**
     * Each call builds a new activity, so the known and unknown scans never share a result view.
     */
    private TextView scan(String text) throws Exception {
        ScanQRCActivity activity = Robolectric.buildActivity(ScanQRCActivity.class).setup().get();
        // setup() takes the activity through onCreate and onResume. By then it must already have
        // started the scan for a result, or this gives null and the next line fails.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanQRCActivity.ACTION_SCAN, scanner.intent.getAction());
        // Replying with the very intent that was started makes Robolectric deliver the result to
        // the activity's onActivityResult, with the text under SCAN_RESULT.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanQRCActivity.SCAN_RESULT, text));
        return (TextView) activity.findViewById(R.id.scan_result_text);
    }

    @Test
    public void theScannedTextIsLookedUpOnThePlatform() throws Exception {
        Accounts.login("13900000073", "secret73");
        // Only this code is seeded, so NOT-A-CODE below has no entry on the server.
        MoreData.of(AppHarness.server()).addQRCode("XK-DOCTOR-0001", "王医生 心内科 沈阳市第一人民医院");

        final TextView known = scan("XK-DOCTOR-0001");
        // The lookup finishes after scan returns, so the text is polled rather than read at once.
        // A prefix check suffices because the seeded meaning begins with that text.
        Waiting.until("the code's meaning", () -> known.getText().toString().startsWith("王医生"));

        final TextView unknown = scan("NOT-A-CODE");
        Waiting.until("the unknown code's answer", () -> "无法识别的二维码".equals(unknown.getText().toString()));
    }
}
