package cyvofen.service.common.thrift;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 同步结果
 * 
 */
public class XKSyncResult<T> {

	// 同步时间
	public String syncTime;
	// 总数
	public int totalCount;
	// 是否成功
	public boolean succeed;
	// 消息
	public String message;
	// 提交的ID与服务器返回ID的映射
	public Map<String, String> modifiedIdMap;
	// 错误主键集合
	public Set<String> errorIdSet;
	// 更新数据的集合
	public List<T> updateRecordList;

}
