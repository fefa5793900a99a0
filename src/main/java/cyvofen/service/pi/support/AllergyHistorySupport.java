/*
 * Keeps a local SQLite copy of the allergy history in step with the remote Thrift service.
 * onUpdate rebuilds the local table from the server's list. setAllergyHistory writes to the server
 * first and mirrors the change locally only after the server accepts it. getAllergyHistory reads
 * the local table alone, and onCommit sends nothing, so edits reach the server only through
 * setAllergyHistory.
 */
package cyvofen.service.pi.support;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.pi.dao.sqlite.AllergyHistorySqlite;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryObject;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryService;
import cyvofen.service.pi.diseaseshistory.Status;
import cyvofen.service.pi.rpc.thrift.AllergyHistoryThrift;

public class AllergyHistorySupport
    extends XKRelativeSupport
    implements AllergyHistoryService {
    
    AllergyHistorySqlite allergyHistorySqlite = new AllergyHistorySqlite();

    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        // The old rows are deleted before the fetched list is checked, so a null or empty reply
        // leaves the local table empty; otherwise each item is written one by one in the order the
        // server returned them.
        AllergyHistoryThrift allergyHistoryThrift = new AllergyHistoryThrift();
        // 获取新的过敏史列表
        List<AllergyHistoryObject> list = allergyHistoryThrift.getAllergyHistory();
        // 清除旧数据
        allergyHistorySqlite.delAllergyHistory();
        // 组装新数据
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // 设置新的过敏史项
                allergyHistorySqlite.setAllergyHistory(list.get(i));
            }
        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public boolean setAllergyHistory(AllergyHistoryObject allergyHistoryObject) {
        // Returns false when the server rejects an EDIT or ADD, and true after a successful one;
        // any other status skips both stores and still returns true.
        boolean succeeded = false;
        AllergyHistoryThrift allergyHistoryThrift = new AllergyHistoryThrift();
        // 判断过敏史项是编辑状态
        if (Status.EDIT.equals(allergyHistoryObject.status)) {
            // 修改远程过敏史项
            boolean result = allergyHistoryThrift.setAllergyHistory(allergyHistoryObject);
            if (result == false) {
                return succeeded;
            }
            // 修改本地过敏史项
            allergyHistorySqlite.setAllergyHistory(allergyHistoryObject);
            // 判断过敏史项是添加状态
        } else if (Status.ADD.equals(allergyHistoryObject.status)) {
            // 添加远程过敏史项
            String recordId = allergyHistoryThrift.addAllergyHistory(allergyHistoryObject);
            // An ADD counts as failed when the server returns no record id, null or empty;
            // otherwise that id is set on the caller's object before the local write, so the
            // caller sees it too.
            if (recordId == null || "".equals(recordId)) {
                return succeeded;
            }
            allergyHistoryObject.recordId = recordId;
            // 添加本地过敏史项
            allergyHistorySqlite.setAllergyHistory(allergyHistoryObject);
        }
        succeeded = true;
        return succeeded;
    }
    
    @Override
    public List<AllergyHistoryObject> getAllergyHistory() {
        return allergyHistorySqlite.getAllergyHistory();
    }
}
