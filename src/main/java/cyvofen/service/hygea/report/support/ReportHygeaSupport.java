/*
 * Keeps checkup reports and their images in step between the server RPC and the local DAO, with
 * full report bodies cached as serialized files. onUpdate, run for a logged-in user, calls
 * updateReportList with the user id as the PHR code; that fetches the report list, gives each
 * report a mark built from PHR code, org code and checkup number, and stores it. The mark then
 * names the cache file that getReportDetailFromServer and isReportUpdate write and getReportDetail
 * reads. Server-side deletions run first, and local rows go only when the server reports success.
 */
package cyvofen.service.hygea.report.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalFileInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.SerializableObjectToFileHelper;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ImageInfoObject;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.dao.ReportHygeaDao;
import cyvofen.service.hygea.report.rpc.ReportHygeaRPC;
import cyvofen.utils.ImageUtil;

public class ReportHygeaSupport extends XKRelativeSupport implements ReportHygeaService {


	private static final String TAG = "FT_TJGJ";

    /** 远程调用 **/
	@RpcInject
	private ReportHygeaRPC reportHygeaRPC;

	/** 数据库操作系统 **/
	@DaoInject
	private ReportHygeaDao reportHygeaDao;

	/**
	 * Suffix used both in the SharedPreferences file name and in the key inside it, each prefixed
	 * with the PHR code and an underscore.
	 */
	private static final String GETREPORTLISTOPTTIME = "GETREPORTLISTOPTTIME";

// ====================================生命周期===============================================

	@Override
	protected JsonObject onUpdate(String phrCode) {
		
		Log.i(TAG, "[ReportHygeaSupport] - onUpdate("+ phrCode +")");
		// With no logged-in user nothing is fetched and null is returned.
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			Log.i(TAG, "[ReportHygeaSupport] - onUpdate( XKBaseThriftSupport.getUserId():" + XKBaseThriftSupport.getUserId() + ")");
			Context context = XKBaseApplication.getInstance();
			
			// An empty but non-null object signals that the server returned reports; null covers
			// no user or no reports.
			if (updateReportList(context, XKBaseThriftSupport.getUserId())) {
			    return new JsonObject();
			}
		}
		return null;
	}

	@Override
	public CheckupPhysicalReport getReportDetail(Context context, String phrCode, String reportMark) {

		// Looks up the stored row by PHR code and mark, then reads the cached body through the
		// overload below; the row must exist, as that overload dereferences it.
		ReportHygeaObject object = reportHygeaDao.getReportByMark(phrCode, reportMark);
        return getReportDetail(context, object);
	}
