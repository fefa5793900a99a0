/*
 * Tests how XKSyncEntity links an entity's local id to the id the server gave it, in both
 * directions. Record returns a fixed entity id and exposes the protected lookups. init with the
 * application context runs before each test.
 */
package cyvofen.service.common.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The terminal id / server id map that synchronised records keep. */
@RunWith(RobolectricTestRunner.class)
@Config(application = cyvofen.service.FoundationTestApplication.class)
public class XKSyncEntityTest {

    /**
     * getEntityId returns the local id, which setServerId maps from and getTerminalId maps back
     * to.
     */
    static class Record extends XKSyncEntity {
        final String id;

        Record(String id) {
            this.id = id;
        }

        @Override
        public String getEntityId() {
            return id;
        }

        String serverId() {
            return getServerId(id);
        }

        int serverIdAsInt() {
            return getServerIdAsInt(id);
        }
    }

    @Before
    public void setUp() {
        // Runs before each test, ahead of any mapping being set or read.
        XKSyncEntity.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serverIdIsMappedBothWaysAndReplacedOnResync() {
        Record record = new Record("local-1");
        // setServerId takes a number here and a string below. Either way 42 reads back as "42" and
        // as the int 42.
        record.setServerId(42);

        assertEquals("42", record.serverId());
        assertEquals(42, record.serverIdAsInt());
        assertEquals("local-1", record.getTerminalId("42"));

        // A new server id replaces the old one, so the reverse lookup of 42 is gone.
        record.setServerId("43");

        assertEquals("43", record.serverId());
        assertNull("the old server id no longer maps", record.getTerminalId("42"));
    }

    @Test
    public void unsyncedRecordKeepsItsLocalId() {
        Record record = new Record("local-2");

        // With no mapping, the server id falls back to the local id itself, while its int form is
        // 0.
        assertEquals("local-2", record.serverId());
        assertEquals(0, record.serverIdAsInt());
        assertNull(record.getTerminalId("999"));
    }
}
