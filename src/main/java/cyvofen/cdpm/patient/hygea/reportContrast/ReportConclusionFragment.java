/*
 * Shows the conclusion comparisons as a list, with the newest check date first, through
 * ReportConclusionAdapter. The root view is inflated once and reused when the view is recreated.
 * Each time onCreateView runs, the list is sorted again in place and a new adapter is attached. On
 * resume it scrolls the host activity's scroll view back to the top.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ConclusionContrast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.DateTimeHelper;

@SuppressLint("ValidFragment")
public class ReportConclusionFragment extends Fragment {

	private List<ConclusionContrast> conclusionContrastList = null;
	private View rootView = null;
	private ReportConclusionAdapter adapter;
	private ListView listView;

	public ReportConclusionFragment() {
		// The no-argument path starts with an empty list, so onCreateView can sort and adapt it
		// without a null check.
		this.conclusionContrastList = new ArrayList<ConclusionContrast>();
	}

	@SuppressLint("ValidFragment")
	ReportConclusionFragment(List<ConclusionContrast> conclusionContrastList) {
		this.conclusionContrastList = conclusionContrastList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.report_contrast_report_conclusion_fragment,
					null);
		} else {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		// 按时间排序，最新的在前
		Collections.sort(conclusionContrastList,
				new Comparator<ConclusionContrast>() {

					@Override
					public int compare(ConclusionContrast o1,
							ConclusionContrast o2) {
						long date1 = 0;
						long date2 = 0;
						try {
							date1 = DateTimeHelper.chinese.fm(
									o1.getCheckDate().toString()).getTime();
							date2 = DateTimeHelper.chinese.fm(
									o2.getCheckDate().toString()).getTime();
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// Returning 1 when o2 is later puts later dates first: entries dated day 1
						// and day 5 sort as day 5, then day 1. If o1's date fails to parse,
						// neither value is set and the pair compares as equal.
						return (date2 > date1 ? 1 : (date2 == date1 ? 0 : -1));
					}
				});

		adapter = new ReportConclusionAdapter(inflater, conclusionContrastList);
		listView = (ListView) rootView
				.findViewById(R.id.report_contrast_report_conclusion_listview);
		listView.setAdapter(adapter);
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		ReportContrastActivity reportContrastActivity = (ReportContrastActivity) getActivity();
		reportContrastActivity.getScrollView().scrollTo(0, 0);
	}

}
