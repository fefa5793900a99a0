/*
 * Feeds a ListView that mixes two kinds of rows from one object list. String entries become date
 * header rows, and SMSportObject entries become sport record rows showing date, time, item name,
 * amount, calories and an expandable remarks panel. getView reuses a recycled row through its
 * ViewCache tag, first hides the optional remark lines, then fills whichever half of the row fits
 * the item type. The open remarks panel is tracked in static fields shared by every instance, so
 * at most one panel is open across all these lists; clearUpRemarks resets that state. Each tap on
 * a remarks icon also posts a SHOW_LAST_REMARK message with the row position to the supplied
 * Handler.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.sport.SMAppType;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportFeel;
import cyvofen.service.sport.SMSportObject;

class HRSportAdapter extends BaseAdapter {
	
	public static final String	TAG	= "HRSportAdapter";
	
	/**
	 * Activity whose layout inflater builds every row.
	 */
	private Activity			hrsContext;
	
	private LayoutInflater		hrsInflater;
	
	/**
	 * Mixed list of String header entries and SMSportObject records. The constructor and
	 * refreshSprotList keep the caller's list reference rather than a copy, so the caller's later
	 * changes appear after notifyDataSetChanged.
	 */
	private List<Object>			sportList	= new LinkedList<Object>();
	
	/**
	 * Arrow icon of the row whose remarks panel is open, used to flip it back to the down arrow
	 * when another row opens; static, so it is shared by all adapters.
	 */
	private static ImageView	sRemarkArrow;
	
	/**
	 * Remarks panel currently shown, compared by identity on a tap to decide whether another row's
	 * panel must be closed first.
	 */
	private static RelativeLayout p_remarks_content;
	
	/**
	 * Adapter position whose remarks panel is open, or -1 for none; getView rereads it so a
	 * recycled row shows the panel only at that position. As a static int it holds 0 until
	 * clearUpRemarks or a tap sets it.
	 */
	private static int openPosition;
	
	/**
	 * Receives a SHOW_LAST_REMARK message with the tapped position in arg1.
	 */
	private Handler				mHandler;
	
	public HRSportAdapter(Activity context, List<Object> sportList, Handler handler) {
		this.hrsContext = context;
		this.hrsInflater = hrsContext.getLayoutInflater();
		this.sportList = sportList;
		this.mHandler = handler;
	}
	
	/**
	 * Forgets the open panel so the next getView pass opens none and no click touches views of an
	 * earlier list.
	 */
	public static void clearUpRemarks() {
		sRemarkArrow = null;
		p_remarks_content = null;
		openPosition = -1;
	}
	
	/**
	 * Replaces the list and redraws; a null list gives zero rows through getCount.
	 */
	public void refreshSprotList(List<Object> sportList) {
		this.sportList = sportList;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return (sportList == null) ? 0 : sportList.size();
	}
	
	/**
	 * Has no bounds check and relies on the ListView asking only for positions below getCount.
	 */
	public Object getItem(int position) {
		return sportList.get(position);
	}
	
	/**
	 * The position doubles as the id, so ids shift when entries are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Holds the looked-up child views of one row so a recycled row skips findViewById; it is
	 * stored as the row's tag at the end of getView, and object records the item last bound.
	 */
	static class ViewCache {
		
		Object				object;
		
		public LinearLayout	timeLayout;
		
		public LinearLayout	contentLayout;
		
		public TextView		hrsportDate;
		
		public TextView		hrsportTime;
		
		public TextView		hrsportItem;
		
		public TextView		hrsportNum;
		
		public TextView		hrsportKcal;
		
		public ImageView	hrsportMark;
		
		public RelativeLayout tabel_remarks_content; // 展示运动备注的区域
		
		public TextView		hrsportrecord_listview_date_tv;
		
		public TextView		hrsportrecord_listview_kcal_tv;
		
		public TextView		hrsportrecord_remarks_lable1;
		
		public TextView		hrsportrecord_instrument_name;
		
		public TextView		hrsportrecord_remarks_sport_feel_title;
		
		public TextView		hrsportrecord_remarks_sport_feel_content;
		
	}
	
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		Object obj = sportList.get(position);
		ViewCache views = new ViewCache();
		// A recycled row that carries a ViewCache is reused as is; otherwise the layout is
		// inflated and each child view is looked up once.
		if (convertView != null && convertView.getTag() != null) {
			views = (ViewCache) convertView.getTag();
		} else {
			convertView = hrsInflater.inflate(R.layout.healthrecord_sport_listview, null);
			views.timeLayout = (LinearLayout) convertView.findViewById(R.id.timeLayout);
			views.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
			views.tabel_remarks_content = (RelativeLayout) convertView
					.findViewById(R.id.tabel_remarks_content);
			views.hrsportDate = (TextView) convertView.findViewById(R.id.hrd_sport_date_item);
			views.hrsportTime = (TextView) convertView.findViewById(R.id.hrd_sport_time_item);
			views.hrsportItem = (TextView) convertView.findViewById(R.id.hrd_sport_project_item);
			views.hrsportNum = (TextView) convertView.findViewById(R.id.hrd_sport_num_item);
			views.hrsportKcal = (TextView) convertView.findViewById(R.id.hrd_sport_kcal_item);
			views.hrsportMark = (ImageView) convertView.findViewById(R.id.hrd_sport_remarks_item);
			views.hrsportrecord_listview_date_tv = (TextView) convertView
					.findViewById(R.id.hrsportrecord_listview_date_tv);
			views.hrsportrecord_remarks_lable1 = 	(TextView) convertView
					.findViewById(R.id.remarks_lable1);
			views.hrsportrecord_instrument_name = (TextView)convertView
					.findViewById(R.id.instrument_name);
			views.hrsportrecord_remarks_sport_feel_title = (TextView) convertView.findViewById(R.id.remarks_sport_feel_title);
			views.hrsportrecord_remarks_sport_feel_content = (TextView) convertView.findViewById(R.id.remarks_sport_feel_content);
		}

		// Reset the optional remark lines first, because a recycled row may still show them from
		// another record; the branches below turn on only what applies.
		views.hrsportrecord_remarks_lable1.setVisibility(View.GONE);
		views.hrsportrecord_instrument_name.setVisibility(View.GONE);
		views.hrsportrecord_remarks_sport_feel_title.setVisibility(View.GONE);
		views.hrsportrecord_remarks_sport_feel_content.setVisibility(View.GONE);
		views.object = obj;
		if (obj instanceof SMSportObject) {
			views.timeLayout.setVisibility(View.GONE);
			views.contentLayout.setVisibility(View.VISIBLE);
			SMSportObject sport = (SMSportObject) obj;
			// testTime is split on dash, space or colon, so a value shaped "yyyy-MM-dd HH:mm:ss"
			// yields six parts; month/day form the date and hour:minute the time, so at least five
			// parts are needed.
			String[] dateStrings = sport.getTestTime().split("[- :]");
			String date = dateStrings[1] + "/" + dateStrings[2];// 日期
			String time = dateStrings[3] + ":" + dateStrings[4];// 时间
			// Unsynchronized records get a red exclamation mark before the date through HTML
			// markup.
			if (!sport.isSynchronized()) {
				views.hrsportDate.setText(Html.fromHtml("<font color='red'>!</font>" + date));
			} else {
				views.hrsportDate.setText(date);
			}
			// 显示时间
			views.hrsportTime.setText(time);
			// Aerobic records prefer itemName1 and fall back to itemName2, while strength and
			// flexibility records prefer itemName2 and fall back to itemName1.
			if (SMSportCategory.AEROBICS == sport.getType()) {
				if (sport.getItemName1() != null && !"".equals(sport.getItemName1())) {
					views.hrsportItem.setText(sport.getItemName1());
				} else if (sport.getItemName2() != null && !"".equals(sport.getItemName2())) {
					views.hrsportItem.setText(sport.getItemName2());
				}
			} else if (SMSportCategory.STRENGTH == sport.getType()) {
				if (sport.getItemName2() != null && !"".equals(sport.getItemName2())) {
					views.hrsportItem.setText(sport.getItemName2());
				} else if (sport.getItemName1() != null && !"".equals(sport.getItemName1())) {
					views.hrsportItem.setText(sport.getItemName1());
				}
			} else if (SMSportCategory.FLEXIBLE == sport.getType()) {
				if (sport.getItemName2() != null && !"".equals(sport.getItemName2())) {
					views.hrsportItem.setText(sport.getItemName2());
				} else if (sport.getItemName1() != null && !"".equals(sport.getItemName1())) {
					views.hrsportItem.setText(sport.getItemName1());
				}
			}
			// Cleared first so a record that matches none of the branches below shows an empty
			// amount.
			views.hrsportNum.setText("");
			// For SOPRT_CHRONIC records, each category shows the length of its matching principle
			// detail followed by 分钟.
			if (SMSportCategory.AEROBICS == sport.getType()) {
				if (sport.getPrescriptionSubType() == PHRPrescriptionSubType.SOPRT_CHRONIC) {
					if (sport.getDetail().getPrincipleaerobics() != null && !"".equals(sport.getDetail().getPrincipleaerobics())) {
						views.hrsportNum.setText(sport.getDetail().getPrincipleaerobics().getLength() + "分钟");
					}

				}
			}

			if (SMSportCategory.FLEXIBLE == sport.getType()) {
				if (sport.getPrescriptionSubType() == PHRPrescriptionSubType.SOPRT_CHRONIC) {
					if (sport.getDetail().getPrincipleflexible() != null && !"".equals(sport.getDetail().getPrincipleflexible())) {
						views.hrsportNum.setText(sport.getDetail().getPrincipleflexible().getLength() + "分钟");
					}
				}
			}

			if (SMSportCategory.STRENGTH == sport.getType()) {
				if (sport.getPrescriptionSubType() == PHRPrescriptionSubType.SOPRT_CHRONIC) {
					if (sport.getDetail().getPrinciplestrength() != null && !"".equals(sport.getDetail().getPrinciplestrength())) {
						views.hrsportNum.setText(sport.getDetail().getPrinciplestrength().getLength() + "分钟");
					}
				}
			}
			// SPORT_PROFESSION records use the specialty detail: aerobics shows length in 分钟,
			// flexibility shows time and length, e.g. 3 and 10 give "3次*10分钟", and strength shows
			// group and time as "组*…次".
			if (SMSportCategory.AEROBICS == sport.getType()) {
				if (sport.getPrescriptionSubType() == PHRPrescriptionSubType.SPORT_PROFESSION) {
					if (sport.getDetail().getSpecialtyaerobics() != null && !"".equals(sport.getDetail().getSpecialtyaerobics())) {
						views.hrsportNum.setText(sport.getDetail().getSpecialtyaerobics().getLength() + "分钟");
					}
				}
			}
			if (SMSportCategory.FLEXIBLE == sport.getType()) {
				if (sport.getPrescriptionSubType() == PHRPrescriptionSubType.SPORT_PROFESSION) {
					if (sport.getDetail().getSpecialtyflexible() != null && !"".equals(sport.getDetail().getSpecialtyflexible())) {
						views.hrsportNum.setText(sport.getDetail().getSpecialtyflexible().getTime() + "次*" + sport.getDetail().getSpecialtyflexible().getLength() + "分钟");
					}
				}
			}
			if (SMSportCategory.STRENGTH == sport.getType()) {
				if (sport.getPrescriptionSubType() == PHRPrescriptionSubType.SPORT_PROFESSION) {
					if (sport.getDetail().getSpecialtystrength() != null && !"".equals(sport.getDetail().getSpecialtystrength())) {
						views.hrsportNum.setText(sport.getDetail().getSpecialtystrength().getGourp() + "组*" + sport.getDetail().getSpecialtystrength().getTime() + "次");
					}
				}
			}

			// 显示耗费能量
			if (sport.getCalorie() >= 0) {
				DecimalFormat df = new DecimalFormat("0.00");
				String sSportCalorie = df.format(sport.getCalorie());
				views.hrsportKcal.setText("" + sSportCalorie + "Kcal");
			} else {
				Log.e(TAG, "The sprot calorie :" + sport.getCalorie() + " < 0, cann't dispaly the information.");
			}

			final SMAppType appType = sport.getAppType();
			// The panel carries its position and the arrow carries the panel, so the click handler
			// reaches both from the tapped view alone.
			views.tabel_remarks_content.setTag(position);
			views.hrsportMark.setTag(views.tabel_remarks_content);
			// Reapply the open state by position since recycled rows keep their old visibility;
			// when this row is the open one, the static references are pointed at this row's
			// views.
			if (position == openPosition) {
				views.tabel_remarks_content.setVisibility(View.VISIBLE);
				p_remarks_content = views.tabel_remarks_content;
				sRemarkArrow = views.hrsportMark;
				
			} else {
				views.tabel_remarks_content.setVisibility(View.GONE);
			}
			// 运动项目评价/备注图片监听
			views.hrsportMark.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			// Only records from these two app types or with a feel value get a clickable icon; the
			// rest get the no-content image, no background and no listener.
			if (appType == SMAppType.APP_TYPE_MICRORUN || appType == SMAppType.APP_TYPE_WATCH_S1 || sport.getFeel() != null) {
				views.hrsportMark.setImageResource(R.drawable.have_content1);
				views.hrsportMark.setBackgroundResource(R.drawable.have_contentx);
				views.hrsportMark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The message goes out on every tap, before the toggle, whether the panel
						// is opening or closing.
						Message msg = new Message();
						msg.what = XKListActivity.SHOW_LAST_REMARK;
						msg.arg1 = position;
						mHandler.sendMessage(msg);
						
						try {
							
							// Tapping the icon of an open panel closes it, turns the arrow down
							// and clears openPosition.
							if (((RelativeLayout) v.getTag()).getVisibility() == View.VISIBLE) {
								((RelativeLayout) v.getTag()).setVisibility(View.GONE);
								((ImageView) v).setImageResource(R.drawable.common_arrow_down);
								openPosition = -1;
							} else {
								// Before opening, a panel that belongs to another row is closed
								// and its arrow reset, keeping at most one panel open.
								if (p_remarks_content != null && p_remarks_content != v.getTag()) {
									try {
										p_remarks_content.setVisibility(View.GONE);
										sRemarkArrow.setImageResource(R.drawable.common_arrow_down);
										openPosition = -1;
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
								((RelativeLayout) v.getTag()).setVisibility(View.VISIBLE);
								((ImageView) v).setImageResource(R.drawable.common_arrow_up);
								p_remarks_content = (RelativeLayout) v.getTag();
								sRemarkArrow = (ImageView) v;
								// The open position is read back from the tag set on the panel
								// during binding.
								openPosition = (Integer)p_remarks_content.getTag();
							}
							// When the tapped row is the last visible one, the list is moved down
							// by one row so the expanded panel comes into view; a parent that is
							// not a ListView ends in the outer catch.
							if (parent != null) {
								ListView tmpListView = (ListView) parent;
								if (position == tmpListView.getLastVisiblePosition()) {
									tmpListView.setSelection(tmpListView.getFirstVisiblePosition() + 1);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				views.hrsportMark.setImageResource(R.drawable.no_content1);
				views.hrsportMark.setBackgroundResource(0);
				views.hrsportMark.setOnClickListener(null);
			}
			// Watch records show their source label and replace the amount with sportDuration in
			// seconds split into hours, minutes and seconds; 3725 gives 1, 2 and 5, shown as
			// "1小时2分5秒", zero units are skipped and 0 shows "0秒".
			if (SMAppType.APP_TYPE_WATCH_S1 == appType) {
				views.hrsportrecord_remarks_lable1.setVisibility(View.VISIBLE);
				views.hrsportrecord_instrument_name.setVisibility(View.VISIBLE);
				views.hrsportrecord_remarks_lable1.setText("信息来自 :");
				views.hrsportrecord_instrument_name.setText("示例腕表");
				
				StringBuffer strTime = new StringBuffer();
				long TimeHour = sport.getSportDuration() / 3600;
				long TimeMinute = (sport.getSportDuration() - 3600 * TimeHour) / 60;
				long TimeSecond = sport.getSportDuration() - 3600 * TimeHour - 60 * TimeMinute;
				if (TimeHour > 0) {
					strTime = strTime.append("" + TimeHour + "小时");
				}
				if (TimeMinute > 0) {
					strTime = strTime.append("" + TimeMinute + "分");
				}
				if (TimeSecond > 0) {
					strTime = strTime.append("" + TimeSecond + "秒");
				}
				if (TimeHour == 0 && TimeMinute == 0 && TimeSecond == 0) {
					strTime = strTime.append("0秒");
				}
				
				views.hrsportNum.setText(strTime);
			} else if(SMAppType.APP_TYPE_MICRORUN == appType){
				views.hrsportrecord_remarks_lable1.setVisibility(View.VISIBLE);
				views.hrsportrecord_instrument_name.setVisibility(View.VISIBLE);
				views.hrsportrecord_remarks_lable1.setText("信息来自 :");
				views.hrsportrecord_instrument_name.setText("示例数据");
				
				StringBuffer strTime = new StringBuffer();
				long TimeHour = sport.getSportDuration() / 3600;
				long TimeMinute = (sport.getSportDuration() - 3600 * TimeHour) / 60;
				long TimeSecond = sport.getSportDuration() - 3600 * TimeHour - 60 * TimeMinute;
				if (TimeHour > 0) {
					strTime = strTime.append("" + TimeHour + "小时");
				}
				if (TimeMinute > 0) {
					strTime = strTime.append("" + TimeMinute + "分");
				}
				if (TimeSecond > 0) {
					strTime = strTime.append("" + TimeSecond + "秒");
				}
				if (TimeHour == 0 && TimeMinute == 0 && TimeSecond == 0) {
					strTime = strTime.append("0秒");
				}
				
				views.hrsportNum.setText(strTime);
			}else{
				views.hrsportrecord_remarks_lable1.setVisibility(View.GONE);
				views.hrsportrecord_instrument_name.setVisibility(View.GONE);
			}

			// The feel line is shown by default, then hidden again and logged when the feel is
			// null or any value other than the four mapped ones.
			views.hrsportrecord_remarks_sport_feel_title.setVisibility(View.VISIBLE);
			views.hrsportrecord_remarks_sport_feel_content.setVisibility(View.VISIBLE);
			views.hrsportrecord_remarks_sport_feel_title.setText("运动感受 :");
			if (SMSportFeel.QUIET == sport.getFeel()) {
				views.hrsportrecord_remarks_sport_feel_content.setText("安静");
			} else if (SMSportFeel.EASY == sport.getFeel()) {
				views.hrsportrecord_remarks_sport_feel_content.setText("轻松");
			} else if (SMSportFeel.HARD == sport.getFeel()) {
				views.hrsportrecord_remarks_sport_feel_content.setText("费力");
			} else if (SMSportFeel.VERY_HARD == sport.getFeel()) {
				views.hrsportrecord_remarks_sport_feel_content.setText("非常费力");
			} else {
				Log.e("[XK]", "The sport feel is " + sport.getFeel() + ", can't display!!!!");
				views.hrsportrecord_remarks_sport_feel_title.setVisibility(View.GONE);
				views.hrsportrecord_remarks_sport_feel_content.setVisibility(View.GONE);
			}
			
		} else if (obj instanceof String) {
			// Header rows show only the text before the first space of the string; anything after
			// it is not displayed.
			views.timeLayout.setVisibility(View.VISIBLE);
			views.contentLayout.setVisibility(View.GONE);
			String date = (String) obj;
			String[] dateKcal = date.split("[ ]");
			views.hrsportrecord_listview_date_tv.setText(dateKcal[0]);
		}
		
		// Rows that are not sport records never show a remarks panel, even when recycled from a
		// row whose panel was open.
		if (!(obj instanceof SMSportObject)) {
			views.tabel_remarks_content.setVisibility(View.GONE);
		}
		
		// The tag is set on every call so the cache stays with the row when it is recycled.
		convertView.setTag(views);
		return convertView;
	}
	
}
