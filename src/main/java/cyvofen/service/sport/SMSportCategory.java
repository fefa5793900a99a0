/*
 * Sport categories, each constant paired through @ThriftField with the same-named value of the
 * thrift SportCategory type.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@ThriftObject(SportCategory.class)
public enum SMSportCategory {
	@ThriftField("AEROBICS")
	AEROBICS, 
	@ThriftField("STRENGTH")
	STRENGTH, 
	@ThriftField("FLEXIBLE")
	FLEXIBLE;
}
