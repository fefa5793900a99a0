/*
 * Carries the answer to an incremental update request: whether it succeeded, a message, the
 * records that changed, the total number of records on the server, and the update time to send
 * with the next request. It only holds values set through setters. recordList starts as an empty
 * ArrayList, so getRecordList returns a non-null list until setRecordList is given null.
 */
package cyvofen.service.common.thrift;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新结果: the records that the platform changed since the last update, and the time to ask
 * from next.
 */
public class XKUpdateResult<T> {

    // 更新时间
    private String updateTime;
    // 是否成功
    private boolean succeed;
    // 消息
    private String message;
    // 更新的记录
    private List<T> recordList = new ArrayList<T>();
    // 服务器上的记录总数
    private int totalCount;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public List<T> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<T> recordList) {
        this.recordList = recordList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
