/*
 * Binds a list of ReportHygeaObject reports to rows that show a date, an organisation name and a
 * checkbox for picking reports to compare. The caller's map holds each report mark's checked
 * state, and checkedList holds the reports currently ticked. Both are shared with the caller and
 * updated by checkbox clicks, so the caller reads the selection from them. Reports dated 2012 with
 * resource org code "1" cannot be selected: their state is forced to false on every bind, and a
 * click unticks them and shows a toast.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.utils.MyDateUtils;
import cyvofen.service.hygea.report.ReportHygeaObject;

public class ReportListWithCheckBoxAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<ReportHygeaObject> list = null;
	/**
	 * Checked state per report mark; a missing entry is shown as unchecked.
	 */
	private HashMap<String, Boolean> map;
	/**
	 * Selected reports per report mark; an entry is added when its box is ticked and removed when
	 * it is unticked.
	 */
	private HashMap<String, ReportHygeaObject> checkedList;

	public ReportListWithCheckBoxAdapter(Context context,ArrayList<ReportHygeaObject> list, HashMap<String, Boolean> map,HashMap<String, ReportHygeaObject> checkedList) {
		this.context = context;
		this.list = list;
		this.map = map;
		this.checkedList = checkedList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are recycled. A new row inflates the layout and stores its views in a ViewHolder
		// tag, while a reused row takes them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.report_contrast_select_report_list_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.report_contrast_select_report_item_checkbox);
			holder.name = (TextView) convertView.findViewById(R.id.report_contrast_select_report_item_name);
			holder.loc = (TextView) convertView.findViewById(R.id.report_contrast_select_report_item_loc);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ReportHygeaObject report = list.get(position);
		holder.name.setText(MyDateUtils.getDateStr(report.getCheckupDate()));
		holder.loc.setText(report.getResourceOrgName());
		
		// The 2012 rule runs on every bind and resets the stored state to false; both ternaries
		// treat a missing map entry as unchecked.
		if(getReportYear(report.getCheckupDate()) == 2012 && "1".equals(report.getResourceOrgCode())){
			map.put(report.getReportMark(), false);
			holder.checkBox.setChecked(map.get(report.getReportMark())==null?false:map.get(report.getReportMark()));
		}
		else{
			holder.checkBox.setChecked(map.get(report.getReportMark())==null?false:map.get(report.getReportMark()));
		}
		
		// A new listener is set on each bind, so a recycled checkbox acts on the report it now
		// shows, captured as the final report.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(getReportYear(report.getCheckupDate()) == 2012 && "1".equals(report.getResourceOrgCode())){
					((CheckBox)v).setChecked(false);
					Toast.makeText(context, "暂不支持2012年奉天医院的体检报告的对比。", Toast.LENGTH_SHORT).show();
				}
				else{
					// map and checkedList are kept in step: ticking adds the report under its
					// mark, and unticking removes it.
					map.put(report.getReportMark(), ((CheckBox) v).isChecked());
					
					if(((CheckBox) v).isChecked()){
						checkedList.put(report.getReportMark(), report);
					}
					else{
						checkedList.remove(report.getReportMark());
					}
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		CheckBox checkBox;
		TextView name;
		TextView loc;
	}
	
	/**
	 * Parses a "yyyy-MM-dd HH:mm:ss" date and returns its year, or 0 when parsing fails, so an
	 * unparsable date never matches the 2012 rule.
	 */
	private int getReportYear(String date){
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);//小写的mm表示的是分钟
		Date d;
		Calendar cal=null;  
		try {
			d = sfd.parse(date);
			cal = Calendar.getInstance();  
			cal.setTime(d); 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// unparsable date: no year
		return cal == null ? 0 : cal.get(Calendar.YEAR);
	}
}
