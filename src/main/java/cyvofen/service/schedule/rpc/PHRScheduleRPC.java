package cyvofen.service.schedule.rpc;

import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.rpc.thrift.PHRPreScheduleThrift;

/**
 * 时间表服务RPC接口
 * 
 */
@RpcThrift(support = PHRPreScheduleThrift.class)
public interface PHRScheduleRPC {

    /**
     * 服务器上传时间表记录，增量上传
     * 
     * @param preScheduleList 需要上传的时间表记录列表
     * @param lastSyncTime 服务端返回的最后执行同步操作的时间
     * @return 提交操作的反馈信息
     */
    public XKCommitResult commitPreSchedule(String lastSyncTime, List<PHRScheduleObject> preScheduleList);

    /**
     * 更新时间表数据
     * 
     * @param lastSyncTime
     *            上次同步时间
     * @param phrCode
     *            当前亲情号
     * @return 更新结果
     */
    public XKUpdateResult<PHRScheduleObject> updatePreSchedule(String lastSyncTime, String phrCode);
}
