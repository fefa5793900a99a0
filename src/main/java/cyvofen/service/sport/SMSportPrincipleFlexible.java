/*
 * Maps onto the Thrift PrincipleFlexible, adding length as its own @ThriftField to what
 * SMBaseSportDetail holds. getFrequency hands the length in minutes to the inherited
 * createFrequency as hours and minutes.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleFlexible;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 动静结合和其他运动项目原则
 * 
 */
@ThriftObject(PrincipleFlexible.class)
public class SMSportPrincipleFlexible extends SMBaseSportDetail implements Serializable{

	private static final long serialVersionUID = -6047166285114386204L;
	
	@ThriftField
	private int length;//时长 ，以分钟为单位
	
	public SMSportPrincipleFlexible() {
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
		// Splits the minutes into whole hours and a remainder: 135 gives 2 and 15, and 0 gives 0
		// and 0.
		int hours1 = length / 60;
		int minutes1 = length % 60;
		
		return createFrequency(hours1, minutes1);
	}
	
}
