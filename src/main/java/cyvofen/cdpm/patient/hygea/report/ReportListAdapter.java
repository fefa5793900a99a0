/*
 * Binds a list of ReportHygeaObject to rows that show a title built from the checkup date, the
 * organisation name, a type icon, an unread dot and a draft mark. The owner passes the list at
 * construction or through setData, which notifies the list to redraw. Row taps and long presses go
 * to listeners set by the owner. getDisplayDateStr turns a stored date string into the year-month
 * title text.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.hygea.report.ReportHygeaObject;

/**
 * 体检报告<br/>
 * (已上传列表)adapter
 */
public class ReportListAdapter extends BaseAdapter {

	/** LOG 标签 **/
	private static final String TAG = "ReportFragment";
	/*** 体检报告列表数据 ***/
	private ArrayList<ReportHygeaObject> mReportList = null;
	/**
	 * The display pattern gives year followed by 年 and month followed by 月; mDataFormat is the
	 * pattern stored dates are parsed with.
	 */
	private static final SimpleDateFormat mDisplayFormat = new SimpleDateFormat(
			"yyyy年MM月", Locale.CHINA);
	private static final SimpleDateFormat mDataFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private LayoutInflater mInflater = null;
	private OnReportItemClickListener onReportItemClickListener;
	private OnReportItemLongClickListener onReportItemLongClickListener;
	
	public interface OnReportItemClickListener {
		void onItemClick(int position, ReportHygeaObject report);
	}
	
	public interface OnReportItemLongClickListener {
		void onItemLongClick(int position, ReportHygeaObject report);
	}
	
	public void setOnReportItemClickListener(OnReportItemClickListener onReportItemClickListener) {
		this.onReportItemClickListener = onReportItemClickListener;
	}
	
	public void setOnReportItemLongClickListener(OnReportItemLongClickListener onReportItemLongClickListener) {
		this.onReportItemLongClickListener = onReportItemLongClickListener;
	}
	/**
	 * 构建　检验报告列表
	 * 
	 * @param inflater	布局生成器
	 * @param reportList	检验报告列表
	 */
	ReportListAdapter(LayoutInflater inflater, ArrayList<ReportHygeaObject> reportList) {
		// The list is held by reference, so a later change to the caller's list shows only after
		// notifyDataSetChanged or setData.
		mReportList = reportList;
		mInflater = inflater;
	}

	/**
	 * 设置　检验报告列表数据
	 * 
	 * @param reportList
	 */
	public void setData(ArrayList<ReportHygeaObject> reportList) {
		mReportList = reportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		Log.i(TAG, "[ReportListAdapter] - getCount() - "+ ((mReportList == null) ? 0 : mReportList.size()));

		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return (mReportList != null) ? mReportList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mReportList == null) ? null : mReportList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Log.i(TAG, "[ReportListAdapter] - getView(position:" + position + ")");
		
		/*** 设置检验报告列表 ***/
		if (convertView == null) {
			// Rows are recycled, so every child view's text, listener and visibility is set again
			// below for the current report.
			convertView = mInflater.inflate(R.layout.report_listview_item, parent,false);
		}
		
		/*** 显示体检报告列表数据 ***/
		final ReportHygeaObject report = mReportList.get(position);		
		if (report == null) {
			return  null;
		} else {
			// 报告名称
			TextView reportDisplayName = (TextView) convertView.findViewById(R.id.report_name);
			reportDisplayName.setText(getDisplayDateStr(report.getCheckupDate())
			+ XKBaseApplication.getInstance().getString(
					R.string.reportStr));
			reportDisplayName.setTag(reportDisplayName.getText());

			// 体检机构名称
			TextView reportOptOrg = (TextView) convertView.findViewById(R.id.report_opt_org);
			reportOptOrg.setText(report.getResourceOrgName());
			ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
			LinearLayout item = (LinearLayout) convertView.findViewById(R.id.report_item);
			ImageView redPoint = (ImageView) convertView.findViewById(R.id.red_point);
			item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unlike the long press, the tap does not check for a listener, so the owner
					// must set one before rows are shown.
					onReportItemClickListener.onItemClick(position, report);
				}
			});
			item.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Returning false when no listener is set leaves the long press unconsumed for
					// other handlers.
					if (onReportItemLongClickListener == null) {
						return false;
					}
					onReportItemLongClickListener.onItemLongClick(position, report);
					return true;
				}
			});
			
			// Types other than "0" and "1" leave the icon showing whatever background the recycled
			// row last had.
			if("0".equals(report.getDataType())) {
				imageView.setBackgroundResource(R.drawable.icon_text_report);
			} else if("1".equals(report.getDataType())) {
				imageView.setBackgroundResource(R.drawable.icon_image_report);
			}
			
			// The unread dot appears only for read state 1, and never for a trial login.
			if(1 == report.getReadState() && !CommonUtil.isTestLogin(XKBaseApplication.getInstance())) {
				redPoint.setVisibility(View.VISIBLE);
			} else{
				redPoint.setVisibility(View.GONE);
			}
			
			ImageView draft = (ImageView) convertView.findViewById(R.id.draft);
			// The draft mark shows only for image reports ("1") whose upload has not finished.
			if(report.isUploadFinish() == false && "1".equals(report.getDataType())) {
				draft.setVisibility(View.VISIBLE);						
			} else {
				draft.setVisibility(View.GONE);
			}

			
			return convertView;
		}
	}
	
	/**
	 * 返回展示日期
	 * @param date
	 * @return	年-月
	 */
	public static String getDisplayDateStr(String date) {
		String s;
		// Null or empty input gives "". Text that fails to parse is cut after its last 月, so text
		// without 月 gives substring(0, 0), which is "".
		if(TextUtils.isEmpty(date)) {
			s = "";
		} else {
			Date dataDate;
			try {
				dataDate = mDataFormat.parse(date);
				s = mDisplayFormat.format(dataDate);
			} catch (Throwable e) {
				s = date.substring(0, date.lastIndexOf("月") + 1);
			}
		}
		return s;
	}
}
