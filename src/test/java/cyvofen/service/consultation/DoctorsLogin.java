package cyvofen.service.consultation;

import static org.junit.Assert.assertTrue;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.Base64;

import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;

/** A login through the harness; the app sends the password as Base64(MD5), so the stand-in's account holds it so. */
public final class DoctorsLogin {

    private DoctorsLogin() {
    }

    /** Logs in and returns the user's id on the platform. */
    public static String login(String mobile, String password) {
        AppHarness.server().data.ensureAccount(mobile, Base64.getEncoder().encodeToString(DigestUtils.md5(password)));
        XKAccountObject account = AppHarness.login(mobile, password);
        assertTrue("login failed", account != null && account.succeed);
        return AppHarness.server().data.account(mobile).userId;
    }
}
