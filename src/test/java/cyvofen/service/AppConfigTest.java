/*
 * Checks AppConfig's two jobs. readConfig loads config.properties from the folder given to
 * setAppFolder, passes server.address to the Thrift, REST, hybrid and CMS supports, and passes
 * push.address to Thrift's push server. addSql groups schema statements by type and version index.
 * Both touch static state, so tearDown clears the four addresses and SQL_MAP after each test.
 */
package cyvofen.service;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import cyvofen.service.common.rest.XKBaseRestSupport;
import cyvofen.service.common.thrift.XKBaseCMSSupport;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/** The setting that points the app at a server, and the schema statements per version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FoundationTestApplication.class)
public class AppConfigTest {

    @After
    public void tearDown() {
        // Each support keeps its address in a static field. Setting null resets it so that later
        // tests are unaffected.
        XKBaseThriftSupport.setServerAddress(null, null);
        XKBaseHybirdSupport.setServerAddress(null);
        XKBaseCMSSupport.setServerAddress(null);
        XKBaseRestSupport.setServerAddress(null);
        AppConfig.SQL_MAP.clear();
    }

    @Test
    public void serverAddressPointsAllFourSupportsAtOneServer() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app");
        folder.mkdirs();
        FileWriter writer = new FileWriter(new File(folder, "config.properties"));
        writer.write("server.address=http://127.0.0.1:8123\npush.address=127.0.0.1\n");
        writer.close();
        // setAppFolder must come before readConfig, which reads config.properties from that
        // folder.
        AppConfig.setAppFolder(folder.getAbsolutePath());

        AppConfig.readConfig();

        assertEquals("http://127.0.0.1:8123", XKBaseThriftSupport.getServer(0));
        assertEquals("127.0.0.1", XKBaseThriftSupport.getPushServer());
        assertEquals("http://127.0.0.1:8123", XKBaseRestSupport.getServer());
        assertEquals("http://127.0.0.1:8123", XKBaseHybirdSupport.getServer());
        // The CMS support joins the server address and the resource name with a slash: the server
        // plus page.html gives the server's /page.html.
        assertEquals("http://127.0.0.1:8123/page.html", XKBaseCMSSupport.getResourceURL("page.html"));
    }

    @Test
    public void addSqlCollectsTheStatementsOfEachVersion() {
        // Version index 0 is used twice, so the second statement is appended to the same list in
        // call order.
        AppConfig.addSql(AppConfig.SQLType.USER, 0, "CREATE TABLE a (x)");
        AppConfig.addSql(AppConfig.SQLType.USER, 0, "CREATE TABLE b (x)");
        AppConfig.addSql(AppConfig.SQLType.USER, 1, "ALTER TABLE a ADD y");

        // Each type maps to a list indexed by version, and each entry holds that version's
        // statements in insertion order.
        List<List<String>> versions = AppConfig.SQL_MAP.get(AppConfig.SQLType.USER);
        assertEquals(Arrays.asList("CREATE TABLE a (x)", "CREATE TABLE b (x)"), versions.get(0));
        assertEquals(Arrays.asList("ALTER TABLE a ADD y"), versions.get(1));
    }
}
