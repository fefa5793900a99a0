/*
 * A specialised strength detail holding sets, the interval between sets and repetitions per set,
 * which are the three Thrift-mapped fields, plus a duration. Its frequency text is built as sets ×
 * repetitions, not through createFrequency.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyStrength;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 专项力量锻炼：组数、每组次数和组间间隔
 * 
 */
@ThriftObject(SpecialtyStrength.class)
public class SMSportSpecialtyStrength extends SMBaseSportDetail implements Serializable{

	private static final long serialVersionUID = -5210489347106530217L;
	
	@ThriftField
	private int gourp;//组数
	@ThriftField
	private int interval;//间隔
	@ThriftField
	private int time;//每组次数
	
	private int duration;//每次时长
	
	public SMSportSpecialtyStrength() {
		super();
	}
	public int getGourp() {
		return gourp;
	}
	public void setGourp(int gourp) {
		this.gourp = gourp;
	}
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	@Override
	public String getFrequency() {
		// 3组×10次 gives "3组×10次"; no groups gives null.
		if (gourp == 0 && time == 0) {
			return null;
		}
		return gourp + "组×" + time + "次";
	}
	
}
