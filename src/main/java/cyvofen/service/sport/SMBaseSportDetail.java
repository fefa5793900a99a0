/*
 * Base for sport detail types: subclasses supply getFrequency, and createFrequency formats an hour
 * and minute count as text.
 */
package cyvofen.service.sport;

/**
 * 抽象基类，返回频率信息。至于每个类所具有的其它信息需要用instanceof判断该对象的具体类型，然后再去访问对象内具体的数据。
 * 
 */
public abstract class SMBaseSportDetail {

	/**
	 * 获取频率。
	 */
	abstract String getFrequency();

	/**
	 * 生成频率信息。
	 */
	public String createFrequency(int hours1, int minutes1) {
		// Both zero gives null; a zero part is left out, so (1, 30) gives "1小时30分" and (0, 45)
		// gives "45分".
		String frequencystr = null;
		if (!(hours1 == 0 && minutes1 == 0)) {
			frequencystr = "";
			if (hours1 != 0) {
				frequencystr += String.valueOf(hours1) + "小时";
			}
			if (minutes1 != 0) {
				frequencystr += String.valueOf(minutes1) + "分";
			}
		}
		return frequencystr;
	}
}
