/*
 * Holds the shared test setup. It lazily starts one PlatformServer for the whole JVM, writes the
 * app's config so the app talks to that server, and logs in through the app's own
 * XKAccountService. login calls pointAppAtServer and server() itself, so a test may call it first
 * with no other setup. Tests that change the address call pointAppAtServer again to restore it.
 */
package cyvofen.test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.AppConfig;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKUserType;
import standin.platform.PlatformServer;

/**
 * What the tests share: the health-platform stand-in, started once on a free port, the setting that
 * points the app at it, and a login through the app's own account service.
 */
public final class AppHarness {

    /**
     * One instance for the whole run, so its data outlives each test; tests use distinct users to
     * stay apart.
     */
    private static PlatformServer server;

    private AppHarness() {
    }

    /**
     * Synchronized so that concurrent first callers still start only one server. Port 0 lets the
     * system pick a free port, which address() then reports.
     */
    public static synchronized PlatformServer server() {
        if (server == null) {
            try {
                server = new PlatformServer(0).start();
            } catch (IOException e) {
                // Wrapped unchecked so that callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Writes the setting (config.properties in the app folder) and has the app read it. */
    public static void pointAppAtServer() {
        File folder = new File(AppConfig.getAppFolder());
        folder.mkdirs();
        try (Writer out = new FileWriter(new File(folder, "config.properties"))) {
            // The address keeps its scheme; ReportsTest relies on this when it strips it.
            out.write("server.address=" + server().address() + "\npush.address=127.0.0.1\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Rereads the file just written; without this the app keeps its earlier address.
        AppConfig.readConfig();
    }

    /** Creates the account in the stand-in if it lacks it, then logs in as the app does. */
    public static XKAccountObject login(String mobile, String password) {
        pointAppAtServer();
        server().data.ensureAccount(mobile, password);
        // A new holder per call, so the injected account service is fetched afresh.
        Services services = new Services();
        XKBaseApplication.initService(services);
        return services.accountService.login(mobile, password, false, XKUserType.PATIENT);
    }

    static class Services {
        @ServiceInject
        XKAccountService accountService;
    }

    /** The app's own Toast drops every message for two seconds after the last one it showed. */
    public static void waitForToastQuiet() throws Exception {
        // Reads Toast's private static flag by reflection; getBoolean(null) works because the
        // field is static.
        java.lang.reflect.Field showing = cyvofen.cdpm.frame.widget.Toast.class.getDeclaredField("isToastShow");
        showing.setAccessible(true);
        // Polls every 20 ms for up to five seconds and returns silently if the flag is still set.
        long end = System.currentTimeMillis() + 5000;
        while (showing.getBoolean(null) && System.currentTimeMillis() < end) Thread.sleep(20);
    }
}
