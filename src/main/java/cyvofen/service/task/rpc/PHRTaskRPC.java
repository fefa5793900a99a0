/*
 * The remote calls for syncing tasks, implemented by PHRTaskThrift through the RpcThrift
 * annotation. commitTaskList sends local tasks along with the last sync time, and updateTaskList
 * fetches the tasks changed since lastSync for a user code.
 */
package cyvofen.service.task.rpc;

import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.rpc.thrift.PHRTaskThrift;

/** 远程-任务(执行记录)访问接口 */
@RpcThrift(support = PHRTaskThrift.class)
public interface PHRTaskRPC {

    public XKCommitResult commitTaskList(String lastSync, List<PHRTaskObject> taskObjects);

    public XKUpdateResult<PHRTaskObject> updateTaskList(String lastSync, String phrCode);
}
