/*
 * Specialised aerobic detail paired with the thrift SpecialtyAerobics type, holding intensity text
 * and a length in minutes.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 专门的有氧
 * 
 */
@ThriftObject(SpecialtyAerobics.class)
public class SMSportSpecialtyAerobics extends SMBaseSportDetail implements Serializable{

	private static final long serialVersionUID = -2032227409427981289L;
	
	@ThriftField
	private String intensity;//强度
	@ThriftField
	private int length;//时长 ，以分钟为单位

	public SMSportSpecialtyAerobics() {
		super();
	}
	public String getIntensity() {
		return intensity;
	}
	public void setIntensity(String intensity) {
		this.intensity = intensity;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	
	@Override
	public String getFrequency() {
		// Same split as the aerobic principle: 125 gives 2 and 5, so "2小时5分"; 60 gives "1小时" with
		// the minutes left out.
		int hours1 = length / 60;
		int minutes1 = length % 60;
		
		return createFrequency(hours1, minutes1);
	}
	
}
