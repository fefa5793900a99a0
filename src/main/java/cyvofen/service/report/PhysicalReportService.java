/*
 * Service interface for a relative's physical check-up reports: counts of new and of all reports,
 * lookup by file number and check-up serial number, the full list, and updating stored reports;
 * PhysicalReportSupport implements it.
 */
package cyvofen.service.report;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.report.support.PhysicalReportSupport;

@ServiceSupport(support = PhysicalReportSupport.class)
public interface PhysicalReportService extends XKRelativeService{
	int countNewReport(String relativeCode);
	int countReport(String relativeCode);
	PhysicalReportObject getReport(String relativeCode,String filenum,String checkupSerialNum);
	List<PhysicalReportObject> getReportList(String relativeCode);
	void updateReport(String relativeCode,List<PhysicalReportObject> phrbjs);
}
