/*
 * Drives the account screens under Robolectric against the server that AppHarness points the app
 * at, checking both what the screens show and the state of the injected account service. Each test
 * builds its activities directly, types into their fields by view id and clicks the real buttons.
 * Because the results of those clicks arrive later, the tests then wait through Screens.waitFor or
 * Screens.nextStarted. setUp first points the app at the server and then lets initService fill the
 * @ServiceInject field. The tests share the server's account data, and each one uses its own phone
 * number.
 */
package cyvofen.cdpm.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.cdpm.activitys.EditPasswordActivity;
import cyvofen.cdpm.patient.LoadingActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.common.Authentication.LoginFinishListener;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/** Register, log in, change the password and log out, on the app's own screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Filled by XKBaseApplication.initService(this) in setUp; the tests read the account type and
     * saved accounts through it and also log in and out with it directly.
     */
    @ServiceInject
    private XKAccountService accountService;

    @Before
    public void setUp() {
        AppHarness.pointAppAtServer();
        XKBaseApplication.initService(this);
    }

    /**
     * Sets the text straight on the EditText found by id, sending no key events, so only what the
     * screen reads when a button is clicked counts.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh login screen through setup (create, start, resume), fills both fields and
     * clicks login; the screen is returned so callers can check toasts, whether it finishes, or
     * what it started.
     */
    private AccountLoginActivity logInOnScreen(String mobile, String password) {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.login_user_account, mobile);
        type(login, R.id.login_user_password, password);
        login.findViewById(R.id.login_in).performClick();
        return login;
    }

    @Test
    public void aNewAccountIsRegisteredWithTheCodeTheStandInSentThenLogsIn() {
        AccountRegeditActivity register = Robolectric.buildActivity(AccountRegeditActivity.class).setup().get();
        type(register, R.id.account_register_phone, "13700000002");
        ((CheckBox) register.findViewById(R.id.account_register_agree_to_the_terms)).setChecked(true);
        // Asking for a code makes the server record one for this number, and the wait polls the
        // server's data for up to 15 seconds until it is there.
        register.findViewById(R.id.account_register_get_verification_code).performClick();
        Screens.waitFor(() -> AppHarness.server().data.verifyCodeOf("13700000002") != null, 15000);

        // The code is read back from the server's data, so no SMS has to arrive for the test to
        // type it.
        type(register, R.id.account_register_verification_code, AppHarness.server().data.verifyCodeOf("13700000002"));
        type(register, R.id.account_register_password, "abc12345");
        register.findViewById(R.id.account_register_commit).performClick();
        // The register screen finishing, the success toast and the NORMAL account type together
        // show that a real login followed registration, not a TOURIST one.
        Screens.waitFor(register::isFinishing, 15000);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(XKAccountType.NORMAL, accountService.getAccountType());

        // Logs out through the service first, so the on-screen login below starts with no session.
        accountService.logout();
        logInOnScreen("13700000002", "abc12345");
        // Screens.nextStarted waits up to 15 seconds for the next started intent, whose component
        // must be the main screen.
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(15000).getComponent().getClassName());

        // registering the number again: the app offers to log in with it instead
        AccountRegeditActivity again = Robolectric.buildActivity(AccountRegeditActivity.class).setup().get();
        // A new register screen for the same number; this time the code request must end in a
        // dialog instead of a code.
        type(again, R.id.account_register_phone, "13700000002");
        ((CheckBox) again.findViewById(R.id.account_register_agree_to_the_terms)).setChecked(true);
        again.findViewById(R.id.account_register_get_verification_code).performClick();
        // The expected text comes from the app's own string resource, so the check follows the
        // resource and not a copy of its wording.
        String offer = again.getString(R.string.dialog_content_phone_registered);
        // Polls the message of the latest alert dialog, turned into a String with String.valueOf
        // so it can be compared with equals.
        Screens.waitFor(() -> offer.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 15000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(again::isFinishing, 5000);
        assertEquals(AccountRegeditActivity.REG_REQUEST_CODE_PHONE_NUMBER_REGISTERED, shadowOf(again).getResultCode());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldKeepsTheLoginScreenWithTheAppsMessage() {
        AppHarness.server().data.ensureAccount("13700000003", "right123");
        // An empty password gets the toast at once: the assertion follows the click with no wait.
        AccountLoginActivity login = logInOnScreen("13700000003", "");
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_user_password, "wrong123");
        login.findViewById(R.id.login_in).performClick();
        // The wrong password needs an answer from the server, so the failure toast is polled for
        // up to 15 seconds.
        Screens.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        // A failed login leaves the screen open and starts nothing, unlike the successful login
        // above, which started MainActivity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aLoginAskedForAgainReportsOnlyItsSuccessWhenRegistrationWasOpenedOnTheWay() {
        AppHarness.server().data.ensureAccount("13700000006", "again123");
        // Records every callback in order, so the final check catches a missing success as well as
        // an extra failure report.
        final List<Boolean> reported = new ArrayList<>();
        XKappApplication.getInstance().setLoginFinishListener(new LoginFinishListener() {
            @Override
            public void onLoginSuccessed() {
                reported.add(true);
            }

            @Override
            public void onLoginFailure() {
                reported.add(false);
            }
        });
        // The application is passed as the result listener, and with FINISH_SELF true the test
        // expects the screen to finish once the login succeeds.
        Intent asked = new Intent(XKappApplication.getInstance(), AccountLoginActivity.class)
                .putExtra(AccountLoginActivity.LOGIN_RESULT_LISTENER, XKappApplication.getInstance())
                .putExtra(AccountLoginActivity.FINISH_SELF, true);
        ActivityController<AccountLoginActivity> controller = Robolectric.buildActivity(AccountLoginActivity.class, asked).setup();
        controller.pause().stop(); // the registration page opened over it, then left
        // Restarting and resuming acts out the return from that page; afterwards the list must
        // still end up holding a single true and no false.
        controller.restart().resume();

        AccountLoginActivity login = controller.get();
        type(login, R.id.login_user_account, "13700000006");
        type(login, R.id.login_user_password, "again123");
        login.findViewById(R.id.login_in).performClick();
        Screens.waitFor(login::isFinishing, 15000);
        assertEquals(Arrays.asList(true), reported);
    }

    @Test
    public void aChangedPasswordLogsOutAndOnlyTheNewOneLogsInAgain() {
        AppHarness.server().data.ensureAccount("13700000004", "first123");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_auto_check)).setChecked(true); // the old password is kept only then
        type(login, R.id.login_user_account, "13700000004");
        type(login, R.id.login_user_password, "first123");
        login.findViewById(R.id.login_in).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(15000).getComponent().getClassName());

        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(edit, R.id.edit_password_old_password, "first123");
        type(edit, R.id.edit_password_new_password, "second123");
        type(edit, R.id.edit_password_new_confirm_password, "second123");
        // Committing the change should end the session and bring up the login screen, which the
        // next line waits for.
        edit.findViewById(R.id.edit_password_commit).performClick();

        assertEquals(AccountLoginActivity.class.getName(), Screens.nextStarted(15000).getComponent().getClassName());
        // The saved account list empties some time after the change, so it is polled for up to 5
        // seconds.
        Screens.waitFor(() -> accountService.getAccountList().isEmpty(), 5000);
        // Logging in through the service shows what the server now accepts: the old password gives
        // null and the new one a result with succeed set.
        assertNull(accountService.login("13700000004", "first123", false, null));
        assertTrue(accountService.login("13700000004", "second123", false, null).succeed);
    }

    @Test
    public void afterLoggingOutTheNextStartNoLongerLogsTheUserIn() {
        // Logs in through the service and skips the screens, since only the logout is under test.
        assertTrue(AppHarness.login("13700000005", "logout123").succeed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out through the application starts the login screen from the given activity.
        XKappApplication.getInstance().logout(main);
        assertEquals(AccountLoginActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        Screens.waitFor(() -> accountService.getAccountList().isEmpty(), 5000);

        // A fresh start through the loading screen, allowed up to 30 seconds before it starts its
        // next screen.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Screens.nextStarted(30000);
        assertNotNull(accountService.getAccountType());
        // With the saved account gone, the start leaves the service as a TOURIST rather than as
        // the user who logged out.
        assertEquals(XKAccountType.TOURIST, accountService.getAccountType());
    }
}
