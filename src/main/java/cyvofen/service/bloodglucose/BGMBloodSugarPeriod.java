/*
 * Named measurement periods of the day. Each holds a Chinese label and an inclusive range of
 * minutes since midnight, parsed from "H:MM" text in the constructor. Lookups go by exact label or
 * by minute of day.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

public enum BGMBloodSugarPeriod  implements Serializable{
	BEFORE_BREAKFAST ("早餐前","5:01","8:00"),
	AFTER_BREAKFAST ("早餐后2小时","8:01","10:00"),
	BEFORE_LUNCH("午餐前","10:01","13:00"),
	AFTER_LUNCH("午餐后2小时","13:01","15:00"),
	BEFORE_DINNER("晚餐前","16:01","19:00"),
	AFTER_DINNER("晚餐后2小时","19:01","21:00"),
	BEFORE_SLEEP("睡前","21:01","22:00"),
	NIGHT("夜间","00:01","2:00"),
	RANDOM("随机","00:01","00:00");// 不考虑是否为范围内
	private BGMBloodSugarPeriod(String name,String  sumMinStart,String  sumMinEnd) {
		this.name = name;
		this.sumMinStart = parseToMin(sumMinStart);
		this.sumMinEnd = parseToMin(sumMinEnd);
	}
	/**
	 * Computes hours * 60 + minutes, so "8:00" gives 480 and "00:01" gives 1. Malformed text
	 * throws while the enum is being initialised.
	 */
	private static int parseToMin(String timeText){
		String[] time = timeText.split(":");
		return Integer.parseInt(time[0])*60 + Integer.parseInt(time[1]);
	}
	public String name;
	public int sumMinStart ;
	public int sumMinEnd;
	public String getName(){
	    return name;
	}
	public static BGMBloodSugarPeriod createBGMBloodSugarPeriod(String name){
		for(BGMBloodSugarPeriod s : BGMBloodSugarPeriod.values()){
	    	if(s.name.equals(name))
	        	return s;
	    }
	    return null;
	}
	/**
	 * Returns the first matching period in declaration order. RANDOM spans 1 to 0, so it never
	 * matches by range. Gaps fall through to RANDOM, for example minute 930 (15:30, between
	 * AFTER_LUNCH's end at 900 and BEFORE_DINNER's start at 961), minute 0, and 121 to 300.
	 */
	public static BGMBloodSugarPeriod createBGMBloodSugarPeriod(int sumMin){
		for(BGMBloodSugarPeriod s : BGMBloodSugarPeriod.values()){
	    	if(s.sumMinStart<= sumMin && s.sumMinEnd >=sumMin)
	        	return s;
	    }
	    return RANDOM;
	}
}
