/*
 * Wraps the doctor-member Thrift service for the consultation feature and copies its raw results
 * field by field into client entities. Each public method passes one of the mark constants below,
 * together with the service path, to the inherited invoke. run maps those same marks onto
 * DoctorMemberService client calls. On failure, getDoctorListWithRelationType and
 * getDoctorDetailInfo return an empty object, getMyDoctorList and getKangDoctor return null, and
 * getDoctorList rethrows IllegalStateException. getDoctorListWithRelationType and getDoctorList
 * set the ReceiveSocketTimeout flag before the call and clear it in finally.
 */
package cyvofen.service.consultation.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.common.DoctorObject;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorDetail;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorListObject;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorMemberService;
import com.cyvofen.person.rpc.thrift.doctormember.GuidingServiceDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.ReceiveSocketTimeout;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.KangPhrCodeUtil;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;
import cyvofen.service.consultation.entity.XKDoctorListObject;
import cyvofen.service.consultation.entity.XKDoctorTypeEnum;

/**
 * 咨询服务
 */
public class XKConsultationThrift extends XKBaseThriftSupport {
	/**
	 * Service path shared by every invoke in this class.
	 */
	private static final String DOCTOR_MEMBER_URL = "/rpc/thrift/doctorMember-service.copa";
	/**
	 * Marks 1 to 5 match the cases of run; any other mark is handed on to the base class.
	 */
	private static final int GET_DOCTOR_LIST = 1;
	private static final int GET_DOCTOR_INFO = 2;
	private static final int GET_MYDOCTOR_INFO = 3;
	private static final int GET_KANGDOCTOR_INFO = 4;
	private static final int GET_DOCTOR_LIST_WITH_RELATION_CODE = 5;

	/**
	 * Builds a DoctorMemberService client on the given protocol, makes the one call selected by
	 * mark and returns the raw Thrift result as Object; callers cast it, e.g. GET_MYDOCTOR_INFO
	 * yields a List of DoctorDetail.
	 */
	@Override
	protected Object run(int mark, TProtocol protocol, CommArgs args, Object... params) throws TTransportException, AuthException, BizException, TException {
		DoctorMemberService.Client client = new DoctorMemberService.Client(protocol);
		Object result = null;
		switch (mark) {
			case GET_DOCTOR_LIST:
				result = client.getDoctorList(args, 0, 0);
				break;
			case GET_DOCTOR_INFO:
				result = client.getDoctorInfo(args);
				break;
			case GET_MYDOCTOR_INFO:
				// The user id is taken from the common args, not from params.
				result = client.getBuyServicesDoctorList(args, args.getUserId());
				break;
			case GET_KANGDOCTOR_INFO:
				result = client.getGuidingServiceDetail(args);
				break;
			case GET_DOCTOR_LIST_WITH_RELATION_CODE:
				// This is the only case that reads params, so the caller must pass the relation
				// type String as the first element or the index or cast fails.
				String relationType = (String) params[0];
				result = client.getDocList(args, relationType);
				break;
			default:
				// Marks not handled here are delegated to the base class's run.
				result = super.run(mark, protocol, args, params);
				break;
		}
		return result;
	}

