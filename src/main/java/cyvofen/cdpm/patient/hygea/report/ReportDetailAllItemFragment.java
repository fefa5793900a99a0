/*
 * Builds one detail page from the report handed to the constructor via ReportGenerator, with the
 * flag set to true, and keeps that view for later onCreateView calls. After each call it posts a
 * delayed task that scrolls the hosting ReportDetailActivity back to the top and calls
 * reviewRemind(false). getDepViewLocation reads positions from the cached page.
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
public class ReportDetailAllItemFragment extends Fragment {

	/** 体检报告单 **/
	private CheckupPhysicalReport mCheckupReport = null;
	
	private View rootView = null;
	
	/**
	 * default constructor
	 */
	public ReportDetailAllItemFragment() {
		
	}
	
	/**
	 * constructor
	 */
	ReportDetailAllItemFragment(CheckupPhysicalReport report) {
		// The report is kept only in this field, so an instance made through the no-arg
		// constructor builds its page with a null report.
		mCheckupReport = report;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// A View can have only one parent, so a cached page still attached to an earlier container
		// is detached first; otherwise adding it to the new container would fail.
		if(rootView == null) {
			ReportGenerator reportGenerator = new ReportGenerator();
			rootView = reportGenerator.generateReportDetailPage(getActivity(), inflater, mCheckupReport, true);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		// The Handler uses the calling thread's looper, so the scroll reset runs about 100 ms
		// after this method has returned the view.
		new Handler().postDelayed(new Runnable(){  
            public void run() {
            	ReportDetailActivity reportDetailActivity = (ReportDetailActivity) getActivity();
            	// 延迟期间 Fragment 可能已脱离 Activity
            	if (reportDetailActivity == null) {
            		return;
            	}
            	reportDetailActivity.getScrollView().scrollTo(0, 0);
            	reportDetailActivity.reviewRemind(false);
            	
            } 
         }, 100); 

		return rootView;
	}
	
	/**
	 * Gives the tagged view's top relative to its own parent, or 0 before the page has been built.
	 */
	public int getDepViewLocation(String tag) {
		if(rootView != null) {
			View view = rootView.findViewWithTag(tag);
			return view.getTop(); 
		}
		return 0;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	
	}

}
