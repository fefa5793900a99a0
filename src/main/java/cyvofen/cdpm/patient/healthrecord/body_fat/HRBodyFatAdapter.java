/*
 * Turns a mixed list into rows of a body fat history: String entries become section header rows
 * and body fat records become rows showing date, time, fat value and basal metabolism, with an
 * expandable remark panel. Rows reuse inflated views through a ViewHolder stored as the view's
 * tag. Three static fields track the single expanded remark panel shared by all adapter instances,
 * and clearUpRemarks resets them. Tapping a row's remark arrow sends SHOW_LAST_REMARK with the
 * position to the supplied Handler, then collapses any other open panel and opens or closes this
 * one.
 */
package cyvofen.cdpm.patient.healthrecord.body_fat;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.common.DateTimeHelper;

public class HRBodyFatAdapter extends BaseAdapter {
	private List<Object> bloodBodyFatList = new ArrayList<Object>();
	static class ViewHolder {
		LinearLayout timeLayout;
		TextView tabel_tex;
		LinearLayout contentLayout;
		TextView date;
		TextView time;
		TextView bodyfat;
		TextView basal_metabolism;
		ImageView remarks;
		RelativeLayout tabel_remarks_content;
		TextView remarks_content;
		TextView instrument_name;
		TextView remarks_lable1;
		Object object;
	}
	/**
	 * Position of the expanded remark row, -1 for none; as a static int it is 0 until
	 * clearUpRemarks runs, so the row at position 0 is drawn expanded before the first reset.
	 */
	private static int openPosition;
	private static RelativeLayout p_remarks_content = null;
	private static ImageView sRemarkArrow = null;
	public static void clearUpRemarks() {
		p_remarks_content = null;
		openPosition = -1;
		sRemarkArrow = null;
	}
	private LayoutInflater inflater;
	private Handler mHandler;
	/**
	 * "00" pads to two digits, e.g. 3 gives "03".
	 */
	DecimalFormat df1 = new DecimalFormat("00");
	/**
	 * "###.0" keeps one decimal and drops a leading zero, e.g. 23.46 gives "23.5" and 0.5 gives
	 * ".5".
	 */
	DecimalFormat df01 = new DecimalFormat("###.0");
	public HRBodyFatAdapter(Activity mActivity, List<Object> bloodSugarList,Handler handler)
	{
		this.inflater = mActivity.getLayoutInflater();
		this.bloodBodyFatList = bloodSugarList;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return bloodBodyFatList == null?0:bloodBodyFatList.size();
	}

	@Override
	public Object getItem(int position) {
		return bloodBodyFatList.get(position);
	}

	@Override
	public long getItemId(int position) { 
		return 0;
	}

	public void setBloodBodyFatList(List<Object> bloodBodyFatList) {
		this.bloodBodyFatList = bloodBodyFatList;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Object object = bloodBodyFatList.get(position);
			
		ViewHolder mViewHolder  = new ViewHolder();
		// A view without a holder tag is inflated fresh; a tagged one reuses its holder,
		// discarding the new empty holder.
		if(convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(R.layout.hr_bodyfat_content_listitem_layout, null);
			mViewHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.timeLayout);
			mViewHolder.tabel_tex = (TextView) convertView.findViewById(R.id.tabel_tex);
			mViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
			mViewHolder.date = (TextView) convertView.findViewById(R.id.date);
			mViewHolder.time = (TextView) convertView.findViewById(R.id.time);
			mViewHolder.bodyfat = (TextView) convertView.findViewById(R.id.oxygen_saturation);
			mViewHolder.basal_metabolism = (TextView) convertView.findViewById(R.id.pulse_rate);
			mViewHolder.remarks = (ImageView) convertView.findViewById(R.id.remarks);
			mViewHolder.tabel_remarks_content = (RelativeLayout) convertView.findViewById(R.id.tabel_remarks_content);
			mViewHolder.remarks_lable1 = (TextView) convertView.findViewById(R.id.remarks_lable1);
			mViewHolder.instrument_name = (TextView) convertView.findViewById(R.id.instrument_name);
			mViewHolder.remarks_content = (TextView) convertView.findViewById(R.id.remarks_content);
		}else
		{
			mViewHolder = (ViewHolder)convertView.getTag();
		}
		
