package cyvofen.service.healthrecord;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.ServerSocket;

import cyvofen.service.AppConfig;
import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;
import standin.platform.VitalsServices;

/** A login for the vital-sign tests: a new user for each test, so no test sees another's records. */
public final class VitalsLogin {

    /**
     * Shared counter guarded by the synchronized newUser. It is zero-padded to four digits after
     * the prefix, so the first user's mobile ends in 0000 and the next in 0001.
     */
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
        String mobile = "1390003" + String.format("%04d", next++);
        XKAccountObject account = AppHarness.login(mobile, "secret1");
        if (account == null || !account.succeed) {
            throw new AssertionError("login failed: " + (account == null ? null : account.errorMsg));
        }
        return new VitalsLogin(AppHarness.server().data.account(mobile).userId);
    }

    /** Points the app at a loopback port where nothing listens: the stand-in can't be reached. */
    public static void pointAppAtClosedPort() throws IOException {
        int port;
        // Port 0 lets the system pick a free port. Closing the socket right away leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File folder = new File(AppConfig.getAppFolder());
        // Overwrites config.properties in the app folder and rereads it. Later requests then go to
        // the closed port until AppHarness.pointAppAtServer is called.
        try (Writer out = new FileWriter(new File(folder, "config.properties"))) {
            out.write("server.address=http://127.0.0.1:" + port + "\npush.address=127.0.0.1\n");
        }
        AppConfig.readConfig();
    }

    public static VitalsServices platform() {
        return VitalsServices.of(AppHarness.server());
    }
}
