/*
 * Logs a user in through the test harness, fails the test when the account is null or not
 * succeeded, and returns the user id that the harness server's account data holds for that mobile.
 */
package cyvofen.service.consultation;

import static org.junit.Assert.assertTrue;

import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;

/** A login through the harness, as the app logs in. */
public final class DoctorsLogin {

    private DoctorsLogin() {
    }

    /** Logs in and returns the user's id on the platform. */
    public static String login(String mobile, String password) {
        XKAccountObject account = AppHarness.login(mobile, password);
        assertTrue("login failed", account != null && account.succeed);
        return AppHarness.server().data.account(mobile).userId;
    }
}
