/*
 * Shows the result of comparing checkup reports, read from the intent's "contrast" extra, under
 * two tabs. One tab puts the category page in the scroll view mFragmentScrollView, and the other
 * puts the conclusion list in the layout container. Each fragment is created and committed once;
 * after that, switching tabs only toggles which container is visible, and currentFragmentIndex
 * guards against redoing this. When either list is missing or empty, both tabs show
 * NoAbnormityFragment instead. onClick scrolls the category page to the department whose code is
 * tagged on the clicked view.
 */
package cyvofen.cdpm.patient.hygea.reportContrast;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CategoryContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ConclusionContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;

import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.cdpm.patient.widget.HygeaScrollListener;
import cyvofen.cdpm.patient.widget.HygeaScrollView;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;

public class ReportContrastActivity extends XKMineActivity implements HygeaScrollListener, View.OnClickListener {

	private static final int MENU_NUM_PER_ROW = 3;

	// fragement界面的索引号
	public static final int allItemFragmentIndex = 90;
	/**
	 * The two values only need to differ from each other and from the starting
	 * currentFragmentIndex of 0, which lets the first call of either show method through.
	 */
	public static final int conclusionFragmentIndex = 91;

	private List<CategoryContrast> categoryContrastList;
	private List<ConclusionContrast> conclusionContrastList;

	/**
	 * Created only when data is missing; otherwise it stays null and is used only in the branches
	 * where isNull is false.
	 */
	private NoAbnormityFragment naf;
	@ViewInject(R.id.report_conclusion_fragment)
	private LinearLayout layout;

	/**
	 * 带有体检项目的fragment界面
	 */
	private ReportCategoryFragment categoryFragment = null;

	// 体检总结的fragment
	private ReportConclusionFragment conclusionFragment = null;

	// 当前的fragent界面
	private int currentFragmentIndex = 0;

	private ReportContrast contrast = null;

	// 导航菜单
	private ViewGroup mNavigationMenuViewPanel = null;
	// fragment界面 滚动视图
	@ViewInject(R.id.report_fragment_panel)
	private HygeaScrollView mFragmentScrollView = null;
	/**
	 * Bound to the thread that builds the activity, so the delayed scroll in onClick runs on the
	 * UI thread.
	 */
	private Handler handler = new Handler();

	// 体检项目fragment
	@ViewInject(R.id.btn_all_item)
	private View mAllItemFragmentTab = null;
	// 体检总结fragment
	@ViewInject(R.id.btn_conclusion)
	private View mConclusionFragmentTab = null;
	// 体检项目nav标题
	@ViewInject(R.id.btn_text)
	private TextView mAllItemFragmentTitle = null;
	// 当前体检项目显示标题label
	@ViewInject(R.id.btn_text)
	private TextView allItemDisplayTitle = null;
	// 标识是否选中了 “全部项目” "页面"
	private boolean isSelectedAllItemPage = false;