		mViewHolder.remarks_lable1.setVisibility(View.GONE);
		mViewHolder.instrument_name.setVisibility(View.GONE);
		mViewHolder.object = object;
		if(object instanceof String){
			mViewHolder.timeLayout.setVisibility(View.VISIBLE);
			mViewHolder.contentLayout.setVisibility(View.GONE);
			mViewHolder.tabel_tex.setText((String)object);
		}else{
			mViewHolder.contentLayout.setVisibility(View.VISIBLE);
			mViewHolder.timeLayout.setVisibility(View.GONE);
			final BFMBodyFatObject mBFMBodyFatObject = (BFMBodyFatObject)object;
			
		    try{
		    	// If parsing throws ParseException, date and time are left unchanged, so a
		    	// recycled view keeps the previous row's text.
		    	Date collectionTime = DateTimeHelper.minus.fdt(mBFMBodyFatObject.getCollectionTime());
		    	Calendar mCalendar = Calendar.getInstance();
		    	// 2 is Calendar.MONDAY; the month, day, hour and minute read below do not depend
		    	// on it.
		    	mCalendar.setFirstDayOfWeek(2);
		    	mCalendar.setTime(collectionTime);
		    	if(!mBFMBodyFatObject.isSynchronized()){
		    		// Calendar.MONTH is zero-based, hence +1; e.g. 5 March 09:07 shows "03/05" and
		    		// "09:07", with a red "!" before the date for records not yet synchronized.
		    		mViewHolder.date.setText(Html.fromHtml("<font color='red'>!</font>" + df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/" + df1.format(mCalendar.get(Calendar.DAY_OF_MONTH))));
		    		
		    	}else{
		    		mViewHolder.date.setText(df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/" + df1.format(mCalendar.get(Calendar.DAY_OF_MONTH)));
		    	}
		    	mViewHolder.time.setText(df1.format(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + df1.format(mCalendar.get(Calendar.MINUTE)));
		    }catch(ParseException e){
		    	e.printStackTrace();
		    }
			mViewHolder.bodyfat.setText(df01.format(mBFMBodyFatObject.getFatValue()));
			// The int cast truncates, so 1520.9 shows as "1520".
			mViewHolder.basal_metabolism.setText(String.valueOf((int)mBFMBodyFatObject.getBaselineValue()));
			String remark = mBFMBodyFatObject.getRemark();
			
			// The panel carries its row position and the arrow carries its panel, so the click
			// handler finds both through v.getTag().
			mViewHolder.tabel_remarks_content.setTag(position);
			mViewHolder.remarks.setTag(mViewHolder.tabel_remarks_content);
			if(position == openPosition){
				mViewHolder.tabel_remarks_content.setVisibility(View.VISIBLE);
				p_remarks_content = mViewHolder.tabel_remarks_content;
				sRemarkArrow = mViewHolder.remarks;
			}else{
				mViewHolder.tabel_remarks_content.setVisibility(View.GONE);
				mViewHolder.remarks.setImageResource(R.drawable.common_arrow_down);
			}
			mViewHolder.remarks.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The arrow is clickable when there is a non-blank remark or the record came from an
			// instrument, both of which put text in the panel.
			if((remark != null && !remark.trim().equals("")) 
					||(mBFMBodyFatObject.getSourceTypeCode() == BOMSourceType.INSTRUMENT)
					)
			{
				mViewHolder.remarks.setImageResource(R.drawable.have_content1);
				mViewHolder.remarks.setBackgroundResource(R.drawable.have_contentx);
				mViewHolder.remarks.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Message msg = new Message();
						// Tells the owning handler which row was tapped, with message code SHOW_LAST_REMARK
						// and the position in arg1.
						msg.what = XKListActivity.SHOW_LAST_REMARK;
						msg.arg1 = position;
						mHandler.sendMessage(msg);
						try{
							if(((RelativeLayout)v.getTag()).getVisibility()==View.VISIBLE){
								((RelativeLayout)v.getTag()).setVisibility(View.GONE);
								((ImageView)v).setImageResource(R.drawable.common_arrow_down);
								// Closing the open panel clears openPosition so the row is drawn
								// collapsed when it scrolls back.
								openPosition = -1;
							}else{
								// Only one panel stays open: a different previously opened panel
								// is collapsed and its arrow reset first.
								if(p_remarks_content != null 
								&& p_remarks_content != (RelativeLayout)v.getTag())
								{
									try{
									p_remarks_content.setVisibility(View.GONE);
									sRemarkArrow.setImageResource(R.drawable.common_arrow_down) ;
									openPosition = -1;
									}catch (Exception e) {
										e.printStackTrace();
									}
								}
								((RelativeLayout)v.getTag()).setVisibility(View.VISIBLE);
								p_remarks_content = (RelativeLayout)v.getTag();
								openPosition = (Integer)p_remarks_content.getTag();
								((ImageView)v).setImageResource(R.drawable.common_arrow_up) ;
						    	sRemarkArrow = (ImageView)v;	
							}
							if (parent != null) {
								ListView tmpListView = (ListView) parent;
								// When the tapped row is the last visible one, the list scrolls
								// down one row so the panel has room to show.
								if (position == tmpListView
										.getLastVisiblePosition()) {
									tmpListView.setSelection(tmpListView
											.getFirstVisiblePosition() + 1);
								}
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				});	
			}else
			{
				mViewHolder.remarks.setImageResource(R.drawable.no_content1);
				mViewHolder.remarks.setBackgroundResource(0);
				// Clears any listener left from the row this view showed before.
				mViewHolder.remarks.setOnClickListener(null);	
			}
			if(mBFMBodyFatObject.getSourceTypeCode() == BOMSourceType.INSTRUMENT){
				String equCode = mBFMBodyFatObject.getEquCode();
				mViewHolder.remarks_lable1.setVisibility(View.VISIBLE);
				mViewHolder.instrument_name.setVisibility(View.VISIBLE);
				// A null equipment code leaves the instrument text as it was.
				if(equCode != null){
					mViewHolder.instrument_name.setText(equCode);
				}
			}else{
				mViewHolder.remarks_lable1.setVisibility(View.GONE);
				mViewHolder.instrument_name.setVisibility(View.GONE);
			}
			if(remark!=null&&!remark.trim().equals("")){
				mViewHolder.remarks_content.setVisibility(View.VISIBLE);
				String remark_str = "备注: "+remark;
				SpannableString msp = new SpannableString(remark_str);
				// Bolds the first two characters, the label before the colon.
				msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mViewHolder.remarks_content.setText(msp);
			}else{
				mViewHolder.remarks_content.setVisibility(View.GONE);
			}
		}
		
		if(object instanceof String){
			// A header may reuse a view that last showed an expanded panel, so the panel is hidden
			// here.
			mViewHolder.tabel_remarks_content.setVisibility(View.GONE);
		}
		// Stored on every call so the next reuse of this view takes the holder branch.
		convertView.setTag(mViewHolder);
		return convertView;
	}

}
