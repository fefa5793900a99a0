/*
 * Persistent record of one collected exercise session, stored in sportRecordInfoTable through its
 * @PersistenceColumn fields and synchronised as an XKSyncEntity whose entity id is the id column.
 * Calorie can be set directly or computed from a duration and body weight by two formulas, one
 * with a MET value chosen from the sport type and one with a MET value passed in. The week number
 * is not a column; getWeekOfYear derives it from testTime on each call.
 */
package cyvofen.service.sport;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.prescription.PHRPrescriptionSubType;

/**
 * 运动项目对象
 * 
 */
@PersistenceTable("sportRecordInfoTable")
public class SMSportObject extends XKSyncEntity  implements Serializable{

	private static final long serialVersionUID = -9198991623072190879L;
	/** 采集数据的id */
	@PersistenceColumn(isId = true)
	private String id;
	/** 就诊人的基本信息 */
	@PersistenceColumn
	private String personPhrCode;
	/** 运动的类型 */
	@PersistenceColumn
	private SMSportCategory type;
	/** 卡路里 */
	@PersistenceColumn
	private double calorie;
	/** 运动的内容 */
	@PersistenceColumn
	private String ItemCode1;
	@PersistenceColumn
	private String ItemName1;
	@PersistenceColumn
	private String ItemCode2;
	@PersistenceColumn
	private String ItemName2;
	/** 开出处方的类别  */
	@PersistenceColumn
	private PHRPrescriptionSubType prescriptionSubType;
	/** 运动的感觉 */
	@PersistenceColumn
	private SMSportFeel feel;
	/** 采集的时间 */
	@PersistenceColumn
	private String testTime;
	/**　采集数据是所在的周数 */
	private int weekOfYear;
	/** 采集数据是运动的详细信息 */
	@PersistenceColumn(isToJson = true)
	private SMSubSportDetail detail;
	/**　将采集数据的备注　*/
	@PersistenceColumn
	private String remark;
	/** 运动的采集时长  */
	@PersistenceColumn
	private long sportDuration;
	@PersistenceColumn
	private String optTime;
	/** 采集数据的app类型 */
	@PersistenceColumn
	private SMAppType appId;
	/**
	 * Not a column; starts as true and changes only through setSynchronized.
	 */
	private boolean isSynchronized = true;
	public long getSportDuration() {
		return sportDuration;
	}
	public void setSportDuration(long sportDuration) {
		this.sportDuration = sportDuration;
	}
	public SMAppType getAppType() {
		return appId;
	}
	public void setAppType(SMAppType appType) {
		this.appId = appType;
	}
	public double getCalorie() {
		return calorie;
	}
	public void setCalorie(double calorie) {
		this.calorie = calorie;
	}
	/**
	 * 根据metValue计算卡路里 卡路里＝metVlaue*3.5*体重*时长（min）／200
	 * 
	 * @param length
	 * @param weightValue
	 */
	public void setCalorie(float length, double weightValue) {
		// type must be set first, since a switch on a null enum throws NullPointerException. The
		// MET value is AEROBICS 4, STRENGTH 5, FLEXIBLE 3; with AEROBICS, length 30 and weight 60
		// the result is 4 × 3.5 × 60 × 30 / 200 = 126.
		int mets = -1;
		switch (type) {
		case AEROBICS:
			mets = 4;
			break;
		case STRENGTH:
			mets = 5;
			break;
		case FLEXIBLE:
			mets = 3;
			break;
		default:
			mets = -1;
			break;
		}

		this.calorie = mets * 3.5 * weightValue * length / 200;
	}
	/**
	 * 直接传入metValue 计算卡路里 卡路里＝3.5*metValue*体重*时长／60／200
	 * @param length
	 * @param weightValue
	 */
	public void setCalorie(float length, double weightValue, double mets) {
		// Divides by 60 more than the two-argument form, so length must be sixty times larger for
		// the same result: length 1800, weight 60 and mets 4 give 3.5 × 4 × 60 × 1800 / 60 / 200 =
		// 126.
		this.calorie = 3.5 * mets * weightValue * length / 60 / 200;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPersonPhrCode() {
		return personPhrCode;
	}
	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}
	public String getItemCode1() {
		return ItemCode1;
	}
	public void setItemCode1(String itemCode1) {
		ItemCode1 = itemCode1;
	}
	public String getItemName1() {
		return ItemName1;
	}
	public void setItemName1(String itemName1) {
		ItemName1 = itemName1;
	}
	public String getItemCode2() {
		return ItemCode2;
	}
	public void setItemCode2(String itemCode2) {
		ItemCode2 = itemCode2;
	}
	public String getItemName2() {
		return ItemName2;
	}
	public void setItemName2(String itemName2) {
		ItemName2 = itemName2;
	}
	public PHRPrescriptionSubType getPrescriptionSubType() {
		return prescriptionSubType;
	}
	public void setPrescriptionSubType(PHRPrescriptionSubType prescriptionSubType) {
		this.prescriptionSubType = prescriptionSubType;
	}
	public SMSportCategory getType() {
		return type;
	}
	public void setType(SMSportCategory type) {
		this.type = type;
	}
	public SMSportFeel getFeel() {
		return feel;
	}
	public void setFeel(SMSportFeel feel) {
		this.feel = feel;
	}
	public String getTestTime() {
		return testTime;
	}
	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}
	public SMSubSportDetail getDetail() {
		return detail;
	}
	public void setDetail(SMSubSportDetail detail) {
		this.detail = detail;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getOptTime() {
		return optTime;
	}
	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}
	@Override
    public boolean isSynchronized() {
		return isSynchronized;
    }
    
    public void setSynchronized(boolean isSynchronized) {
    	this.isSynchronized = isSynchronized;
    }
	
	public int getWeekOfYear() {
		// Parses testTime with DateTimeHelper.minus and counts weeks with Monday as the first day,
		// so a Sunday falls in the same week as the Monday before it. The year is not part of the
		// result, and which days count as week 1 still follows the default locale's minimal-days
		// rule.
		if (testTime != null) {
			try {
				Date mDate = DateTimeHelper.minus.fdt(testTime);
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				Log.e("setTestTime", "setTestTime.parseDate.error", e);
			}
			
		}
		return weekOfYear;
	}
	@Override
	public String getEntityId() {
		return id;
	}
}
