/*
 * Persisted row of the common-drugs table: a drug name with its use count, data version and
 * MedicationType source. As a sync entity it reports its id field as the entity id.
 */
package cyvofen.service.medication;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 描述：常用药品 
 */
@PersistenceTable(value = "commonDrugsTable")
public class CommonMedication extends XKSyncEntity {
	private static final long serialVersionUID = -1626060391597204086L;

	@PersistenceColumn
	public String id;//数据ID
	
	@PersistenceColumn
	public String commonName;//药品名称
	
	@PersistenceColumn
	public int useTimes;//使用次数
	
	@PersistenceColumn
	public String dataVersion;//数据版本
	
	@PersistenceColumn
	public MedicationType dataType;//数据类型

	@Override
	public String getEntityId() {
		return id;
	}
}
