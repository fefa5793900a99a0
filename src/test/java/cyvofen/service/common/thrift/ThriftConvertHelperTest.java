/*
 * Tests ThriftConvertHelper, which converts annotated plain objects to generated Thrift classes
 * and back. ThriftObject names the Thrift class, and ThriftField marks a copied field with an
 * optional Thrift-side name. ThriftEnum renames an enum constant, and ThriftValueNull gives the
 * constant that a null enum becomes. Args nests Terminal, so conversion recurses into annotated
 * fields that are themselves annotated types.
 */
package cyvofen.service.common.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvofen.channel.common.rpc.thrift.message.AppInfo;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.channel.common.rpc.thrift.message.DeviceType;
import com.cyvofen.channel.common.rpc.thrift.message.TerminalInfo;

import org.junit.Test;

import cyvofen.service.common.thrift.annotation.ThriftEnum;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;
import cyvofen.service.common.thrift.annotation.ThriftValueNull;

/** The PO/Thrift conversion that the RPC classes rest on. */
public class ThriftConvertHelperTest {

    /**
     * Device maps to DeviceType, and a null Device converts to DeviceType.ANDROID.
     */
    @ThriftObject(DeviceType.class)
    @ThriftValueNull("ANDROID")
    public enum Device {
        ANDROID,
        /**
         * APPLE has no DeviceType constant of its own name, so it is tied to IOS in both
         * directions.
         */
        @ThriftEnum("IOS") APPLE
    }

    @ThriftObject(TerminalInfo.class)
    public static class Terminal {
        @ThriftField public Device deviceType;
        /**
         * Renamed: the id field maps to TerminalInfo.deviceId.
         */
        @ThriftField("deviceId") public String id;
        @ThriftField public String osVersion;
        /**
         * Not annotated, so it is never copied in either direction.
         */
        public String deviceInfo;
        /**
         * valueOfThrift must create a Terminal from its class, so this no-argument constructor is
         * kept public.
         */
        public Terminal() {
        }
    }

    @ThriftObject(CommArgs.class)
    public static class Args {
        @ThriftField public Terminal terminalInfo;
        @ThriftField public String userId;
        @ThriftField public boolean debug;
        public Args() {
        }
    }

    private final ThriftConvertHelper helper = new ThriftConvertHelper();

    @Test
    public void poBecomesThriftByFieldNamesRenamesAndEnumNames() throws Exception {
        Terminal terminal = new Terminal();
        terminal.deviceType = Device.APPLE;
        terminal.id = "device-1";
        terminal.osVersion = "15";
        terminal.deviceInfo = "not annotated";
        Args args = new Args();
        args.terminalInfo = terminal;
        args.userId = "u1";
        args.debug = true;

        // The nested Terminal becomes a TerminalInfo inside the CommArgs that comes back.
        CommArgs thrift = helper.thriftOfValue(args);

        assertEquals("u1", thrift.userId);
        assertEquals(true, thrift.debug);
        assertEquals(DeviceType.IOS, thrift.terminalInfo.deviceType);
        assertEquals("device-1", thrift.terminalInfo.deviceId);
        assertEquals("15", thrift.terminalInfo.osVersion);
        assertNull("fields without ThriftField stay unset", thrift.terminalInfo.deviceInfo);
    }

    @Test
    public void nullEnumBecomesTheThriftValueNullConstant() throws Exception {
        Terminal terminal = new Terminal();
        // deviceType is left null here.
        terminal.id = "device-2";

        TerminalInfo thrift = helper.thriftOfValue(terminal);

        assertEquals(DeviceType.ANDROID, thrift.deviceType);
    }

    @Test
    public void thriftBecomesPoAndAnotherThriftClassGivesNull() throws Exception {
        TerminalInfo thrift = new TerminalInfo();
        thrift.deviceType = DeviceType.ANDROID;
        thrift.deviceId = "device-3";

        Terminal terminal = helper.valueOfThrift(Terminal.class, thrift);

        assertEquals(Device.ANDROID, terminal.deviceType);
        assertEquals("device-3", terminal.id);
        assertNull(terminal.osVersion);
        // AppInfo is not the class Terminal names in ThriftObject, so the result is null rather
        // than an exception.
        assertNull(helper.valueOfThrift(Terminal.class, new AppInfo()));
    }

    @Test
    public void thriftEnumBecomesTheConstantNamedForIt() throws Exception {
        TerminalInfo thrift = new TerminalInfo();
        thrift.deviceType = DeviceType.IOS;

        // IOS comes back as APPLE through ThriftEnum, not by constant name.
        assertEquals(Device.APPLE, helper.valueOfThrift(Terminal.class, thrift).deviceType);
    }
}
