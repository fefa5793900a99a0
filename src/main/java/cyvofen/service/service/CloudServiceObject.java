/*
 * Holds one service record as a row of ServiceRecordTable: the annotated public fields are the
 * stored columns, with typeList kept as JSON text. getEntityId gives recordId as the row key, and
 * natural ordering sorts records by bindingTime, newest first.
 */
package cyvofen.service.service;

import java.util.List;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 服务对象
 */
@PersistenceTable("ServiceRecordTable")
public class CloudServiceObject extends XKSyncEntity implements Comparable<CloudServiceObject> {

    private static final long serialVersionUID = -5567417223334333433L;
    /**
     * <pre>
     *  记录id
     * </pre>
     */
    @PersistenceColumn(isId = true,name = "recordId")
    public String recordId;

    /**
     * <pre>
     * 服务名称
     * </pre>
     */
    @PersistenceColumn
    public String name;

    /**
     * <pre>
     *  医生编号
     * </pre>
     */
    @PersistenceColumn
    public String doctorId;

    /**
     * <pre>
     *  开始时间
     * </pre>
     */
    @PersistenceColumn
    public String beginTime;

    /**
     * <pre>
     *  结束时间
     * </pre>
     */
    @PersistenceColumn
    public String endTime;

    /**
     * <pre>
     *  头像地址
     * </pre>
     */
    @PersistenceColumn
    public String consultAvatarUrl;

    /**
     * <pre>
     *  状态对象
     * </pre>
     */
    @PersistenceColumn
    public CloudServiceStatus status;
    
    /**
     * 医生姓名
     */
    @PersistenceColumn
    public String doctorName;
    
    
    /**
     * 订单编号
     */
    @PersistenceColumn
    public String orderCode;
    /**
     * 支付时间
     */
    @PersistenceColumn
    public String payTime;
    /**
     * 划线价格
     */
    @PersistenceColumn
    public String priceStrike;

    /**
     * 服务分类
     */
    @PersistenceColumn
    public CloudServiceCategory category;

    /**
     * 服务包含的次数
     */
    @PersistenceColumn
    public long serviceNum;

    /**
     * 绑定时间
     */
    @PersistenceColumn
    public long bindingTime;
    
    /**
     * 服务详情
     */
    @PersistenceColumn(isToJson = true)
    public List<CloudServiceTypeObj> typeList;
    
    @Override
    public String getEntityId() {
        // Uses recordId, the column marked isId, as the entity key.
        return this.recordId;
    }

    @Override
    public int compareTo(CloudServiceObject obj) {
        int result = 0;
        // Subtracts this from the other, so a larger bindingTime sorts earlier: this=100 and
        // obj=200 give 100, result 1, and this goes after obj.
        long timeDiff = obj.bindingTime - this.bindingTime;
        // Maps the long difference to its sign instead of casting it, since a cast could cut it to
        // a wrong int; equal times give 0.
        if (timeDiff > 0)
            result = 1;
        if (timeDiff < 0)
            result = -1;
        return result;
    }

}