	/**
	 * Fills only the lists that match relationType: "SERVICING", "SERVICED" and "ATTENTION" each
	 * fill one, "ALL" fills all three, and any other value leaves all three empty. For example,
	 * "ATTENTION" returns an object whose servicing and serviced lists are empty and whose
	 * attention list holds the converted non-null entries.
	 */
	public XKDoctorListObject getDoctorListWithRelationType(String relationType) {
		XKDoctorListObject xkDoctorListObject = new XKDoctorListObject();
		List<XKDoctorDetailObject> serviceingDoctorList = new ArrayList<XKDoctorDetailObject>();
		List<XKDoctorDetailObject> servicedDoctorList = new ArrayList<XKDoctorDetailObject>();
		List<XKDoctorDetailObject> attentionDoctorList = new ArrayList<XKDoctorDetailObject>();
		try {
			ReceiveSocketTimeout.set(true);
			ToastSocketTimeout.show("网络请求超时");
			// The relation type travels as the single params element read by run's
			// GET_DOCTOR_LIST_WITH_RELATION_CODE case.
			DoctorListObject doctorListThrift = (DoctorListObject) invoke(DOCTOR_MEMBER_URL, true, GET_DOCTOR_LIST_WITH_RELATION_CODE, "getDocList", new Object[]{relationType});
			// A null result returns a fresh object before the three list fields are assigned at
			// the end.
			if (doctorListThrift == null) {
				xkDoctorListObject = new XKDoctorListObject();
				return xkDoctorListObject;
			}
			// relationType must not be null, since a switch on a null String throws
			// NullPointerException, which neither catch clause handles.
			switch (relationType) {
				case "SERVICING":
					for (DoctorDetail bp : doctorListThrift.getServicingDocList()) {
						if (null == bp) {  // 非空判断
							continue;
						}
						XKDoctorDetailObject doctor = convertThrift2ClientEntity(bp);
						serviceingDoctorList.add(doctor);
					}
					break;
				case "SERVICED":

					for (DoctorDetail bp : doctorListThrift.getServicedDocList()) {
						if (null == bp) {  // 非空判断
							continue;
						}
						XKDoctorDetailObject doctor = convertThrift2ClientEntity(bp);
						servicedDoctorList.add(doctor);
					}
					break;
				case "ATTENTION":
					for (DoctorDetail bp : doctorListThrift.getAttentionDocList()) {
						if (null == bp) {  // 非空判断
							continue;
						}
						XKDoctorDetailObject doctor = convertThrift2ClientEntity(bp);
						attentionDoctorList.add(doctor);
					}
					break;
				case "ALL":
					// "ALL" runs the three conversions in the order servicing, attention,
					// serviced; each list gets only its own entries.
					for (DoctorDetail bp : doctorListThrift.getServicingDocList()) {
						if (null == bp) {  // 非空判断
							continue;
						}
						XKDoctorDetailObject doctor = convertThrift2ClientEntity(bp);
						serviceingDoctorList.add(doctor);
					}
					for (DoctorDetail bp : doctorListThrift.getAttentionDocList()) {
						if (null == bp) {  // 非空判断
							continue;
						}
						XKDoctorDetailObject doctor = convertThrift2ClientEntity(bp);
						attentionDoctorList.add(doctor);
					}
					for (DoctorDetail bp : doctorListThrift.getServicedDocList()) {
						if (null == bp) {  // 非空判断
							continue;
						}
						XKDoctorDetailObject doctor = convertThrift2ClientEntity(bp);
						servicedDoctorList.add(doctor);
					}
					break;
			}
		} catch (BizException e) {
			// On BizException or IllegalStateException the object is returned with its list fields
			// unassigned, and the error is not passed on.
			Log.e("getDoctorListWithRelationType", "getDoctorListWithRelationType.error", e);
			return xkDoctorListObject;
		} catch (IllegalStateException e) {
			Log.e("getDoctorListWithRelationType", "getDoctorListWithRelationType.error", e);
			return xkDoctorListObject;
		} finally {
			// Runs on every exit, including the early returns, so the flag set before the call is
			// always cleared.
			ReceiveSocketTimeout.set(false);
		}
		// The lists are attached only after a completed switch.
		xkDoctorListObject.servicingDocList = serviceingDoctorList;
		xkDoctorListObject.servicedDocList = servicedDoctorList;
		xkDoctorListObject.attentionDocList = attentionDoctorList;
		return xkDoctorListObject;
	}

	/**
	 * Copies id, name, picture and remark fields from the Thrift detail.
	 */
	private XKDoctorDetailObject convertThrift2ClientEntity(DoctorDetail bp) {
		XKDoctorDetailObject xkDoctorDetailObject = new XKDoctorDetailObject();
		xkDoctorDetailObject.doctorId = bp.doctorId;
		xkDoctorDetailObject.doctorName = bp.doctorName;
		xkDoctorDetailObject.figureUrl = bp.figureUrl;
		// Picks the client enum constant whose name equals the Thrift doctor type's name; if the
		// type is null or no name matches, doctorTypeEnum stays unset.
		for (XKDoctorTypeEnum doctorTypeEnum : XKDoctorTypeEnum.values()) {
			if (bp.getDoctorType() == null) { // 非空判断
				continue;
			}
			if (doctorTypeEnum.name().equals(bp.getDoctorType().name())) {
				xkDoctorDetailObject.doctorTypeEnum = doctorTypeEnum;
			}
		}
		xkDoctorDetailObject.remarkStatusCode = bp.remarkStatusCode;
		xkDoctorDetailObject.remarkStatusName = bp.remarkStatusName;
		return xkDoctorDetailObject;
	}

	/**
	 * A BizException is logged and the empty list is returned. An IllegalStateException is
	 * rethrown after finally clears the flag.
	 */
	public List<XKConsultantObject> getDoctorList() {
		List<XKConsultantObject> xkConsultantObject = new ArrayList<XKConsultantObject>();
		try {
			ReceiveSocketTimeout.set(true);
			ToastSocketTimeout.show("网络请求超时");
			List<DoctorObject> doctorList = (List<DoctorObject>) invoke(DOCTOR_MEMBER_URL, true, GET_DOCTOR_LIST, "getDoctorList");
			if (doctorList == null) {
				return xkConsultantObject;
			}
			for (DoctorObject bp : doctorList) {
				XKConsultantObject consultdo = convert(bp);
				xkConsultantObject.add(consultdo);
			}
		} catch (BizException e) {
			Log.e("getDoctorList", "getDoctorList.error", e);
		} catch (IllegalStateException e) {
			throw e;
		} finally {
			ReceiveSocketTimeout.set(false);
		}
		return xkConsultantObject;
	}

