/*
 * Plain holder with public fields for one purchased service, filled field by field from the Thrift
 * PurchasedServiceObject when the purchased-service list is fetched.
 */
package cyvofen.service.purchasedservice.object;

import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceCategoryEnum;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceOneTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceStatusEnum;

public class PurchasedServiceObj {
	/**
	 * Holds the numeric Thrift service id, converted to text.
	 */
	public String mServiceId;
	public ServiceOneTypeEnum ServiceOneType;
	public String ServiceUrl;
	public String ServiceName;
	public String DoctorName;
	public String DoctorId;
	public int ServiceNum;
	public ServiceCategoryEnum ServiceType;
	public ServiceStatusEnum ServiceStatus;
	public String ServiceTime;
	public String PayTime;
	public String PriceStrike;
}
