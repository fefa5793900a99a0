/*
 * Declares the remote checkup-report operations, bound through @RpcThrift to ReportHygeaThrift:
 * fetching the report list and details, uploading and deleting images, deleting and matching
 * reports, confirming images, and requesting a PDF or a health message. An image is uploaded as
 * raw bytes in a ByteBuffer together with the report and image objects it belongs to.
 */
package cyvofen.service.hygea.report.rpc;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalFileInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;

import java.nio.ByteBuffer;
import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.hygea.report.ImageInfoObject;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.rpc.thrift.ReportHygeaThrift;

@RpcThrift(support = ReportHygeaThrift.class)
public interface ReportHygeaRPC {

    public List<ReportHygeaObject> getReportList(String userCode,long lastUpdateTime);

    public CheckupPhysicalReport getReportDetail(String personPhrCode, String checkupNo,
                                                 String resourceOrgCode, String reportMark);

    public CheckupPhysicalFileInfo uploadCheckupImage(ReportHygeaObject reportHygeaObject,ImageInfoObject imageInfoObject,ByteBuffer byteBuffer);

    public boolean deleteCheckupReport(String reportMark);

    /**
     * Takes fileIds, the same key by which the local image table deletes single images.
     */
    public boolean deleteCheckupImage(List<String> fileId);

    public boolean isReportUpdate(CheckupPhysicalReport checkupPhysicalReport);

    public boolean confirmImages(String reportMark);

    public List<ImageInfoObject> getImageInfoObjectList(String phrCode, String reportMark);

    public boolean matchUserCheckupReport(String phrCode,String reportMark);

    public void generatePdfCheckup(String reportMark);

    public String getHealthMessage();
}
