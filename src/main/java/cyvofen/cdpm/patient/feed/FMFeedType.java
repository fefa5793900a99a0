/*
 * Maps the type strings carried by feed items to enum constants, and each constant supplies the
 * click behaviour and the icon for its row in a feed list. fromTypeString looks a constant up by
 * its string, isClickable tests whether getFeedOnClickListener gives a listener, and setFeedIcon
 * fills the row's ImageView. The report types check a local cache first; on a miss they start a
 * background refresh, then post back through a Handler to open either a detail screen or a list
 * screen. Two static flags are shared by every constant and listener, so only one fetch of each
 * report kind runs at a time. The prescription types all go through enterPrescriptionDetail, which
 * either opens the prescription detail or finishes the feed screen and sends a broadcast.
 */
package cyvofen.cdpm.patient.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.MineOrderTabActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureListActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarTabActivity;
import cyvofen.cdpm.patient.healthrecord.body_weight.HRWeightListActivity;
import cyvofen.cdpm.patient.healthrecord.mine.BloodPressureReportListActivity;
import cyvofen.cdpm.patient.hygea.report.HygeaReportActivity;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailActivity;
import cyvofen.cdpm.patient.report.ReportDetailActivity;
import cyvofen.cdpm.patient.report.ReportListActivity;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.more.patient.myservice.MyServiceListActivity;
import cyvofen.more.patient.myservice.SendAllActivity;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.ReportService;

/**
 * Each constant stores the string that fromTypeString matches against, and that string often
 * differs from the constant name: MANAGEMENT_PROGRAM_OVER is found by "overPrescription" and
 * SEND_ALL by "GROUP_MESSAGE".
 */
