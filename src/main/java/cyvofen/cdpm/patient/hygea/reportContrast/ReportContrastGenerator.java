/*
 * Builds a view that compares checkup results across several reports, grouped by category. For
 * each CategoryContrast, generateReportDetailPage adds a category header. It then turns the
 * per-report ItemContrast lists into a table keyed by item name and check date, holding
 * ReportItemInfo cells. It sorts the check dates newest first and passes the table to createView2,
 * which draws one block per item with a row per date. Header colours rotate through seven
 * resources via the static categoryIndex, which every call shares and which only increases, so the
 * colour sequence carries on from one generated page to the next.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CategoryContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ItemContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ItemInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.DateTimeHelper;

public class ReportContrastGenerator {

	/**
	 * Count of category headers drawn so far; getCategoryColor reads it and generateDepView
	 * advances it after each header.
	 */
	private static int categoryIndex = 0;
	private static Handler handler = new Handler();
	public static final String CATEGORY_VIEW = "CategoryViewFlg";
	public static final String DEPARTMENT_VIEW = "DepartmentViewFlg";
	public static final String SYS_TYPE_LIS = "lis";
	private static final String DEFULT_ITEM_NAME = "DEFULT_ITEM_NAME";

	/**
	 * 生成检验结果的详情页面
	 */
	public static View generateReportDetailPage(Context context,
			LayoutInflater inflater,
			List<CategoryContrast> checkupReportDetailDataList) {
		// Returns null when any argument is null; otherwise, for each non-null category, the
		// returned panel holds its header followed by a section view that contains the item table.
		if (context != null && inflater != null && checkupReportDetailDataList != null) {
			ViewGroup container = (ViewGroup) inflater.inflate(R.layout.report_generat_view_panel, null);
			for (int i = 0; checkupReportDetailDataList != null && i < checkupReportDetailDataList.size(); ++i) {
				CategoryContrast categoryContrast = checkupReportDetailDataList.get(i);
				if (categoryContrast != null) {
					//生成科室（检查小结）界面
					generateDepView(context, inflater,
							container, categoryContrast);

					List<ItemContrast> itemContrastList = categoryContrast.getItemContrastList();
					LinearLayout linearLayout1 = new LinearLayout(context);
					linearLayout1.setOrientation(LinearLayout.VERTICAL);

					// many check data of item
					Map<String, Map<String, ReportItemInfo>> mapOfItems = new HashMap<String, Map<String, ReportItemInfo>>();

					// checkDates keeps one key per non-null contrast in list order. mapOfItems
					// maps each item name to its cells, keyed by those same strings. itemNames
					// keeps the first ItemInfo seen for each name, used later for that item's
					// title row.
					List<String> checkDates = new ArrayList<String>();
					// all item name
					Map<String, ItemInfo> itemNames = new HashMap<String, ItemInfo>();
					for (int j = 0; itemContrastList != null && j < itemContrastList.size(); ++j) {
						ItemContrast itemContrast = itemContrastList.get(j);
						if (itemContrast != null) {
							// Appending the list index keeps keys distinct when two reports share
							// a date: two contrasts both dated D at positions 0 and 1 give "D_0"
							// and "D_1". Readers split on "_" and use part [0] to get the date
							// back.
							String checkDate = itemContrast.getCheckDate()+"_"+j;
							checkDates.add(checkDate);
							//判定结果
							String itemContrastresult = itemContrast.getAbnormalFlag();
							ReportItemInfo data = new ReportItemInfo();;

							// every known item gets an entry for this check date
							for (Map.Entry<String, ItemInfo> entry : itemNames.entrySet()) {
								// Before this contrast's items are read, every item already known
								// gets a cell for this date that carries only the contrast's flag
								// and no ItemInfo. The same data object is stored under each of
								// them, and items present in this contrast replace their cell
								// below.
								Map<String, ReportItemInfo> oneData = mapOfItems.get(entry.getKey());
								data.setCheckDate(checkDate);
								data.setAbnormalFlag(itemContrastresult);
								oneData.put(checkDate, data);
							}

							List<ItemInfo> itemInfoList= itemContrast.getItemInfoList();
							if(itemInfoList!= null && itemInfoList.size()>0) {
								Map<String, ReportItemInfo> itemCheckinfo;
								for (int ii = 0; itemInfoList != null && ii < itemInfoList.size(); ++ii) {
									ItemInfo item = itemInfoList.get(ii);
									String newName = item.getItemName();


									// A name seen for the first time gets backfilled cells for all
									// earlier check dates, each with no ItemInfo and the flag of
									// the contrast at the same list position. Its block therefore
									// still shows a row for every earlier report; an item first
									// found in the third contrast gets cells for the first two
									// dates before its own.
									if (itemNames.containsKey(newName)) { // the name already have
										itemCheckinfo = mapOfItems.get(newName);
									} else {
										itemCheckinfo = new HashMap<String, ReportItemInfo>();
										itemNames.put(newName, item);
										// new name add to the list, and must fill empty data
										for(int jj =0; jj< checkDates.size(); jj++) {
											// current data should add last
											if(checkDates.get(jj) != checkDate) {
												data = new ReportItemInfo();
												data.setCheckDate(checkDates.get(jj));
												data.setAbnormalFlag(itemContrastList.get(jj).getAbnormalFlag());
												data.setItem(null);
												itemCheckinfo.put(checkDates.get(jj), data);
											}
										}
									}
									//当前检查日期的数据
									data = new ReportItemInfo();;
									// This cell carries the actual ItemInfo, so the value, unit
									// and range can be shown; it overwrites any placeholder cell
									// stored for this date above.
									data.setCheckDate(checkDate);
									data.setAbnormalFlag(itemContrastresult);
									data.setItem(item);
									itemCheckinfo.put(checkDate, data);
									mapOfItems.put(newName, itemCheckinfo);
								}
								// Once any named item exists, the placeholder block for item-less
								// contrasts is dropped, so it does not appear alongside real
								// items.
								mapOfItems.remove(DEFULT_ITEM_NAME);
							}
							else if(itemNames.isEmpty()) {
								// While no contrast so far has listed items, each item-less
								// contrast adds a cell under the DEFULT_ITEM_NAME key, so the
								// category still shows one unnamed block with a row per check date
								// and its overall flag. Once names exist, later item-less
								// contrasts rely instead on the cells added for known items at the
								// top of the loop.
								Map<String, ReportItemInfo> itemCheckinfo = mapOfItems.get(DEFULT_ITEM_NAME);
								if(itemCheckinfo== null || itemCheckinfo.size()<=0) {
									itemCheckinfo = new HashMap<String, ReportItemInfo>();
								}
								data.setCheckDate(checkDate);
								data.setAbnormalFlag(itemContrastresult);
								data.setItem(null);
								itemCheckinfo.put(checkDate, data);
								mapOfItems.put(DEFULT_ITEM_NAME, itemCheckinfo);
							}
						}
					}
					// Sorts the keys newest first by parsing the date part before "_" with
					// DateTimeHelper.chinese. The comparator returns 1 when rhs is later, which
					// places rhs ahead of lhs. If parsing throws, any time not yet parsed stays 0.
					Collections.sort(checkDates, new Comparator<String>() {
						@Override
						public int compare(String lhs, String rhs) {
							long timeLhs= 0, timeRhs=0;
							String[] strLhs = lhs.split("_");
							String[] strRhs = rhs.split("_");
							int ret = 0;
							try {
								timeLhs = DateTimeHelper.chinese.fm(strLhs[0]).getTime();
								timeRhs = DateTimeHelper.chinese.fm(strRhs[0]).getTime();
							} catch (ParseException e) {
								e.printStackTrace();
							}
							if(timeRhs > timeLhs) {
								ret = 1;
							} else if(timeRhs == timeLhs) {
								ret = 0;
							} else {
								ret = -1;
							}
							return ret;
						}
					});
					// Item blocks follow HashMap key order, which is unspecified, while rows
					// inside each block follow the sorted checkDates.
					createView2(context, inflater, linearLayout1, mapOfItems, itemNames, checkDates);

					// The section view is inflated without a parent; the item table goes inside
					// it, and it is then appended after the category header.
					ViewGroup detailSectionContentView = (ViewGroup) generateCheckItemSectionView(context, inflater,
							container);
					detailSectionContentView.addView(linearLayout1);
					container.addView(detailSectionContentView);
				}
			}
			return container;
		} else {
			return null;
		}
	}

	/**
	 * Draws one vertical block per item key: a title row, skipped for the DEFULT_ITEM_NAME
	 * placeholder, then one result row per check date in the given order. A date with no cell for
	 * that item yields null, which generateCheckItemView2 ignores, so such a block simply has
	 * fewer rows.
	 */
	private static void createView2(Context context, LayoutInflater inflater,
			LinearLayout linearLayout1, Map<String, Map<String, ReportItemInfo>> mapOfItems,
			Map<String, ItemInfo> itemNames,
			List<String> checkDate) {
		for (String key : mapOfItems.keySet()) {
			LinearLayout itemLayout = new LinearLayout(context);
			itemLayout.setOrientation(LinearLayout.VERTICAL);

			//每个检查项名称
			if(key != DEFULT_ITEM_NAME) {
				// itemNames holds an ItemInfo for every real key, because both maps are filled
				// together when a name first appears.
				generateCheckItemNameView2(context, inflater, itemLayout, itemNames.get(key));
			}
			Map<String, ReportItemInfo> currentItemMap = mapOfItems.get(key);
			for(int i = 0; i < checkDate.size(); ++i) {
				//每个检查项的内容
				generateCheckItemView2(context, inflater,
						itemLayout, currentItemMap.get(checkDate.get(i)));
			}
			linearLayout1.addView(itemLayout);
		}
	}

	/**
	 * 生成科室（检查小结）界面.
	 * 
	 * @return 返回小结内容布局的容器View
	 */
	private static View generateDepView(
			Context context, 
			LayoutInflater inflater,
			ViewGroup container,
			CategoryContrast categoryContrast) {

		View detailSectionContentView = null;
		// Inflates the category header, sets its name and a rotating background, attaches it to
		// container, then advances categoryIndex so the next header gets the next colour. If any
		// argument is null it draws nothing and returns null.
		if (context != null && inflater != null && container != null  && categoryContrast != null) {
			detailSectionContentView = inflater.inflate(R.layout.report_dep_row2, null);
			TextView depNameView = (TextView)detailSectionContentView.findViewById(R.id.category_name);
			depNameView.setText(categoryContrast.categoryName);
			depNameView.setBackgroundResource(getCategoryColor());
			++categoryIndex;
			container.addView(detailSectionContentView);
		}
		return detailSectionContentView;
	}


	/**
	 * 生成检查（检验）项名称界面.
	 * 
	 * @return 返回检查（检验）项的容器View
	 */
	private static View generateCheckItemNameView2 (
			Context context,
			LayoutInflater inflater,
			LinearLayout container,
			ItemInfo itemName) {

		View checkItemNameContentView = null;
		// Returns the container itself, not the inflated row, or null when an argument is missing.
		// itemName must be non-null, because its name is read without a check.
		if (context != null && inflater != null && container != null) {
			ItemInfo info = itemName;
			checkItemNameContentView = inflater.inflate(R.layout.report_contrast_item_name, null);
			TextView depNameView = (TextView)checkItemNameContentView.findViewById(R.id.report_contrast_item_name);
			ImageView imageView = (ImageView)checkItemNameContentView.findViewById(R.id.report_contrast_image);
			depNameView.setText(info.getItemName());
			container.addView(checkItemNameContentView);
			// Each title is followed by a divider line.
			container.addView(getSplitLine(inflater));
		} else {
			container = null;
		}
		return container;
	}



	/**
	 * generate itme check result.
	 * @param context context
	 * @param inflater LayoutInflater
	 * @param container container
	 * @param checkItem check result of one item on one check date
	 * @return the container, or null if an argument is missing
	 */
	private static View generateCheckItemView2(Context context,
			LayoutInflater inflater, LinearLayout container,
			ReportItemInfo checkItem) {
		// A null checkItem, as when an item has no cell for a date, adds nothing and returns null.
		if (context != null && inflater != null && container != null && checkItem != null) {
			View checkItemContent = inflater.inflate(R.layout.report_contrast_conclusion_row, null);
			TextView checkDateText = (TextView)checkItemContent.findViewById(R.id.report_contrast_conclusion_row_check_date);
			TextView valueTitleText = (TextView)checkItemContent.findViewById(R.id.report_contrast_conclusion_row_value);

			TextView rangText = (TextView)checkItemContent.findViewById(R.id.report_contrast_conclusion_row_range);
			TextView unit = (TextView)checkItemContent.findViewById(R.id.report_contrast_conclusion_row_unit);
			ImageView imageView = (ImageView)checkItemContent.findViewById(R.id.report_contrast_conclusion_row_syi);

			// Shows only the date part of the "date_index" key.
			String[] checkDateList = checkItem.getCheckDate().split("_");;
			checkDateText.setText(checkDateList[0]);//date
			// Value and unit are cleared and the range hidden first, so a flag other than "0", "1"
			// or "2" leaves a row with just the date.
			valueTitleText.setText("");
			unit.setText("");
			rangText.setVisibility(View.GONE);
			// Flag "0" shows a fixed normal-result text without the value. Flag "1" shows the
			// measured value and unit, plus the normal range when there is one. Flag "2" shows a
			// fixed not-checked text.
			if("0".equals(checkItem.getAbnormalFlag())) {
				valueTitleText.setText("正常");
			} else if("1".equals(checkItem.getAbnormalFlag())) {
				ItemInfo item = checkItem.getItem();
				// A flag of "1" with no ItemInfo, as in backfilled cells, leaves the value and
				// unit blank.
				if(item!= null) {
					valueTitleText.setText(item.getItemValue());
					unit.setText(item.getItemUnit());
					//如果有正常范围
					if(!TextUtils.isEmpty(item.getNormalRange())) {
						rangText.setVisibility(View.VISIBLE);
						StringBuilder sb = new StringBuilder();
						sb.append("正常值范围 :").append(item.getNormalRange());
						rangText.setText(sb.toString());
					}

					// The marker image is only ever switched on, when the item's own flag is "1";
					// otherwise its visibility comes from the layout.
					if("1".equals(checkItem.getItem().getAbnormalFlag())) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
			} else if("2".equals(checkItem.getAbnormalFlag())) {
				valueTitleText.setText("未检");
			}
			container.addView(checkItemContent);
			container.addView(getSplitLine(inflater));
		} else {
			container = null;
		}
		return container;
	}






	/**
	 * 生成检查（检验）项界面.
	 * 
	 * @return 返回检查（检验）项的容器View
	 */
	private static View generateCheckItemSectionView (
			Context context, 
			LayoutInflater inflater,
			ViewGroup container) {

		View detailSectionContentView = null;
		// Returns null when an argument is missing. container is only checked, never attached to,
		// so the caller adds the view.
		if (context != null && inflater != null && container != null) {
			detailSectionContentView = inflater.inflate(R.layout.report_section_row, null);
		}
		return detailSectionContentView;
	}


	private static View getSplitLine(LayoutInflater inflater) {
		// Inflated with no parent, so each call yields a new divider view for the caller to add.
		return inflater.inflate(R.layout.report_item_split_line, null);
	}

	private static int getCategoryColor() {
		int textColor = 0;
		// Maps categoryIndex modulo 7 to one of seven colour resources; for example, categoryIndex
		// 9 gives 2 and so category_color3.
		switch (categoryIndex % 7) {
		case 0: 
			textColor = R.color.category_color1;
			break;
		case 1: 
			textColor = R.color.category_color2;
			break;
		case 2: 
			textColor = R.color.category_color3;
			break;
		case 3: 
			textColor = R.color.category_color4;
			break;
		case 4: 
			textColor = R.color.category_color5;
			break;
		case 5: 
			textColor = R.color.category_color6;
			break;
		case 6: 
			textColor = R.color.category_color7;
			break;
		}
		return textColor;
	}

}
