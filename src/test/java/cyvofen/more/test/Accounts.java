package cyvofen.more.test;

import android.util.Base64;

import org.apache.commons.codec.digest.DigestUtils;

import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;

/**
 * A login through the harness. The app sends the password as base64(md5(password)), so the
 * stand-in's account is made with the password in that form first.
 */
final class Accounts {

    private Accounts() {
    }

    static XKAccountObject login(String mobile, String password) {
        AppHarness.server().data.ensureAccount(mobile,
                Base64.encodeToString(DigestUtils.md5(password), Base64.NO_WRAP | Base64.NO_CLOSE));
        XKAccountObject account = AppHarness.login(mobile, password);
        if (account == null || !account.succeed) {
            throw new AssertionError("login failed: " + (account == null ? null : account.errorMsg));
        }
        return account;
    }
}
