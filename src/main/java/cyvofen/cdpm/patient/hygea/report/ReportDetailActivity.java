/*
 * Shows one health checkup report in two tabs, a conclusion page and an all-items page, plus a
 * department navigation menu and a follow-up reminder banner. onCreate takes the report from the
 * intent or fetches it on the executor. init then builds the department map, which also fills the
 * abnormal and warning department lists, hands them to the menu generator, and opens the
 * conclusion tab. Tab clicks swap fragments inside the scroll view. Scroll events map the scroll
 * offset to the last department whose view top has been passed, and show that department's name in
 * the title. A per-user preference file records, per checkup number, whether the reminder banner
 * was dismissed.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.DepOrder;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportPacs;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.map.ListOrderedMap;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.hygea.reportContrast.SelectReportActivity;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.cdpm.patient.widget.HygeaScrollListener;
import cyvofen.cdpm.patient.widget.HygeaScrollView;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaContrastSupport;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;

@SuppressLint("NewApi")
public class ReportDetailActivity extends XKMineActivity implements OnClickListener, HygeaScrollListener {
    private static final String TAG = "ReportDetailActivity";
    /**
     * Number of department buttons the navigation menu generator places in each row.
     */
    private static final int MENU_NUM_PER_ROW = 3;

    /**
     * 所有项目页面索引
     */
    public static final int allItemFragmentIndex = 90;

    /**
     * 结论页面索引
     */
    public static final int conclusionFragmentIndex = 91;

    /**
     * Both fragments are created on first show and reused afterwards, so they keep the report
     * object they were first built with.
     */
    private ReportDetailAllItemFragment allItemFragment = null;
    private ReportDetailConclusionFragment conclusionFragment = null;
    /**
     * Holds allItemFragmentIndex or conclusionFragmentIndex once a page is shown; the starting 0
     * matches neither, so the first show of either page goes through.
     */
    private int currentFragmentIndex = 0;
    private CheckupPhysicalReport mCheckupReport = null;
    /**
     * Department code to display name, in report order; getDepartmentNames fills it once and
     * returns this same map on every later call.
     */
    private ListOrderedMap<String, String> depMap = null;

    private ViewGroup mNavigationMenuViewPanel = null;

    @ViewInject(R.id.report_fragment_panel)
    private HygeaScrollView mFragmentScrollView = null;

    private Handler handler = new Handler();

    @ViewInject(R.id.btn_all_item)
    private View mAllItemFragmentTab = null;

    @ViewInject(R.id.btn_conclusion)
    private View mConclusionFragmentTab = null;

    /**
     * The text shows the current department name and the tag holds its code, with an empty tag
     * meaning none; showNavigationMenu reads the tag to highlight the matching menu item.
     */
    @ViewInject(R.id.btn_text)
    private TextView mAllItemFragmentTitle = null;

    /**
     * Bound to the same view id as mAllItemFragmentTitle.
     */
    @ViewInject(R.id.btn_text)
    private TextView allItemDisplayTitle = null;

    /**
     * True while the all-items tab is selected; onScrollChanged tracks department positions only
     * then.
     */
    private boolean isSelectedAllItemPage = false;

    private ReportHygeaService hygeaService = new ReportHygeaSupport();

    /**
     * Starts true and is cleared after the reminder slides out once, so neither scrolling nor
     * reviewRemind(false) animates it out a second time.
     */
    private boolean reviewRemindViewFlag = true;
    private SharedPreferences preferences;
    @ViewInject(R.id.reviewRemind)
    private View reviewRemindView;
    private PopupWindow mPopupWindow;
    private ReportHygeaObject hygeaObject;
    /**
     * Codes of departments flagged abnormal ("1") or warning ("2"); both lists are filled as a
     * side effect of getDepartmentNames and stay null when nothing is flagged.
     */
    private List<String> anomalyDepList = null;
    private List<String> warnDepList = null;
    private TextView menuAdd;
    private TextView menuControlTarget;
    ReportHygeaContrastService reportHygeaContrastService;
    private static final int REPORT_CONTRACT = 0;
    private static final int ASK_EXPERTS = 1;
    /**
     * Records whether createPopupWindow last opened the popup, so the next call dismisses it
     * instead of building a new one.
     */
    private boolean isShow = false;
    /**
     * Creation time; for the first 2000 ms onScrollChanged does not hide the reminder on upward
     * scrolls.
     */
    private long loadTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_detail);
        loadTime = System.currentTimeMillis();
        mCheckupReport = (CheckupPhysicalReport) getIntent().getSerializableExtra("CheckupReport");
        hygeaObject = (ReportHygeaObject) getIntent().getSerializableExtra("mReportRecord");
        // The record is marked read, locally and through the service, before any report data is
        // loaded.
        hygeaObject.setReadState(0);
        hygeaService.setReadState(hygeaObject);
        // The intent carried no full report, so it is fetched in the background behind a wait
        // dialog.
        if (mCheckupReport == null) {
            showWaitDialog();
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // This may return null; init copes with a null report.
                    mCheckupReport = hygeaService.getReportDetailFromServer(ReportDetailActivity.this, hygeaObject);
                    hygeaService.isReportUpdate(hygeaObject, mCheckupReport);
                    if (mCheckupReport != null) {
                        // The fetched report takes its checkup number from the list record passed
                        // in the intent.
                        mCheckupReport.setCheckupNo(hygeaObject.getCheckupNo());
                    }

                    // The handler was created with the activity, so init and the dialog dismissal
                    // run on the activity's thread rather than the executor's.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            init();
                            dismissDialog();
                        }
                    });
                }
            });
        } else {
            // The report is already present, so only the update check goes to the executor and
            // init runs at once on this thread.
            try {
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        hygeaService.isReportUpdate(hygeaObject, mCheckupReport);
                    }
                });
                init();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }


    @SuppressLint("NewApi")
    private void init() {
        if (mCheckupReport == null)
            finish();
        // This must run before the menu generator is built, because it fills anomalyDepList and
        // warnDepList, which the generator receives.
        depMap = getDepartmentNames(mCheckupReport);
        if (mCheckupReport != null) {
            setLeftTitleText(ReportListAdapter.getDisplayDateStr(hygeaObject.getCheckupDate())
                    + getString(R.string.reportStr));

        }
        mFragmentScrollView.setScrollListener(this);

        mNavigationMenuViewPanel = (LinearLayout) findViewById(R.id.navigation_menu_panel);
        // The menu stays hidden until the all-items tab is tapped.
        mNavigationMenuViewPanel.setVisibility(View.GONE);

        ReportNavigationMenuGenerator rnmg = new ReportNavigationMenuGenerator(this, depMap,
                anomalyDepList, warnDepList);
        rnmg.setItemNumPerRow(MENU_NUM_PER_ROW);
        rnmg.setOnMenuItemClickListener(this);
        View menuView = rnmg.generateNavigationMenu();
        if (menuView != null) {
            mNavigationMenuViewPanel.addView(menuView);
        }

        // While the menu is open, a touch on the content only closes it; returning true consumes
        // that touch so the content does not scroll.
        mFragmentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;

                if (mNavigationMenuViewPanel != null
                        && mNavigationMenuViewPanel.getVisibility() == View.VISIBLE) {
                    mNavigationMenuViewPanel.setVisibility(View.GONE);
                    consumed = true;
                }

                return consumed;
            }
        });
        // Opens on the conclusion tab; null is passed because the view argument is not read.
        selectConclusionClick(null);
        // The preference file name includes the user id, so dismissing the reminder under one
        // account does not hide it for another.
        preferences = getSharedPreferences("reviewRemind" + XKBaseThriftSupport.getUserId(), MODE_PRIVATE);
        // The banner is offered only when the doctor's advice asks for a follow-up; reviewRemind
        // also checks whether this report's banner was dismissed.
        if (canShowReviewRemindView()) {
            reviewRemind(true);
        }
        addMoreMeunButton();
    }

    /**
     * 显示普通功能按钮
     */
    private void addMoreMeunButton() {
        // An icon action button opens the report selection screen for comparison only when the
        // contrast service says a report can be compared; otherwise it shows a toast.
        ActionButton addReportActionButton = new ActionButton();
        addReportActionButton.setType(ActionButtonType.ICON);
        addReportActionButton.setResId(R.drawable.icon_contract);
        addReportActionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "[HygeaReportActivity] - 添加更多 button is clicked!");
                reportHygeaContrastService = new ReportHygeaContrastSupport();
                if (reportHygeaContrastService.isReportCanContrast()) {
                    startActivity(new Intent(ReportDetailActivity.this, SelectReportActivity.class));
                } else {
                    Toast.showToast(ReportDetailActivity.this, "暂时没有可对比的报告");
                }
            }

        });
        addActionMenuButton(addReportActionButton);

    }

    /**
     * 显示popupwindow
     */
    private void createPopupWindow(View v) {
        // Toggle: a call made while the popup is marked shown dismisses it; any other call
        // inflates a fresh popup.
        if (isShow && mPopupWindow != null) {
            isShow = false;
            mPopupWindow.dismiss();
        } else {
            isShow = true;
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View popunwindwow = mLayoutInflater.inflate(R.layout.menu_popupwindow, null);
            mPopupWindow = new PopupWindow(popunwindwow, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            menuAdd = (TextView) popunwindwow.findViewById(R.id.menuAdd);
            menuControlTarget = (TextView) popunwindwow.findViewById(R.id.menuControlTarget);
            setMenuEnable();
            // A background drawable is set together with outside-touchable, so touches outside the
            // popup reach it and can dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true); // 设置允许在外点击消失

            // The popup is not focusable, so the activity keeps focus while it is open, and
            // outside touches arrive at the interceptor below as ACTION_OUTSIDE.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setTouchInterceptor(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consumed = false;
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        // 如果点击了popwindow的外部，popwindow也会消失
                        mPopupWindow.dismiss();
                        consumed = true;
                    }
                    return consumed;
                }
            });
            menuAdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Log.i(TAG, "[] -- 报告对比 按钮 被点击！");
                    Intent mIntent = new Intent();
                    mIntent.setClass(ReportDetailActivity.this, SelectReportActivity.class);
                    mPopupWindow.dismiss();
                    startActivity(mIntent);
                }
            });
            menuControlTarget.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Log.i(TAG, "[] -- 发送邮件 按钮 被点击!");
                    Intent mIntent = new Intent();
                    Log.i(TAG, "[] -- 发送的报告的 NO：" + hygeaObject.getCheckupNo());
                    // The checkup number tells the email screen which report to send.
                    mIntent.putExtra("reportNo", hygeaObject.getCheckupNo());
                    mIntent.setClass(ReportDetailActivity.this, SendEmailActivity.class);
                    mPopupWindow.dismiss();
                    startActivity(mIntent);
                }
            });

            // Anchored directly below the tapped view, with no offset.
            mPopupWindow.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Both entries are enabled once the popup is inflated; the null checks cover calls made before
     * any popup exists.
     */
    private void setMenuEnable() {
        if (menuAdd != null) {
            menuAdd.setEnabled(true);
        }
        if (menuControlTarget != null) {
            menuControlTarget.setEnabled(true);
        }
    }

    /**
     * 显示所有项目 Fragment
     *
     * @param checkupReport 体检报告数据
     */
    private void showAllItem(CheckupPhysicalReport checkupReport) {
        // Does nothing if the all-items page is already shown or there is no report, so repeated
        // taps do not commit the transaction again.
        if (currentFragmentIndex != allItemFragmentIndex && checkupReport != null) {

            if (allItemFragment == null) {
                allItemFragment = new ReportDetailAllItemFragment(checkupReport);
            }

            // The fragment container id is the scroll view itself, and a ScrollView holds one
            // direct child, so the old content is removed before the replacement.
            mFragmentScrollView.removeAllViews();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.report_fragment_panel, allItemFragment);
            ft.commit();

            // Recording the index makes later showAllItem calls no-ops and lets showConclusion run
            // again.
            currentFragmentIndex = allItemFragmentIndex;
        }

        return;
    }

    /**
     * Created again on each conclusion show that finds no abnormal department and no advice.
     */
    private HealthFragment healthFragment;

    /**
     * 显示结论 Fragment
     *
     * @param checkupReport 体检报告数据
     */
    private void showConclusion(CheckupPhysicalReport checkupReport) {

        try {
            if (currentFragmentIndex != conclusionFragmentIndex && checkupReport != null) {
                if (conclusionFragment == null) {
                    conclusionFragment = new ReportDetailConclusionFragment(checkupReport);
                }
                // Health message text that the service reads from a file, compared against the
                // doctor's conclusion.
                String str = hygeaService.getHealthMessageFromFile();
                String docConclusion = "";
                ReportResult reportResult = checkupReport.getReportResult();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                mFragmentScrollView.removeAllViews();
                String docAdvice = "";
                if (reportResult != null) {
                    // A missing advice is treated as empty text, so it does not count as
                    // non-empty in the check below.
                    docAdvice = docAdvice + (reportResult.getDocAdvice() == null ? "" : reportResult.getDocAdvice());
                }
                // The conclusion fragment is chosen when any department is abnormal or the trimmed
                // advice is non-blank. For example, anomalyDepList ["A"] shows the conclusion,
                // while an empty list with advice "  " falls to the health page.
                if ((anomalyDepList != null && !anomalyDepList.isEmpty()) || (reportResult != null && !TextUtils.isEmpty(docAdvice.trim()))) {
                    ft.replace(R.id.report_fragment_panel, conclusionFragment);
                } else {
                    // Tapping "all items" on the health page does the same as tapping the
                    // all-items tab.
                    healthFragment = new HealthFragment(new HealthFragment.OnAllItemClickListener() {

                        @Override
                        public void onAllItemClick() {
                            selectRightTab();
                            showAllItem(mCheckupReport);
                        }
                    });
                    if (!TextUtils.isEmpty(docConclusion)) {
                        docConclusion = docConclusion + reportResult.getDocConclusion();
                    }
                    if ((reportResult != null && !TextUtils.isEmpty(docConclusion.trim()))) {
                        if (reportResult == null || str.contains(docConclusion.trim()))
                            ft.replace(R.id.report_fragment_panel, healthFragment);
                    } else {
                        ft.replace(R.id.report_fragment_panel, healthFragment);
                    }
                }
                ft.commit();
                // Set once the transaction is committed, so a second tap on the conclusion tab is
                // a no-op.
                currentFragmentIndex = conclusionFragmentIndex;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有项目点击
     */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.btn_all_item)
    public void selectAllItemClick(View view) {
        // selectRightTab also toggles the navigation menu, so each tap on the all-items tab either
        // opens or closes it.
        selectRightTab();
        showAllItem(mCheckupReport);
    }

    /**
     * 结论点击
     */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.btn_conclusion)
    public void selectConclusionClick(View view) {
        // Leaving the all-items page closes the department menu.
        selectLeftTab();
        hideNavigationMenu();
        showConclusion(mCheckupReport);
    }

    /**
     * 我知道了 不再提醒
     */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.iKnow)
    public void iKnow(View view) {
        // Storing false under this report's checkup number stops reviewRemind(true) from showing
        // the banner again for this report; the banner then slides out.
        preferences.edit().putBoolean(hygeaObject.getCheckupNo(), false).commit();
        reviewRemind(false);
    }

    /**
     * 右侧选中后的样式
     */
    private void selectRightTab() {
        mAllItemFragmentTab.setSelected(true);
        mConclusionFragmentTab.setSelected(false);
        isSelectedAllItemPage = true;
        if (isSelectedAllItemPage) {
            // The menu toggles on each call: if it is open it closes, otherwise it opens.
            if (mNavigationMenuViewPanel.getVisibility() == View.VISIBLE) {
                hideNavigationMenu();
            } else {
                showNavigationMenu();
            }
        }
    }

    /**
     * 左侧选中后样式
     */
    private void selectLeftTab() {
        isSelectedAllItemPage = false;
        mAllItemFragmentTab.setSelected(false);
        mConclusionFragmentTab.setSelected(true);
        // Resetting the title and clearing the tag makes showNavigationMenu fall back to
        // highlighting the first department.
        mAllItemFragmentTitle.setText("报告详情");
        mAllItemFragmentTitle.setTag("");
    }

    /**
     * <P>
     * 获取科室名称 ，并进行分类
     * </P>
     */
    private ListOrderedMap<String, String> getDepartmentNames(CheckupPhysicalReport checkupReport) {
        // Returns null when there is no report or the report has no departments.
        ListOrderedMap<String, String> depNameMap = null;

        // The cached map is returned unchanged, so the abnormal and warning lists are not appended
        // to again on later calls.
        if (depMap != null) {
            depNameMap = depMap;
        } else if (checkupReport != null) {
            List<DepOrder> depList = checkupReport.getDepOrderList();
            if (depList == null || depList.isEmpty()) {

            } else {
                depNameMap = new ListOrderedMap<String, String>();

                for (int i = 0; i < depList.size(); i++) {
                    DepOrder depOrder = depList.get(i);
                    if (depOrder != null) {
                        // The flag is concatenated with "" so the string comparison works whatever
                        // type the flag has; "1" marks abnormal and "2" marks warning.
                        if ("1".equals("" + depOrder.getAnomalyFlag())) {
                            if (anomalyDepList == null) {
                                anomalyDepList = new ArrayList<String>();
                            }
                            anomalyDepList.add(depOrder.getDepCode());
                        }
                        if ("2".equals("" + depOrder.getAnomalyFlag())) {
                            if (warnDepList == null) {
                                warnDepList = new ArrayList<String>();
                            }
                            warnDepList.add(depOrder.getDepCode());
                        }
                        // A repeated department code replaces the name, but ListOrderedMap keeps
                        // the key's first position.
                        depNameMap.put(depOrder.getDepCode(), depOrder.getUeDepName());
                    }
                }

                List<ReportPacs> reportPacsList = checkupReport.getPacslist();
                if (reportPacsList == null || reportPacsList.isEmpty()) {

                } else {
                    // All PACS entries share a single menu entry, keyed by a string resource code
                    // and placed after the departments.
                    depNameMap.put(getString(R.string.reportPacsCode), getString(R.string.reportPacs));
                    //如果PACS有异常
                    for (int i = 0; i < reportPacsList.size(); i++) {
                        // Entries flagged "2" are added to the warning list; the loop stops at the
                        // first PACS entry flagged "1" and adds the shared PACS key to the abnormal
                        // list only once.
                        if (reportPacsList.get(i) != null && "2".equals("" + reportPacsList.get(i).getAnomalyFlag())) {
                            if (warnDepList == null) {
                                warnDepList = new ArrayList<String>();
                            }
                            warnDepList.add(getString(R.string.reportPacsCode));
                        }
                        if (reportPacsList.get(i) != null && "1".equals(reportPacsList.get(i).getAnomalyFlag())) {
                            if (anomalyDepList == null) {
                                anomalyDepList = new ArrayList<String>();
                            }
                            anomalyDepList.add(getString(R.string.reportPacsCode));
                            break;
                        }
                    }
                }
            }
        }
        return depNameMap;
    }

    /**
     * 显示顶部的导航菜单栏
     */
    private void showNavigationMenu() {
        if (mNavigationMenuViewPanel != null) {
            mNavigationMenuViewPanel.setVisibility(View.VISIBLE);
            // Selection is cleared before one item is highlighted: the department whose code is in
            // the title tag, or else the first department.
            CommonUtil.clearChirdSelectedStatus(mNavigationMenuViewPanel);
            String depCode = (String) mAllItemFragmentTitle.getTag();
            View childView = null;
            if (!TextUtils.isEmpty(depCode)) {
                childView = mNavigationMenuViewPanel.findViewWithTag(depCode);
                if (childView != null)
                    childView.setSelected(true);
            } else
                // 如果为空就设置选中第一个item
                if (depMap != null) {
                    // get with an int literal resolves to ListOrderedMap's index lookup, so this
                    // is the first department code, the same value menu items carry as their tag.
                    childView = mNavigationMenuViewPanel.findViewWithTag(depMap.get(0));
                    if (childView != null)
                        childView.setSelected(true);
                }
        }
    }

    /**
     * 隐藏顶部的导航菜单栏
     */
    private void hideNavigationMenu() {
        if (mNavigationMenuViewPanel != null) {
            mNavigationMenuViewPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部导航菜单栏点击事件
     */
    @Override
    public void onClick(View v) {
        // Acts only once the all-items fragment exists; the tapped item's tag is a department
        // code.
        if (allItemFragment != null) {
            CommonUtil.clearChirdSelectedStatus(mNavigationMenuViewPanel);

            v.setSelected(true);

            final String depCode = v.getTag().toString();

            // Here get takes a String key, so it returns the department's display name.
            mAllItemFragmentTitle.setText(depMap.get(depCode));
            mAllItemFragmentTitle.setTag(depCode);

            // The department's position comes from the fragment; the scroll is posted 100 ms
            // later, after hideNavigationMenu below has run.
            final int locationY = allItemFragment.getDepViewLocation(depCode);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mFragmentScrollView.scrollTo(0, locationY + 1);// 加上1像素的偏移
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
            hideNavigationMenu();
        }
    }

    /**
     * 滚动事件，滚动时显示当前科室名称
     */
    @Override
    public void onScrollChanged(HygeaScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Department positions are read again on each scroll event, then the offset y is mapped to
        // a department name.
        if (isSelectedAllItemPage) {
            getDepViewY();
            showCurrentDepName(y);
        }
        // After the first 2 s, a single event in which y drops by more than 50 px hides the
        // reminder once. For example, oldy 400 and y 320 give a drop of 80.
        if (System.currentTimeMillis() - loadTime > 2000 && reviewRemindViewFlag) {
            if (oldy - y > 50)
                reviewRemind(false);
        }
    }

    /**
     * 所有科室及数据内容的y轴坐标数组
     */
    private int[] mDepViewY = null;
    private String[] mDepCodes = null;
    private String[] mDepDisplayNames = null;

    /**
     * 获取所有科室及数据内容的y轴坐标
     */
    private void getDepViewY() {


        if (depMap != null) {
            Set<String> depCodes = depMap.keySet();
            if (mDepViewY == null) {
                // The arrays are sized once from the key count, and index follows key order, so
                // slots line up with depMap; a department with no tagged view keeps 0 and null in
                // its slot.
                mDepViewY = new int[depCodes.size()];
            }
            if (mDepDisplayNames == null) {
                mDepDisplayNames = new String[depCodes.size()];
            }
            if (mDepCodes == null) {
                mDepCodes = new String[depCodes.size()];
            }
            Iterator<String> iterator = depCodes.iterator();
            int index = 0;
            while (iterator != null && iterator.hasNext()) {
                String code = iterator.next();
                if (mFragmentScrollView.findViewWithTag(code) != null) {
                    mDepViewY[index] = mFragmentScrollView.findViewWithTag(code).getTop();
                    mDepDisplayNames[index] = depMap.get(code);
                    mDepCodes[index] = code;
                }

                index++;
            }
        }
    }

    /**
     * 获取当前的科室名称并显示
     */
    private void showCurrentDepName(int currentPos) {

        // The title falls back to the default unless the offset is positive and positions have
        // been read.
        if (currentPos > 0 && mDepViewY != null) {
            boolean isEmpty = true;
            // If every stored top is 0, no department view has been found yet, so no department is
            // chosen.
            for (int i = 0; i < mDepViewY.length; i++) {
                if (mDepViewY[i] > 0) {
                    isEmpty = false;
                    break;
                }
            }
            int index = -1;
            // Picks the last slot whose top is at or above currentPos. For example, with tops
            // [120, 300, 900], position 500 gives index 1, and position 100 gives -1, which resets
            // the title.
            for (int i = 0; i < mDepViewY.length; i++) {
                if (isEmpty) {
                    break;
                }
                if (currentPos >= mDepViewY[i]) {
                    index = i;
                }
            }

            if (index < 0) {
                mAllItemFragmentTitle.setText("报告详情");
                mAllItemFragmentTitle.setTag("");
            } else {
                String depDisplayName = mDepDisplayNames[index];
                // A blank display name falls back to the default title, while the tag still takes
                // the code.
                mAllItemFragmentTitle.setText(TextUtils.isEmpty(depDisplayName) ? "报告详情" : depDisplayName);
                mAllItemFragmentTitle.setTag(mDepCodes[index]);
            }
        } else {
            mAllItemFragmentTitle.setText("报告详情");
            mAllItemFragmentTitle.setTag("");
        }
    }

    /**
     * Exposes the content scroll view to other classes in this package.
     */
    ScrollView getScrollView() {
        return mFragmentScrollView;
    }

    /**
     * True only when the advice contains 复查 (re-examination), 复诊 (return visit) or 进一步检查 (further
     * examination).
     */
    private boolean canShowReviewRemindView() {
        if (mCheckupReport == null)
            return false;
        ReportResult reportResult = mCheckupReport.getReportResult();
        if (reportResult != null) {
            String docAdvice = reportResult.getDocAdvice();
            if (!TextUtils.isEmpty(docAdvice)) {
                if (docAdvice.contains("复查") || docAdvice.contains("复诊") || docAdvice.contains("进一步检查"))
                    return true;
            }
        }
        return false;
    }

    public void reviewRemind(boolean inOrOut) {
        // With true, and the report not dismissed (the preference defaults to true), the banner
        // slides up 300 px into place over 700 ms. Any other call goes to the slide-out branch
        // while the flag is still set, including a true call for a dismissed report.
        if (inOrOut && preferences.getBoolean(hygeaObject.getCheckupNo(), true)) {
            reviewRemindView.setVisibility(View.VISIBLE);
            TranslateAnimation in = new TranslateAnimation(0, 0, 300, 0);
            in.setDuration(700);
            in.setInterpolator(new LinearInterpolator());
            reviewRemindView.startAnimation(in);
        } else if (reviewRemindViewFlag) {
            TranslateAnimation out = new TranslateAnimation(0, 0, 0, 300);
            out.setDuration(500);
            out.setInterpolator(new LinearInterpolator());
            // fillAfter keeps the banner at its moved-out position after the 500 ms animation; its
            // visibility is not changed.
            out.setFillAfter(true);
            reviewRemindView.startAnimation(out);
            reviewRemindViewFlag = false;
        }

    }

}
