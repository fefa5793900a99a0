/*
 * Builds one summary page from the report handed to the constructor via ReportGenerator, with the
 * flag set to false, and reuses it on later onCreateView calls after detaching it from any old
 * parent. About 100 ms after each call it scrolls the hosting ReportDetailActivity's scroll view
 * back to the top.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;

@SuppressLint("ValidFragment")
public class ReportDetailConclusionFragment extends Fragment {
	
	/** 体检报告单 **/
	private CheckupPhysicalReport mCheckupReport = null;
	
	private View rootView = null;
	
	/**
	 * default constructor
	 */
	public ReportDetailConclusionFragment() {
		
	}
	
	/**
	 * constructor
	 */
	ReportDetailConclusionFragment(CheckupPhysicalReport report) {
		mCheckupReport = report;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(rootView == null) {
			ReportGenerator reportGenerator = new ReportGenerator();
			// The false flag is the only argument that differs from the all-items fragment, which
			// passes true for the same report.
			rootView = reportGenerator.generateReportDetailPage(getActivity(), inflater, mCheckupReport, false);
		} else {
			// A View cannot be added to a second parent, so the cached page leaves its old
			// container before it is returned.
			if(rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		new Handler().postDelayed(new Runnable(){  
            public void run() {
            	// The delayed task can run after the fragment has left its activity, so a null
            	// activity skips the scroll.
            	if((ReportDetailActivity) getActivity() != null)
            		((ReportDetailActivity) getActivity()).getScrollView().scrollTo(0, 0);
            } 
         }, 100); 
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}

}
