/*
 * Builds the checkup report detail page as a tree of inflated Android views, showing either every
 * entry or only abnormal ones. generateReportDetailPage walks departments, then categories, then
 * check items. For each it adds a department row, a category header with abnormal and warning
 * counts, and a section holding one row per item. Imaging results follow, and in abnormal-only
 * mode the doctor's conclusion and advice close the page. The static categoryIndex picks the
 * header colours, long-press copy dialogs share the copyStr field, and the handler and isRunning
 * field drive the arrow animation on the result panels.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.DepOrder;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportCategory;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportPacs;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportResult;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.flowLayout.Tag;
import cyvofen.cdpm.patient.flowLayout.TagListView;
import cyvofen.cdpm.patient.flowLayout.TagView;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.frame.widget.Toast;

/**
 * The no-argument Handler created with each instance binds to the constructing thread's Looper, so
 * an instance must be constructed on a thread with a Looper, normally the UI thread.
 */
@SuppressLint("NewApi")
public class ReportGenerator {

	public static final String CATEGORY_VIEW = "CategoryViewFlg";
	public static final String DEPARTMENT_VIEW = "DepartmentViewFlg";

	/**
	 * A category whose sysType equals this value is rendered with the detailed lab row (value,
	 * unit, arrow, range); any other value, including null, gets the simple row.
	 */
	public static final String SYS_TYPE_LIS = "lis";

	/**
	 * Counts the category headers added since the last page build; it is static, so all instances
	 * share it, and getCategoryColor reads it modulo 7.
	 */
	private static int categoryIndex = 0;
	private Intent intent = null;
	/**
	 * Posts the delayed start of the down-arrow animation, one second after a result panel is
	 * built.
	 */
	private Handler handler = new Handler();
	/**
	 * True while the down arrow counts as animating; showDisease flips it on each tap, and the
	 * conclusion and advice panels of one instance share this single flag.
	 */
	private boolean isRunning = true;

