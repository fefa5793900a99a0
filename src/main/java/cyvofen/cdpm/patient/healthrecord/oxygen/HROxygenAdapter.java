/*
 * Feeds a ListView of blood oxygen history from a mixed list. String entries become section header
 * rows, and BOMBloodOxygenObject entries become reading rows showing date, time, oxygen
 * saturation, pulse rate and a collapsible remarks panel. The open panel is tracked in static
 * fields shared by every instance, so at most one panel is open and its state survives view
 * recycling; clearUpRemarks resets it. Tapping a row's remarks icon first sends SHOW_LAST_REMARK
 * with the row position to the supplied Handler, then toggles the panel.
 */
package cyvofen.cdpm.patient.healthrecord.oxygen;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.common.DateTimeHelper;

public class HROxygenAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Object> bloodOxygenList = new ArrayList<Object>();
	private static ImageView sRemarkArrow;
	private static RelativeLayout p_remarks_content;
	/**
	 * Until clearUpRemarks runs, this holds Java's default of 0, which getView treats as row 0
	 * being open; -1 matches no row.
	 */
	private static int openPosition;
	/**
	 * Pads to two digits, so month 3 prints as "03".
	 */
	DecimalFormat df1 = new DecimalFormat("00");

	public static void clearUpRemarks() {
		sRemarkArrow = null;
		p_remarks_content = null;
		openPosition = -1;
	}
	private Handler mHandler;
	
	/**
	 * Keeps the caller's list reference itself, so later changes to that list appear after the
	 * next notifyDataSetChanged.
	 */
	public HROxygenAdapter(Activity mActivity, List<Object> bloodSugarList,Handler handler) {
		super();
		this.inflater = mActivity.getLayoutInflater();
		this.bloodOxygenList = bloodSugarList;
		mHandler = handler;
	}

	@Override
	public int getCount() {
		return bloodOxygenList == null?0:bloodOxygenList.size();
	}

	@Override
	public Object getItem(int position) {
		return bloodOxygenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Only swaps the reference; the list shows the new data after the next notifyDataSetChanged.
	 */
	public void setBloodOxygenList(List<Object> bloodOxygenList) {
		this.bloodOxygenList = bloodOxygenList;
	}

	static class ViewHolder {
		LinearLayout timeLayout;
		TextView tabel_tex;
		LinearLayout contentLayout;
		TextView date;
		TextView time;
		TextView oxygen_saturation;
		TextView pulse_rate;
		ImageView remarks;
		RelativeLayout tabel_remarks_content;
		TextView remarks_lable1;
		TextView instrument_name;
		TextView remarks_content;
		Object object;
	}
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Object object = bloodOxygenList.get(position);
		// A new holder is filled only when there is no tagged view to reuse. The tag is set at the
		// end of this method, so a recycled row brings its holder back.
		ViewHolder mViewHolder = new ViewHolder();
		if(convertView == null || convertView.getTag() == null){
			convertView = inflater.inflate(R.layout.hr_oxygen_content_listitem_layout, null);
			mViewHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.timeLayout);
			mViewHolder.tabel_tex = ((TextView) convertView.findViewById(R.id.tabel_tex));
			mViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
			mViewHolder.date = ((TextView) convertView.findViewById(R.id.date));
			mViewHolder.time = ((TextView) convertView.findViewById(R.id.time));
			mViewHolder.oxygen_saturation = ((TextView) convertView.findViewById(R.id.oxygen_saturation));
			mViewHolder.pulse_rate = ((TextView) convertView.findViewById(R.id.pulse_rate));
			mViewHolder.remarks = ((ImageView) convertView
	                .findViewById(R.id.remarks));
			mViewHolder.tabel_remarks_content = ((RelativeLayout) convertView
	                .findViewById(R.id.tabel_remarks_content));
			mViewHolder.remarks_lable1 = (TextView) convertView.findViewById(R.id.remarks_lable1);
			mViewHolder.instrument_name = (TextView) convertView.findViewById(R.id.instrument_name);
			mViewHolder.remarks_content = (TextView) convertView
	                .findViewById(R.id.remarks_content);
		} else{
			mViewHolder = (ViewHolder) convertView.getTag();
		}


        // A recycled view may still show another row's instrument fields, so they are hidden
        // before binding.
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
			BOMBloodOxygenObject mBOMBloodOxygenObject = (BOMBloodOxygenObject)object;
			try {
				// On a ParseException the date and time views keep whatever text they already had,
				// which can include text from a recycled row.
				Date collectionTime = DateTimeHelper.minus.fdt(mBOMBloodOxygenObject.getCollectionTime());
			    Calendar mCalendar = Calendar.getInstance();
			    mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
			    mCalendar.setTime(collectionTime);
			    if(!mBOMBloodOxygenObject.isSynchronized()){
			    	// Unsynchronized readings get a red "!" before the date. Calendar months start
			    	// at 0, hence the +1, so 5 March gives "03/05".
			    	mViewHolder.date.setText(Html.fromHtml("<font color='red'>!</font>"+df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/" + df1.format(mCalendar.get(Calendar.DAY_OF_MONTH))));
			    }else{
			    	mViewHolder.date.setText(df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/" + df1.format(mCalendar.get(Calendar.DAY_OF_MONTH)));
			    }
			    String h = df1.format(mCalendar.get(Calendar.HOUR_OF_DAY));
			    String m = df1.format(mCalendar.get(Calendar.MINUTE));
			    mViewHolder.time.setText(h + ":" + m);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The int cast drops any fractional part, and appending "" turns the number into text.
			mViewHolder.oxygen_saturation.setText((int) mBOMBloodOxygenObject.getOxygenValue() + "");
			mViewHolder.pulse_rate.setText((int) mBOMBloodOxygenObject.getPulseRateValue() + "");
			final String remark = mBOMBloodOxygenObject.getRemark();
			// The tags are chained: the panel knows its row position and the icon knows its panel,
			// which lets the click handler reach both from the icon alone.
			mViewHolder.tabel_remarks_content.setTag(position);
			mViewHolder.remarks.setTag(mViewHolder.tabel_remarks_content);
			  // Reopens the panel when this row is the remembered open one and points the static
			  // references at this row's current views, since the earlier views may now belong to
			  // another row.
			  if(position == openPosition){
	              mViewHolder.tabel_remarks_content.setVisibility(View.VISIBLE);
				  p_remarks_content = mViewHolder.tabel_remarks_content;
				  sRemarkArrow = mViewHolder.remarks;
	          }else{	  
	              mViewHolder.tabel_remarks_content.setVisibility(View.GONE);
	              mViewHolder.remarks.setImageResource(R.drawable.common_arrow_down);
	          }
			mViewHolder.remarks.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The icon is clickable when there is a non-blank remark or the reading came from an
			// instrument, whose device code is shown in the panel.
			if ((null != remark && !remark.trim().equals("")) || mBOMBloodOxygenObject.getSourceTypeCode() == BOMSourceType.INSTRUMENT) {
				mViewHolder.remarks.setImageResource(R.drawable.have_content1);
				mViewHolder.remarks.setBackgroundResource(R.drawable.have_contentx);
				mViewHolder.remarks.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The handler is told about every tap, whether it opens or closes the
						// panel.
						Message msg = new Message();
						msg.what = XKListActivity.SHOW_LAST_REMARK;
						msg.arg1 = position;
						mHandler.sendMessage(msg);
						try {
							if (((RelativeLayout) v.getTag()).getVisibility() == View.VISIBLE) {
								((RelativeLayout) v.getTag()).setVisibility(View.GONE);
								((ImageView) v).setImageResource(R.drawable.common_arrow_down);
								openPosition = -1;
							} else {
								// Another row's panel is closed first so only one stays open; its
								// own try keeps a failure there from stopping the new panel from
								// opening.
								if (p_remarks_content != null && (p_remarks_content != (RelativeLayout)(v.getTag()))) {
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
								p_remarks_content = ((RelativeLayout) v.getTag());
								sRemarkArrow = ((ImageView) v);
								// The position comes from the panel's tag, which was set during
								// binding.
								openPosition = (Integer) p_remarks_content.getTag();
							}
							// When the tapped row is the last visible one, the list moves down one
							// row so the expanded panel can come into view; a failing ListView
							// cast is caught below.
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
			}else{
				mViewHolder.remarks.setImageResource(R.drawable.no_content1);
				mViewHolder.remarks.setBackgroundResource(0);
				mViewHolder.remarks.setOnClickListener(null);
			}
			if(mBOMBloodOxygenObject.getSourceTypeCode() == BOMSourceType.INSTRUMENT){
			    String equCode = mBOMBloodOxygenObject.getEquCode();
			    mViewHolder.remarks_lable1.setVisibility(View.VISIBLE);
			    mViewHolder.instrument_name.setVisibility(View.VISIBLE);
			    // A null code leaves the text this view already had.
			    if(null != equCode){
				    mViewHolder.instrument_name.setText(equCode);
			    }
			}else{
			    mViewHolder.remarks_lable1.setVisibility(View.GONE);
			    mViewHolder.instrument_name.setVisibility(View.GONE);
			}
			 if (null != remark && !remark.trim().equals("")) {
		            mViewHolder.remarks_content.setVisibility(View.VISIBLE);
		            SpannableString msp = new SpannableString( "" + remark);
		            StyleSpan sStyleSpan = new StyleSpan(Typeface.BOLD);
		            // Bolds the first two characters; Math.min keeps a one-character remark such
		            // as "A" from getting a span past its end.
		            msp.setSpan(sStyleSpan, 0, Math.min(2, msp.length()),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            mViewHolder.remarks_content.setText(msp);
		        } else{
		            mViewHolder.remarks_content.setVisibility(View.GONE);
		        }
		}
		// Header rows never show a panel, even on a recycled view whose panel was left open.
		if(object instanceof String){
			mViewHolder.tabel_remarks_content.setVisibility(View.GONE);
		}
		convertView.setTag(mViewHolder);
		return convertView;
	}
}
