/*
 * Serves consultation data from the local store and refreshes it through XKConsultationThrift.
 * getDoctorList, getConsultantObject and the plain getConsultantDetailInfo read only the DAO.
 * onUpdate and updateDoctor fetch from the service and save the result. The callback form of
 * getConsultantDetailInfo reports the stored record, refreshes it, then reports the stored record
 * again. getConsultation downloads and parses a JSON text file from the current server address.
 */
package cyvofen.service.consultation.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.support.XKAccountSupport;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.InterfaceAsynchronousUpdateCallback;
import cyvofen.service.consultation.KangPhrCodeUtil;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.consultation.entity.XKDoctorListObject;
import cyvofen.service.consultation.persistence.sqlite.XKConsultationSQLite;
import cyvofen.service.consultation.rpc.thrift.XKConsultationThrift;

/**
 * 咨询服务
 *
 */
public class XKConsultationSupport extends XKSynchronizeSupport implements
		XKConsultationService {
	/**
	 * File name appended to the server base address in getConsultation.
	 */
	private final static String CONTENT = "phone_json.txt";
	private final static String TAG = "MyDOC";

	@DaoInject
	private XKConsultationSQLite consultationDao;

	@RpcInject
	private XKConsultationThrift consultationRPC;

	XKAccountService xkAccountService = new XKAccountSupport();

	@Override
	public List<XKConsultantObject> getDoctorList() {
		return consultationDao.getConsultation();
	}

	/**
	 * Does nothing while offline. A null list from getMyDoctorList means failure, so nothing is
	 * saved and the stored list is kept. An empty list is still saved, with the Kang entry
	 * appended when one can be resolved.
	 */
	@Override
	protected JsonObject onUpdate() {
		Log.i(TAG, "[XKConsultationSupport] - onUpdate() - 更新 我的医生 列表.");
		if (ConnectionDetector.isConnectingToInternet(XKBaseApplication.getInstance())) {
			ConnectionDetector.isConnectingToInternet(XKBaseApplication.getInstance());
			List<XKConsultantObject> list = null;
			try {
				list = consultationRPC.getMyDoctorList();
			} catch (IllegalStateException e) {
				// An IllegalStateException from the remote call ends the update without saving.
				return null;
			}
			if (list != null && list.size() >= 0) {
				// The Kang entry is appended last, after the purchased-service doctors.
				XKConsultantObject drKang = consultationRPC.getKangDoctor();
				if (drKang != null) {
					Log.e("kangDoctorLog",drKang.doctorId);
					list.add(drKang);
				}
				consultationDao.saveConsultation(list);
			}
		}
		return null;
	}

	/**
	 * Saves only a result that carries a doctor id, since getDoctorDetailInfo returns an empty
	 * object rather than null on failure.
	 */
	@Override
	public void updateDoctor(){
		XKConsultantObject grgb = consultationRPC.getDoctorDetailInfo();
		List<XKConsultantObject> list=null;
		if (grgb != null && !TextUtils.isEmpty(grgb.doctorId)) {
			list=new ArrayList<>();
			list.add(grgb);
		}
		if (list != null && list.size() != 0) {
			consultationDao.saveConsultation(list);
		}
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

	/**
	 * Continues only when at least one argument equals the empty string: ("", "123") goes on to
	 * download, while ("A", "123") returns null at once.
	 */
	@Override
	public JSONObject getConsultation(String phoneName, String phoneNum) {
		if (!"".equals(phoneName) && !"".equals(phoneNum)) {
			return null;
		}

		InputStream is = null;
		BufferedInputStream bis = null;
		try {
			// Server base for the current address index, followed by phone_json.txt.
			URL url = new URL(
					XKBaseThriftSupport.getServer(XKBaseThriftSupport
							.getServerAddressIndex())
							+ CONTENT);
			URLConnection urlConnection = url.openConnection();
			is = urlConnection.getInputStream();
			bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// Reads one byte at a time into a buffer that starts at capacity 50 and grows, then
			// decodes it as UTF-8 and parses it; any failure, including invalid JSON, is logged
			// and ends in null.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			String temp = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
			return new JSONObject(temp);
		} catch (Exception e) {
			Log.e("getConsultationError", "" + e.getMessage());
		} finally {
			// Both streams are closed separately so a failure closing one still lets the other
			// close.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("IOException", "" + e.getMessage());
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e2) {
					Log.e("IOException", "" + e2.getMessage());
				}
			}
		}
		return null;
	}

	@Override
	public XKConsultantObject getConsultantObject(String objectId) {
		return consultationDao.getConsultantObject(objectId);
	}

	/**
	 * Calls the callback twice on the calling thread: first with the stored record, which may be
	 * null, then, after updateDoctor, with the re-read record, which is unchanged if the refresh
	 * yielded no doctor id.
	 */
	@Override
	public void getConsultantDetailInfo(
			InterfaceAsynchronousUpdateCallback<XKConsultantObject> interfaceAsynchronousUpdateCallback) {
		XKConsultantObject cod = consultationDao.getConsultantDetailInfo();
		interfaceAsynchronousUpdateCallback.getDatabaseComplete(cod);
		updateDoctor();
		cod = consultationDao.getConsultantDetailInfo();
		interfaceAsynchronousUpdateCallback.updateComplete(cod);
	}

	@Override
	public XKConsultantObject getConsultantDetailInfo() {
		return consultationDao.getConsultantDetailInfo();
	}

	@Override
	public List<XKConsultantObject> getMyDoctorList() {
		return consultationRPC.getMyDoctorList();
	}

	/**
	 * Checks the cache first, then the database; the database value is written to the cache so the
	 * next call is served from the cache.
	 */
	@Override
	public String getKangDoctorId() {
		String kangdoctorid = KangPhrCodeUtil.getKangPhrCodeCache();//先取缓存
		if (TextUtils.isEmpty(kangdoctorid)) {//如果缓存无数据
			kangdoctorid = consultationDao.getKangDoctorId();
			//从数据库取到的存缓存
			KangPhrCodeUtil.saveKangPhrCodeCache(kangdoctorid);
		}
		return kangdoctorid;
	}

	@Override
	public XKDoctorListObject getDoctorListWithRelationType(String relationType) {
		return consultationRPC.getDoctorListWithRelationType(relationType);
	}

}
