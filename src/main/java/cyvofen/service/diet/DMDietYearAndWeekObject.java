/*
 * Holds a year and a week number and compares on both, so it can key a map that groups records by
 * week. hashCode packs the pair as year * 100 + week, so year 2021 week 7 gives 202107; equal
 * objects always get equal codes.
 */
package cyvofen.service.diet;

/**
 * 年和该年的第几周，用作按周分组记录的键
 */
public class DMDietYearAndWeekObject {
	private int year;
	private int weekOfYear;
	
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public int getWeekOfYear() {
		return weekOfYear;
	}
	public void setWeekOfYear(int weekOfYear) {
		this.weekOfYear = weekOfYear;
	}
	
	/**
	 * 根据第几年的第几周来作为是否相同的条件
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		if(obj != null && obj instanceof DMDietYearAndWeekObject) {
			DMDietYearAndWeekObject tmpObj = (DMDietYearAndWeekObject)obj;
			if(tmpObj.getYear() == year && tmpObj.getWeekOfYear() == weekOfYear) {
				equal = true;
			}
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		return year * 100 + weekOfYear;
	}
}
