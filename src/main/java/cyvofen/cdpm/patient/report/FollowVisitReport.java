/*
 * Holds one follow-up report result: a code, a description, a boxed optTimes value, a follow-up
 * count and the list of report details shown by FVReportListActivity.
 */
package cyvofen.cdpm.patient.report;

import java.util.List;

public class FollowVisitReport {
	private String code;
	private String desc;
	/**
	 * Boxed, so it can be null, while followUpCount defaults to 0.
	 */
	private Long optTimes;
	private int followUpCount;

	/**
	 * May be null; FVReportListActivity treats null like an empty list and shows its placeholder.
	 */
	private List<FollowVisitReportDetail> followUpReportBeans;

	public List<FollowVisitReportDetail> getFollowUpReportBeans() {
		return followUpReportBeans;
	}

	public void setFollowUpReportBeans(List<FollowVisitReportDetail> followUpReportBeans) {
		this.followUpReportBeans = followUpReportBeans;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Long getOptTimes() {
		return optTimes;
	}

	public void setOptTimes(Long optTimes) {
		this.optTimes = optTimes;
	}

	public int getFollowUpCount() {
		return followUpCount;
	}

	public void setFollowUpCount(int followUpCount) {
		this.followUpCount = followUpCount;
	}

}
