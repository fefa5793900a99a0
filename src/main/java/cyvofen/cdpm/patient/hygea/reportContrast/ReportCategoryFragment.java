/*
 * Builds the per-category comparison page once through ReportContrastGenerator and keeps it in
 * rootView, so later view recreations reuse the same view. The host activity reads department
 * positions from this view to scroll to them. On resume the fragment scrolls the activity's scroll
 * view back to the top.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CategoryContrast;

import java.util.List;

@SuppressLint("ValidFragment")
public class ReportCategoryFragment extends Fragment {

	private List<CategoryContrast> categoryContrastList = null;
	private View rootView = null;

	public ReportCategoryFragment() {
	}

	ReportCategoryFragment(List<CategoryContrast> categoryContrastList) {
		this.categoryContrastList = categoryContrastList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A view can have only one parent, so a cached view that is still attached to its old
		// parent is detached before it is returned again.
		if (rootView == null) {
			rootView = ReportContrastGenerator.generateReportDetailPage(
					getActivity(), inflater, categoryContrastList);
		} else {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;

	}

	/**
	 * 获取科室的控件位置
	 */
	public int getDepViewLocation(String depCode) {
		// Gives the top of the view tagged with depCode, measured from that view's own parent;
		// before the page exists it gives 0.
		return rootView != null ? rootView.findViewWithTag(depCode).getTop()
				: 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast requires the host activity to be ReportContrastActivity.
		ReportContrastActivity reportContrastActivity = (ReportContrastActivity) getActivity();
		reportContrastActivity.getScrollView().scrollTo(0, 0);
	}

}
