/*
 * Holds the full detail of one doctor. It is mapped from the same thrift DoctorInfo as the list
 * entity but stored in its own detail table, and the detail dao reads it back by doctor id. The
 * services list is kept as JSON text through the nested Gson type.
 */
package cyvofen.cdpm.cdmanage.entity;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.DoctorInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@PersistenceTable("ChronicDiseaseDoctorDetailTable")
@ThriftObject(DoctorInfo.class)
public class DoctorDetailObject implements Serializable {
	private static final long serialVersionUID = 5395898857234731933L;
	public static class ServiceSummaryObjectGsonType implements PersistenceColumn.GsonType {
		public Type getType() {
			// The TypeToken subclass keeps the List<ServiceSummaryObject> element type, so Gson
			// restores typed items from the stored JSON.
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

	@ThriftField("distance")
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

	@ThriftField("summary")
	@PersistenceColumn
	public String summary;

	/**
	 * Maps the thrift field through the Java field name services, while the column name stays
	 * serivce_summary, which is the same spelling as the list entity's field.
	 */
	@ThriftField
	@PersistenceColumn(gsonType=ServiceSummaryObjectGsonType.class,name="serivce_summary")
	public List<ServiceSummaryObject> services;
	
	/**
	 * Key column with no thrift mapping, so it is not filled from the server object.
	 */
	@PersistenceColumn(isId=true)
	public String id;
     
}
