/*
 * Holds the follow-up report request and reply: the report count, the list of
 * FollowVisitReportDetail entries and a person code, on top of whatever RestStatusBean holds.
 */
package cyvofen.cdpm.patient.healthrecord.mine.bean;

import java.util.List;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.cdpm.patient.report.FollowVisitReportDetail;

public class FollowUpReportBean extends RestStatusBean {
  private int                     followUpCount;
  /**
   * Starts as "0", and this class has no setter for it.
   */
  private String                  optTime        = "0";
  private List<FollowVisitReportDetail> followUpReportBeans;
  private String                  personCode;
  
  public int getFollowUpCount() {
    return followUpCount;
  }
  
  public void setFollowUpCount(int followUpCount) {
    this.followUpCount = followUpCount;
  }
  
  public List<FollowVisitReportDetail> getFollowUpReportBeans() {
    return followUpReportBeans;
  }
  
  public void setFollowUpReportBeans(List<FollowVisitReportDetail> followUpReportBeans) {
    this.followUpReportBeans = followUpReportBeans;
  }
  
  public String getOptTime() {
    return optTime;
  }
  
  public String getPersonCode() {
    return personCode;
  }
  
  public void setPersonCode(String personCode) {
    this.personCode = personCode;
  }
  
}
