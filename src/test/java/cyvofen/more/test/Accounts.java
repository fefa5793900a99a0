/*
 * Logs in through AppHarness and fails the test with an AssertionError carrying the server's error
 * message when the account is null or not successful.
 */
package cyvofen.more.test;

import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;

/** A login through the harness that must succeed. */
final class Accounts {

    private Accounts() {
    }

    static XKAccountObject login(String mobile, String password) {
        XKAccountObject account = AppHarness.login(mobile, password);
        if (account == null || !account.succeed) {
            throw new AssertionError("login failed: " + (account == null ? null : account.errorMsg));
        }
        return account;
    }
}
