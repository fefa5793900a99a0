/*
 * A strength-training detail whose only Thrift-mapped value is a length in minutes. Its frequency
 * text splits that length into hours and minutes and passes both to the inherited createFrequency.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleStrength;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 力量锻炼原则
 * 
 */
@ThriftObject(PrincipleStrength.class)
public class SMSportPrincipleStrength extends SMBaseSportDetail implements Serializable{

	private static final long serialVersionUID = 2381709471829935017L;
	
	@ThriftField
	private int length;//时长 ，以分钟为单位
	
	public SMSportPrincipleStrength() {
		super();
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	
	@Override
	public String getFrequency() {
		// For example, a length of 95 gives 1 hour and 35 minutes.
		int hours1 = length / 60;
		int minutes1 = length % 60;
		
		return createFrequency(hours1, minutes1);
	}
	
}