	/**
	 * Copies the full profile; the gender code goes into sex and the QR code URI into qrurl.
	 */
	private XKConsultantObject convert(DoctorObject bp) {
		XKConsultantObject consultdo = new XKConsultantObject();
		consultdo.caregiverType = bp.getCaregiverType();
		consultdo.departmentId = bp.getDepartmentId();
		consultdo.departmentName = bp.getDepartmentName();
		consultdo.doctorId = bp.getDoctorId();
		consultdo.doctorName = bp.getDoctorName();
		consultdo.expertiseArea = bp.getExpertiseArea();
		consultdo.figureUrl = bp.getFigureUrl();
		consultdo.hospitalId = bp.getHospitalId();
		consultdo.hospitalName = bp.getHospitalName();
		consultdo.introduction = bp.getIntroduction();
		consultdo.mobileNum = bp.getMobileNum();
		consultdo.phoneNum = bp.getPhoneNum();
		consultdo.jobTitle = bp.getJobTitle();
		consultdo.sex = bp.getGenderCode();
		consultdo.qrurl = bp.getDoctorQrcodeUri();
		return consultdo;
	}

	/**
	 * Only id, name and picture are copied, which is all getMyDoctorList stores for its entries.
	 */
	private XKConsultantObject convert(DoctorDetail bp) {
		XKConsultantObject consultdo = new XKConsultantObject();
		consultdo.doctorId = bp.getDoctorId();
		consultdo.doctorName = bp.getDoctorName();
		consultdo.figureUrl = bp.getFigureUrl();
		return consultdo;
	}

	/**
	 * 获取对应医生信息
	 */
	public XKConsultantObject getDoctorDetailInfo() {
		// Never returns null: a null result or a BizException gives an empty XKConsultantObject,
		// which callers recognise by its empty doctorId.
		XKConsultantObject consultdo;
		try {
			DoctorObject bp = (DoctorObject) invoke(DOCTOR_MEMBER_URL, true, GET_DOCTOR_INFO, "getDoctorDetailInfo");
			if (bp == null) {
				consultdo = new XKConsultantObject();
			} else
				consultdo = convert(bp);
		} catch (BizException e) {
			Log.e("getDoctorDetailInfo", "getDoctorDetailInfo.error", e);
			consultdo = new XKConsultantObject();
		}
		return consultdo;
	}

	/**
	 * 获取我的医生列表 (已购买咨询服务的医生)
	 */
	public List<XKConsultantObject> getMyDoctorList() {
		// Returns null, not an empty list, when the service returns null or throws BizException;
		// XKConsultationSupport.onUpdate skips saving on that null.
		List<XKConsultantObject> kangDoctorList = new ArrayList<XKConsultantObject>();
		List<DoctorDetail> doctorList;
		try {
			doctorList = (List<DoctorDetail>) invoke(DOCTOR_MEMBER_URL, true, GET_MYDOCTOR_INFO, "getDoctorList");
			if (doctorList == null) {
				return null;
			}
			for (DoctorDetail bp : doctorList) {
				XKConsultantObject doctor = convert(bp);
				kangDoctorList.add(doctor);
			}
		} catch (BizException e) {
			Log.e("getMyDoctorList", "getMyDoctorList.error", e);
			return null;
		}
		return kangDoctorList;
	}

	/**
	 * caregiverType value that marks the Kang doctor entry built by getKangDoctor.
	 */
	public static final String KANGKANG = "kangkang";

	/**
	 * Builds a minimal entry holding only the guiding id and caregiverType KANGKANG. A cached id
	 * is used when present; otherwise the id comes from the GET_KANGDOCTOR_INFO call and is
	 * written to the cache, so later calls skip the remote call.
	 */
	public XKConsultantObject getKangDoctor() {
		// 获取康医生的GUID
		XKConsultantObject consultantObject = new XKConsultantObject();
		String kangdoctorid = null;
		//先取缓存
		try {
			kangdoctorid = KangPhrCodeUtil.getKangPhrCodeCache();
			if (TextUtils.isEmpty(kangdoctorid)) {  // 缓存为空调用接口获取
				GuidingServiceDetail kangDoctor = (GuidingServiceDetail) invoke(DOCTOR_MEMBER_URL, true, GET_KANGDOCTOR_INFO, "getKangDoctor");
				// With no cache and no service answer there is no id to use, so null is returned.
				if (kangDoctor == null) {
					Log.e("**********", "kangDoctor 为空");
					return null;
				}
				kangdoctorid = kangDoctor.getGuidingId();
				//调用接口获取的要存缓存
				KangPhrCodeUtil.saveKangPhrCodeCache(kangdoctorid);
			}
			//打印康医生id
			Log.e("**********", "康医生id =" +kangdoctorid);
			consultantObject.doctorId = kangdoctorid;
			consultantObject.caregiverType = KANGKANG;
			return consultantObject;
		} catch (BizException e) {
			// A BizException falls through to the null return below.
			e.printStackTrace();
		}
		return null;
	}
}
