/*
 * Response bean that adds a PHR code and a list of report wrappers to the status fields inherited
 * from RestStatusBean; the accessors store and return references as given.
 */
package cyvofen.service.report.bean;

import java.util.List;

import cyvofen.cdpm.common.bean.RestStatusBean;

public class BloodPressureRestBean extends RestStatusBean {

    private String phrCode;
    private List<PhrFileInfoObject> reportList;

    public String getPhrCode() {
        return phrCode;
    }

    public void setPhrCode(String phrCode) {
        this.phrCode = phrCode;
    }

    public List<PhrFileInfoObject> getReportList() {
        return reportList;
    }

    public void setReportList(List<PhrFileInfoObject> reportList) {
        this.reportList = reportList;
    }

}
