/*
 * Service interface returning the file information list for blood pressure reports matching a
 * request bean; BloodPressureReportSupport implements it.
 */
package cyvofen.service.report;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.report.bean.BloodPressureRestBean;
import cyvofen.service.report.bean.PhrFileInfoObject;
import cyvofen.service.report.support.BloodPressureReportSupport;

@ServiceSupport(support = BloodPressureReportSupport.class)
public interface BloodPressureReportService {
	List<PhrFileInfoObject> getReportList(BloodPressureRestBean restBean);
}
