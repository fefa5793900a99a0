/*
 * Fills a sport prescription detail screen from the prescription object that the base fragment
 * supplies. loadPrescriptionView splits the intro text into fields and reads the optional sport
 * detail for schedule times, weekdays, category and efficacy. It then writes the results into the
 * injected text views. The content line is built differently for professional and non-professional
 * prescriptions and for each sport category. Views for time, efficacy and remark are hidden when
 * their values are absent, and the name and validity range are delegated to PrecriptionUtil.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportWeek;
import cyvofen.service.task.PHRTaskService;

/**
 * Supplies the layout, the view filling, the name and the validity text that
 * PrescriptionDetailBaseFragment asks for through its overridden hooks.
 */
public class SportDetailFragment extends PrescriptionDetailBaseFragment{

	@ServiceInject
	private XKAttachmentService attachmentService;
	@ServiceInject
	private XKConsultationService consultationService;
	
	@ServiceInject
	private PHRPrescriptionService prescriptionService;
	@ServiceInject
	private PHRScheduleService scheduleService;
	@ServiceInject
	private PHRTaskService taskService;
	@ViewInject(R.id.week_txt)
	private TextView weekTxt;
	@ViewInject(R.id.content_txt)
	private TextView contentTxt;
	/** 运动时间 */
	@ViewInject
	private TextView content_txt_time;
	/** 运动功效 */
	@ViewInject(R.id.prescription_sport_efficacy)
	private TextView prescriptionEfficacyText;
	@ViewInject(R.id.prescription_sport_efficacy_label)
	private TextView prescriptionEfficacyLabel;
	@ViewInject(R.id.prescription_sport_remark)
	private TextView prescriptionRemarkText;
	@ViewInject(R.id.prescription_sport_remark_label)
	private TextView prescriptionRemarkLabel;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.preciption_sport_activity_layout;
	}

	@Override
	protected void loadPrescriptionView() {
		PHRPrescriptionObject sportObject = getPrescriptionObject();
		// With no prescription object, only the toast is shown and none of the views below are
		// touched.
		if (sportObject == null) {
			Toast.makeText(getActivity(), "获取详细出错（未获取到数据）", Toast.LENGTH_LONG)
					.show();
		} else {
			PHRPrescriptionType type = getPrescriptionObject().type;
			String introString = sportObject.intro.replace(" ", "");
			// Splits on ASCII or full-width commas, so "a,b，c" gives the fields a, b and c; later
			// code reads them by position.
			String[] intro = introString.split("[,，\\ ]");
			String time = null;
			String efficacyString = null;
			PHRPrescriptionDetail detail = sportObject.prescriptionDetail;
			SMSportDetail sportDetail = null;
			if (detail != null) {
				sportDetail = detail.getSportDetail();
				if (null != sportDetail) {
					efficacyString = sportDetail.getEffect();
					// Null and empty schedules are both skipped, which leaves time null so the
					// time view is hidden further down.
					if (sportDetail.getSchedule() != null && !"".equals(sportDetail.getSchedule())) {
					String[] tempTimeArray = sportDetail.getSchedule()
							.split("[,，]");
					if (tempTimeArray != null) {
						// Starts from an empty string so that the += below does not produce a
						// leading "null".
						time = new String();
						int count = tempTimeArray.length ;
							for (int i = 0; i < tempTimeArray.length; i++) {
								// Keeps the first two colon-separated parts of each entry, so
								// "07:30:00,18:00:00" becomes "07:30,18:00"; each entry needs at
								// least one colon because temp[1] is read.
								String[] temp = tempTimeArray[i].split("[:]");
								time += temp[0] + ":" + temp[1];
								// Adds a comma after every entry except the last.
								if (i!= count - 1) time += ",";
							}
						}
					}
				}
			}
			if (detail != null && null != sportDetail) {
				List<SMSportWeek> weekList = sportDetail.getDay();
				StringBuffer weeks = new StringBuffer();
				int index = 0;
				// index counts the entries so that "、" goes between names but not after the last,
				// e.g. [MONDAY, FRIDAY] gives "周一、周五"; a value matching none of the seven
				// constants adds no name but still gets a separator.
				for (SMSportWeek smSportWeek : weekList) {
					index++;
					
					if (SMSportWeek.MONDAY == smSportWeek) {
						weeks.append("周一");
					}else if (SMSportWeek.TUESDAY == smSportWeek) {
						weeks.append("周二");
					}else if (SMSportWeek.WEDNESDAY == smSportWeek) {
						weeks.append("周三");
					}else if (SMSportWeek.THURSDAY == smSportWeek) {
						weeks.append("周四");
					}else if (SMSportWeek.FRIDAY == smSportWeek) {
						weeks.append("周五");
					}else if (SMSportWeek.SATURDAY == smSportWeek) {
						weeks.append("周六");
					}else if (SMSportWeek.SUNDAY == smSportWeek) {
						weeks.append("周日");
					}
					
					if (index != weekList.size()) {
						weeks.append("、");
					}
				}
				weekTxt.setText(weeks.toString());
			}

			String heartRate = "";
			// The heart rate is the third intro field with "心率" removed, e.g. "心率110" becomes
			// "110"; it stays empty when the intro has fewer than three fields.
			if (intro.length >= 3) {
				heartRate = intro[2].replace("心率", "");
			}
			
			// Prefix for every content line; the AEROBICS fallback can replace it with a title
			// derived from the name.
			String tableName = "每天";
			
			// Every professional branch reads sportObject.prescriptionDetail.getSportDetail()
			// again, so those branches are skipped when there is no sport detail.
			if (PHRPrescriptionType.SPORT_PERFESSIONAL == type) {
				if (sportDetail == null) {
					// No sport detail: contentTxt keeps whatever the layout gave it.
				} else if (SMSportCategory.AEROBICS == sportObject
						.prescriptionDetail.getSportDetail().getCategory()) {
					// Intensity text, e.g. a MET value of 4.0 gives "mets=4.0".
					String metValue = "mets="
							+ String.valueOf(sportObject
									.prescriptionDetail.getSportDetail()
									.getMetValue());
					try {
						String[] nameArray = getPrescriptionName().split("[ ]");
						if (nameArray.length == 1) {
							// Both name-length cases produce the same text; the catch below is
							// reached when the name or intro[1] throws.
							contentTxt
									.setText(Html
											.fromHtml(tableName + intro[1] + "，" + "强度为"
													+ metValue));
						} else {
							contentTxt
									.setText(Html
											.fromHtml(tableName + intro[1] + "，" + "强度为"
													+ metValue));
						}
					} catch (Exception e) {
						try {
							String[] nameArray = getPrescriptionName().split("[ ]");
							if (nameArray.length == 1) {
								getPrescriptionName();
								contentTxt
										.setText(Html
												.fromHtml(tableName + intro[1] + "，" + "强度为"
														+ metValue));
							} else {
								// Drops the first space-separated word and the space after it, so
								// "A B C" yields "B C", which then takes the place of tableName.
								String title = getPrescriptionName().substring(
										getPrescriptionName().split("[ ]")[0]
												.length() + 1,
										getPrescriptionName().length());
								contentTxt
										.setText(Html
												.fromHtml(title + intro[1] + "，" + "强度为"
														+ metValue));
							}
						} catch (Exception e1) {
							// Last fallback: intro[1] is used only when it exists, so this line
							// cannot fail on a short intro.
							contentTxt
									.setText(Html
											.fromHtml(tableName + (intro.length > 1 ? intro[1] : "") + "，" + "强度为"
													+ metValue));
						}
					}
				} else if (SMSportCategory.STRENGTH == sportObject
						.prescriptionDetail.getSportDetail().getCategory()) {
					// The nested retry repeats the same expression, so it fails the same way. The
					// innermost catch differs only by an extra "组" and falls back to the plain
					// intro when that fails too.
					try {
						// Drops the first two characters of the second and third intro fields,
						// e.g. {"x","ab10","cd60"} gives "每天x，每组10，间隔60".
						contentTxt
								.setText(Html
										.fromHtml(tableName + intro[0]
												+ "，每组"
												+ intro[1].substring(2,
														intro[1].length())
												+ "，" + "间隔"
												+ intro[2].substring(2,
														intro[2].length())));
					} catch (Exception e) {
						try {
							contentTxt
									.setText(Html
											.fromHtml(tableName + intro[0]
													+ "，每组"
													+ intro[1].substring(2,
															intro[1].length())
													+ "，" + "间隔"
													+ intro[2].substring(2,
															intro[2].length())));
						} catch (Exception e1) {
							try {
							contentTxt
									.setText(Html
											.fromHtml(tableName + intro[0]
													+ "组" + "，每组"
													+ intro[1].substring(2,
															intro[1].length())
													+ "，" + "间隔"
													+ intro[2].substring(2,
															intro[2].length())));
							} catch (Exception e2) {
								// Shows the whole space-stripped intro when the fields cannot be
								// cut as above.
								contentTxt.setText(Html.fromHtml(tableName + introString));
							}
						}
					}

				} else if (SMSportCategory.FLEXIBLE == sportObject
						.prescriptionDetail.getSportDetail().getCategory()) {
					try {
						// Same cutting as the STRENGTH case, but with "每次" in place of "每组".
						contentTxt
								.setText(Html
										.fromHtml(tableName + intro[0]
												+ "，"
												+ "每次"
												+ intro[1].substring(2,
														intro[1].length())
												+ "，" + "间隔"
												+ intro[2].substring(2,
														intro[2].length())));
					} catch (Exception e) {
						try {
							contentTxt
									.setText(Html
											.fromHtml(tableName + intro[0]
													+ "，"
													+ "每次"
													+ intro[1].substring(2,
															intro[1].length())
													+ "，" + "间隔"
													+ intro[2].substring(2,
															intro[2].length())));
						} catch (Exception e1) {
							try {
							contentTxt
									.setText(Html
											.fromHtml(tableName + intro[0]
													+ "，"
													+ "每次"
													+ intro[1].substring(2,
															intro[1].length())
													+ "，" + "间隔"
													+ intro[2].substring(2,
															intro[2].length())));
							} catch (Exception e2) {
								// Whole-intro fallback, as in the STRENGTH case.
								contentTxt.setText(Html.fromHtml(tableName + introString));
							}
						}
					}
				}
			} else {
				// Non-professional path. sportDetail is null when the prescription has no detail,
				// and then the plain text without heart rate is shown.
				if (sportDetail != null && SMSportCategory.AEROBICS == sportDetail
						.getCategory()) {
					// Non-professional aerobics adds the heart rate taken from the third intro
					// field, which is empty when that field is missing.
					contentTxt
							.setText(Html.fromHtml(tableName
									+ intro[1]
									+ "，"
									+ "心率达到"
									+ heartRate));
				} else {
					contentTxt.setText(Html
							.fromHtml(tableName + intro[1]));
				}
			}

			// time is null when there is no detail or schedule, and then the view is hidden rather
			// than left showing its layout text.
			if (TextUtils.isEmpty(time)) {
				content_txt_time.setVisibility(View.GONE);
			} else {
				content_txt_time.setText("开始运动时间建议为"+time);
			}

			// Only null hides the efficacy views; an empty effect string still shows the label
			// with blank text.
			if (efficacyString!= null) {
				prescriptionEfficacyText.setText(efficacyString);
				prescriptionEfficacyLabel.setVisibility(View.VISIBLE);
				prescriptionEfficacyText.setVisibility(View.VISIBLE);
			} else {
				prescriptionEfficacyLabel.setVisibility(View.GONE);
				prescriptionEfficacyText.setVisibility(View.GONE);
			}
			
			// The remark uses isEmpty, so both null and "" hide the remark views.
			if (!TextUtils.isEmpty(sportObject.remark)) {
				prescriptionRemarkText.setText(sportObject.remark);
				prescriptionRemarkText.setVisibility(View.VISIBLE);
				prescriptionRemarkLabel.setVisibility(View.VISIBLE);
			}else {
				prescriptionRemarkText.setVisibility(View.GONE);
				prescriptionRemarkLabel.setVisibility(View.GONE);
			}
		}
	}

	@Override
    protected String getPrescriptionName() {
        // Also used by the AEROBICS fallbacks above to derive a title from the name.
        return PrecriptionUtil.getPrescriptionNameForSport(getPrescriptionObject());
    }
	
	@Override
	protected String getExpireDate() {
		// Formats the start and end dates with PrecriptionUtil and joins them as "start-end".
		return PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().startDate) + "-" + PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().endDate);
	}

	/**
	 * Left empty, so a call has no effect on this screen.
	 */
	@Override
	public void decompositionPrescription() {
	}

}
