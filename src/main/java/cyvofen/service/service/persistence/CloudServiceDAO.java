/*
 * Declares the local storage calls for service lists, each keyed by archive id: save a list, read
 * it back and clear it.
 */
package cyvofen.service.service.persistence;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.service.CloudServiceObject;
import cyvofen.service.service.persistence.sqlite.CloudServiceSqlite;

/**
 * Names CloudServiceSqlite as the class that implements these calls.
 */
@DaoSqlite(support = CloudServiceSqlite.class)
public interface CloudServiceDAO {

    /**
     * 保存服务列表
     */
    void saveServiceList(String archiveId, List<CloudServiceObject> list);

    /**
     * 获取服务列表
     */
    List<CloudServiceObject> getLocalServiceList(String archiveId);

    /**
     * 清除服务
     */
    void clearServices(String archiveId);

}
