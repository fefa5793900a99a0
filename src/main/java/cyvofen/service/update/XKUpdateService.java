/*
 * Service contract for sending a log entry and fetching version information; its annotation names
 * XKUpdateSupport as the support class.
 */
package cyvofen.service.update;

import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.update.support.XKUpdateSupport;

@ServiceSupport(support = XKUpdateSupport.class)
public interface XKUpdateService {
    public void log(String stg1, String report, long time);

    public VersionInfo getVersionInfo();

}
