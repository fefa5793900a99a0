/*
 * Synchronises schedule entries between local PHRScheduleObject records and a remote Thrift
 * pre-schedule service, downloading entries changed since an update time and uploading local
 * records as PreScheduleObject lists. Both public methods call invoke with the UPDATE or COMMIT
 * code and an argument array, and run turns that code into the matching PreScheduleService client
 * call. Enum values cross between local and Thrift types by constant name, so both enum families
 * must keep the same names or valueOf throws IllegalArgumentException. The professional sport type
 * exists only locally: uploads send it as SPORT, and downloads recover it from the specialty sport
 * sub-details.
 */
package cyvofen.service.schedule.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.RemindPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.UpdatePreScheduleResult;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.OptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Video;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.PHRPrescriptionDetailUtil;
import cyvofen.service.bloodglucose.BGMBloodSugarDetail;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodpressure.BGPBloodPressureDetail;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.diet.DMDietDetail;
import cyvofen.service.medication.MMMedicationDetail;
import cyvofen.service.medication.MMSubMedicationDetail;
import cyvofen.service.pr.IVMInspectionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.rpc.PHRScheduleRPC;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportVideoObject;
import cyvofen.service.sport.SMSportWeek;

/**
 * Implements PHRScheduleRPC on the Thrift support base; it holds no instance fields, only the
 * constants below, so conversions depend only on their arguments.
 */
