/*
 * Client-side wrapper for a checkup physical report Thrift service. Each public method sends a
 * mark id, a method name string and arguments through the inherited invoke to URL. run switches on
 * the same mark id, casts params in the order that method passed them, and calls the matching
 * CheckupPhysicalReportService client method. The public methods turn results into app objects or
 * primitives and catch BizException, and some catch wider types. On failure they return null, an
 * empty list, false or their initial value instead of throwing. getReportList also saves the
 * server's optTime per person in SharedPreferences.
 */
package cyvofen.service.hygea.report.rpc.thrift;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupFileImageType;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalFileInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReportRecord;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReportService;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupReportRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ImageInfoObject;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.rpc.ReportHygeaRPC;

public class ReportHygeaThrift extends XKBaseThriftSupport implements
        ReportHygeaRPC {

    private static final String TAG = "FT_TJGJ";

    protected static final String URL = "/rpc/thrift/checkupPhysicalReport-service.copa";

	private static final int GETREPORTLIST = 1;

	private static final int GETREPORTDETAIL = 2;

	private static final int GETREPORTIMAGES = 3;

	private static final int UPLOAD_CHECKUP_IMAGE = 4;

	private static final int DELETE_CHECKUP_BY_ID = 5;
	
	private static final int DELETE_CHECKUP_BY_LIST = 6;

	private static final int CONFIRM_IMAGE = 7;

    private static final int ISREPORTUPDATE = 8;

    private static final int GETHEALTHMESSAGE=9;

    private static final int MATCHUSERCHECKUPREPORT=10;

    private static final int GENERATE_PDF_CHECKUP=11;

    /**
     * Passed by the delete, confirm and update-check calls in the argument slot where other calls
     * pass 15000 or nothing.
     */
    private static final int DEFAULT_TIMEOUT = 12000;
	
	/**
	 * Used as the suffix of both the SharedPreferences file name and the key, each prefixed with
	 * phrCode and an underscore, so each person gets a separate preferences file.
	 */
	private static final String GETREPORTLISTOPTTIME = "GETREPORTLISTOPTTIME";

    /**
     * Returns null from the default branch and from GENERATE_PDF_CHECKUP, whose remote call stores
     * no result. Unlike the contrast wrapper, unknown mark ids are not passed to super.
     */
    @Override
    protected Object run(int markId, TProtocol iprot, CommArgs commArgs,
                         Object... params) throws TTransportException, AuthException,
            BizException, TException {
        Object res = null;
        Log.i(TAG, "[ReportHygeaThrift] - run()");
        switch (markId) {
            case GETREPORTLIST:
                Log.i(TAG, "[ReportHygeaThrift] - run() - GETREPORTLIST");
                CheckupPhysicalReportService.Client reportList = new CheckupPhysicalReportService.Client(
                        iprot);
                String phrCode = (String) params[0];
                // Accepts any params[1] whose toString parses as a long, such as the boxed long
                // from getReportList. A non-numeric value throws NumberFormatException before any
                // remote call.
                long optTime = Long.valueOf(params[1].toString());
                Log.i(TAG, "[ReportHygeaThrift] - getCheckupReportRecord(personPHRCode:" + phrCode + ", optTime:"
                                + optTime + ")");
                res = reportList.getCheckupReportRecord(commArgs, phrCode,
                        optTime);
                break;
            case GETREPORTDETAIL:
                Log.i(TAG, "[ReportHygeaThrift] - run() - GETREPORTDETAIL");
                CheckupPhysicalReportService.Client reportDetail = new CheckupPhysicalReportService.Client(
                        iprot);
                // The four strings must arrive in getReportDetail's order: phrCode, checkupNo,
                // checkupDate, resourceOrgCode.
                String phrCode2 = (String) params[0];
                String checkupNo = (String) params[1];
				String checkupDate = (String) params[2];
				String resourceOrgCode = (String) params[3];
                Log.i(TAG, "[ReportHygeaThrift] - getCheckupReportRecord(personPHRCode:" + phrCode2 + ", checkupNo:" + checkupNo
                                + ", checkupDate:" + checkupDate + ", resourceOrgCode:" + resourceOrgCode + ")");
                res = reportDetail.getCheckupReport(commArgs, phrCode2, checkupNo, checkupDate, resourceOrgCode);
                break;
            case GETREPORTIMAGES:
                Log.i(TAG, "[ReportHygeaThrift] - run() - GETREPORTIMAGES");
                CheckupPhysicalReportService.Client reportImages = new CheckupPhysicalReportService.Client(
                        iprot);
                // getImageInfoObjectList passes its reportNo here as the id whose images are
                // fetched.
                String reportId = (String) params[0];
                res = reportImages.getCheckupReportImagesV2(commArgs, reportId);
                break;
            case UPLOAD_CHECKUP_IMAGE:
                Log.i(TAG, "[ReportHygeaThrift] - run() - UPLOAD_CHECKUP_IMAGE");
                CheckupPhysicalReportService.Client upLoadImage = new CheckupPhysicalReportService.Client(
                        iprot);
                // params[0] is the file info built in uploadCheckupImage, and params[1] holds the
                // raw image bytes.
                CheckupPhysicalFileInfo fileInfo = (CheckupPhysicalFileInfo) params[0];
                ByteBuffer fileData = (ByteBuffer) params[1];
                res = upLoadImage.uploadCheckupReportImageV2(commArgs, fileInfo, fileData);
                break;
            case DELETE_CHECKUP_BY_ID:
                Log.i(TAG, "[ReportHygeaThrift] - run() - DELETE_CHECKUP_BY_ID");
                CheckupPhysicalReportService.Client deleteCheckupById = new CheckupPhysicalReportService.Client(
                        iprot);
                String id = (String) params[0];
                res = deleteCheckupById.deleteCheckupReport(commArgs, id);
                break;
            case DELETE_CHECKUP_BY_LIST:
                Log.i(TAG, "[ReportHygeaThrift] - run() - DELETE_CHECKUP_BY_LIST");
                CheckupPhysicalReportService.Client deleteCheckupImage = new CheckupPhysicalReportService.Client(
                        iprot);
                List<String> idList = (List<String>) params[0];
                res = deleteCheckupImage.deleteCheckupImage(commArgs, idList);
                break;
            case CONFIRM_IMAGE:
                Log.i(TAG, "[ReportHygeaThrift] - run() - CONFIRM_IMAGE");
                CheckupPhysicalReportService.Client confirmImage = new CheckupPhysicalReportService.Client(
                        iprot);
                String reportId2 = (String) params[0];
                res = confirmImage.confirmImages(commArgs, reportId2);
                break;
            case ISREPORTUPDATE:
                Log.i(TAG, "[ReportHygeaThrift] - run() - ISREPORTUPDATE");
                CheckupPhysicalReportService.Client isReportCanMerge = new CheckupPhysicalReportService.Client(
                        iprot);
                // The report must be non-null, because its PHR code, checkup number, date and org
                // code are read from it and sent alongside the whole report.
                CheckupPhysicalReport report = (CheckupPhysicalReport) params[0];
                CheckupPhysicalReportService.Client isCheckupReportUpadte = new CheckupPhysicalReportService.Client(
                        iprot);
                res = isCheckupReportUpadte.isCheckupReportUpadte(commArgs, report.getPersonPHRCode(),
                        report.getCheckupNo(), report.getCheckupDate(), report.getResourceOrgCode(), report);
                break;
            case GETHEALTHMESSAGE:
                Log.i(TAG,"[ReportHygeaThrift] - run() - GETHEALTHMESSAGE");
                CheckupPhysicalReportService.Client getHealthMessage=new CheckupPhysicalReportService.Client(iprot);
                // Sends nothing beyond commArgs, matching getHealthMessage, which passes no
                // arguments.
                res=getHealthMessage.getHealthMessage(commArgs);
                break;
            case MATCHUSERCHECKUPREPORT:
                Log.i(TAG,"[ReportHygeaThrift] - run() - MATCHUSERCHECKUPREPORT");
                CheckupPhysicalReportService.Client matchUserCheckupReport=new CheckupPhysicalReportService.Client(iprot);
                // Order is mobile then real name, as matchUserCheckupReport passes them.
                String mobile=(String)params[0];
                String realName=(String)params[1];
                res=matchUserCheckupReport.matchUserCheckupReport(commArgs, mobile, realName);
                break;
                case GENERATE_PDF_CHECKUP:
                Log.i(TAG,"[ReportHygeaThrift] - run() - GENERATE_PDF_CHECKUP");
                CheckupPhysicalReportService.Client generatePDF=new CheckupPhysicalReportService.Client(iprot);
                String reportNum=(String)params[0];
                generatePDF.generatePdfCheckup(commArgs,reportNum);
                break;
            default: {
                Log.e(TAG, "[ReportHygeaThrift] - run() - default");
                break;
            }
        }
        return res;
    }

    @Override
    public List<ReportHygeaObject> getReportList(String phrCode, long optTime) {
        Log.i(TAG, "[ReportHygeaThrift] - getReportList(" + phrCode + ", optTime:" + optTime + ")");
        List<ReportHygeaObject> res = new ArrayList<ReportHygeaObject>();
        CheckupReportRecordResult checkupReportRecordResult = null;
        try {
            checkupReportRecordResult = (CheckupReportRecordResult) invoke(URL,
                    true, GETREPORTLIST, "getCheckupReportRecord", phrCode,
                    optTime);
            if (checkupReportRecordResult != null) {
            	List<CheckupPhysicalReportRecord> list = checkupReportRecordResult.getCheckupReportRecordList();
                if (list != null) {
                	// A returned optTime of 0 is stored as 1, so 0 becomes 1 while 5000 stays
                	// 5000, and the stored value is never 0 after a fetch with a record list.
                	// commit writes the change before the records are converted.
                	SharedPreferences sp = XKBaseApplication.getInstance().getSharedPreferences(phrCode + "_" + GETREPORTLISTOPTTIME, Context.MODE_PRIVATE);
        	        Editor editor = sp.edit();
        	        editor.putLong(phrCode + "_" + GETREPORTLISTOPTTIME, checkupReportRecordResult.getOptTime()==0l?1l:checkupReportRecordResult.getOptTime()).commit();
                    
					// Each record is converted with valueOfThrift into a ReportHygeaObject. When
					// the request carried an optTime above 0, records whose data type is the
					// string "0" get read state 1. A fetch with optTime 0 leaves read state as
					// converted.
					for (int i = 0; !list.isEmpty() && i < list.size(); i++) {
						ReportHygeaObject obj = valueOfThrift(
								ReportHygeaObject.class,
								checkupReportRecordResult
										.getCheckupReportRecordList().get(i));
                    if (optTime > 0 && "0".equals(obj.getDataType())) {
	                    	obj.setReadState(1);
                    }
						res.add(obj);
					}
				}
			}
        } catch (BizException e) {
            Log.e("ReportHygeaThrift", "getReportList.error", e);
            return null;
        }
        return res;
    }

	/**
	 * Returns null if the server returns null or a BizException is caught.
	 */
	@Override
	public CheckupPhysicalReport getReportDetail(String phrCode,
			String checkupNo, String checkupDate, String resourceOrgCode) {
		CheckupPhysicalReport res = null;
		try {
			res = (CheckupPhysicalReport) invoke(URL, true, GETREPORTDETAIL,
					"getCheckupReport", phrCode, checkupNo, checkupDate,
					resourceOrgCode);
		} catch (BizException e) {
			Log.e("ReportHygeaThrift", "getReportDetail.error", e);
		}
		return res;
	}

	@Override
	public List<ImageInfoObject> getImageInfoObjectList(String reportNo, String reportMark) {
		List<ImageInfoObject> imageInfoObject = new ArrayList<ImageInfoObject>();
		List<CheckupPhysicalFileInfo> checkupPhysicalFileInfos = new ArrayList<CheckupPhysicalFileInfo>();
		try {
			checkupPhysicalFileInfos = (List<CheckupPhysicalFileInfo>) invoke(
					URL, true, GETREPORTIMAGES, "getImageInfoObjectList",
					reportNo);
			if (checkupPhysicalFileInfos != null
					&& !checkupPhysicalFileInfos.isEmpty()) {
				for (CheckupPhysicalFileInfo checkupPhysicalFileInfo : checkupPhysicalFileInfos) {
					ImageInfoObject imageInfo = new ImageInfoObject();
					imageInfo.setReportMark(reportMark);
					// File type is kept as the decimal string of the enum's getValue(), not as an
					// extension name.
					imageInfo.setFileType(checkupPhysicalFileInfo
							.getFileType().getValue() + "");
					imageInfo.setFileUrl(checkupPhysicalFileInfo
							.getMongodbFilePath());
					imageInfo.setOptTime(checkupPhysicalFileInfo.getOptTime());
					imageInfo.setSortOrder(checkupPhysicalFileInfo.getSortOrder());
					imageInfo.setFileId(checkupPhysicalFileInfo.get_id());
					imageInfoObject.add(imageInfo);
				}
			}
		} catch (BizException e) {
			e.printStackTrace();
		}
		return imageInfoObject;
	}

	/**
	 * Builds the file info from the report and the image's sort order: checkup number as relation
	 * id, PHR code, org code and name, report id as file id, and checkup time as date. It always
	 * tags the file CheckupType.CHECKUP. Any Throwable from invoke is logged and null returned.
	 */
	@Override
	public CheckupPhysicalFileInfo uploadCheckupImage(
			ReportHygeaObject reportHygeaObject,
			ImageInfoObject imageInfoObject, ByteBuffer imageByteBuffer) {
		CheckupPhysicalFileInfo checkupPhysicalFileInfo = new CheckupPhysicalFileInfo();
		checkupPhysicalFileInfo.setRelationId(reportHygeaObject.getCheckupNo());
		checkupPhysicalFileInfo.setPersonPhrCode(reportHygeaObject
				.getPersonPHRCode());
		checkupPhysicalFileInfo.setResourceOrgCode(reportHygeaObject
				.getResourceOrgCode());
		checkupPhysicalFileInfo.setResourceOrgName(reportHygeaObject
				.getResourceOrgName());
		checkupPhysicalFileInfo.setSortOrder(imageInfoObject.getSortOrder());
		checkupPhysicalFileInfo.setFileId(reportHygeaObject.get_id());
		checkupPhysicalFileInfo.setCheckupType(CheckupType.CHECKUP);
		// imageInfoObject.getFileType() must be non-null, since it is lowercased outside the try.
		// Matching ignores case, so "JPEG" maps to JPG. An unmatched type such as "gif" leaves the
		// file type unset.
		if ("jpg".equals(imageInfoObject.getFileType().toLowerCase())
				|| "jpeg".equals(imageInfoObject.getFileType().toLowerCase())) {
			checkupPhysicalFileInfo.setFileType(CheckupFileImageType.JPG);
		} else if ("png".equals(imageInfoObject.getFileType().toLowerCase())) {
			checkupPhysicalFileInfo.setFileType(CheckupFileImageType.PNG);
		} else if ("pdf".equals(imageInfoObject.getFileType().toLowerCase())) {
			checkupPhysicalFileInfo.setFileType(CheckupFileImageType.PDF);
		}
		checkupPhysicalFileInfo.setCheckupDate(reportHygeaObject.getCheckupTime());
		// 图片信息对象
		CheckupPhysicalFileInfo checkupFile = null;
		try {
			checkupFile = (CheckupPhysicalFileInfo) invoke(URL, true,
					UPLOAD_CHECKUP_IMAGE,
					"uploadCheckupImage",
					checkupPhysicalFileInfo,
					imageByteBuffer);
		} catch (Throwable t) {
			Log.e("ReportHygeaThrift", "getReportList.error", t);
		}
		return checkupFile;
	}

	@Override
	public boolean deleteCheckupReport(String id) {
		// Returns false on BizException, otherwise the server's answer.
		boolean isTure = false;
		try {
			isTure = (Boolean) invoke(URL, true, DELETE_CHECKUP_BY_ID,
					DEFAULT_TIMEOUT, "deleteCheckupReport", id);
		} catch (BizException e) {
			e.printStackTrace();
		}
		return isTure;
	}

	@Override
	public boolean deleteCheckupImage(List<String> idList) {
		// Sends the whole id list in one call and returns false on BizException.
		boolean isTure = false;
		try {
			isTure = (Boolean) invoke(URL, true, DELETE_CHECKUP_BY_LIST,
					DEFAULT_TIMEOUT, "deleteCheckupImage", idList);
		} catch (BizException e) {
			e.printStackTrace();
		}
		return isTure;
	}

	@Override
	public boolean confirmImages(String id) {
		// Confirms the images of one report id and returns false on BizException.
		boolean isTure = false;
		try {
			isTure = (Boolean) invoke(URL, true, CONFIRM_IMAGE, DEFAULT_TIMEOUT,
					"confirmImages", id);
		} catch (BizException e) {
			e.printStackTrace();
		}
		return isTure;
	}

	@Override
	public boolean isReportUpdate(CheckupPhysicalReport checkupPhysicalReport) {
        // A NullPointerException reaching this method is caught too, yielding false just like a
        // BizException.
        boolean isReportUpdate = false;
        try {
            isReportUpdate = (Boolean) invoke(URL,
                    true,
                    ISREPORTUPDATE,
                    DEFAULT_TIMEOUT,
                    "isReportChange",
                    checkupPhysicalReport);
        } catch (BizException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return isReportUpdate;
	}

	@Override
	public String getHealthMessage() {
		// Unlike the other calls, passes false as the second invoke argument. On BizException the
		// initial value is returned.
		String healthMessage="";
        try {
            healthMessage=(String)invoke(URL, false, GETHEALTHMESSAGE, 15000, "getHealthMessage");
        } catch (BizException e) {
            e.printStackTrace();
        }
        return healthMessage;
	}

    @Override
    public boolean matchUserCheckupReport(String mobileNumber, String realName) {
        // Also catches any other Exception, so every exception from invoke yields false.
        boolean isMatch=false;
        try{
            isMatch=(Boolean)invoke(URL,true,MATCHUSERCHECKUPREPORT,15000,"matchUserCheckupReport",mobileNumber,realName);
        } catch(BizException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMatch;
    }

    @Override
    public void generatePdfCheckup(String reportNo) {
        try{
            invoke(URL,true,GENERATE_PDF_CHECKUP,15000,"generatePdfCheckup",reportNo);
        } catch(BizException e){
            e.printStackTrace();
        }
    }
}
