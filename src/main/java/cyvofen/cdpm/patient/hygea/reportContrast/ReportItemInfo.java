/*
 * Holds one cell of the comparison table: the check-date key with its "_index" suffix, the
 * abnormal flag of that date's report, and the item's ItemInfo, or null when the item has no data
 * for that date.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ItemInfo;

public class ReportItemInfo {
	String checkDate;

	String abnormalFlag;

	ItemInfo item;

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getAbnormalFlag() {
		return abnormalFlag;
	}

	public void setAbnormalFlag(String abnormalFlag) {
		this.abnormalFlag = abnormalFlag;
	}

	public ItemInfo getItem() {
		return item;
	}

	public void setItem(ItemInfo item) {
		this.item = item;
	}

}
