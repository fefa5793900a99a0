/*
 * Binds a flat list that mixes week-title strings and height/weight records to list rows. A String
 * entry shows only the header layout with that text, and any other entry is treated as a record. A
 * record shows its date, time, weight, height, BMI and a coloured BMI category label. Each row
 * view carries a ViewHolder as its tag so recycled rows skip the view lookups. The list object is
 * supplied by the activity, which changes its contents and then calls notifyDataSetChanged.
 */
package cyvofen.cdpm.patient.healthrecord.body_weight;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.heightweight.HWMHeightWeightObject;

/**
 * @class HRWeightAdapter<br>
 * @description ListView的适配器
 */
public class HRWeightAdapter extends BaseAdapter {

	// ListView的LayoutInflater对象 存放当前需要呈现的View
	private LayoutInflater inflater;
	/**
	 * Shared with the caller: the adapter reads this list but never changes it, so row order is
	 * whatever the caller built.
	 */
	private List<Object> bodyWeightList;
	HRWeightListActivity hrWeightListActivity;

	public HRWeightAdapter(HRWeightListActivity hrWeightListActivity, List<Object> bodyWeightList) {
		inflater = hrWeightListActivity.getLayoutInflater();
		this.hrWeightListActivity = hrWeightListActivity;
		this.bodyWeightList = bodyWeightList;
	}

	public void setWeightList(List<Object> bodyWeightList) {
		this.bodyWeightList = bodyWeightList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return bodyWeightList == null ? 0 : bodyWeightList.size();
	}

	@Override
	public Object getItem(int position) {
		return bodyWeightList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		LinearLayout timeLayout;
		LinearLayout contentLayout;
		TextView tabel_tex;
		TextView date;
		TextView time;
		TextView bodyWeight;
		TextView bodyHeight;
		TextView bodyBmi;
		TextView bodyBmi_interval;
		RelativeLayout tabel_remarks_content;
		TextView remarks_lable1;
		TextView instrument_name;
		TextView remarks_content;		
		Object object;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object object = bodyWeightList.get(position);
		// This fresh holder is used only when a new row is inflated; a reused row replaces it with
		// the holder from its tag.
		ViewHolder mViewHolder = new ViewHolder();
		View view = null;
		// A convertView is reused only if it has a tag, which every view this method returns gets
		// at the end.
		if (null != convertView && convertView.getTag() != null) {
			view = convertView;
			mViewHolder = (ViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.hr_weight_content_listitem_layout, null);
			mViewHolder.timeLayout = (LinearLayout) view.findViewById(R.id.timeLayout);
			mViewHolder.tabel_tex = (TextView) view.findViewById(R.id.tabel_tex);
			mViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
			mViewHolder.date = (TextView) view.findViewById(R.id.date);
			mViewHolder.time = (TextView) view.findViewById(R.id.time);
			mViewHolder.bodyWeight = (TextView) view.findViewById(R.id.bodyWeight);
			mViewHolder.bodyHeight = (TextView) view.findViewById(R.id.bodyHeight);
			mViewHolder.bodyBmi = (TextView) view.findViewById(R.id.bodyBmi);
			mViewHolder.bodyBmi_interval = (TextView) view.findViewById(R.id.bodyBmi_interval);
			mViewHolder.tabel_remarks_content = (RelativeLayout) view.findViewById(R.id.tabel_remarks_content);
			mViewHolder.remarks_lable1 = (TextView) view.findViewById(R.id.remarks_lable1);
			mViewHolder.instrument_name = (TextView) view.findViewById(R.id.instrument_name);
			mViewHolder.remarks_content = (TextView) view.findViewById(R.id.remarks_content);
		}
		mViewHolder.object = object;
		// String entries are the week headers built by the activity, so only the header layout is
		// shown for them.
		if (object instanceof String) {
			mViewHolder.timeLayout.setVisibility(View.VISIBLE);
			mViewHolder.contentLayout.setVisibility(View.GONE);
			mViewHolder.tabel_tex.setText((String) object);
		} else {
			mViewHolder.contentLayout.setVisibility(View.VISIBLE);
			mViewHolder.timeLayout.setVisibility(View.GONE);
			// Every non-String entry is cast to a record, so any other type in the list throws
			// ClassCastException here.
			HWMHeightWeightObject mBodyWeight = (HWMHeightWeightObject) object;
			try {
				// If the collection time fails to parse, the exception is printed and the date and
				// time views keep whatever text they already had.
				Date collectionTime = DateTimeHelper.minus.fdt(mBodyWeight.getCollectionTime());
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(collectionTime);
				// 文本信息
				if (!mBodyWeight.isSynchronized()) {
					mViewHolder.date.setText(Html.fromHtml("<font color='red'>!" + "</font>" + DateTimeHelper.slash.sd(collectionTime)));
				} else {
					mViewHolder.date.setText(DateTimeHelper.slash.sd(collectionTime));
				}
				mViewHolder.time.setText(DateTimeHelper.slash.st(collectionTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int rangeColor = 0;
			mViewHolder.bodyWeight.setText(mBodyWeight.getFormattedWeightValue());
			mViewHolder.bodyHeight.setText(mBodyWeight.getFormattedHeightValue());
			// The BMI bands are below 18.5, 18.5 to below 23, 23 to below 24, 24 to below 28, 28
			// to 30 inclusive, then above that; for example 22.0 gets the dark green label and
			// exactly 30.0 matches the 28–30 branch, since it is tested first.
			double valueBmi = mBodyWeight.evaluateBmiValue();
			mViewHolder.bodyBmi.setText(mBodyWeight.getFormattedBmiValue());
			String valueBmiStandard = "";
			// A BMI of 0 shows an empty range label.
			if (valueBmi != 0) {
				if (valueBmi < 18.5) {
					rangeColor = hrWeightListActivity.getResources().getColor(R.color.EVALUATE_DARKBLUE);
					valueBmiStandard = "消瘦";
				} else if (valueBmi >= 18.5 && valueBmi < 23) {
					rangeColor = hrWeightListActivity.getResources().getColor(R.color.EVALUATE_DARKGREEN);
					valueBmiStandard = "理想";
				} else if (valueBmi >= 23 && valueBmi < 24) {
					rangeColor = hrWeightListActivity.getResources().getColor(R.color.EVALUATE_LIGHTGREEN);
					valueBmiStandard = "良好";
				} else if (valueBmi >= 24 && valueBmi < 28) {
					rangeColor = hrWeightListActivity.getResources().getColor(R.color.EVALUATE_YELLOW);
					valueBmiStandard = "超重";
				} else if (valueBmi >= 28 && valueBmi <= 30) {
					rangeColor = hrWeightListActivity.getResources().getColor(R.color.EVALUATE_RED);
					valueBmiStandard = "肥胖";
				} else if (valueBmi >= 30) {
					rangeColor = hrWeightListActivity.getResources().getColor(R.color.EVALUATE_DARKRED);
					valueBmiStandard = "高风险";
				}
				// rangeColor is the resolved colour int from resources, inserted as a number into
				// the font tag.
				mViewHolder.bodyBmi_interval.setText(Html.fromHtml("<font color = '" + rangeColor + "'>" + valueBmiStandard));
			} else {
				mViewHolder.bodyBmi_interval.setText("");
			}
			// The row position is stored on the remarks layout so a handler can tell which row it
			// belongs to.
			mViewHolder.tabel_remarks_content.setTag(position);
		}
		// The remarks section is hidden on every row, header rows included.
		mViewHolder.tabel_remarks_content.setVisibility(View.GONE);	
		view.setTag(mViewHolder);
		return view;
	}
}
