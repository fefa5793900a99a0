/*
 * Feeds ECG records to a list, one recycled row per record, with the row's views cached in a
 * ViewHolder tag. Each row shows month/day and hour:minute from the record's collection time, the
 * heart rate, and either the state name or a 正常/异常 label derived from the state code.
 */
package cyvofen.cdpm.patient.healthrecord.ecg;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.ecg.EMEcgRecordObject;
import cyvofen.service.ecg.EMValueState;

/**
 * 心电列表适配器: 每行显示测量日期、时间、心率和结论
 */
public class HREcgAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<EMEcgRecordObject> ecgList;
	/**
	 * Pads to two digits, so month 3 becomes 03 and minute 5 becomes 05.
	 */
	DecimalFormat df1 = new DecimalFormat("00");

	public HREcgAdapter(Activity mActivity, List<EMEcgRecordObject> ecgList) {
		super();
		this.inflater = mActivity.getLayoutInflater();
		this.ecgList = ecgList;
	}

	@Override
	public int getCount() {
		return ecgList == null ? 0 : ecgList.size();
	}

	@Override
	public Object getItem(int position) {
		return ecgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView date;
		TextView time;
		TextView heart_rate;
		TextView ecg_result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hr_ecg_listitem_layout, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.heart_rate = (TextView) convertView.findViewById(R.id.heart_rate);
			holder.ecg_result = (TextView) convertView.findViewById(R.id.ecg_result);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the four views are not looked up
			// again.
			holder = (ViewHolder) convertView.getTag();
		}
		EMEcgRecordObject record = ecgList.get(position);
		// Cleared first so that a recycled row whose time fails to parse doesn't show the previous
		// record's date and time.
		holder.date.setText("");
		holder.time.setText("");
		try {
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTime(DateTimeHelper.minus.fdt(record.collectionTime));
			// Calendar.MONTH is zero-based, hence the +1; the 7th of March at 9:05 shows as 03/07
			// and 09:05.
			String date = df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/"
					+ df1.format(mCalendar.get(Calendar.DAY_OF_MONTH));
			// 未同步的记录前面标红色感叹号
			if (!record.isSynchronized()) {
				// Unsynchronised records get a red ! before the date through HTML markup.
				holder.date.setText(Html.fromHtml("<font color='red'>!</font>" + date));
			} else {
				holder.date.setText(date);
			}
			holder.time.setText(df1.format(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":"
					+ df1.format(mCalendar.get(Calendar.MINUTE)));
		} catch (ParseException e) {
			// Either failure leaves the date and time blank, while the heart rate and result are
			// still filled below.
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		holder.heart_rate.setText(String.valueOf(record.heartValue));
		String result = record.valueStateName;
		// A blank or missing state name falls back to the state code: ABNORMAL gives 异常 and any
		// other code gives 正常.
		if (result == null || result.trim().length() == 0) {
			result = record.valueStateCode == EMValueState.ABNORMAL ? "异常" : "正常";
		}
		holder.ecg_result.setText(result);
		return convertView;
	}
}
