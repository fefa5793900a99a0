/*
 * Carries one entry of a service's type list, built from the thrift ServiceTypeObj and saved
 * inside the JSON service_type_list column.
 */
package cyvofen.cdpm.cdmanage.entity;

import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeObj;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@ThriftObject(ServiceTypeObj.class)
public class ServiceTypeObject implements Serializable{

	/**
	 * Tagged with the ServiceTypeEnum thrift type but held as a String.
	 */
	@ThriftObject(ServiceTypeEnum.class)
	public String serviceType;
	@ThriftField
	public String serviceTime;
	@ThriftField
	public String serviceList;

}