	/**
	 * Stays true only when both lists are non-null and non-empty; false sends both tab handlers to
	 * NoAbnormityFragment.
	 */
	private boolean isNull = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_contrast_activity);
		setCenterTitle("报告对比");
		// Any failure during init is only printed, so the activity stays open with whatever state
		// had been set up.
		try {
			init();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void init() {
		contrast = (ReportContrast) getIntent().getSerializableExtra("contrast");
		// Without the extra, the activity shows a message and finishes; the else branch keeps the
		// rest of setup from running.
		if (contrast == null) {
			Toast.showToast(ReportContrastActivity.this, "没有 比较 报告的结果！");
			finish();
		} else {
			categoryContrastList = contrast.getCategoryContrastList();
			conclusionContrastList = contrast.getConclusionContrastList();
			if (categoryContrastList == null || categoryContrastList.isEmpty() || conclusionContrastList == null
					|| conclusionContrastList.isEmpty()) {
				isNull = false;
				naf = new NoAbnormityFragment();
			}
			mFragmentScrollView.setScrollListener(this);
			mNavigationMenuViewPanel = (LinearLayout) findViewById(R.id.navigation_menu_panel);
			mNavigationMenuViewPanel.setVisibility(View.GONE);
			mFragmentScrollView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// While the menu is visible, a touch on the scroll view only hides it;
					// returning true consumes the event, so that touch does not also scroll.
					if (mNavigationMenuViewPanel != null && mNavigationMenuViewPanel.getVisibility() == View.VISIBLE) {
						mNavigationMenuViewPanel.setVisibility(View.GONE);
						return true;
					}
					return false;
				}
			});

			// The initial selection goes through the btn_conclusion handler, which shows the
			// category page; the view argument is not read, so null is passed.
			selectConclusionClick(null);
		}
	}

	/**
	 * 显示体检项目fragment
	 */
	private void showAllItem(List<CategoryContrast> categoryContrastList) {
		// Returns at once if this page is already current, so repeated clicks do not rebuild it.
		if (currentFragmentIndex == allItemFragmentIndex || categoryContrastList == null) {
			return;
		}
		// 显示“全部项目”界面
		if (categoryFragment == null) {
			// The fragment is built and committed into the scroll view only once; later calls
			// reuse it and only switch container visibility.
			categoryFragment = new ReportCategoryFragment(categoryContrastList);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.report_fragment_panel, categoryFragment);
			ft.commit();
		}

		mFragmentScrollView.setVisibility(View.VISIBLE);
		layout.setVisibility(View.GONE);
		currentFragmentIndex = allItemFragmentIndex;
	}

	/**
	 * 显示体检总结fragment
	 */
	private void showConclusion(List<ConclusionContrast> conclusionContrastList) {

		if (currentFragmentIndex == conclusionFragmentIndex || conclusionContrastList == null) {
			return;
		}
		// 显示“体检总结”界面
		if (conclusionFragment == null) {
			conclusionFragment = new ReportConclusionFragment(conclusionContrastList);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.report_conclusion_fragment, conclusionFragment);
			ft.commit();
		}
		mFragmentScrollView.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
		currentFragmentIndex = conclusionFragmentIndex;
	}

	/**
	 * 选择体检项目
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.btn_all_item)
	public void selectAllItemClick(final View view) {
		selecteRightTab();
		hideNavigationMenu();

		// The layout is made visible here because the branch where isNull is false does not call
		// showConclusion to do it.
		layout.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (!isNull) {
			ft.replace(R.id.report_conclusion_fragment, naf);
			ft.commit();
		} else {
			showConclusion(conclusionContrastList);
		}
	}

	/**
	 * 选择体检总结
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.btn_conclusion)
	public void selectConclusionClick(View view) {
		selectLeftTab();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (!isNull) {
			ft.replace(R.id.report_conclusion_fragment, naf);
			ft.commit();
		} else {
			showAllItem(categoryContrastList);
		}
	}

	/**
	 * 选为为左侧的tab
	 */
	private void selectLeftTab() {
		mAllItemFragmentTab.setSelected(false);
		mConclusionFragmentTab.setSelected(true);
		// isSelectedAllItemPage is true only when this tab was the last one chosen, so choosing it
		// again while the menu is open hides the menu.
		if (isSelectedAllItemPage) {
			if (mNavigationMenuViewPanel.getVisibility() == View.VISIBLE) {
				hideNavigationMenu();
			}
		}
		isSelectedAllItemPage = true;
	}

	/**
	 * 选择为右侧tab
	 */
	private void selecteRightTab() {
		isSelectedAllItemPage = false;
		mAllItemFragmentTab.setSelected(true);
		mConclusionFragmentTab.setSelected(false);
		mAllItemFragmentTitle.setText("检验项目");
		// Clearing the tag drops the department code that onClick stores there.
		mAllItemFragmentTitle.setTag("");
	}

	/**
	 * 隐藏科室导航
	 */
	private void hideNavigationMenu() {
		if (mNavigationMenuViewPanel != null) {
			mNavigationMenuViewPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the category page exists, since the scroll target comes from its
		// view.
		if (categoryFragment != null) {
			CommonUtil.clearChirdSelectedStatus(mNavigationMenuViewPanel);
			v.setSelected(true);
			// The clicked view must carry its department code as a tag; the same code is looked up
			// as a tag in the category page.
			String depCode = v.getTag().toString();
			mAllItemFragmentTitle.setTag(depCode);
			// The position is read now, but the scroll runs 100 ms later on the handler; a
			// department with a top of 240 is scrolled to 241.
			final int locationY = categoryFragment.getDepViewLocation(depCode);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						mFragmentScrollView.scrollTo(0, locationY + 1);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}, 100);
			hideNavigationMenu();
		}
	}

	/**
	 * Package-private accessor that both fragments use in onResume to scroll back to the top.
	 */
	ScrollView getScrollView() {
		return mFragmentScrollView;
	}

	@Override
	public void onScrollChanged(HygeaScrollView scrollView, int x, int y, int oldx, int oldy) {
	}

	/**
	 * Static nested fragment, so it holds no reference to the activity and can be recreated by the
	 * system on its own.
	 */
	@SuppressLint("ValidFragment")
	public static class NoAbnormityFragment extends Fragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final View view = inflater.inflate(R.layout.no_abnormity_fragment, null);
			return view;
		}

	}

}
