/*
 * Feeds a ListView of blood-pressure history in which each item is either a String heading or a
 * BGPBloodPressureObject reading. For a reading, getView fills in the date, time,
 * systolic/diastolic values, a colored range label, the pulse and the instrument code. It also
 * wires a toggle that keeps one remark panel expanded at a time. Which row is open lives in static
 * fields shared by every instance: openPosition, the open panel and its arrow. clearUpRemarks
 * resets all three. Each toggle click also posts SHOW_LAST_REMARK with the row position to the
 * handler passed to the constructor.
 */
package cyvofen.cdpm.patient.healthrecord.bloodpressure;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPSourceType;
import cyvofen.service.common.DateTimeHelper;

public class HRBloodPressureAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	/**
	 * Position of the row whose remark panel is open, or -1 after a reset or collapse; as a static
	 * int it starts at 0 until first changed.
	 */
	private static int openPosition ;

	private List<Object> bloodPressureList; //列表对象

	private Activity mActivity;

	/**
	 * Panel and arrow of the currently expanded row, kept so they can be collapsed when another
	 * row expands.
	 */
	private static RelativeLayout p_remarks_content;

	private static ImageView sRemarkArrow;

	ListView mhr_content_list;

	private Handler mHandler;
	
	/**
	 * Resets the shared expand state so a new list does not treat a stale position as open.
	 */
	public static void clearUpRemarks() {
		p_remarks_content = null;
		sRemarkArrow = null;
		openPosition = -1;
	}
	
	public HRBloodPressureAdapter(Activity mActivity, List<Object> bloodPressureList,Handler h) {
		inflater = mActivity.getLayoutInflater();

		this.bloodPressureList = bloodPressureList;

		this.mActivity = mActivity;
		
		this.mHandler = h;
	}

	public void setBloodPressureList(List<Object> bloodPressureList) {
		this.bloodPressureList = bloodPressureList;
	}

	@Override
	public int getCount() {
		// A null list yields an empty view.
		return bloodPressureList == null ? 0 : bloodPressureList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return bloodPressureList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Two-digit zero padding, so 3 becomes 03.
	 */
	private DecimalFormat df1 = new DecimalFormat("00");
	

	@Override
	public View getView(final int position, View _convertView, final ViewGroup parent) {
		final Object object = bloodPressureList.get(position);

		ViewHolder mViewHolder = new ViewHolder();
		
		// Reuses the holder only for recycled rows that carry one; otherwise a fresh row is
		// inflated and its views are looked up once.
		if (_convertView != null && _convertView.getTag() != null) {
			mViewHolder = (ViewHolder) _convertView.getTag();

		} else {
			_convertView = inflater.inflate(
					R.layout.hr_blood_pressure_content_listitem_layout, null);
			
			mViewHolder.t_timeLayout =  (LinearLayout) _convertView.findViewById(R.id.timeLayout);
			mViewHolder.t_tabel_tex = (TextView) _convertView.findViewById(R.id.tabel_tex);
			
			mViewHolder.t_contentLayout = (LinearLayout) _convertView.findViewById(R.id.contentLayout);
			mViewHolder.t_date = (TextView) _convertView.findViewById(R.id.date);
			mViewHolder.t_time = (TextView) _convertView.findViewById(R.id.time);
			mViewHolder.t_times = (TextView) _convertView.findViewById(R.id.times);// 测量值
			mViewHolder.t_time_interval = (TextView) _convertView.findViewById(R.id.time_interval);
			mViewHolder.t_drugNameAndDose = (TextView) _convertView.findViewById(R.id.drugNameAndDose);
			mViewHolder.t_remarks = (ImageView) _convertView.findViewById(R.id.remarks);
			mViewHolder.t_tabel_remarks_content = (RelativeLayout) _convertView.findViewById(R.id.tabel_remarks_content);
			mViewHolder.t_remarks_lable1 = (TextView) _convertView.findViewById(R.id.remarks_lable1);
			mViewHolder.t_instrument_name = (TextView) _convertView.findViewById(R.id.instrument_name);
			mViewHolder.t_remarks_content = (TextView) _convertView.findViewById(R.id.remarks_content);
			
		}
		mViewHolder.t_obj = object;
		// String items show only the heading layout; any other item is cast to a reading.
		if(object instanceof String){
			mViewHolder.t_timeLayout.setVisibility(View.VISIBLE);
			mViewHolder.t_contentLayout.setVisibility(View.GONE);
			mViewHolder.t_tabel_tex.setText((String)object);
		}else{
			mViewHolder.t_contentLayout.setVisibility(View.VISIBLE);
			mViewHolder.t_timeLayout.setVisibility(View.GONE);

			final BGPBloodPressureObject mBGPBloodPressureObject = (BGPBloodPressureObject) object;
			
			
			// 测量日期
			try {
				// On ParseException the date and time views keep whatever a recycled row last
				// held.
				Date collectionTime = DateTimeHelper.minus.fdt(mBGPBloodPressureObject.getCollectionTime());
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(collectionTime);
				
				
				// MONTH is zero-based, hence the +1, so a reading on 5 March prints 03/05;
				// unsynchronized readings get a red exclamation mark in front.
				if(!mBGPBloodPressureObject.isSynchronized()){//未同步到后台
					mViewHolder.t_date.setText(Html.fromHtml("<font color='red'>!</font>" + df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/"
							+ df1.format(mCalendar.get(Calendar.DAY_OF_MONTH))));
				} else {
					mViewHolder.t_date.setText(df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/"
							+ df1.format(mCalendar.get(Calendar.DAY_OF_MONTH)));
				}
				
				mViewHolder.t_time.setText(df1.format(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":"
						+ df1.format(mCalendar.get(Calendar.MINUTE)));
			} catch (ParseException e) {

				e.printStackTrace();
			}
			
			// Values are truncated rather than rounded, so 135.8 and 85.2 show as 135/85.
			String range = (int)mBGPBloodPressureObject.getSBPValue() + "/" + (int)(mBGPBloodPressureObject.getDBPValue());
			mViewHolder.t_times.setText(range);
			String valueRange =mBGPBloodPressureObject.getValueRange();
			
			
			// 描述
			if(valueRange !=null){
				// The label color is chosen by matching the range text, and any text that matches
				// none of the checks falls through to dark blue.
				int txtColor ;
				if(valueRange.equals("")||valueRange.equals("")){
					txtColor = mActivity.getResources().getColor(R.color.EVALUATE_RED);
				}else if (valueRange.equals("")||valueRange.equals("")) {
						txtColor = mActivity.getResources().getColor(R.color.EVALUATE_GREEN);
				}else if (valueRange.equals("")) {
					txtColor = mActivity.getResources().getColor(R.color.EVALUATE_YELLOW);
				}else if (valueRange.equals("")) {
					txtColor = mActivity.getResources().getColor(R.color.EVALUATE_PURPLE);
				}else if (valueRange.equals("")) {
					txtColor = mActivity.getResources().getColor(R.color.EVALUATE_DARKPURPLE);
				}else {
					txtColor = mActivity.getResources().getColor(R.color.EVALUATE_DARKBLUE);
				}

				 String txtRange = "";
				 // Labels longer than three characters get a line break after the third, so a
				 // five-character label becomes three characters, a newline, then two.
				 if(valueRange.length()> 3){
					 for(int i = 0;i<valueRange.length();i++){
						 if(i == 3)
							 txtRange +="\n";
						 txtRange += valueRange.charAt(i);
					 }
				 }else{
					 txtRange = valueRange;
				 }
				mViewHolder.t_time_interval.setText(Html.fromHtml("<font color = '" +txtColor + "'>" +txtRange));
			}
			
			// 脉搏
			if (mBGPBloodPressureObject.getPulseRateValue() == 0.0) {
				mViewHolder.t_drugNameAndDose.setText("--");
			} else {
				mViewHolder.t_drugNameAndDose.setText("" + (int)mBGPBloodPressureObject.getPulseRateValue());
			}
			
			
			// 是否有备注信息的图标
			mViewHolder.t_remarks.setImageResource(R.drawable.have_contentx);

			mViewHolder.t_remarks.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			String remark = mBGPBloodPressureObject.getRemark();
			
			// The panel carries its row position and the arrow carries the panel, so the click
			// handler can reach both from the clicked view alone.
			mViewHolder.t_tabel_remarks_content.setTag(position);
			mViewHolder.t_remarks.setTag(mViewHolder.t_tabel_remarks_content);
			
			// The open row's views are recorded again here because recycling may have bound that
			// position to a different row view.
			if (position == openPosition) {
				mViewHolder.t_tabel_remarks_content.setVisibility(View.VISIBLE);
				p_remarks_content = mViewHolder.t_tabel_remarks_content;// 点开的备注信息
				sRemarkArrow = mViewHolder.t_remarks;// 点开的箭头图标
			} else {
				mViewHolder.t_tabel_remarks_content.setVisibility(View.GONE);
				mViewHolder.t_remarks.setImageResource(R.drawable.common_arrow_down);
			}
			
			
			// 备注图标及点击展开
			if ((remark == null || remark.trim().equals(""))
					&& mBGPBloodPressureObject.getSourceType() != BGPSourceType.INSTRUMENT) {
				mViewHolder.t_remarks.setImageResource(R.drawable.no_content1);
				mViewHolder.t_remarks.setBackgroundResource(0);
				// 没有备注
				mViewHolder.t_remarks.setOnClickListener(null);
			} else {
				mViewHolder.t_remarks.setImageResource(R.drawable.have_content1);
				mViewHolder.t_remarks.setBackgroundResource(R.drawable.have_contentx);
				mViewHolder.t_remarks.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The handler is notified before the panel toggles, whether it then opens
						// or closes.
						Message msg = new Message();
						msg.what = XKListActivity.SHOW_LAST_REMARK;
						msg.arg1 = position;
						mHandler.sendMessage(msg);
						
						try{
							if (((RelativeLayout) v.getTag()).getVisibility() == View.VISIBLE) {
								// 收起备注
								((RelativeLayout) v.getTag()).setVisibility(View.GONE);
								((ImageView) v).setImageResource(R.drawable.common_arrow_down);
								openPosition = -1;
							} else {
								// 展开备注，先收起已点开的备注
								if (p_remarks_content != null
										&& p_remarks_content != v.getTag()) {
									try {
										p_remarks_content.setVisibility(View.GONE);
										sRemarkArrow.setImageResource(R.drawable.common_arrow_down);
										openPosition = -1;// 重置点开的位置
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								((RelativeLayout) v.getTag()).setVisibility(View.VISIBLE);
								((ImageView) v).setImageResource(R.drawable.common_arrow_up);
								p_remarks_content = (RelativeLayout) v.getTag();// 备注信息
								sRemarkArrow = (ImageView) v;// 箭头图标
								// The panel's tag is the position stored during binding, so
								// openPosition follows the clicked row.
								openPosition = (Integer) p_remarks_content.getTag();
							}
							// When the toggled row is the last visible one, the list moves down by
							// one row so the panel has room to show.
							ListView tmpListView = (ListView)parent;
							if(position == tmpListView.getLastVisiblePosition()){
								tmpListView.setSelection(tmpListView.getFirstVisiblePosition()+1);
							}
							
						}catch(Exception e) {
							e.printStackTrace();
						}
						
					}
				});
			}
			
			

			// 是否存在仪器标记
			if (mBGPBloodPressureObject.getSourceType() == BGPSourceType.INSTRUMENT) {
				// Instrument readings show the label and name; a null equipment code leaves the
				// text a recycled row already held.
				String equCode = mBGPBloodPressureObject.getEquCode();
				mViewHolder.t_remarks_lable1.setVisibility(View.VISIBLE);
				mViewHolder.t_instrument_name.setVisibility(View.VISIBLE);

				if (equCode != null)
					mViewHolder.t_instrument_name.setText(equCode);
			} else {
				mViewHolder.t_remarks_lable1.setVisibility(View.GONE);
				mViewHolder.t_instrument_name.setVisibility(View.GONE);
			}

			if (remark != null && !remark.trim().equals("")) {

				mViewHolder.t_remarks_content.setVisibility(View.VISIBLE);
				SpannableString msp = new SpannableString(""+remark);
				// Bolds the first two characters of the remark, or fewer if the remark is shorter.
				msp.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(2, msp.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mViewHolder.t_remarks_content.setText(msp);
			} else {
				mViewHolder.t_remarks_content.setVisibility(View.GONE);
			}

		}

		// Runs for every row after binding, so the remark panel ends up hidden even for the row
		// matching openPosition.
		mViewHolder.t_tabel_remarks_content.setVisibility(View.GONE);
		_convertView.setTag(mViewHolder);
		return _convertView;
	}
	

	/**
	 * Caches a row's views so recycled rows skip findViewById; t_obj holds the item last bound to
	 * the row.
	 */
	static class ViewHolder {
		TextView t_tabel_tex ;
		TextView t_date;
		TextView t_time;
		TextView t_times;
		TextView t_time_interval;
		TextView t_drugNameAndDose;
		ImageView t_remarks;
		RelativeLayout t_tabel_remarks_content;
		TextView t_instrument_name;
		TextView t_remarks_content;
		TextView t_remarks_lable1;
		Object t_obj;
		
		LinearLayout t_timeLayout;
		LinearLayout t_contentLayout;
	}

}