// ====================================报告体检===============================================
    
    @Override
    public CheckupPhysicalReport getReportDetail(Context context,
            ReportHygeaObject object) {
        CheckupPhysicalReport checkupObject = null;
        try {
            // Reads the file named by the report mark, the same name getReportDetailFromServer and
            // isReportUpdate write to; when the read throws, null is returned.
            checkupObject = (CheckupPhysicalReport) SerializableObjectToFileHelper.getInstance(context).ObjectInputFromFile(object.getReportMark());
        } catch (IOException e) {
            Log.e("ReportHygeaSupport" ,"getReportDetail.error", e);
        } catch (ClassNotFoundException e) {
            Log.e("ReportHygeaSupport" ,"getReportDetail.error", e);
        }
        
        return checkupObject;
    }

    @Override
    public CheckupPhysicalReport getReportDetailFromServer(Context context, ReportHygeaObject object) {
        CheckupPhysicalReport result = null;
        try {
            result = reportHygeaRPC.getReportDetail(object.getPersonPHRCode(), object.getCheckupNo(), object.getCheckupDate(), object.getResourceOrgCode());

            // Caches the body under the report mark, so the mark must already be set, as
            // updateReportList does.
            String filePath = SerializableObjectToFileHelper.getInstance(context).ObjectOutputToFile(object.getReportMark(), result);

            // 数据库更新
            object.setFilePath(filePath);
            // Saving the returned path keeps the row pointing at the cache file.
            reportHygeaDao.setReport(object.getPersonPHRCode(), object);

		} catch (Exception e) {
			// Any failure is only logged; result can still be non-null when the RPC succeeded but
			// caching or saving threw.
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public List<ReportHygeaObject> getReportList(Context context, String phrCode) {
		
		return reportHygeaDao.getReportListByPhrCode(phrCode);
	}

	@Override
	protected JsonObject onCommit() {

		return null;
	}

	@Override
	public boolean updateReportList(Context context, String phrCode) {
		Log.i(TAG, "[ReportHygeaSupport] - updateReportList("+ phrCode +")");
		// Preferences file and key are both "<phrCode>_GETREPORTLISTOPTTIME"; with no saved value
		// optTime is 0, and that is what gets sent to the server.
		SharedPreferences opttimesp = XKBaseApplication.getInstance()
				.getSharedPreferences(phrCode + "_"+ GETREPORTLISTOPTTIME, Context.MODE_PRIVATE);
		long optTime =  opttimesp.getLong(phrCode+ "_"+GETREPORTLISTOPTTIME , 0);
		
		Log.i(TAG, "[ReportHygeaSupport] - updateReportList() -> reportHygeaRPC.getReportList(phrCode:"+ phrCode +", optTime:"+ optTime +")");
		List<ReportHygeaObject> reportList = reportHygeaRPC.getReportList(phrCode, optTime);
		String reportMark;// 报告标识（报告唯一标识）
		
		if(null != reportList && reportList.size() > 0){
			Log.i(TAG, "[ReportHygeaSupport] - updateReportList() -> reportList.size:"+ reportList.size());
		}else{
			Log.i(TAG, "[ReportHygeaSupport] - updateReportList() -> reportList is null or size is 0!");
		}
		
		
		// 将数据装入数据库中
		if ( reportList != null && reportList.size() > 0) {
			
			for (ReportHygeaObject object : reportList) {
				// Example: PHR code P1, org code ORG9 and checkup number 123 give the mark
				// "P1_ORG9_123", so a report with the same three values maps to the same mark on
				// every sync.
				reportMark = object.getPersonPHRCode() + "_" + object.getResourceOrgCode() + "_" + object.getCheckupNo();
				try {
                    // A date that fails to parse is logged and leaves checkupTime as received; the
                    // report is still stored.
                    object.setCheckupTime(DateTimeHelper.minus.fdt(object.getCheckupDate()).getTime());
                } catch (ParseException e) {
                    Log.e("ReportHygeaSupport", "onUpdate.error", e);
                }
				object.setFileType(object.getDataType());
				object.setReportMark(reportMark);
				// Rows are saved under the phrCode passed in, not each report's own PHR code.
				reportHygeaDao.setReport(phrCode, object);
			}
		}

		// True only when the server returned at least one report; onUpdate turns this into its
		// non-null result.
		return reportList != null && reportList.size() > 0;
	}

	// -----------------------------体检相关的图片----------------------------

	@Override
	public List<ImageInfoObject> getImageInfoObjectListFromDb(Context context, String PhrCode, String reportMark) {
		
		return reportHygeaDao.getImageInfoObjectList(PhrCode, reportMark);
	}
	
	@Override
	public void setImageInfoObjectListToDb(ImageInfoObject imageInfoObject) {
		
		reportHygeaDao.setImageInfoObjectListToDb(imageInfoObject);
	}

	@Override
	public List<ImageInfoObject> getImageInfoObjectListFromServer(String reportNo, String reportMark) {
		List<ImageInfoObject> imageInfoObjectList = null;
		
		try{
			// Any Throwable from the RPC, errors included, is logged and turns into a null return.
			imageInfoObjectList =  reportHygeaRPC.getImageInfoObjectList(reportNo,reportMark);
		} catch(Throwable e){
			e.printStackTrace();
		}
		
		return imageInfoObjectList;
	}
	
	@Override
	public CheckupPhysicalFileInfo uploadImage(ReportHygeaObject reportHygeaObject, ImageInfoObject imageInfoObject) {
		CheckupPhysicalFileInfo fileinfo = null;
		String filePath = imageInfoObject.getFilePath();
		// Nothing is uploaded and null is returned when the path is empty or the file size is not
		// positive.
		if (!TextUtils.isEmpty(filePath) && ImageUtil.getImageFileSize(filePath) > 0){
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
	        // inSampleSize makes BitmapFactory decode a smaller image, by the factor ImageUtil
	        // picks from the file.
	        newOpts.inSampleSize = ImageUtil.getUploadImageOptionSampleSize(filePath);
	        
	        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
	        
	        // 文件无法解码时不上传
	        if (bitmap != null) {

                int degree = ImageUtil.readPictureDegree(filePath);
                // Turns the image by the degree ImageUtil reads from the file before encoding.
                Bitmap rotateBitmap = ImageUtil.rotaingImageView(degree, bitmap);

                byte[] val = ImageUtil.Bitmap2Bytes(rotateBitmap);
                // Both bitmaps are recycled only after the bytes are taken, since a recycled
                // bitmap can't be encoded.
                bitmap.recycle();
                rotateBitmap.recycle();

                ByteBuffer image = ImageUtil.byte2ByteBuffer(val);

                fileinfo = reportHygeaRPC.uploadCheckupImage(reportHygeaObject, imageInfoObject, image);
            }
        }

		return fileinfo;
	}

	@Override
	public void setReportHygeaObject(ReportHygeaObject reportHygeaObject) {

		// Stores under the logged-in user id rather than a passed PHR code.
		reportHygeaDao.setReport(XKBaseThriftSupport.getUserId(), reportHygeaObject);
	}


	@Override
	public boolean deleteCheckupReport(Context context, ReportHygeaObject hygeaObject) {

		// Server first: the local row is removed only after the server confirms, and a local
		// failure turns the result false.
		boolean result = reportHygeaRPC.deleteCheckupReport(hygeaObject.get_id());
		if (result) {
			try {
				reportHygeaDao.deleteCheckupReport(hygeaObject);
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	@Override
	public void deleteDraftReport(Context context, ReportHygeaObject hygeaObject) {

		try {
			// Local only, with no server call; failures are just logged.
			reportHygeaDao.deleteCheckupReport(hygeaObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean deleteCheckupImage(String prhCode, List<String> ids) {

		// Same order as report deletion: local images go only when the server deletes them.
		boolean flg = reportHygeaRPC.deleteCheckupImage(ids);

		if (flg) {
			reportHygeaDao.deleteCheckupImage(prhCode, ids);
		}

		return flg;
	}

	@Override
	public void deleteLocalImage(Context context, String phrCode, ImageInfoObject image) {
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(image.getFileId());
		reportHygeaDao.deleteCheckupImage(phrCode, ids);
	}


	@Override
	public boolean confirmImages(String imageId) {
		
		return reportHygeaRPC.confirmImages(imageId);
	}

	@Override
	public void updateReportAndImageInfo(String reportMark, ReportHygeaObject report) {
		
		if (!TextUtils.isEmpty(reportMark) && report != null) {

			reportHygeaDao.updateReportAndImageInfo(reportMark, report);
		}
	}

	@Override
	public void updateImageInfo(String oldId, String phrCode, ImageInfoObject image) {

		reportHygeaDao.updateImageState(oldId, phrCode, image);
	}

	@Override
	public void saveToDraft(Context context, ReportHygeaObject report, ArrayList<ImageInfoObject> displayImages, ArrayList<ImageInfoObject> deleteImages) {

		String phrCode = report.getPersonPHRCode();
		int imageListSize = displayImages.size();
		for (int i = 0; i < imageListSize; i++) {
			ImageInfoObject imageObj = displayImages.get(i);
			// Images in state 0 are left untouched; any other state is set to 2 and saved to the
			// draft.
			if (imageObj.getImageState() != 0) {
				imageObj.setImageState(2);
				reportHygeaDao.saveToDraft(report, imageObj);
			}
		}
		
		int tempListSize = deleteImages.size();
		// Runs after the loop above, so an image object present in both lists with a nonzero state
		// is already at state 2 here and gets deleted locally.
		for (int i = 0; i < tempListSize; i++) {

			ImageInfoObject imageObj = deleteImages.get(i);
			// State 2 entries are removed from the local table; others are saved to the draft with
			// their state unchanged.
			if (imageObj.getImageState() == 2) {

				deleteLocalImage(context, phrCode, imageObj);
			} else {

				reportHygeaDao.saveToDraft(report, imageObj);
			}
		}
	}

	@Override
	public boolean isReportExist(String reportMark) {

		return reportHygeaDao.isReportExist(reportMark);
	}

	@Override
	public void isReportUpdate(ReportHygeaObject hygeaObject, CheckupPhysicalReport report) {

		// Either argument null means no check and no change to report.
		if (hygeaObject == null || report == null) {
			return;
		}
		// Copies the identifying fields onto the report so the server check and the re-fetch use
		// the stored row's values; this also makes the time key read below match the one written.
		report.setCheckupNo(hygeaObject.getCheckupNo());
		report.setCheckupDate(hygeaObject.getCheckupDate());
		report.setResourceOrgCode(hygeaObject.getResourceOrgCode());
		report.setPersonPHRCode(hygeaObject.getPersonPHRCode());

		boolean isUpdate = false;

		SharedPreferences sp = XKBaseApplication.getInstance().getSharedPreferences("reportUpdateTime", Context.MODE_PRIVATE);
		// Milliseconds since the last check for this checkup number; with none saved this is the
		// full current time, so the first check runs.
		long lastUpdateTime = System.currentTimeMillis() - sp.getLong("updateTime" + report.getCheckupNo(), 0);
		// At most one server check per checkup number every 10 minutes (600000 ms): a check 9
		// minutes ago gives 540000, which skips the RPC and leaves isUpdate false.
		if (lastUpdateTime > 10 * 60 * 1000) {
			// The time is saved before the RPC, so a failed check still waits the full 10 minutes
			// before the next try.
			sp.edit().putLong("updateTime" + hygeaObject.getCheckupNo(), System.currentTimeMillis()).commit();

			isUpdate = reportHygeaRPC.isReportUpdate(report);
		}

		if (isUpdate) {
			CheckupPhysicalReport newReport = reportHygeaRPC.getReportDetail(report.getPersonPHRCode() ,hygeaObject.getCheckupNo(), report.getCheckupDate(), report.getResourceOrgCode());
			if (newReport != null) {
				// Overwrites the cached body under the report mark, which getReportDetail reads;
				// the database row and its path are left as they are.
				SerializableObjectToFileHelper.getInstance(XKApplication.getInstance()).ObjectOutputToFile(hygeaObject.getReportMark(), newReport);
			}
		}
	}

	@Override
	public String getHealthMessageFromFile() {
		SerializableObjectToFileHelper fileHelper = SerializableObjectToFileHelper.getInstance(XKBaseApplication.getInstance());
		// Stays the empty string when the read throws.
		String MessageJson = "";
		try {
			MessageJson = (String) fileHelper.ObjectInputFromFile("healthMessage");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return MessageJson;
	}

	@Override
	public void getHealthMessageFromServer() {
		SerializableObjectToFileHelper fileHelper = SerializableObjectToFileHelper.getInstance(XKBaseApplication.getInstance());
		String MessageJson = reportHygeaRPC.getHealthMessage();
		// An empty or null message skips the write, keeping the previous cached text.
		if(!TextUtils.isEmpty(MessageJson)){
			fileHelper.ObjectOutputToFile("healthMessage", MessageJson);
		}
	}

	@Override
	public int getReportCount() {

		return reportHygeaDao.getReportCount();
	}

	@Override
	public void setReadState(ReportHygeaObject hygeaObject) {

		reportHygeaDao.setReadState(hygeaObject);
	}

	@Override
	public boolean matchUserCheckupReport(String mobileNumber, String realName) {

		return reportHygeaRPC.matchUserCheckupReport(mobileNumber, realName);
	}

	@Override
	public void generatePdfCheckup(String reportNo) {

		reportHygeaRPC.generatePdfCheckup(reportNo);
	}

	@Override
	public int countReport(String phrCode) {
		return reportHygeaDao.countReport(phrCode);
	}

    @Override
    public ReportHygeaObject getReportHygeaObject(String phrCode, String RHid,
            String orgCode) {
        
        Log.i("FT_RH", "[ReportHygeaSupport] - getReportHygeaObject(phrCode:"+ phrCode +",  RHid:"+ RHid +", orgCode:"+ orgCode +" )");
        return reportHygeaDao.getReportHygeaObjectFromDB(phrCode, RHid, orgCode);
    }
}
