/*
 * Carries one service summary taken from the thrift SerivceSummary. It has no table of its own and
 * is stored as JSON inside the doctor rows' services list.
 */
package cyvofen.cdpm.cdmanage.entity;

import com.cyvofen.hsplatform.rpc.thrift.near.hospital.SerivceSummary;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@ThriftObject(SerivceSummary.class)
public class ServiceSummaryObject implements Serializable{

	public static final long serialVersionUID = -3996484351718151980L;
	
	@ThriftField
	public String serviceId;
	@ThriftField
	public String picUrl;
	@ThriftField
	public String serviceName;
	@ThriftField
	public String price;
	@ThriftField
	public String intro;

}
