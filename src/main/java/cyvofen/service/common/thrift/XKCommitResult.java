/*
 * Holds one commit's outcome: time, success flag, message, the map from submitted ids to
 * server-assigned ids, and the ids that failed. The map has the shape that setServerId takes.
 */
package cyvofen.service.common.thrift;

import java.util.Map;
import java.util.Set;

/**
 * 提交结果
 *
 */
public class XKCommitResult {

    // 提交时间
    private String commitTime;
    // 是否成功
    private boolean succeed;
    // 消息
    private String message;
    // 提交的ID与服务器返回ID的映射
    public Map<String, String> modifiedIdMap;
    // 错误主键集合
    private Set<String> errorIdSet;

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * modifiedIdMap is also a public field, so it can be replaced directly. This getter returns
     * that same map, not a copy.
     */
    public Map<String, String> getModifiedIdMap() {
        return modifiedIdMap;
    }

    public void setModifiedIdMap(Map<String, String> modifiedIdMap) {
        this.modifiedIdMap = modifiedIdMap;
    }

    public Set<String> getErrorIdSet() {
        return errorIdSet;
    }

    public void setErrorIdSet(Set<String> errorIdSet) {
        this.errorIdSet = errorIdSet;
    }
}
