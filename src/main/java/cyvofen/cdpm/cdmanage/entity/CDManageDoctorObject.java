/*
 * Holds one doctor row of the list table. Most fields are copied from the thrift DoctorInfo under
 * the names given in the annotations and stored as columns. The services list is saved as JSON
 * text through the nested Gson type. service_type, page and id carry no thrift mapping, so they
 * are only set locally, which lets rows be grouped for paged reads by service type.
 */
package cyvofen.cdpm.cdmanage.entity;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.DoctorInfo;

import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@PersistenceTable("ChronicDiseaseDoctorTable")
@ThriftObject(DoctorInfo.class)
public class CDManageDoctorObject extends XKSyncEntity implements
		Comparable<CDManageDoctorObject> {

	private static final long serialVersionUID = -1136205206323233091L;


	public static class ServiceSummaryObjectGsonType implements PersistenceColumn.GsonType {
		public Type getType() {
			// The anonymous TypeToken subclass keeps the generic List<ServiceSummaryObject> type
			// at runtime, so Gson can rebuild the stored JSON as ServiceSummaryObject items rather
			// than plain maps.
			return new TypeToken<List<ServiceSummaryObject>>() {
			}.getType();
		}
	}

	@ThriftField("doctorId")
	@PersistenceColumn
	public String doctor_id;

	@ThriftField("departmentId")
	@PersistenceColumn
	public String department_id;

	@ThriftField("departmentName")
	@PersistenceColumn
	public String department_name;

	@ThriftField
	@PersistenceColumn
	public int distance;

	@ThriftField("doctorName")
	@PersistenceColumn
	public String doctor_name;

	@ThriftField("hospitalId")
	@PersistenceColumn
	public String hospital_id;

	@ThriftField("hospitalName")
	@PersistenceColumn
	public String hospital_name;

	@ThriftField("jobTitle")
	@PersistenceColumn
	public String job_title;

	@ThriftField("figureUrl")
	@PersistenceColumn
	public String figure_url;

	@ThriftField("expertiseArea")
	@PersistenceColumn
	public String expertise_area;

	@ThriftField
	@PersistenceColumn
	public String summary;

	/**
	 * The thrift field services lands here, and the column stores the whole list as one JSON value
	 * through ServiceSummaryObjectGsonType.
	 */
	@ThriftField("services")
	@PersistenceColumn(gsonType = ServiceSummaryObjectGsonType.class)
	public List<ServiceSummaryObject> serivce_summary;

	/** 不是从服务器返回的,是本地手动加的,用于本地分类 */
	@PersistenceColumn
	public String service_type;
	
	/**
	 * Has no thrift mapping, so it keeps whatever page value was assigned locally.
	 */
	@PersistenceColumn
	public String page;
	
	/**
	 * Primary-key column, not filled from the thrift object.
	 */
	@PersistenceColumn(isId = true)
	public String id;

	@Override
	public int compareTo(CDManageDoctorObject another) {
		// Orders by ascending distance. For example, 120 compared with 300 gives -180, so the
		// nearer doctor sorts first.
		return this.distance - another.distance;
	}

	@Override
	public String getEntityId() {
		// Always returns null rather than the id column's value.
		return null;
	}
     
}