public enum FMFeedType {
	APP_WELCOME("APP_WELCOME") {

		// Returning null makes isClickable false for this type, so its rows have no tap action.
		public FeedOnClickListener getFeedOnClickListener() {
			return null;
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_welcome);
		}
	},

	APP_FREE_CONSULT("APP_FREE_CONSULT") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				@Override
				public void onClick(FMFeedObject feed, final Context context) {
				}
			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_welcome);
		}
	},

	CONSUME_ALL("CONSUME_ALL") {

		public FeedOnClickListener getFeedOnClickListener() {
			return null;
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_cyvofen_logo);
		}
	},

	CONSUME_DEEP("CONSUME_DEEP") {

		public FeedOnClickListener getFeedOnClickListener() {
			return null;
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_cyvofen_logo);
		}
	},

	SERVE_BEGIN("SERVE_BEGIN") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				// The phone number comes from the feed's extra data. When it is null or empty the
				// user gets a toast and nothing is dialled.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					String mobilenNum = feed.getExtraData().getTel();
					if (TextUtils.isEmpty(mobilenNum)) {
						Toast.showToast(context, "获取号码失败");
					} else {
						// ACTION_DIAL opens the dialer with the number filled in but does not
						// place the call, so no call permission is needed.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilenNum));
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the passed context
						// is not an Activity, such as an application context.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_phone);
		}
	},

	SERVE_END("SERVE_END") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				// Same dial-or-toast flow as SERVE_BEGIN, using the feed's tel value.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					String mobilenNum = feed.getExtraData().getTel();

					if (TextUtils.isEmpty(mobilenNum)) {
						Toast.showToast(context, "获取号码失败");
					} else {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilenNum));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_phone);
		}
	},

	SUPPLEMENTARY_INFO("SUPPLEMENTARY_INFO") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					// The health-record tab, where the plan and basic information are supplemented;
					// visiting both confirms the feed.
					Intent intent = new Intent(context, MainActivity.class);
					// The number 2 is sent as EXTRA_JUMP_FRAGMENT, and its meaning depends on how
					// MainActivity reads that extra. Only the feed id, wrapped in FeedOnConfirm,
					// is passed along, not the feed object.
					intent.putExtra(MainActivity.EXTRA_JUMP_FRAGMENT, 2);
					intent.putExtra(MainActivity.EXTRA_FEED_CONFIRM, new FeedOnConfirm(feed.getId()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_cyvofen_logo);
		}
	},

	SUPPLEMENTARY_OK("SUPPLEMENTARY_OK") {

		public FeedOnClickListener getFeedOnClickListener() {
			return null;
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_cyvofen_logo);
		}
	},

	MANAGEMENT_PROGRAM_OVER("overPrescription") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				// XKApplication.initService(this) fills this field. A new listener is built on
				// every getFeedOnClickListener call, so injection runs again on the first click of
				// each new instance.
				@ServiceInject
				private PHRPrescriptionService prescriptionService;

				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					if (prescriptionService == null) {
						XKApplication.initService(this);
					}
					enterPrescriptionDetail(feed, context, prescriptionService);
				}
			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			// A switch on an enum needs a non-null value, so getPrescriptionType must return a
			// type here or the switch throws NullPointerException.
			PHRPrescriptionType type = feed.getPrescriptionType();
			int resId;
			switch (type) {
			case BLOODPRESSURE:
				resId = R.drawable.feed_icon_press;
				break;
			case BLOODSUGAR:
				resId = R.drawable.feed_icon_blood;
				break;
			case DIET:
				resId = R.drawable.feed_icon_food;
				break;
			case MEDICATION:
				resId = R.drawable.feed_icon_medicine;
				break;
			case SPORT:
			// SPORT falls through to SPORT_PERFESSIONAL, so both sport kinds share one icon.
			case SPORT_PERFESSIONAL:
				resId = R.drawable.feed_icon_sport;
				break;
			case INSPECTION:
				resId = R.drawable.feed_icon_check;
				break;
			case OTHER:
				resId = R.drawable.feed_icon_common;
				break;
			// Any PHRPrescriptionType not listed above gets the generic files icon.
			default:
				resId = R.drawable.feed_icon_files;
				break;
			}
			imageView.setImageResource(resId);

		}
	},

	MANAGEMENT_PROGRAM_START("startPrescription") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				@ServiceInject
				private PHRPrescriptionService prescriptionService;

				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					if (prescriptionService == null) {
						XKApplication.initService(this);
					}
					enterPrescriptionDetail(feed, context, prescriptionService);
				}
			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			// Same type-to-icon mapping as MANAGEMENT_PROGRAM_OVER, so a new prescription type
			// must be added to both switches to get the same icon.
			PHRPrescriptionType type = feed.getPrescriptionType();
			int resId;
			switch (type) {
			case BLOODPRESSURE:
				resId = R.drawable.feed_icon_press;
				break;
			case BLOODSUGAR:
				resId = R.drawable.feed_icon_blood;
				break;
			case DIET:
				resId = R.drawable.feed_icon_food;
				break;
			case MEDICATION:
				resId = R.drawable.feed_icon_medicine;
				break;
			case SPORT:
			case SPORT_PERFESSIONAL:
				resId = R.drawable.feed_icon_sport;
				break;
			case INSPECTION:
				resId = R.drawable.feed_icon_check;
				break;
			case OTHER:
				resId = R.drawable.feed_icon_common;
				break;
			default:
				resId = R.drawable.feed_icon_files;
				break;
			}
			imageView.setImageResource(resId);

		}
	},

	NEW_SERVICE_REPORT("ReportInfoRemind") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				@ServiceInject
				private ReportService reportService;

				private Handler mainHandler;

				private ReportObject reportObject;

				// Flow: with no report id, show an error toast; if a fetch is already running,
				// only toast; on a cache hit, open the detail at once; on a miss, refresh on a
				// worker thread and then call showReport on the handler's thread.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					if (reportService == null) {
						XKApplication.initService(this);
					}
					// new Handler() binds to the looper of the thread that makes it, which is the
					// thread that handles the first click, so later posts run there.
					if (mainHandler == null) {
						mainHandler = new Handler();
					}
					final String reportId = feed.getExtraData().getReportId();
					if (TextUtils.isEmpty(reportId)) {
						Toast.showToast(context, "获取随诊报告信息失败");
						Log.e("FeedOnClickListener", "获取随诊报告信息失败:reportId is null");
					} else if (REPORT_UPDATING) {
						Toast.showToast(context, "别急，正在获取随诊报告信息");
					} else {
						reportObject = reportService.getReportById(null, reportId);
						if (reportObject == null) {
							// The flag is set before the thread starts. It is cleared either in
							// showReport or in the catch block, so after a failed refresh the user
							// can tap again.
							REPORT_UPDATING = true;
							Toast.showToast(context, "正在获取随诊报告信息");
							new Thread() {

								public void run() {
									try {
										// The refresh comes first and the lookup runs again by id,
										// because the first lookup has just missed.
										reportService.update();
										reportObject = reportService.getReport(reportId);
										// showReport starts activities, so it is posted back to
										// the handler's thread rather than run on the worker
										// thread.
										mainHandler.post(new Runnable() {

											public void run() {
												showReport(context);
											}
										});
									} catch (Exception e) {
										Log.e("FeedOnClickListener", "获取随诊报告信息失败" + e.getMessage());
										// On failure nothing is shown to the user; the flag is
										// reset and the error is logged.
										REPORT_UPDATING = false;
									}
								}
							}.start();
						} else {
							showReport(context);
						}
					}
				}

				// Clears the in-progress flag in both outcomes. If the report is still missing
				// after the refresh, the report list opens instead of the detail.
				public void showReport(Context context) {
					REPORT_UPDATING = false;
					if (reportObject == null) {
						Intent intent = new Intent(context, ReportListActivity.class);
						context.startActivity(intent);
					} else {
						Intent mIntent = new Intent(context, ReportDetailActivity.class);
						// The detail screen receives the report under an extra whose key is
						// ReportObject's class name.
						mIntent.putExtra(ReportObject.class.getName(), reportObject);
						context.startActivity(mIntent);
					}
				}

			};
		}

		// This field belongs to the enum constant, which is a single instance, so one lazily
		// created XKAttachmentSupport serves every row of this type.
		private XKAttachmentService attachmentService;

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			if (attachmentService == null) {
				attachmentService = new XKAttachmentSupport();
			}
			String url = feed.getExtraData().getFigureUrl();
			String id = feed.getId();
			// If either the avatar URL or the feed id is null or empty, the row gets the default
			// avatar and no load is attempted.
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
				imageView.setImageResource(R.drawable.default_avatar);
			} else {
				// The attachment is keyed by XKConsultantObject, the feed id and the URL, and is
				// then loaded straight into the row's ImageView.
				XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, id, url);
				attachmentService.loadAttachment(attachmentObj, imageView, 0);
			}
		}
	},

	NEW_CONTROL("ControlObjEdit") {

		public FeedOnClickListener getFeedOnClickListener() {
			return null;
		}

		private XKAttachmentService attachmentService;

		// Same lazy attachment service and avatar loading as NEW_SERVICE_REPORT, held in this
		// constant's own field.
		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			if (attachmentService == null) {
				attachmentService = new XKAttachmentSupport();
			}
			String url = feed.getExtraData().getFigureUrl();
			String id = feed.getId();
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
				imageView.setImageResource(R.drawable.default_avatar);
			} else {
				XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, id, url);
				attachmentService.loadAttachment(attachmentObj, imageView, 0);
			}
		}
	},

	CHECK_HEALTHINFO("ConsultantSee") {
		public FeedOnClickListener getFeedOnClickListener() {
			return null;
		}

		private XKAttachmentService attachmentService;

		// Same avatar loading as NEW_SERVICE_REPORT, with the default avatar when the URL or id is
		// empty.
		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			if (attachmentService == null) {
				attachmentService = new XKAttachmentSupport();
			}
			String url = feed.getExtraData().getFigureUrl();
			String id = feed.getId();
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
				imageView.setImageResource(R.drawable.default_avatar);
			} else {
				XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, id, url);
				attachmentService.loadAttachment(attachmentObj, imageView, 0);
			}
		}
	},

	NEW_HEALTH_EXAM("CheckUpReportInfo") {
		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {
				private Handler mainHandler;
				private ReportHygeaObject reportHygeaObject;
				// This service is created directly when the listener is built, not injected, so it
				// needs no initService call.
				private ReportHygeaService physicalReportService = new ReportHygeaSupport();

				// The physical report is found by three keys: the current user id, the checkup
				// serial number and the organisation code. The last two come from the feed and
				// must both be non-empty.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					Log.i("FT_RH", "[FeedType] - onClick()");
					final String phrCode = XKBaseThriftSupport.getUserId();
					final String checkupSerialNum = feed.getExtraData().getCheckupSerialNum();
					final String orgCode = feed.getExtraData().getOrgCode();

					if (mainHandler == null) {
						mainHandler = new Handler();
					}
					if (TextUtils.isEmpty(checkupSerialNum) || TextUtils.isEmpty(orgCode)) {
						Toast.showToast(context, "获取体检报告信息失败");
						Log.e("FeedOnClickListener", "获取随诊报告信息失败:checkupSerialNum or orgCode is null");
					} else if (PHYSICAL_REPORT_UPDATING) {
						Toast.showToast(context, "别急，正在获取体检报告信息");
					} else {
						reportHygeaObject = physicalReportService.getReportHygeaObject(phrCode, checkupSerialNum, orgCode);
						if (reportHygeaObject == null) {
							// Set before the worker starts, and cleared in showReport or in the
							// catch block below, matching the service-report flow.
							PHYSICAL_REPORT_UPDATING = true;
							Toast.showToast(context, "正在获取体检报告信息");
							new Thread() {

								public void run() {
									try {
										physicalReportService.update();
										reportHygeaObject = physicalReportService.getReportHygeaObject(phrCode, checkupSerialNum, orgCode);
										mainHandler.post(new Runnable() {

											public void run() {
												showReport(context);
											}
										});
									} catch (Exception e) {
										Log.e("FeedOnClickListener", "获取体检报告信息失败" + e.getMessage());
										PHYSICAL_REPORT_UPDATING = false;
									}
								}
							}.start();
						} else {
							showReport(context);
						}
					}
				}

				// On a miss after the refresh, HygeaReportActivity opens with reportType set. On a
				// hit, the detail screen gets the fetched CheckupPhysicalReport, the record itself
				// and fromFeed set to true.
				public void showReport(Context context) {
					Log.i("FT_RH", "[FMFeedType] - showReport()");
					PHYSICAL_REPORT_UPDATING = false;
					if (reportHygeaObject == null) {
						Intent intent = new Intent(context, HygeaReportActivity.class);
						intent.putExtra("reportType", "体检报告");
						context.startActivity(intent);
					} else if (reportHygeaObject != null) {
						Intent intent = new Intent(context, cyvofen.cdpm.patient.hygea.report.ReportDetailActivity.class);
						intent.putExtra("fromFeed", true);
						// The report detail is fetched at this point, on the thread that runs
						// showReport, just before the detail activity starts.
						CheckupPhysicalReport CheckupPhysicalReport = getReportDetail(context, reportHygeaObject);
						intent.putExtra("CheckupReport", CheckupPhysicalReport);
						intent.putExtra("mReportRecord", reportHygeaObject);
						context.startActivity(intent);
					} else {
						Log.e("FT_RH", "[FMFeedType] - showReport() CheckupPhysicalReport is null! 获取体检报告详情失败！");
						Toast.showToast(context, "获取体检报告信息失败，请检查您的网络");
					}
				}

				private CheckupPhysicalReport getReportDetail(Context context,
						ReportHygeaObject report) {
					Log.i("FT_RH", "[FMFeedType] - getReportDetail()");
					// A null record returns null without calling the service.
					return report == null ? null : physicalReportService.getReportDetail(context, report);
				}

			};
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_cyvofen_logo);
		}
	},

	SHORT_MESSAGE("CH-MT-0005") {
		// This listener is made once and kept in a field, so every call to getFeedOnClickListener
		// for this type returns the same instance.
		private FeedOnClickListener feedOnClickListener = new FeedOnClickListener() {

			@Override
			public void onClick(FMFeedObject feed, Context context) {
				String shortMessageType = feed.getExtraData().getShortMessageType();
				// TextUtils.equals treats null safely, so a missing or unknown message type
				// reaches the last branch and is only logged.
				if (TextUtils.equals(shortMessageType, "BMI")) {
					Intent intent = new Intent(context, HRWeightListActivity.class);
					context.startActivity(intent);
				} else if (TextUtils.equals(shortMessageType, "BloodSugar")) {
					Intent intent = new Intent(context, HRBloodSugarTabActivity.class);
					context.startActivity(intent);
				} else if (TextUtils.equals(shortMessageType, "BloodPress")) {
					Intent intent = new Intent(context, HRBloodPressureListActivity.class);
					context.startActivity(intent);
				} else {
					Log.e("FMFeedType", "不支持的简讯类型：" + shortMessageType);
				}
			}
		};

		public FeedOnClickListener getFeedOnClickListener() {
			return feedOnClickListener;
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_short_message);
		}
	},

	ORDER_MESSAGE("ORDER_INIT") {
		private FeedOnClickListener feedOnClickListener = new FeedOnClickListener() {

			@Override
			public void onClick(FMFeedObject feed, Context context) {
				// getOrderData must give a non-null object, because its order code is read
				// directly.
				FMFeedObject.OrderData orderData = feed.getOrderData();
				// With no order code, the drug-order tab opens. Otherwise the code is added to the
				// web detail path as is, so "A1" becomes /patient/drugOrder/detail?orderCode=A1.
				if (orderData.getOrderCode() == null || "".equals(orderData.getOrderCode())) {
					Intent intent = new Intent(context, MineOrderTabActivity.class);
					intent.putExtra("comefrom_web_key", true);
					intent.putExtra("order_type_key", "isDrug");
					context.startActivity(intent);
				} else {
					CommonWebViewActivity.forwardCommonWebViewActivity(context, "/patient/drugOrder/detail?orderCode="
							+ orderData.getOrderCode());
				}
			}
		};

		public FeedOnClickListener getFeedOnClickListener() {
			return feedOnClickListener;
		}

		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_order);
		}
	},

	GIVE_SERVICE("CH-MT-0020") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				// Every GIVE_SERVICE feed opens the same service list, whatever the feed contains.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					Intent intent = new Intent(context, MyServiceListActivity.class);
					context.startActivity(intent);
				}
			};
		}

		private XKAttachmentService attachmentService;

		// Same avatar loading as NEW_SERVICE_REPORT.
		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			if (attachmentService == null) {
				attachmentService = new XKAttachmentSupport();
			}

			String url = feed.getExtraData().getFigureUrl();
			String id = feed.getId();
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
				imageView.setImageResource(R.drawable.default_avatar);
			} else {
				XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, id, url);
				attachmentService.loadAttachment(attachmentObj, imageView, 0);
			}
		}
	},

	SEND_ALL("GROUP_MESSAGE") {

		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {

				// The screen's date and time come from createTime. substring(11, 16) takes
				// characters 11 through 15, which is HH:mm when createTime is laid out as
				// yyyy-MM-dd HH:mm:ss. A createTime shorter than 16 characters throws
				// StringIndexOutOfBoundsException.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					Intent intent = new Intent(context, SendAllActivity.class);

					String name = feed.getDoctorName();
					String content = feed.getContent();
					String date = FeedDateHelper.getDateTag(feed.getCreateTime());
					String time = feed.getCreateTime().substring(11, 16);

					String datetime = date + " " + time;

					intent.putExtra("name", name);
					intent.putExtra("content", content);
					intent.putExtra("datetime", datetime);

					context.startActivity(intent);
				}
			};
		}

		private XKAttachmentService attachmentService;

		// Always shows the fixed doctor avatar, whatever the feed contains.
		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.doctor_avatar);
		}
	},

	XD_BP_REPORT("XiandeBloodPressureReport") {
		@Override
		public FeedOnClickListener getFeedOnClickListener() {
			return new FeedOnClickListener() {
				// Always opens the blood pressure report list; the feed's data is not read.
				@Override
				public void onClick(FMFeedObject feed, final Context context) {
					Intent intent = new Intent(context, BloodPressureReportListActivity.class);
					context.startActivity(intent);
				}
			};
		}

		@Override
		public void setFeedIcon(FMFeedObject feed, ImageView imageView) {
			imageView.setImageResource(R.drawable.feed_icon_xd_bpreport);
		}
	};

	/**
	 * The type string that fromTypeString compares against, set once by the constructor.
	 */
	private String typeString;

	/**
	 * These flags are shared by all constants and listener instances. Each is set when a
	 * background report fetch starts and cleared when the result is shown or the fetch fails.
	 */
	private static boolean REPORT_UPDATING = false;
	private static boolean PHYSICAL_REPORT_UPDATING = false;

	/**
	 * Sends a prescription's read notice on its own thread. Any exception is printed and dropped,
	 * so a failure cannot affect the detail screen that is already opening.
	 */
	class PrescriptionRead extends Thread {

		private PHRPrescriptionObject object;

		private PHRPrescriptionService prescriptionService;

		PrescriptionRead(PHRPrescriptionObject object, PHRPrescriptionService prescriptionService) {
			this.object = object;
			this.prescriptionService = prescriptionService;
		}

		public void run() {
			try {
				prescriptionService.prescriptionRead(object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null result means the type cannot be tapped. Callers must check for null, or use
	 * isClickable, before calling onClick.
	 */
	public abstract FeedOnClickListener getFeedOnClickListener();

	/**
	 * For several constants this builds a new listener just to test it for null.
	 */
	public boolean isClickable() {
		return getFeedOnClickListener() != null;
	}

	public String getTypeString() {
		return typeString;
	}

	/**
	 * 设置feed的icon
	 * 
	 * @param feed
	 *            信息源
	 * @param imageView
	 */
	public abstract void setFeedIcon(FMFeedObject feed, ImageView imageView);

	FMFeedType(String typeString) {
		this.typeString = typeString;
	}

	/**
	 * Linear scan over values() comparing type strings. A null or empty string, or one that
	 * matches no constant, returns null, and names are never matched: "GROUP_MESSAGE" gives
	 * SEND_ALL, but "SEND_ALL" gives null.
	 */
	public static FMFeedType fromTypeString(String typeString) {
		if (!TextUtils.isEmpty(typeString)) {
			for (FMFeedType type : FMFeedType.values()) {
				if (TextUtils.equals(type.getTypeString(), typeString)) {
					return type;
				}
			}
		}
		return null;
	}

	/**
	 * The prescription id comes from the feed's extra data. If the id is empty, or no local
	 * prescription has that id, control goes to finishFeedActivityToPrescriptionList instead of
	 * the detail screen.
	 */
	public void enterPrescriptionDetail(FMFeedObject feed, final Context context, PHRPrescriptionService prescriptionService) {
		String id = feed.getExtraData().prescriptionID;
		if (TextUtils.isEmpty(id)) {
			finishFeedActivityToPrescriptionList(context);
		} else {
			PHRPrescriptionObject obj = prescriptionService.getPrescription(id);
			if (obj == null) {
				finishFeedActivityToPrescriptionList(context);
			} else {
				Intent intent = new Intent(context, PrecriptionDetailActivity.class);

				if (obj.newComing) {
					// 如果是新收到的处方单，先在后台发送已读通知。
					obj.newComing = false;
					// PrescriptionRead is started but not joined, so startActivity below does not
					// wait for the read notice.
					new PrescriptionRead(obj, prescriptionService).start();
				}
				// 跳转至处方单详情界面。
				intent.putExtra("prescription", obj);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Finishes the context only when it is a FeedActivity; any other context stays open. It then
	 * sends the ACTION_FEED_ENTER_PRESCRIPTION broadcast through the application instance, and
	 * whatever receiver is registered for it decides what happens next.
	 */
	private void finishFeedActivityToPrescriptionList(Context context) {
		if (context instanceof FeedActivity) {
			((FeedActivity) context).finish();
		}
		XKappApplication.getInstance().sendBroadcast(new Intent("ACTION_FEED_ENTER_PRESCRIPTION"));

	}

}
