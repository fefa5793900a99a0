package cyvofen.service.update.support;

import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;

import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.update.XKUpdateService;
import cyvofen.service.update.rpc.thrift.XKUpdateThrift;

/**
 * 版本更新服务：版本信息与错误日志都交给远程服务。
 */
public class XKUpdateSupport extends XKBaseServiceSupport implements XKUpdateService {

    private XKUpdateThrift updateRPC = new XKUpdateThrift();

    @Override
    public void log(String stg1, String report, long time) {
        updateRPC.log(stg1, report, time);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return updateRPC.getVersionInfo();
    }
}
