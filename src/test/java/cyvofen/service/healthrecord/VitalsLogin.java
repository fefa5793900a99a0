package cyvofen.service.healthrecord;

import android.util.Base64;

import org.apache.commons.codec.digest.DigestUtils;

import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;
import standin.platform.VitalsServices;

/**
 * A login for the vital-sign tests. The app sends the password as base64(md5(password)), so the
 * stand-in's account is made with the password in that form first.
 */
public final class VitalsLogin {

    private static int next = 0;

    /** The stand-in's key of the logged-in user's own records. */
    public final String owner;
    public final String userId;

    private VitalsLogin(String userId) {
        this.userId = userId;
        this.owner = VitalsServices.ownerOf(userId);
    }

    /** Logs a new user in (one per test, so records of other tests don't mix in). */
    public static synchronized VitalsLogin newUser() {
        String mobile = "1377" + String.format("%07d", (System.currentTimeMillis() / 1000 % 100000) * 100 + (next++ % 100));
        String password = "secret1";
        AppHarness.server().data.ensureAccount(mobile,
                Base64.encodeToString(DigestUtils.md5(password), Base64.NO_WRAP | Base64.NO_CLOSE));
        XKAccountObject account = AppHarness.login(mobile, password);
        if (account == null || !account.succeed) {
            throw new AssertionError("login failed: " + (account == null ? null : account.errorMsg));
        }
        return new VitalsLogin(AppHarness.server().data.account(mobile).userId);
    }

    public static VitalsServices platform() {
        return VitalsServices.of(AppHarness.server());
    }
}
