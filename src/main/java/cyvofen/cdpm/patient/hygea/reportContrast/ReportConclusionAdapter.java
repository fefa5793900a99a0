/*
 * Adapts the list of conclusion comparisons to a ListView, one row per entry, each showing the
 * check date and the conclusion text. A row is inflated only when no recycled row is offered. Its
 * two TextViews are cached in a ViewHolder stored as the row's tag.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ConclusionContrast;

import java.util.List;

import cyvofen.cdpm.patient.R;

public class ReportConclusionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ConclusionContrast> conclusionContrastList;

	public ReportConclusionAdapter(LayoutInflater inflater,
			List<ConclusionContrast> conclusionContrastList) {
		this.inflater = inflater;
		this.conclusionContrastList = conclusionContrastList;
	}

	@Override
	public int getCount() {
		return conclusionContrastList.size();
	}

	@Override
	public Object getItem(int position) {
		return conclusionContrastList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes if the list is reordered or
		// resized.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holdview;
		// A recycled row already carries its ViewHolder tag, so findViewById runs only when a new
		// row is inflated.
		if (convertView == null) {
			holdview = new ViewHolder();
			view = inflater.inflate(
					R.layout.report_contrast_report_conclusion_listview_item,
					null);
			holdview.date = (TextView) view
					.findViewById(R.id.report_conclusion_date);
			holdview.content = (TextView) view
					.findViewById(R.id.report_conclusion_content);
			view.setTag(holdview);
		} else {
			view = convertView;
			holdview = (ViewHolder) view.getTag();
		}

		ConclusionContrast conclusionContrast = conclusionContrastList
				.get(position);
		// Both texts are set on every call, because a recycled row still shows the previous
		// entry's values.
		holdview.date.setText(conclusionContrast.getCheckDate());
		holdview.content.setText(conclusionContrast.getConclusion());
		return view;
	}

	static class ViewHolder {
		TextView date;
		TextView content;
	}
}
