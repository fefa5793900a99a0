/*
 * A sport detail with an interval, a length per session in minutes and a session count, each
 * mapped to SpecialtyFlexible by annotation. Its frequency text uses the total minutes over all
 * sessions, split into hours and remaining minutes and passed to the inherited createFrequency.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyFlexible;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 专项动静结合和其他运动项目：次数、每次时长和间隔
 * 
 */
@ThriftObject(SpecialtyFlexible.class)
public class SMSportSpecialtyFlexible extends SMBaseSportDetail implements Serializable{

	private static final long serialVersionUID = 7794416826262069734L;
	
	@ThriftField
	private int interval;//间隔
	@ThriftField
	private int length;//每次时长 ，以分钟为单位
	@ThriftField
	private int time;//次数
	
	public SMSportSpecialtyFlexible() {
		super();
	}
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	
	@Override
	public String getFrequency() {
		// The whole time is times × minutes, e.g. 2 × 45 gives "1小时30分".
		int total = time * length;
		// A zero count or a zero length gives createFrequency(0, 0).
		return createFrequency(total / 60, total % 60);
	}
	
}
