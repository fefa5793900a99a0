/*
 * Holds one service's detail. It is mapped from the thrift ServiceDetail, stored in the
 * chronic-disease service table and read back by service id through the service dao. Most fields
 * copy the named thrift values as Strings. service_type carries the ServiceType thrift type
 * annotation instead of a field mapping, and the list of service types is saved as a single JSON
 * column.
 */
package cyvofen.cdpm.cdmanage.entity;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceDetail;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@PersistenceTable("ChronicDiseaseServiceTable")
@ThriftObject(ServiceDetail.class)
public class ServiceDetailObject implements Serializable {
	
	/**
	 * Has the same value as ServiceSummaryObject's UID. Java serialization checks each class's UID
	 * separately, so the two never interfere.
	 */
	public static final long serialVersionUID = -3996484351718151980L;
	
	public static class ServiceTypeObjectGsonType implements PersistenceColumn.GsonType {
		public Type getType() {
			// The TypeToken subclass keeps the List<ServiceTypeObject> element type, so Gson can
			// rebuild typed entries from the stored JSON.
			return new TypeToken<List<ServiceTypeObject>>() {
			}.getType();
		}
	}

	@PersistenceColumn
	@ThriftField("serviceId")
	public String service_id;

	@PersistenceColumn
	@ThriftField("hospitalId")
	public String hospital_id;
	
	@PersistenceColumn
	@ThriftField("hospitalName")
	public String hospital_name;

	@PersistenceColumn
	@ThriftField("departmentId")
	public String department_id;
	
	@PersistenceColumn
	@ThriftField("departmentName")
	public String department_name;
	
	@PersistenceColumn
	@ThriftField("doctorId")
	public String doctor_id;
	
	@PersistenceColumn
	@ThriftField("doctorFigureUrl")
	public String doctor_figure_url;
	
	@PersistenceColumn
	@ThriftField("doctorName")
	public String doctor_name;
	
	@PersistenceColumn
	@ThriftField("jobTitle")
	public String job_title;
	
	@PersistenceColumn
	@ThriftField("picUrl")
	public String pic_url;
	
	@PersistenceColumn
	@ThriftField("serviceName")
	public String service_name;
	
	@PersistenceColumn
	@ThriftField("price")
	public String price;
	
	@PersistenceColumn
	@ThriftField("expertiseArea")
	public String expertise_area;
	
	/**
	 * Tagged with the ServiceType thrift type rather than a named field mapping, while the column
	 * holds a String.
	 */
	@ThriftObject(ServiceType.class)
	@PersistenceColumn
	public String service_type;
	
	/**
	 * The thrift serviceTypeList is stored as one JSON text column through
	 * ServiceTypeObjectGsonType.
	 */
	@PersistenceColumn(gsonType=ServiceTypeObjectGsonType.class)
	@ThriftField("serviceTypeList")
	public List<ServiceTypeObject> service_type_list;
	
	/**
	 * Key column with no thrift mapping, so it is not taken from the server object.
	 */
	@PersistenceColumn(isId=true)
	public String id;
	

}
