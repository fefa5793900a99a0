/*
 * Each screen is opened from the intent the previous one started, then shown and waited on with
 * timeouts of 5 to 60 s. The account service is injected only after the tourist's main screen
 * appears, and its account type tells a tourist from a logged-in user. The crash test installs its
 * own default handler first so the crash handler has one to hand exceptions on to, and removes it
 * afterwards.
 */
package cyvofen.cdpm.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.common.Memory;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/**
 * The start (README): XKappApplication from the manifest, then LoadingActivity, which on a first run
 * enters as a tourist and shows the introduction, then the main screen; a tourist's limited feature
 * leads to login, and after the login the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @ServiceInject
    private XKAccountService accountService;

    @Test
    public void startsThroughTheIntroductionAndLoginToTheMainScreen() {
        AppHarness.pointAppAtServer();
        AppHarness.server().data.ensureAccount("13800000001", "secret01");

        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Screens.show(loading);
        // the start keeps the platform's city list, fetched over REST by a call without arguments
        Screens.waitFor(() -> String.valueOf(new Memory("CDManageCity").getPrefString("CDManageCity")).contains("大连市"), 15000);

        // Waits up to 60 s for the screen LoadingActivity starts, which must be the introduction.
        Intent next = Screens.nextStarted(60000);
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        IntroductionActivity introduction = Screens.open(next);
        Screens.show(introduction);
        introduction.findViewById(R.id.introduction_enter_button).performClick();

        MainActivity tourist = Screens.open(Screens.nextStarted(5000));
        Screens.show(tourist);
        // Injection happens here, so accountService is null before this line; it is first used
        // below.
        XKBaseApplication.initService(this);
        assertEquals(XKAccountType.TOURIST, accountService.getAccountType());

        // touristJump returns true for a tourist and starts the login screen that is opened next.
        assertTrue(TouristLimitFacade.touristJump(tourist, accountService));
        AccountLoginActivity login = Screens.open(Screens.nextStarted(5000));
        Screens.show(login);
        ((EditText) login.findViewById(R.id.login_user_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_user_password)).setText("secret01");
        login.findViewById(R.id.login_in).performClick();

        MainActivity main = Screens.open(Screens.nextStarted(15000));
        Screens.show(main);
        // After a successful login the account type has changed from TOURIST to NORMAL.
        assertEquals(XKAccountType.NORMAL, accountService.getAccountType());
    }

    @Test
    public void aSecondStartHandsAnUncaughtExceptionOnToTheHandlerBeforeIt() throws Exception {
        AtomicReference<Throwable> handed = new AtomicReference<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.set(e));
        try {
            // the host builds an application per test, each of which starts the crash handler
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            Thread failing = new Thread(() -> { throw new IllegalStateException("uncaught"); });
            failing.start();
            // join returns only after the uncaught exception has been dispatched on the failing
            // thread, so the handler has run before the assertion.
            failing.join();
            assertEquals("uncaught", handed.get().getMessage());
        } finally {
            // Cleared so the capturing handler does not outlive this test.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
