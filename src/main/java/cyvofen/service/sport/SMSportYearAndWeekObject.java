/*
 * Key for grouping sport records by week in the record service's maps, also carrying a calorie
 * total for that week.
 */
package cyvofen.service.sport;

public class SMSportYearAndWeekObject {
	private double totalCalorie;
	private int year;
	private int weekOfYear;
	
	public double getTotalCalorie() {
		return totalCalorie;
	}
	public void setTotalCalorie(double totalCalorie) {
		this.totalCalorie = totalCalorie;
	}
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
	 * 判断两个对象是否相同
	 * 根据第几年的第几周来作为是否相同的条件
	 */
	@Override
	public boolean equals(Object obj) {
		// Only year and weekOfYear are compared, so two keys with different totalCalorie are
		// equal; null or an object that is not an SMSportYearAndWeekObject is never equal.
		boolean equal = false;
		if(obj != null && obj instanceof SMSportYearAndWeekObject) {
			SMSportYearAndWeekObject tmpObj = (SMSportYearAndWeekObject)obj;
			if(tmpObj.getYear() == year && tmpObj.getWeekOfYear() == weekOfYear) {
				equal = true;
			}
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		return (String.valueOf(year).hashCode())^(String.valueOf(year).hashCode());
	}
}