public class PHRPreScheduleThrift extends XKHSPThriftSupport implements
		PHRScheduleRPC {

	/**
	 * Service path passed to invoke by both the download and the upload call; the two operations
	 * share this one endpoint and are told apart by the operation code.
	 */
	private static final String PRESCHEDULE_SERVICE_URL = "/rpc/thrift/pre-schedule-service.copa";

	/**
	 * Operation code for the download; its argument array must be [updateTime, relativePhrCode] to
	 * match the String casts in run.
	 */
	private static final int UPDATE = 1;

	/**
	 * Operation code for the upload; its argument array must be [updateTime,
	 * List<PreScheduleObject>] to match the casts in run.
	 */
	private static final int COMMIT = 2;

	/**
	 * Dispatches on markId and returns the raw service reply as Object, which each caller casts to
	 * its own result type. An unknown code leaves object null. Arguments of the wrong type or
	 * count fail here with ClassCastException or ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		// A new generated client is built on the supplied protocol for each call, so no client
		// state carries over between calls.
		PreScheduleService.Client client = new PreScheduleService.Client(
				protocol);
		Object object = null;
		switch (markId) {
		//TODO 上传和下载使用了thrift自动生成的类
		case UPDATE:
			object = client.updatePreScheduleList(commArgs, (String) args[0],
					(String) args[1]);
			break;
		case COMMIT:
			// The list cast is unchecked; commitPreSchedule builds this list with
			// PreScheduleObject elements only.
			object = client.commitPreScheduleList(commArgs, (String) args[0],
					(List<PreScheduleObject>) args[1]);
			break;
		default:
			break;
		}
		return object;
	}

	/**
	 * Downloads schedule entries for relativePhrCode changed since updateTime and converts each to
	 * a PHRScheduleObject. The result is marked succeeded only when the reply, its update time and
	 * its list iterator are all present; otherwise it carries a message and no record list. A
	 * BizException becomes a failed result with the exception's message.
	 */
	@Override
	public XKUpdateResult<PHRScheduleObject> updatePreSchedule(
			String updateTime, String relativePhrCode) {
		Log.e("updatePreSchedule", "获取时间表 时间:" + updateTime);
		XKUpdateResult<PHRScheduleObject> result = new XKUpdateResult<PHRScheduleObject>();
		try {
			// The argument order updateTime, relativePhrCode must match the casts in run's UPDATE
			// branch.
			UpdatePreScheduleResult rpcResult = (UpdatePreScheduleResult) invoke(
					PRESCHEDULE_SERVICE_URL, true, UPDATE, "updatePreSchedule",
					new Object[] { updateTime, relativePhrCode });

			if (rpcResult == null) {
				result.setMessage("updatePreSchedule no Result");
			} else {

				// A null or empty update time counts as an unusable reply, so no records are
				// returned even if the reply holds a list.
				if (rpcResult.getUpdateTime() == null
						|| rpcResult.getUpdateTime().isEmpty()) {
					result.setMessage("updatePreSchedule  no UpdateTime");
				} else {
					if (rpcResult.getPreScheduleListIterator() == null) {
						result.setMessage("updatePreSchedule no UpdateTime");
					} else {
						// Success and the new update time are set before conversion starts, so
						// they describe the reply, not the conversion.
						result.setSucceed(true);
						result.setUpdateTime(rpcResult.getUpdateTime());

						Iterator<PreScheduleObject> iterator = rpcResult
								.getPreScheduleListIterator();
						List<PHRScheduleObject> list = new ArrayList<PHRScheduleObject>();
						while (iterator.hasNext()) {
							PreScheduleObject object = iterator.next();
							PHRScheduleObject prescreiptobject = new PHRScheduleObject();

							prescreiptobject.scheduleId = object.getScheduleId();
							setPrescriptionType(object, prescreiptobject,
									object.getDetail());

							prescreiptobject.prescriptionDetail = PHRPrescriptionDetailUtil
									.convert(object.getDetail(),
											prescreiptobject.prescriptionType);

							prescreiptobject.prescriptionId = object
									.getPrescriptionId();

							// none当空
							if (object.remindPeriod != RemindPeriod.NONE) {
								prescreiptobject.remindPeriod = PHRRemindPeriod
										.valueOf(object.getRemindPeriod()
												.toString());
							}
							// Remind time and the validity window are copied unchanged.
							prescreiptobject.remindTime = object.getTime();
							prescreiptobject.validBeginTime = object
									.getValidBeginTime();
							prescreiptobject.validEndTime = object
									.getValidEndTime();
							// The week is mapped by name into XKWeek, so every reply entry needs a
							// non-null week.
							prescreiptobject.weekDay = XKWeek.valueOf(object
									.getWeek().toString());

							list.add(prescreiptobject);
						}
						result.setRecordList(list);
					}
				}
			}
		} catch (BizException e) {
			result.setSucceed(false);
			result.setMessage(e.getMessage());
		}
		return result;
	}

	/**
	 * Maps the Thrift type by name, then upgrades it to SPORT_PERFESSIONAL when the sport
	 * sub-detail has any specialty aerobics, flexible or strength part, whatever type was mapped
	 * first. Principle parts alone never upgrade. For example, an entry whose SubSportDetail has
	 * only specialtystrength set becomes SPORT_PERFESSIONAL, and one with only principleaerobics
	 * keeps its mapped type.
	 */
	private void setPrescriptionType(PreScheduleObject object,
			PHRScheduleObject prescreiptobject, PrescriptionDetail detail) {
		// 复选重写getPrescriptionType
		prescreiptobject.prescriptionType = PHRPrescriptionType
				.valueOf(object.getType().toString());
		// Each level of the detail, sport detail and sub-detail may be null; any null level keeps
		// the name-mapped type.
		if (detail != null) {
			SportDetail sportDetail = detail.getSportDetail();
			if (sportDetail != null) {
				SubSportDetail subSportDetail = sportDetail.getDetail();
				if (subSportDetail != null
						&& (subSportDetail.getSpecialtyaerobics() != null
								|| subSportDetail.getSpecialtyflexible() != null || subSportDetail
								.getSpecialtystrength() != null)) {
					prescreiptobject.prescriptionType = PHRPrescriptionType.SPORT_PERFESSIONAL;
				}
			}
		}
	}

	/**
	 * Uploads local schedule records and returns null without calling the service when recordList
	 * is null or empty. Otherwise it returns a result that is succeeded only when the reply has a
	 * commit time. A BizException yields a failed result with its message.
	 */
	@Override
	public XKCommitResult commitPreSchedule(String updateTime,
			List<PHRScheduleObject> recordList) {
		XKCommitResult result = null;
		if (recordList != null && !recordList.isEmpty()) {
			Log.e("commitPreSchedule", "需要上传" + recordList.size() + "条时间表");
			result = new XKCommitResult();

			List<PreScheduleObject> list = new ArrayList<PreScheduleObject>();
			// Each record is converted field by field: detail first, then remind period, type,
			// ids, time window, week and sync operation.
			for (PHRScheduleObject prescription : recordList) {
				PreScheduleObject object = new PreScheduleObject();
				setPrescriptionDetailLocalToThrift(prescription, object);
				// A null remind period is sent as NONE, which mirrors the download side, where
				// NONE leaves the local field unassigned.
				if (null != prescription.remindPeriod) {
					object.setRemindPeriod(RemindPeriod
							.valueOf(prescription.remindPeriod.toString()));
				} else {
					object.setRemindPeriod(RemindPeriod.valueOf("NONE"));
				}

				// SPORT_PERFESSIONAL is sent as SPORT. The detail still carries the specialty
				// sub-parts, which is what setPrescriptionType uses to restore the professional
				// type on the next download.
				if (prescription.prescriptionType == PHRPrescriptionType.SPORT_PERFESSIONAL) {
					object.setType(PrescriptionType.SPORT);
				} else {
					object.setType(PrescriptionType
							.valueOf(prescription.prescriptionType.toString()));
				}

				object.setPrescriptionId(prescription.prescriptionId);

				// Every uploaded object gets AFTER_BREAKFAST as its diet period, whatever its type
				// or detail.
				object.setDietPeriod(DietPeriod.AFTER_BREAKFAST);

				// The schedule id sent is the record's entity server id, not a local id.
				object.setScheduleId(prescription.getEntityServerId());

				// Remind time and the validity window go out unchanged. weekDay must be non-null
				// because it is mapped by name.
				object.setTime(prescription.remindTime);
				object.setValidBeginTime(prescription.validBeginTime);
				object.setValidEndTime(prescription.validEndTime);

				object.setWeek(Week.valueOf(prescription.weekDay.toString()));

				// Only records with a sync operation are added to the upload list. The others are
				// converted but not sent, so the list may be shorter than recordList, or even
				// empty.
				if (prescription.getSyncOperation() != null) {
					object.setCloudSyncOperation(CloudSyncOperation
							.valueOf(prescription.getSyncOperation().toString()));

					list.add(object);
				}
			}

			// The arguments updateTime and the converted list must stay in the order run's COMMIT
			// branch casts them.
			try {
				CloudCommitResult rpcResult = (CloudCommitResult) invoke(
						PRESCHEDULE_SERVICE_URL, true, COMMIT,
						"commitPreSchedule", new Object[] { updateTime, list });
				// A missing reply or commit time leaves the result unsucceeded with no message;
				// the problem is only logged.
				if (rpcResult == null || rpcResult.getCommitTime() == null) {
					Log.e("updatePreSchedule", "COMMIT rpcResult is null");
				} else {
					// Logs how many ids the service rejected, counting 0 when errorIdSet is null.
					Log.e("commitPreSchedule ", "上传失败"
							+ (rpcResult.getErrorIdSet() == null ? 0
									: rpcResult.getErrorIdSet().size()) + "条");

					// The local records receive the returned id mapping before the result is
					// filled from the reply.
					setServerId(recordList, rpcResult.getModifiedIdMap());
					result.setSucceed(true);
					result.setCommitTime(rpcResult.getCommitTime());
					result.setErrorIdSet(rpcResult.getErrorIdSet());
					result.setModifiedIdMap(rpcResult.getModifiedIdMap());
					setServerId(recordList, rpcResult.getModifiedIdMap());
				}
			} catch (BizException e) {
				result.setSucceed(false);
				result.setMessage(e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Builds a PrescriptionDetail whose single filled branch matches the local prescription type,
	 * and attaches it to the remote object at the end. The medication and both sport branches
	 * return early when their local sub-detail is null, so the remote detail stays unset. A type
	 * with no case still gets an empty PrescriptionDetail.
	 */
	private void setPrescriptionDetailLocalToThrift(
			PHRScheduleObject localPrescription,
			PreScheduleObject remotePrescription) {
		PrescriptionDetail remotePrescriptionDetail = new PrescriptionDetail();

		// A switch on an enum throws NullPointerException for a null value, so prescriptionType
		// must be set on every record.
		switch (localPrescription.prescriptionType) {
		case MEDICATION:
			MMMedicationDetail localMedicationDetail = localPrescription.prescriptionDetail
					.getMedicationDetail();

			MedicationDetail remoteMedicationDetail = new MedicationDetail();

			if (localMedicationDetail != null) {
				remoteMedicationDetail.setCode(localMedicationDetail.getCode());

				// The day list and the dose list below are iterated without null checks, so both
				// must be non-null; an empty list produces an empty remote list.
				List<Week> week = new ArrayList<Week>();
				List<XKWeek> daysLocal = localMedicationDetail.getDay();
				for (XKWeek xkWeek : daysLocal) {
					week.add(Week.valueOf(xkWeek.toString()));
				}
				remoteMedicationDetail.setDay(week);
				remoteMedicationDetail.setDayRate(localMedicationDetail
						.getDayRate());

				List<SubMedicationDetail> list = new ArrayList<SubMedicationDetail>();
				List<MMSubMedicationDetail> subMedicationDetailLocal = localMedicationDetail
						.getDetail();
				// Each dose keeps its amount, minute offset and unit, and its period is mapped by
				// name.
				for (MMSubMedicationDetail subMedicationDetail : subMedicationDetailLocal) {
					SubMedicationDetail sub = new SubMedicationDetail();
					sub.setAmount(subMedicationDetail.getAmount());
					sub.setMinute(subMedicationDetail.getMinute());
					sub.setPeriod(MedicationPeriod
							.valueOf(subMedicationDetail.getPeriod().toString()));
					sub.setUnit(subMedicationDetail.getUnit());
					list.add(sub);
				}
				remoteMedicationDetail.setDetail(list);

				remoteMedicationDetail.setName(localMedicationDetail.getName());
				// The rate is mapped by name and must be non-null.
				remoteMedicationDetail.setRate(Rate
						.valueOf(localMedicationDetail.getRate().toString()));
				remotePrescriptionDetail
						.setMedicationDetail(remoteMedicationDetail);
			} else {
				return;
			}
			break;

		// The inspection branch has no null guard, so the inspection detail and its type must be
		// present; the type is mapped through name().
		case INSPECTION:
			IVMInspectionDetail mIVMInspectionDetail = localPrescription.prescriptionDetail
					.getInspectionDetail();

			InspectionDetail mInspectionDetail = new InspectionDetail();

			mInspectionDetail.setInspectionType(InspectionType
					.valueOf(mIVMInspectionDetail.getInspectionType().name()));
			mInspectionDetail.setLevel1Name(mIVMInspectionDetail
					.getLevel1Name());
			mInspectionDetail.setLevel2NameList(mIVMInspectionDetail
					.getLevel2NameList());
			mInspectionDetail.setStopTime(mIVMInspectionDetail.getStopTime());
			mInspectionDetail.setPrecautions(mIVMInspectionDetail
					.getPrecautions());
			remotePrescriptionDetail.setInspectionDetail(mInspectionDetail);

			break;

		// Copies the sport header fields, the days, the videos and whichever sub-detail parts are
		// set, then attaches the sport detail.
		case SPORT:
			SMSportDetail localSportDetail = localPrescription.prescriptionDetail
					.getSportDetail();
			if (localPrescription.prescriptionDetail != null) {
				SportDetail remoteSportDetail = new SportDetail();
				if (localSportDetail != null) {
					remoteSportDetail.setCategory(SportCategory
							.valueOf(localSportDetail.getCategory().toString()));
					remoteSportDetail.setName_level_1(localSportDetail
							.getName_level_1());
					remoteSportDetail.setName_level_2(localSportDetail
							.getName_level_2());
					remoteSportDetail.setCode_level_1(localSportDetail
							.getCode_level_1());
					remoteSportDetail.setCode_level_2(localSportDetail
							.getCode_level_2());
					remoteSportDetail.setSchedule(localSportDetail
							.getSchedule());
					remoteSportDetail.setEffect(localSportDetail.getEffect());
					remoteSportDetail
							.setMetValue(localSportDetail.getMetValue());
					remoteSportDetail.setDuration(localSportDetail
							.getDuration());

					// Days are mapped by name() and the day list must be non-null.
					List<Week> week = new ArrayList<Week>();
					List<SMSportWeek> dayLocal = localSportDetail.getDay();
					for (SMSportWeek smSportWeek : dayLocal) {
						week.add(Week.valueOf(smSportWeek.name()));
					}
					remoteSportDetail.setDay(week);

					List<Video> videoList = new ArrayList<Video>();
					List<SMSportVideoObject> videos = localSportDetail
							.getVideos();
					// A null video list is sent as an empty list, never as null.
					if (videos != null) {
						for (SMSportVideoObject smSportVideo : videos) {
							Video video = new Video();
							video.setCode(smSportVideo.getCode());
							video.setSize(smSportVideo.getSize());
							video.setSource(smSportVideo.getSource());
							video.setTimeLength(smSportVideo.getTimeLength());
							video.setTitle(smSportVideo.getTitle());
							video.setType(smSportVideo.getType());
							video.setUrl(smSportVideo.getUrl());
							videoList.add(video);
						}
					}
					remoteSportDetail.setVideos(videoList);

					// Each of the six sub-parts is copied only when it is present, so the remote
					// SubSportDetail has exactly the parts the local one had. getDetail() must be
					// non-null because it is dereferenced in every check.
					SubSportDetail subSportDetail = new SubSportDetail();
					if (localSportDetail.getDetail().getPrincipleaerobics() != null) {
						PrincipleAerobics principleAerobics = new PrincipleAerobics();
						principleAerobics.setHeartRate(localSportDetail
								.getDetail().getPrincipleaerobics()
								.getHeartRate());
						principleAerobics.setLength(localSportDetail
								.getDetail().getPrincipleaerobics().getLength());
						subSportDetail.setPrincipleaerobics(principleAerobics);
					}

					if (localSportDetail.getDetail().getPrincipleflexible() != null) {
						PrincipleFlexible principleFlexible = new PrincipleFlexible();
						principleFlexible.setLength(localSportDetail
								.getDetail().getPrincipleflexible().getLength());
						subSportDetail.setPrincipleflexible(principleFlexible);
					}

					if (localSportDetail.getDetail().getPrinciplestrength() != null) {
						PrincipleStrength principleStrength = new PrincipleStrength();
						principleStrength.setLength(localSportDetail
								.getDetail().getPrinciplestrength().getLength());
						subSportDetail.setPrinciplestrength(principleStrength);
					}

					if (localSportDetail.getDetail().getSpecialtyaerobics() != null) {
						SpecialtyAerobics specialtyAerobics = new SpecialtyAerobics();
						specialtyAerobics.setIntensity(localSportDetail
								.getDetail().getSpecialtyaerobics()
								.getIntensity());
						specialtyAerobics.setLength(localSportDetail
								.getDetail().getSpecialtyaerobics().getLength());
						subSportDetail
								.setSpecialtyaerobics(specialtyAerobics);
					}

					if (localSportDetail.getDetail().getSpecialtyflexible() != null) {
						SpecialtyFlexible specialtyFlexible = new SpecialtyFlexible();
						specialtyFlexible.setInterval(localSportDetail
								.getDetail().getSpecialtyflexible()
								.getInterval());
						specialtyFlexible.setLength(localSportDetail
								.getDetail().getSpecialtyflexible().getLength());
						specialtyFlexible.setTime(localSportDetail.getDetail()
								.getSpecialtyflexible().getTime());
						subSportDetail.setSpecialtyflexible(specialtyFlexible);
					}

					if (localSportDetail.getDetail().getSpecialtystrength() != null) {
						SpecialtyStrength specialtyStrength = new SpecialtyStrength();
						specialtyStrength.setGourp(localSportDetail.getDetail()
								.getSpecialtystrength().getGourp());
						specialtyStrength.setInterval(localSportDetail
								.getDetail().getSpecialtystrength()
								.getInterval());
						specialtyStrength.setTime(localSportDetail.getDetail()
								.getSpecialtystrength().getTime());
						subSportDetail.setSpecialtystrength(specialtyStrength);
					}

					remoteSportDetail.setDetail(subSportDetail);

					remotePrescriptionDetail
							.setSportDetail(remoteSportDetail);
				} else {
					return;
				}
			}
			break;

		// The professional case copies the same fields in the same way as SPORT; only the local
		// type differs, and commitPreSchedule reports it as SPORT.
		case SPORT_PERFESSIONAL:
			// 复选方式记录专业运动处方，先设置大类，在任意设置有无的方式会更具情况重设大类为专业运动
			SMSportDetail localSportDetailForPerfessional = localPrescription.prescriptionDetail
					.getSportDetail();
			if (localPrescription.prescriptionDetail != null) {
				SportDetail remoteSportDetailForPersonage = new SportDetail();
				if (localSportDetailForPerfessional != null) {
					remoteSportDetailForPersonage
							.setCategory(SportCategory
									.valueOf(localSportDetailForPerfessional
											.getCategory().toString()));
					remoteSportDetailForPersonage
							.setName_level_1(localSportDetailForPerfessional
									.getName_level_1());
					remoteSportDetailForPersonage
							.setName_level_2(localSportDetailForPerfessional
									.getName_level_2());
					remoteSportDetailForPersonage
							.setCode_level_1(localSportDetailForPerfessional
									.getCode_level_1());
					remoteSportDetailForPersonage
							.setCode_level_2(localSportDetailForPerfessional
									.getCode_level_2());
					remoteSportDetailForPersonage
							.setSchedule(localSportDetailForPerfessional
									.getSchedule());
					remoteSportDetailForPersonage
							.setEffect(localSportDetailForPerfessional
									.getEffect());
					remoteSportDetailForPersonage
							.setMetValue(localSportDetailForPerfessional
									.getMetValue());
					remoteSportDetailForPersonage
							.setDuration(localSportDetailForPerfessional
									.getDuration());

					List<Week> week = new ArrayList<Week>();
					List<SMSportWeek> dayLocal = localSportDetailForPerfessional
							.getDay();
					for (SMSportWeek smSportWeek : dayLocal) {
						week.add(Week.valueOf(smSportWeek.name()));
					}
					remoteSportDetailForPersonage.setDay(week);

					List<Video> videoList = new ArrayList<Video>();
					List<SMSportVideoObject> videos = localSportDetailForPerfessional
							.getVideos();
					if (videos != null) {
						for (SMSportVideoObject smSportVideo : videos) {
							Video video = new Video();
							video.setCode(smSportVideo.getCode());
							video.setSize(smSportVideo.getSize());
							video.setSource(smSportVideo.getSource());
							video.setTimeLength(smSportVideo.getTimeLength());
							video.setTitle(smSportVideo.getTitle());
							video.setType(smSportVideo.getType());
							video.setUrl(smSportVideo.getUrl());
							videoList.add(video);
						}
					}
					remoteSportDetailForPersonage.setVideos(videoList);

					SubSportDetail subSportDetail = new SubSportDetail();
					if (localSportDetailForPerfessional.getDetail()
							.getPrincipleaerobics() != null) {
						PrincipleAerobics principleAerobics = new PrincipleAerobics();
						principleAerobics
								.setHeartRate(localSportDetailForPerfessional
										.getDetail().getPrincipleaerobics()
										.getHeartRate());
						principleAerobics
								.setLength(localSportDetailForPerfessional
										.getDetail().getPrincipleaerobics()
										.getLength());
						subSportDetail.setPrincipleaerobics(principleAerobics);
					}

					if (localSportDetailForPerfessional.getDetail()
							.getPrincipleflexible() != null) {
						PrincipleFlexible principleFlexible = new PrincipleFlexible();
						principleFlexible
								.setLength(localSportDetailForPerfessional
										.getDetail().getPrincipleflexible()
										.getLength());
						subSportDetail.setPrincipleflexible(principleFlexible);
					}

					if (localSportDetailForPerfessional.getDetail()
							.getPrinciplestrength() != null) {
						PrincipleStrength principleStrength = new PrincipleStrength();
						principleStrength
								.setLength(localSportDetailForPerfessional
										.getDetail().getPrinciplestrength()
										.getLength());
						subSportDetail.setPrinciplestrength(principleStrength);
					}

					if (localSportDetailForPerfessional.getDetail()
							.getSpecialtyaerobics() != null) {
						SpecialtyAerobics specialtyAerobics = new SpecialtyAerobics();
						specialtyAerobics
								.setIntensity(localSportDetailForPerfessional
										.getDetail().getSpecialtyaerobics()
										.getIntensity());
						specialtyAerobics
								.setLength(localSportDetailForPerfessional
										.getDetail().getSpecialtyaerobics()
										.getLength());
						subSportDetail
								.setSpecialtyaerobics(specialtyAerobics);
					}

					if (localSportDetailForPerfessional.getDetail()
							.getSpecialtyflexible() != null) {
						SpecialtyFlexible specialtyFlexible = new SpecialtyFlexible();
						specialtyFlexible
								.setInterval(localSportDetailForPerfessional
										.getDetail().getSpecialtyflexible()
										.getInterval());
						specialtyFlexible
								.setLength(localSportDetailForPerfessional
										.getDetail().getSpecialtyflexible()
										.getLength());
						specialtyFlexible
								.setTime(localSportDetailForPerfessional
										.getDetail().getSpecialtyflexible()
										.getTime());
						subSportDetail.setSpecialtyflexible(specialtyFlexible);
					}

					if (localSportDetailForPerfessional.getDetail()
							.getSpecialtystrength() != null) {
						SpecialtyStrength specialtyStrength = new SpecialtyStrength();
						specialtyStrength
								.setGourp(localSportDetailForPerfessional
										.getDetail().getSpecialtystrength()
										.getGourp());
						specialtyStrength
								.setInterval(localSportDetailForPerfessional
										.getDetail().getSpecialtystrength()
										.getInterval());
						specialtyStrength
								.setTime(localSportDetailForPerfessional
										.getDetail().getSpecialtystrength()
										.getTime());
						subSportDetail.setSpecialtystrength(specialtyStrength);
					}

					remoteSportDetailForPersonage.setDetail(subSportDetail);

					remotePrescriptionDetail
							.setSportDetail(remoteSportDetailForPersonage);
				} else {
					return;
				}
			}
			break;

		// The diet branch has no null guards: the diet detail and its option type, period and type
		// must all be present, because each enum is mapped by name.
		case DIET:
			DMDietDetail localDietDetail = localPrescription.prescriptionDetail
					.getDietDetail();

			DietDetail remoteDietDetail = new DietDetail();
			remoteDietDetail.setCode(localDietDetail.getCode());
			remoteDietDetail.setGoalOption(localDietDetail.getGoalOption());
			remoteDietDetail.setGoalValue(localDietDetail.getGoalValue());
			remoteDietDetail.setName(localDietDetail.getName());
			remoteDietDetail.setOption(localDietDetail.getOption());
			remoteDietDetail.setOptionType(OptionType.valueOf(localDietDetail
					.getOptionType().toString()));
			remoteDietDetail.setPeriod(DietPeriod.valueOf(localDietDetail
					.getPeriod().toString()));
			remoteDietDetail.setQuestion(localDietDetail.getQuestion());
			remoteDietDetail.setType(DietType.valueOf(localDietDetail.getType()
					.toString()));

			remotePrescriptionDetail.setDietDetail(remoteDietDetail);

			break;

		// The amount is always copied. Timing and type are copied only when non-null, so a missing
		// type stays unset remotely instead of failing the name lookup.
		case BLOODPRESSURE:
			BGPBloodPressureDetail localBloodPressureDetail = localPrescription.prescriptionDetail
					.getBloodPressureDetail();
			BloodPressureDetail remoteBloodPressureDetail = new BloodPressureDetail();

			remoteBloodPressureDetail.setAmount(localBloodPressureDetail
					.getAmount());
			if (localBloodPressureDetail.getTiming() != null) {
				remoteBloodPressureDetail.setTiming(localBloodPressureDetail
						.getTiming());
			}
			if (localBloodPressureDetail.getType() != null) {
				remoteBloodPressureDetail.setType(BloodPressureType
						.valueOf(localBloodPressureDetail.getType()
								.name()));
			}
			remotePrescriptionDetail
					.setBloodPressureDetail(remoteBloodPressureDetail);
			break;
		// The amount is always copied. Type and period are optional, and the period list is
		// converted element by element.
		case BLOODSUGAR:
			BGMBloodSugarDetail localBGMBloodSugarDetail = localPrescription.prescriptionDetail
					.getBloodSugarDetail();
			BloodSugarDetail remoteBloodSugarDetail = new BloodSugarDetail();
			remoteBloodSugarDetail.setAmount(localBGMBloodSugarDetail
					.getAmount());
			if (localBGMBloodSugarDetail.getType() != null) {
				remoteBloodSugarDetail.setType(BloodSugarType
						.valueOf(localBGMBloodSugarDetail.getType()
								.name()));
			}
			if (localBGMBloodSugarDetail.getPeriod() != null) {
				remoteBloodSugarDetail
						.setPeriod(periodFromLocalToThrift(localBGMBloodSugarDetail
								.getPeriod()));
			}
			remotePrescriptionDetail
					.setBloodSugarDetail(remoteBloodSugarDetail);
			break;
		default:
			break;
		}
		// Reached by every case that did not return early, including default, which attaches an
		// empty detail.
		remotePrescription.setDetail(remotePrescriptionDetail);
	}

	/**
	 * Maps local blood-sugar periods to Thrift ones by name, keeping order and duplicates. An
	 * empty input gives an empty list, while a null list or null element throws
	 * NullPointerException.
	 */
	private List<BloodSugarPeriod> periodFromLocalToThrift(
			List<BGMBloodSugarPeriod> localBloodSugarPeriodList) {
		List<BloodSugarPeriod> thriftBloodSugarPeriodList = new ArrayList<BloodSugarPeriod>();
		for (BGMBloodSugarPeriod localBloodSugarPeriod : localBloodSugarPeriodList) {
			thriftBloodSugarPeriodList.add(BloodSugarPeriod
					.valueOf(localBloodSugarPeriod.name()));
		}
		return thriftBloodSugarPeriodList;
	}

	/**
	 * Reverse of periodFromLocalToThrift: maps Thrift periods back to local ones by name, in the
	 * same order. The input list must be non-null.
	 */
	private List<BGMBloodSugarPeriod> convert(List<BloodSugarPeriod> remote) {
		List<BGMBloodSugarPeriod> local = new ArrayList<BGMBloodSugarPeriod>();
		for (BloodSugarPeriod remotePeriod : remote) {
			local.add(BGMBloodSugarPeriod.valueOf(remotePeriod.name()));
		}
		return local;
	}

}
