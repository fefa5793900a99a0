/*
 * Lets the user pick two or three checkup reports and requests a comparison of them. init loads
 * the user's reports of data type "0" and picks the default selections. It keeps them in two
 * shared structures: map (report mark to checked flag) and checkedList (report mark to report).
 * Both are bound to the list adapter, and each tap toggles an entry in both. The action button
 * counts the flags in map and shows a timed warning outside the range 2 to 3; otherwise it builds
 * query parameters from checkedList and runs ReportContrastResult on the executor. Reports dated
 * 2012 from organization code "1" are kept out of the defaults and cannot be toggled.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;

public class SelectReportActivity extends XKMineActivity {

	@ViewInject(R.id.report_contrast_report_list)
	private ListView listView;
	@ViewInject(R.id.report_contrast_warning)
	private TextView warning;
	@ServiceInject
	private ReportHygeaContrastService service;
	private Handler handler;
	private String phrCode;
	private ReportHygeaService reportService;
	private CheckUpQueryParam queryParam;
	private ArrayList<ReportHygeaObject> list;
	private ReportContrast contrast;
	private ArrayList<CheckUpQueryParam> queryParams;
	/**
	 * Query parameters are built from this, while the selection count is taken from map, so every
	 * toggle must update both.
	 */
	private HashMap<String, ReportHygeaObject> checkedList;
	/**
	 * Every report in list gets an entry here during init, so the click handler can unbox map.get
	 * without a null.
	 */
	private HashMap<String, Boolean> map;
	/**
	 * Holds only the default picks, ordered by checkup date through ReportHygeaObjectComparator.
	 */
	private TreeSet<ReportHygeaObject> set;
	private ReportHygeaObject hygeaObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_contrast_select_report);
		setCenterTitle("报告选择");
		addReportActionButton();
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化
	 */
	private void init() {
		phrCode = XKBaseThriftSupport.getUserId();
		// Created on the UI thread here, so the Runnable that ReportContrastResult posts to it
		// runs on that thread.
		handler = new Handler();
		// phrCode must be set first, because getReports reads it.
		list = getReports();
		checkedList = new HashMap<String, ReportHygeaObject>();
		hygeaObject = (ReportHygeaObject) getIntent().getSerializableExtra(
				"report");
		// 传入的报告默认选中
		if (hygeaObject != null) {
			// A passed-in report from 2012 is preselected only when its organization code is not
			// "1"; a report from any other year is preselected unconditionally.
			if (getReportYear(hygeaObject.getCheckupDate()) == 2012) {
				if (!"1".equals(hygeaObject.getResourceOrgCode())) {
					checkedList.put(hygeaObject.getReportMark(), hygeaObject);
				}
			} else {
				checkedList.put(hygeaObject.getReportMark(), hygeaObject);
			}
		}

		map = new HashMap<String, Boolean>();
		// 根据日期从小到大排序
		ReportHygeaObjectComparator reportHygeaObjectComparator = new ReportHygeaObjectComparator();
		set = new TreeSet<ReportHygeaObject>(reportHygeaObjectComparator);

		// 传入了报告时
		if (hygeaObject != null) {
			// This put applies the same 2012 filter as above, so an unsupported passed-in report
			// is not added to checkedList.
			if (getReportYear(hygeaObject.getCheckupDate()) != 2012
					|| !"1".equals(hygeaObject.getResourceOrgCode())) {
				checkedList.put(hygeaObject.getReportMark(), hygeaObject);
			}
			// Each other report starts unchecked, and the first two eligible ones in list order
			// become extra defaults, so at most three are checked together with the passed-in
			// report. The passed-in report's own flag mirrors whether it made it into checkedList.
			for (int i = 0; i < list.size(); i++) {
				if (!list.get(i).getReportMark()
						.equals(hygeaObject.getReportMark())) {
					map.put(list.get(i).getReportMark(), false);
					// 再任意选2个
					if (set.size() < 2) {
						if (getReportYear(list.get(i).getCheckupDate()) == 2012) {
							if (!"1".equals(list.get(i).getResourceOrgCode())) {
								set.add(list.get(i));
							}
						} else {
							set.add(list.get(i));
						}
					}
				} else {
					// 把自己放入缓存集合中
					map.put(list.get(i).getReportMark(),
							checkedList.containsKey(list.get(i).getReportMark()));
				}
			}
		} else { // 正常进入选报告页面
			// The first three eligible reports in list order are checked by default, and a 2012
			// report from organization code "1" is always marked false. Example: five eligible
			// reports give the flags true, true, true, false, false.
			for (int i = 0; i < list.size(); i++) {
				ReportHygeaObject h = list.get(i);
				if (getReportYear(h.getCheckupDate()) == 2012) {
					// 默认选择最多三份体检报告, 过滤掉奉天医院的2012年的体检报告
					if (set.size() < 3 && !"1".equals(h.getResourceOrgCode())) {
						set.add(h);
						map.put(h.getReportMark(), true);
					} else {
						map.put(h.getReportMark(), false);
					}
				} else {
					// 默认选择最多三份体检报告
					if (set.size() < 3) {
						set.add(h);
						map.put(h.getReportMark(), true);
					} else {
						map.put(h.getReportMark(), false);
					}
				}
			}
		}

		// 把选中的报告放入缓存集合中
		Iterator<ReportHygeaObject> iter = set.iterator();
		// Marks the default picks in both structures so that the adapter and the count in the
		// action button treat them as checked.
		while (iter.hasNext()) {
			ReportHygeaObject h = iter.next();
			map.put(h.getReportMark(), true);
			checkedList.put(h.getReportMark(), h);
		}

		if (list != null) {
			final ReportListWithCheckBoxAdapter adapter = new ReportListWithCheckBoxAdapter(
					this, list, map, checkedList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long l) {
					// An ineligible report only gets a toast. Any other report flips its flag and
					// is added to or removed from checkedList to match, and the adapter is
					// refreshed in both cases.
					ReportHygeaObject hygeaObject = list.get(position);
					if (getReportYear(hygeaObject.getCheckupDate()) == 2012
							&& "1".equals(hygeaObject.getResourceOrgCode())) {
						Toast.showToast(SelectReportActivity.this,
								"暂不支持2012年奉天医院的体检报告的对比。");
					} else {
						map.put(hygeaObject.getReportMark(),
								!map.get(hygeaObject.getReportMark()));
						if (map.get(hygeaObject.getReportMark())) {
							checkedList.put(hygeaObject.getReportMark(),
									hygeaObject);
						} else {
							checkedList.remove(hygeaObject.getReportMark());
						}
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	private void addReportActionButton() {
		ActionButton btn = new ActionButton();
		btn.setType(ActionButtonType.ICON);
		btn.setResId(R.drawable.icon_contract);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("VerUpdate",
						"[SelectReportActivity] - 对比 action button is clicked!");
				// While the progress bar shows, a comparison request is already running, so the
				// tap is ignored.
				if (!getProgressbar().isShown()) {
					int count = 0;
					for (Map.Entry<String, Boolean> e : map.entrySet()) {
						if (e.getValue()) {
							count++;
						}
					}

					// Example: one checked report shows the minimum warning, four show the maximum
					// warning, and two or three proceed.
					if (count < 2) {
						changeWarningDialog("至少选择2份体检报告");
					} else if (count > 3) {
						changeWarningDialog("最多支持3份体检报告对比");
					} else {
						queryParams = new ArrayList<CheckUpQueryParam>();
						// Builds one parameter per checked report, carrying its checkup number and
						// organization code. queryParams is a field because ReportContrastResult
						// reads it on the worker thread.
						for (String s : checkedList.keySet()) {
							queryParam = new CheckUpQueryParam();
							ReportHygeaObject h = checkedList.get(s);
							queryParam.setCheckUpNO(h.getCheckupNo());
							queryParam.setOrgCode(h.getResourceOrgCode());
							queryParams.add(queryParam);
						}
						showWaitDialog();
						getExecutor().execute(new ReportContrastResult());
					}
				}
			}
		});
		this.addActionMenuButton(btn);
	}

	private void changeWarningDialog(final String warningString) {
		// The background thread posts the warning, sleeps one second, then posts the reset
		// message, so the warning stays up for about a second before the default hint returns.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Message mes1 = new Message();
					mes1.obj = warningString;
					mes1.what = 0;
					warningHandler.sendMessage(mes1);
					Thread.sleep(1000);
					Message mes2 = new Message();
					mes2.what = 1;
					warningHandler.sendMessage(mes2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	Handler warningHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 shows the passed text in the warning colours; what 1 restores the default
			// maximum-count hint in the hint colours.
			if (msg.what == 0) {
				warning.setText((String) msg.obj);
				warning.setTextColor(Color.parseColor("#d95d5d"));
				warning.setBackgroundColor(Color.parseColor("#fedddd"));
			} else if (msg.what == 1) {
				warning.setText("最多支持3份体检报告对比");
				warning.setTextColor(Color.parseColor("#c19b5f"));
				warning.setBackgroundColor(Color.parseColor("#fcf8e3"));
			}
		}
	};

	/*
	 * 获取报告列表
	 */
	private ArrayList<ReportHygeaObject> getReports() {
		reportService = new ReportHygeaSupport();
		ArrayList<ReportHygeaObject> textType = new ArrayList<ReportHygeaObject>();
		// 获取所有的报告
		ArrayList<ReportHygeaObject> allType = (ArrayList<ReportHygeaObject>) reportService
				.getReportList(this, phrCode);
		// 只保留图文类型
		for (ReportHygeaObject h : allType) {
			if ("0".equals(h.getDataType())) {
				textType.add(h);
			}
		}
		return textType;
	}

	/**
	 * 根据体检日期获取报告年份
	 * 
	 * @param checkupDate
	 *            体检日期
	 * @return 年份
	 */
	private int getReportYear(String checkupDate) {
		// When checkupDate does not parse, the exception is printed and c keeps the current time,
		// so the current year is returned. Example: "2012-05-03 08:00:00" gives 2012.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		try {
			Date d = sdf.parse(checkupDate);
			c = Calendar.getInstance();
			c.setTime(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c.get(Calendar.YEAR);
	}

	/**
	 * 获取对比结果
	 * 
	 */
	private class ReportContrastResult implements Runnable {

		@Override
		public void run() {
			// Runs on the executor thread and blocks on the service call. The result is stored in
			// the contrast field, and the follow-up is posted to the handler from init so that the
			// activity start or toast runs on the UI thread.
			contrast = service.getReportContrast(phrCode, queryParams);
			// 通知handler执行
			handler.post(new Runnable() {

				@Override
				public void run() {
					// A null result is reported as a network failure. The wait dialog shown by the
					// action button is dismissed in both cases.
					if (contrast != null) {
						Intent i = new Intent(SelectReportActivity.this,
								ReportContrastActivity.class);
						i.putExtra("contrast", contrast);
						startActivity(i);
					} else {
						Toast.showToast(SelectReportActivity.this, "网络不给力，请重试！");
					}
					dismissDialog();
				}
			});
		}
	}

	/**
	 * 按照体检日期由小到大排列
	 */
	class ReportHygeaObjectComparator implements
			Comparator<ReportHygeaObject> {

		/**
		 * Falls back to the current time when the text does not parse, the same way getReportYear
		 * does.
		 */
		public long getMillis(String time) {
			Calendar c = Calendar.getInstance();
			try {
				c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
						Locale.CHINA).parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return c.getTimeInMillis();
		}

		@Override
		public int compare(ReportHygeaObject first, ReportHygeaObject second) {
			long time0 = getMillis(first.getCheckupDate());
			long time1 = getMillis(second.getCheckupDate());
			// Never returns 0, because equal times give -1, so the TreeSet in init keeps reports
			// that share a checkup date instead of treating them as duplicates.
			return time0 > time1 ? 1 : -1;
		}

	}
}
