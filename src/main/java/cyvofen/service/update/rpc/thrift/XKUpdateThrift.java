/*
 * Calls the remote app service to check the client version, fetch version information and send log
 * reports. Each public method passes a mark id to the inherited invoke, and run switches on that
 * id to build an AppService client, reading its arguments from params by position. Failures are
 * absorbed rather than thrown. Version checks fall back to RECOMMENDED or null, and log failures
 * are only written to the local log.
 */
package cyvofen.service.update.rpc.thrift;

import com.cyvofen.channel.base.rpc.thrift.app.AppService;
import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.update.XKUpdateVersionStatus;

public class XKUpdateThrift extends XKBaseThriftSupport {
    // 请求超时时间
    private static final int timeout = 7000;

    // 验证版本号
    private static final int VALIDATE_VERSION = 1;

    private static final int LOG = 2;

    // 升级地址
    private static final String UPDATE_SERVICE_URL = "/rpc/thrift/app-service.copa";

    @Override
    protected Object run(int markId, TProtocol tProtocol, CommArgs args, Object... params)
            throws TTransportException, AuthException, BizException, TException {
        switch (markId) {
            case VALIDATE_VERSION: {
                AppService.Client client = new AppService.Client(tProtocol);
                return client.validateVersion(args);
            }
            // The remote log call returns nothing, so this case breaks and run returns null; an
            // unknown mark id also yields null.
            case LOG: {
                String stg1 = (String) params[0];
                String report = (String) params[1];
                // params[2] arrives as the boxed long from log and is divided by 1000 using
                // integer division before sending; for example, 1234567 becomes 1234.
                Long time = (Long) params[2] / 1000;
                AppService.Client client = new AppService.Client(tProtocol);
                client.log(args, stg1, report, time);
                break;
            }
            default:
                return null;
        }
        return null;

    }

    /**
     * 验证当前版本是否与服务端匹配
     *
     * @return 当前版本的兼容状态；null：服务端无返回
     */
    public XKUpdateVersionStatus validateVersion() {
        String methodName = "validateVersion";
        try {
            VersionInfo versionInfo = (VersionInfo) invoke(UPDATE_SERVICE_URL, false, VALIDATE_VERSION,
                    timeout, methodName);
            if (versionInfo == null) {
                return null;
            }
            // Status value 0 maps to RECOMMENDED, 1 to COMPATIBLE, and any other value to
            // INCOMPATIBLE. A missing currentStatus is treated as RECOMMENDED, and only an empty
            // response gives null.
            if (versionInfo.currentStatus != null) {
                int currentStatus = versionInfo.currentStatus.getValue();
                if (0 == currentStatus) {
                    return XKUpdateVersionStatus.RECOMMENDED;
                } else if (1 == currentStatus) {
                    return XKUpdateVersionStatus.COMPATIBLE;
                } else {
                    return XKUpdateVersionStatus.INCOMPATIBLE;
                }
            } else {
                return XKUpdateVersionStatus.RECOMMENDED;
            }
        } catch (BizException e) {
            Log.e(methodName, "BizException", e);
        }
        return XKUpdateVersionStatus.RECOMMENDED;
    }

    /**
     * 获取最新版本信息
     *
     * @return 版本信息；失败时返回null
     */
    public VersionInfo getVersionInfo() {
        // Makes the same VALIDATE_VERSION call as validateVersion but returns the raw VersionInfo,
        // or null when there is no response or a BizException occurs.
        String methodName = "validateVersion";
        try {
            VersionInfo versionInfo = (VersionInfo) invoke(UPDATE_SERVICE_URL, false, VALIDATE_VERSION,
                    timeout, methodName);
            if (versionInfo == null) {
                return null;
            }
            return versionInfo;
        } catch (BizException e) {
            Log.e(methodName, "BizException", e);
        }
        return null;
    }

    /**
     * Sends stg1, the report and the time as the "ErrorLog" call; any exception is caught and only
     * its message is logged locally, so callers never see a failure.
     */
    public void log(String stg1, String report, long time) {
        try {
            invoke(UPDATE_SERVICE_URL, false, LOG, "ErrorLog", stg1, report, time);
        } catch (Exception e) {
            Log.e("ErrorLogException", e.getMessage());
        }
    }
}
