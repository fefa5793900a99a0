/*
 * Aerobic-principle detail paired with the thrift PrincipleAerobics type, holding heart-rate text
 * and a length in minutes.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 有氧运动原则
 * 
 */
@ThriftObject(PrincipleAerobics.class)
public class SMSportPrincipleAerobics extends SMBaseSportDetail implements Serializable{

	private static final long serialVersionUID = 4459690303021717987L;
	
	@ThriftField
	private String heartRate;//心率
	@ThriftField
	private int length;//时长 ，以分钟为单位
	
	public SMSportPrincipleAerobics() {
		super();
	}
	public String getHeartRate() {
		return heartRate;
	}
	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	
	@Override
	public String getFrequency() {
		// Splits length into whole hours and remaining minutes for createFrequency: 90 gives 1 and
		// 30, so "1小时30分"; 0 gives null.
		int hours1 = length / 60;
		int minutes1 = length % 60;
		
		return createFrequency(hours1, minutes1);
	}
	
}