	/**
	 * @param checkupReport
	 *            体检报告
	 * @param generateAllItemFlg
	 *            true 显示所有体检数据 false 只显示异常数据
	 */
	public View generateReportDetailPage(Context context, LayoutInflater inflater, CheckupPhysicalReport checkupReport, boolean generateAllItemFlg) {
		// Resetting here means the first category header of every page gets category_color1,
		// whatever earlier builds did.
		categoryIndex = 0;
		ViewGroup rootView = null;
		// If the context, inflater or report is null, nothing is inflated and null is returned.
		if (context != null && inflater != null && checkupReport != null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.report_generat_view_panel, null);

			List<DepOrder> depList = checkupReport.getDepOrderList();
			int anomalyItemNum = 0;
			List<ReportCategory> reportCategoryList = null;
			ReportCategory reportCategory = null;
			int warnItemNum = 0;
			List<CheckItem> checkItemList = null;
			View titleView = null;
			// In abnormal-only mode an abnormal-data title is added first; the check after the
			// loops may hide it again.
			if (!generateAllItemFlg) {
				titleView = inflater.inflate(R.layout.report_result_title, null);
				titleView.setBackgroundResource(R.color.report_result_bg_color1);
				TextView title = (TextView) titleView.findViewById(R.id.result_name);
				title.setText(R.string.reportAnomaly);

				titleView.findViewById(R.id.paddingTop).setVisibility(View.VISIBLE);
				rootView.addView(titleView);
			}
			for (int i = 0; depList != null && i < depList.size(); i++) {
				DepOrder depOrder = depList.get(i);
				// Anomaly flags are compared as text: "1" means abnormal and "2" means warning;
				// the "" + prefix turns the flag into a string whatever its type, and a null flag
				// becomes "null", which never matches.
				if (depOrder != null && (generateAllItemFlg || "1".equals("" + depOrder.getAnomalyFlag()))) {
					// Department rows appear only in the full view; the abnormal-only view goes
					// straight to category headers.
					if (generateAllItemFlg) {
						generateDepView(context, inflater, rootView, depOrder);
					}
					reportCategoryList = depOrder.getReportCategoryList();
					for (int j = 0; reportCategoryList != null && j < reportCategoryList.size(); j++) {
						reportCategory = reportCategoryList.get(j);
						if (reportCategory != null && (generateAllItemFlg || "1".equals("" + reportCategory.getAnomalyFlag()))) {
							// The section is inflated detached and filled first, so the category
							// header added below is placed in rootView before it and shows above
							// it.
							View checkItemSecionView = generateCheckItemSectionView(context, inflater, rootView);
							// Both counters are per category and restart at zero for each one.
							anomalyItemNum = 0;
							warnItemNum = 0;
							checkItemList = reportCategory.getItemlist();
							for (int k = 0; checkItemList != null && k < checkItemList.size(); k++) {
								CheckItem checkItem = checkItemList.get(k);
								// In abnormal-only mode only items flagged "1" pass, so
								// warnItemNum stays 0 there.
								if (checkItem != null && (generateAllItemFlg || "1".equals(checkItem.getAnomalyFlag()))) {
									// 异常项数量统计
									if ("1".equals(checkItem.getAnomalyFlag())) {
										anomalyItemNum++;
									}
									// 警示项数量统计
									if ("2".equals(checkItem.getAnomalyFlag())) {
										warnItemNum++;
									}
									// The test uses the list index k, not the number of rows
									// already added to the section.
									if (k > 0) {
										// 分割线
										((ViewGroup) checkItemSecionView).addView(getSplitLine(inflater));
									}
									generateCheckItemView(context, inflater, (ViewGroup) checkItemSecionView, checkItem, reportCategory.getSysType(), generateAllItemFlg,checkupReport);
								}
							}

							// The header is added only after the items are counted, so it can show
							// the totals, yet before the section is attached, so it sits above it.
							if (generateAllItemFlg) {
								generateReportCategoryView(context, inflater, rootView, reportCategory, anomalyItemNum, warnItemNum, generateAllItemFlg);
							} else {
								if ("1".equals("" + reportCategory.getAnomalyFlag())) {
									generateReportCategoryView(context, inflater, rootView, reportCategory, anomalyItemNum, warnItemNum, generateAllItemFlg);
								}
							}

							// A freshly inflated view has no parent, so this attaches each section
							// exactly once.
							if (checkItemSecionView.getParent() == null) {
								rootView.addView(checkItemSecionView);
							}
						}
					}
				}
			}

			// anomalyItemNum is reset per category, so this reads the count of the last category
			// processed; with no categories at all it is 0 and the title is hidden.
			if (anomalyItemNum <= 0 && titleView != null) {
				titleView.setVisibility(View.GONE);
			}
			// Imaging results are always placed after the check items, in both modes.
			generateReportPacs(context, inflater, rootView, checkupReport, generateAllItemFlg);
			// The conclusion panel goes first, then the advice panel, and only in the
			// abnormal-only view.
			if (!generateAllItemFlg) {
				generateReportFinalResult(context, inflater, rootView, checkupReport.getReportResult());
				generateReportSuggest(context, inflater, rootView, checkupReport.getReportResult());
			}
		}
		return rootView;
	}

	/**
	 * Picks one of seven colour resources in turn; for example, the ninth header (categoryIndex 8)
	 * gets 8 % 7 = 1, category_color2. Only a negative index would reach the default branch and
	 * return 0.
	 */
	private static int getCategoryColor() {
		int res = 0;
		switch (categoryIndex % 7) {
		case 0:
			res = R.color.category_color1;
			break;
		case 1:
			res = R.color.category_color2;
			break;
		case 2:
			res = R.color.category_color3;
			break;
		case 3:
			res = R.color.category_color4;
			break;
		case 4:
			res = R.color.category_color5;
			break;
		case 5:
			res = R.color.category_color6;
			break;
		case 6:
			res = R.color.category_color7;
			break;
		default:
			break;
		}
		return res;
	}

	/**
	 * Adds a department row tagged with the department code and labelled with getUeDepName; if any
	 * argument is null it adds nothing and returns null.
	 */
	private static View generateDepView(Context context, LayoutInflater inflater, ViewGroup rootView, DepOrder depOrder) {
		View reportDepView = null;
		if (context != null && inflater != null && rootView != null && depOrder != null) {
			reportDepView = inflater.inflate(R.layout.report_dep_row, null);
			reportDepView.setTag(depOrder.getDepCode());
			TextView depName = (TextView) reportDepView.findViewById(R.id.dep_name);
			if (depName != null) {
				depName.setText(depOrder.getUeDepName());
			}
			rootView.addView(reportDepView);
		}
		return reportDepView;
	}

	/**
	 * Wraps a category header in a left/right padding panel and appends it to rootView. The full
	 * view uses report_category_row with a cycling colour and the counts, while the abnormal-only
	 * view uses report_category_row2 with both count lines hidden. categoryIndex advances only
	 * when a header is actually added, so colours follow header order.
	 */
	private static View generateReportCategoryView(Context context, LayoutInflater inflater, ViewGroup rootView, ReportCategory reportCategory, int anomalyItemNum,
			int warnItemNum, boolean generateAllItemFlg) {
		ViewGroup paddingPanel = null;
		if (context != null && inflater != null && rootView != null && reportCategory != null) {
			paddingPanel = (ViewGroup) inflater.inflate(R.layout.report_detail_category_padding_left_right_panel, null);
			View reportCategoryView = null;
			if (generateAllItemFlg) {
				reportCategoryView = inflater.inflate(R.layout.report_category_row, null);
			} else {
				reportCategoryView = inflater.inflate(R.layout.report_category_row2, null);
			}
			reportCategoryView.setTag(reportCategory.getCategoryCode());
			TextView categoryNameTv = (TextView) reportCategoryView.findViewById(R.id.category_name);
			if (categoryNameTv != null) {
				if (generateAllItemFlg) {
					categoryNameTv.setBackgroundResource(getCategoryColor());
				}
				categoryNameTv.setText(reportCategory.getCategoryName());
			}
			View anomalyLine = reportCategoryView.findViewById(R.id.anomaly_line);
			View warnLine = reportCategoryView.findViewById(R.id.warn_line);
			View comma = reportCategoryView.findViewById(R.id.comma);
			// Worked case: anomaly 2 and warn 1 show "2", a comma and "1"; anomaly 0 and warn 3
			// show only the warning line, with no comma before it.
			if (generateAllItemFlg && anomalyItemNum > 0) {
				anomalyLine.setVisibility(View.VISIBLE);
				TextView anomalyNum = (TextView) reportCategoryView.findViewById(R.id.anomaly_num);
				if (anomalyNum != null) {
					anomalyNum.setText("" + anomalyItemNum);
				}
			} else {
				anomalyLine.setVisibility(View.GONE);
			}
			if (generateAllItemFlg && warnItemNum > 0) {
				warnLine.setVisibility(View.VISIBLE);
				if (anomalyItemNum > 0) {
					comma.setVisibility(View.VISIBLE);
				} else {
					comma.setVisibility(View.GONE);
				}
				TextView warnNum = (TextView) reportCategoryView.findViewById(R.id.warn_num);
				if (warnNum != null) {
					warnNum.setText("" + warnItemNum);
				}
			} else {
				warnLine.setVisibility(View.GONE);
			}

			paddingPanel.addView(reportCategoryView);
			rootView.addView(paddingPanel);
			categoryIndex++;
		}
		return paddingPanel;
	}

	/**
	 * Chooses the detailed lab row when sysType equals SYS_TYPE_LIS and the simple row otherwise;
	 * nothing is built if any needed argument is null.
	 */
	private View generateCheckItemView(Context context, LayoutInflater inflater, ViewGroup rootView, CheckItem checkItem, String sysType, boolean generateAllItemFlg,CheckupPhysicalReport checkupReport) {
		View checkItemView = null;
		if (context != null && inflater != null && rootView != null && checkItem != null) {
			if (SYS_TYPE_LIS.equals(sysType)) {
				checkItemView = generateLisDataView(context, inflater, rootView, checkItem, generateAllItemFlg,checkupReport);
			} else {
				checkItemView = generateHisDataView(context, inflater, rootView, checkItem, generateAllItemFlg,checkupReport);
			}
		}
		return checkItemView;
	}

	/**
	 * Simple row: shows the name and the value joined to the unit with no separator, for example
	 * "120" and "mmHg" give "120mmHg".
	 */
	private View generateHisDataView(Context context, LayoutInflater inflater, ViewGroup rootView, CheckItem checkItem, boolean generateAllItemFlg,CheckupPhysicalReport checkupReport) {
		View checkItemView = inflater.inflate(R.layout.report_subject_simple_row, null);
		ImageView view = (ImageView) checkItemView.findViewById(R.id.image);
		// The context must be a ReportDetailActivity, or this cast throws ClassCastException;
		// generateLisDataView has the same requirement.
		ReportDetailActivity activity = (ReportDetailActivity) context;

		// Flag "1" reveals the abnormal marker and "2" the warning marker; any other value leaves
		// both as the layout defines them.
		if ("1".equals(checkItem.getAnomalyFlag())) {
			checkItemView.findViewById(R.id.syi).setVisibility(View.VISIBLE);
		}
		if ("2".equals(checkItem.getAnomalyFlag())) {
			checkItemView.findViewById(R.id.warn).setVisibility(View.VISIBLE);
		}

		TextView subjectName = (TextView) checkItemView.findViewById(R.id.subject_name);
		if (subjectName != null) {
			subjectName.setText(checkItem.getItemName());
		}

		TextView subjectText = (TextView) checkItemView.findViewById(R.id.subject_text);
		if (subjectText != null) {
			subjectText.setText(checkItem.getItemValue() + checkItem.getUnit());
		}
		// A long press offers to copy the item's name, value, unit and range.
		setLongClickListener(context, checkItemView, checkItem,checkupReport,null);

		rootView.addView(checkItemView);
		return checkItemView;
	}

	/**
	 * Lab row: shows name, value, unit, a high/low arrow and the reference range, each part shown
	 * or hidden by its own data.
	 */
	private View generateLisDataView(Context context, LayoutInflater inflater, final ViewGroup rootView, CheckItem checkItem, boolean generateAllItemFlg,CheckupPhysicalReport checkupReport) {
		View checkItemView = null;
		checkItemView = inflater.inflate(R.layout.report_subject_row, null);
		ImageView view = (ImageView) checkItemView.findViewById(R.id.image);
		ReportDetailActivity activity = (ReportDetailActivity) context;

		setLongClickListener(context, checkItemView, checkItem,checkupReport,null);
		if ("1".equals(checkItem.getAnomalyFlag())) {
			checkItemView.findViewById(R.id.syi).setVisibility(View.VISIBLE);
		}
		if ("2".equals(checkItem.getAnomalyFlag())) {
			checkItemView.findViewById(R.id.warn).setVisibility(View.VISIBLE);
		}

		TextView subjectName = (TextView) checkItemView.findViewById(R.id.subject_name);
		if (subjectName != null) {
			subjectName.setText(checkItem.getItemName());
		}
		String itemResult = checkItem.getItemValue();
		TextView subjectText = (TextView) checkItemView.findViewById(R.id.subject_text);
		// An empty value leaves the layout's default text in place, and the unit below is hidden
		// in that case.
		if (subjectText != null&&!TextUtils.isEmpty(itemResult)) {
			subjectText.setText(itemResult);
		}
		TextView unitText = (TextView) checkItemView.findViewById(R.id.unit);
		if (unitText != null) {
			if (TextUtils.isEmpty(itemResult)) {
				unitText.setVisibility(View.GONE);
			} else {
				// The unit is prefixed by a space, for example a value of "5.6" followed by "
				// mmol/L".
				unitText.setText(" " + checkItem.getUnit());
			}
		}

		// The arrow comes from the state name: a name containing 高 gets the up arrow, otherwise
		// one containing 低 gets the down arrow. Because 高 is tested first, a name containing both
		// shows up; an empty name or one with neither hides the arrow.
		ImageView arrImg = (ImageView) checkItemView.findViewById(R.id.subject_image);
		if (arrImg != null) {
			String itemValue = checkItem.getStateName();
			if(TextUtils.isEmpty(itemValue)){
				arrImg.setVisibility(View.GONE);
			}else if (itemValue.indexOf("高") >= 0) {
				arrImg.setImageResource(R.drawable.arr_up);
			} else if (itemValue.indexOf("低") >= 0) {
				arrImg.setImageResource(R.drawable.arr_down);
			} else {
				arrImg.setVisibility(View.GONE);
			}
		}

		// The range row is shown only when both the value and the scope are non-empty.
		View unitView = checkItemView.findViewById(R.id.unit_row);
		if(TextUtils.isEmpty(itemResult)){
			unitView.setVisibility(View.GONE);
		}else{
			if (TextUtils.isEmpty(checkItem.getScope())) {
				unitView.setVisibility(View.GONE);
			} else {
				TextView rangeTv = (TextView) checkItemView.findViewById(R.id.unit_range);
				if (rangeTv != null) {
					rangeTv.setText(checkItem.getScope());
				}
			}
		}

		rootView.addView(checkItemView);

		return checkItemView;
	}

	/**
	 * Returns a detached section container that the caller fills and attaches itself; it is null
	 * when any argument is null.
	 */
	private static View generateCheckItemSectionView(Context context, LayoutInflater inflater, ViewGroup rootView) {
		return context != null && inflater != null && rootView != null ? inflater.inflate(R.layout.report_section_row, null) : null;
	}

	/**
	 * Builds the advice panel only when docAdvice is non-null. Its expandable tag area and
	 * animated arrow are set up only when docConclusion is empty.
	 */
	private View generateReportSuggest(Context context, LayoutInflater inflater, ViewGroup rootView, ReportResult reportResult) {
		View reportResultView = null;
		if (context != null && inflater != null && rootView != null && reportResult != null) {
			if (reportResult.getDocAdvice() == null) {
			} else {
				reportResultView = inflater.inflate(R.layout.report_result_row, null);
				TextView resultName = (TextView) reportResultView.findViewById(R.id.result_name);
				resultName.setText(R.string.reportSuggest);
				LinearLayout diseaseLayout = (LinearLayout) reportResultView.findViewById(R.id.disease_layout);
				RelativeLayout relativeLayout = (RelativeLayout) reportResultView.findViewById(R.id.disease_menu);
				relativeLayout.setBackgroundResource(R.color.report_result_bg_color3);
				reportResultView.findViewById(R.id.paddingTop).setVisibility(View.VISIBLE);

				if (TextUtils.isEmpty(reportResult.getDocConclusion())) {
					TagListView tagListView = (TagListView) reportResultView.findViewById(R.id.tag_list_view);
					LinearLayout diseaseButton = (LinearLayout) reportResultView.findViewById(R.id.disease_button);
					ImageView blueLine = (ImageView) reportResultView.findViewById(R.id.line_blue);
					// arrow_down must be an animation-list drawable, because its background is
					// cast to AnimationDrawable; the animation is started one second later through
					// the handler.
					final ImageView arrow = (ImageView) reportResultView.findViewById(R.id.arrow);
					arrow.setBackgroundResource(R.drawable.arrow_down);
					final AnimationDrawable downArrow = (AnimationDrawable) arrow.getBackground();
					handler.postDelayed(new Runnable() {
						public void run() {
							downArrow.start();
						}
					}, 1000);
					createDisease(context, diseaseLayout, tagListView, diseaseButton, blueLine, reportResult.getDocAdvice());
					// Each tap toggles the disease layout and swaps the arrow between animating
					// and static.
					diseaseButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDisease(context, diseaseLayout, arrow, downArrow);
						}
					});
				}

				TextView resultText = (TextView) reportResultView.findViewById(R.id.result_text);
				// Selectable text lets the user copy part of the advice directly, separate from
				// the long-press dialog.
				resultText.setTextIsSelectable(true);
				resultText.setText(CommonUtil.trimEnd(reportResult.getDocAdvice(), "\n"));
				resultText.setTextColor(context.getResources().getColor(R.color.normal_text_color));
				resultText.setTextColor(context.getResources().getColor(R.color.normal_text_color));
				rootView.addView(reportResultView);
			}
		}
		return reportResultView;
	}

	@SuppressLint("NewApi")
	private View generateReportFinalResult(Context context, LayoutInflater inflater, ViewGroup rootView, ReportResult reportResult) {
		View reportResultView = null;
		if (context != null && inflater != null && rootView != null && reportResult != null) {
			if (reportResult.getDocConclusion() == null) {
			} else {
				reportResultView = inflater.inflate(R.layout.report_result_row, null);
				TextView resultName = (TextView) reportResultView.findViewById(R.id.result_name);
				resultName.setText(R.string.reportResult);

				reportResultView.findViewById(R.id.paddingTop).setVisibility(View.VISIBLE);
				// 设置结果区域背景色
				((RelativeLayout) reportResultView.findViewById(R.id.disease_menu)).setBackgroundResource(R.color.report_result_bg_color2);

				LinearLayout diseaseLayout = (LinearLayout) reportResultView.findViewById(R.id.disease_layout);
				TagListView tagListView = (TagListView) reportResultView.findViewById(R.id.tag_list_view);
				LinearLayout diseaseButton = (LinearLayout) reportResultView.findViewById(R.id.disease_button);
				ImageView blueLine = (ImageView) reportResultView.findViewById(R.id.line_blue);
				final ImageView arrow = (ImageView) reportResultView.findViewById(R.id.arrow);
				arrow.setBackgroundResource(R.drawable.arrow_down);
				final AnimationDrawable downArrow = (AnimationDrawable) arrow.getBackground();
				handler.postDelayed(new Runnable() {
					public void run() {
						downArrow.start();
					}
				}, 1000);
				createDisease(context, diseaseLayout, tagListView, diseaseButton, blueLine, reportResult.getDocConclusion());
				diseaseButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDisease(context, diseaseLayout, arrow, downArrow);
					}
				});

				TextView resultText = (TextView) reportResultView.findViewById(R.id.result_text);
				resultText.setTextIsSelectable(true);
				resultText.setText(CommonUtil.trimEnd(reportResult.getDocConclusion(), "\n"));
				resultText.setTextColor(context.getResources().getColor(R.color.normal_text_color));
				resultText.setTextColor(context.getResources().getColor(R.color.normal_text_color));
				rootView.addView(reportResultView);
			}
		}
		return reportResultView;
	}

	/**
	 * Imaging results have no departments or categories, so a synthetic department (from string
	 * resources) and a synthetic category per result are made to reuse the same header builders.
	 * Flag "1" is shown as one abnormal item, "2" as one warning, and anything else as none. In
	 * abnormal-only mode only results flagged "1" are shown.
	 */
	private void generateReportPacs(Context context, LayoutInflater inflater, ViewGroup rootView, CheckupPhysicalReport checkupReport, boolean generateAllItemFlg) {
		if (context != null && inflater != null && rootView != null && checkupReport != null) {
			List<ReportPacs> reportPacsList = checkupReport.getPacslist();

			if (reportPacsList != null && !reportPacsList.isEmpty()) {
				DepOrder depOrder = new DepOrder();
				depOrder.setDepCode(context.getString(R.string.reportPacsCode));
				depOrder.setDepName(context.getString(R.string.reportPacs));
				depOrder.setUeDepName(context.getString(R.string.reportPacs));

				if (generateAllItemFlg) {
					generateDepView(context, inflater, rootView, depOrder);
				}
				for (int i = 0; i < reportPacsList.size(); i++) {
					ReportPacs reportPacs = reportPacsList.get(i);
					if (reportPacs != null && (generateAllItemFlg || "1".equals(reportPacs.getAnomalyFlag()))) {
						ReportCategory reportCategory = new ReportCategory();
						reportCategory.setCategoryName(reportPacs.getItemName());
						reportCategory.setCategoryCode(reportPacs.getItemCode());
						if ("1".equals(reportPacs.getAnomalyFlag())) {
							generateReportCategoryView(context, inflater, rootView, reportCategory, 1, 0, generateAllItemFlg);
						} else if ("2".equals(reportPacs.getAnomalyFlag())) {
							generateReportCategoryView(context, inflater, rootView, reportCategory, 0, 1, generateAllItemFlg);
						} else {
							generateReportCategoryView(context, inflater, rootView, reportCategory, 0, 0, generateAllItemFlg);
						}
						View pacsSecionView = generateCheckItemSectionView(context, inflater, rootView);
						// In abnormal-only mode a split line goes straight into rootView, between
						// the header and the section.
						if (!generateAllItemFlg) {
							rootView.addView(getSplitLine(inflater));
						}
						View pacsRowView = inflater.inflate(R.layout.report_pacs_result_row, null);

						if ("1".equals(reportPacs.getAnomalyFlag()) && pacsRowView != null) {
							pacsRowView.findViewById(R.id.syi).setVisibility(View.VISIBLE);
						}
						if ("2".equals(reportPacs.getAnomalyFlag())) {
							pacsRowView.findViewById(R.id.warn).setVisibility(View.VISIBLE);
						}
						TextView instructionContent = (TextView) pacsRowView.findViewById(R.id.instruction_content);
						instructionContent.setText(reportPacs.getInstruction());
						// Both text fields use a fixed dark text colour, whatever colour the
						// layout defines.
						instructionContent.setTextColor(Color.parseColor("#333333"));
						// For imaging text the long press copies just that field's text, passed as
						// the copy argument with no CheckItem.
						setLongClickListener(context, instructionContent, null,checkupReport, reportPacs.getInstruction());
						TextView diagnosisContent = (TextView) pacsRowView.findViewById(R.id.diagnosis_content);
						diagnosisContent.setText(reportPacs.getDiagnosis());
						diagnosisContent.setTextColor(Color.parseColor("#333333"));
						setLongClickListener(context, diagnosisContent, null,checkupReport, reportPacs.getDiagnosis());

						((ViewGroup) pacsSecionView).addView(pacsRowView);

						rootView.addView(pacsSecionView);
					}
				}
			}
		}
	}

	private static View getSplitLine(LayoutInflater inflater) {
		return inflater.inflate(R.layout.report_item_split_line, null);
	}

	/**
	 * The copy text is built when the long press happens: without a CheckItem it is the copy
	 * argument; with one it is name, value, unit and, when the scope is non-empty,
	 * "(正常值范围:scope)", each separated by a space. copyStr is an instance field, so the dialog
	 * reads whatever the most recent long press on this instance wrote.
	 */
	private void setLongClickListener(final Context context, View view, final CheckItem checkItem,final CheckupPhysicalReport checkupReport,final String copy) {
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (checkItem == null) {
					copyStr = copy;
				} else {
					copyStr = checkItem.getItemName() + " " + checkItem.getItemValue() + " " + checkItem.getUnit() + " " + (TextUtils.isEmpty(checkItem.getScope()) ? "" : ("(正常值范围:" + checkItem.getScope() + ")"));
				}
				final ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// The option indexes are 0 copy, 1 copy and ask, and 2 cancel; index 2 matches no
				// case, and choosing any list item closes the dialog.
				builder.setTitle("提示").setItems(new String[] { "复制", "复制并提问", "取消" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							// 复制
							cm.setText(copyStr);
							// The toast confirms the copy after the text is written to the system
							// clipboard.
							Toast.showToast(context, "已复制到剪贴板");
							break;
						case 1:
							// Accounts detected by CommonUtil.isTestLogin only get a toast for
							// this option.
							if (CommonUtil.isTestLogin(context)) {
								Toast.showToast(context, "亲，体验账号不能使用此功能");
							}
							break;
						}

					}
				});
				AlertDialog alertDialog = builder.create();
				// Touching outside the dialog cancels it without copying.
				alertDialog.setCanceledOnTouchOutside(true);
				alertDialog.show();
				// Returning true consumes the long press, so no click is delivered after it.
				return true;
			}
		});
	}

	/**
	 * Holds the text of the most recent long press until a dialog option reads it.
	 */
	private String copyStr;

	private void createDisease(Context context, LinearLayout diseaseLayout, TagListView tagListView, LinearLayout diseaseButton, ImageView blueLine, String content) {
		ArrayList<Tag> tags = new ArrayList<Tag>();
		ReportDetailActivity activity = (ReportDetailActivity) context;
		if (!tags.isEmpty()) {
			diseaseButton.setVisibility(View.VISIBLE);
			blueLine.setVisibility(View.VISIBLE);
			tagListView.setTags(tags);
			tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
				@Override
				public void onTagClick(TagView view, Tag tag) {
				}
			});
		}
	}

	/**
	 * Toggles the disease layout between visible and gone. On a tap while isRunning is true, it
	 * stops the animation and shows the static up_3 image. On the next tap it reinstalls
	 * arrow_down and starts a fresh AnimationDrawable taken from the new background. Because
	 * isRunning belongs to the instance, a tap on one panel changes the state the other panel's
	 * next tap sees.
	 */
	private void showDisease(Context context, LinearLayout view, ImageView arrow, AnimationDrawable arrowDown) {
		view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		if (isRunning) {
			arrowDown.stop();
			isRunning = false;
			arrow.setBackgroundResource(R.drawable.up_3);
		} else {
			arrow.setBackgroundResource(R.drawable.arrow_down);
			final AnimationDrawable arrowDown1 = (AnimationDrawable) arrow.getBackground();
			arrowDown1.start();
			isRunning = true;
		}
	}

}
