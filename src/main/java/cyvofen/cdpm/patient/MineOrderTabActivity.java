/*
 * Shows the user's orders in two TabActivity tabs: service orders at index 0 and drug orders at
 * index 1, each backed by its own activity. A RadioGroup above the TabHost drives the selection;
 * its listener calls OrderServiceTab or OrderDrugsTab, which switch the TabHost and restyle both
 * buttons. The launching intent decides which tab shows first. When COMEFROM_WEB_KEY is true,
 * ToSelectTab reads ORDER_TYPE_KEY, and onResume repeats that choice on each resume.
 */
package cyvofen.cdpm.patient;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cyvofen.cdpm.patient.drugs.order.MineDrugsOrderActivity;
import cyvofen.cdpm.patient.order.MineOrderActivity;
import cyvofen.frame.Log;

/**
 * 我的订单
 * 
 */
public class MineOrderTabActivity extends TabActivity {

	public static final String TAG = "MineOrderTabActivity";
	
	private ImageButton editButton;
	private ImageButton resendButton;
	private ImageButton backButton;

	private TextView titleContentLeft;
	/**
	 * Static reference, set in onCreate to the most recently created instance.
	 */
	public static Context mySelft;

	private RadioGroup tabGroup;
	private RadioButton drugsTab; // 药品的Tab
	private RadioButton serviceTab; // 服务的Tab

	private TabHost mTabHost;
	private TabHost.TabSpec spec;
	private  Intent intent;
	
	public static final String COMEFROM_WEB_KEY = "comefrom_web_key";
	public static final String ORDER_TYPE_KEY = "order_type_key"; 
	public static final String ORDER_JUMP_TO_WEB_BASE_URL = "/patient/drugOrder/detail?orderCode=";
	public static final String ORDER_TYPE_VALUE = "isDrug";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		// the custom title layout to apply; initTitleBar then finds its views in that layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_tab); 
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title);
		mySelft = this;
		initTitleBar(); // 初始化标题栏
		// initWidget must run before any tab is added, because it is where mTabHost is fetched.
		initWidget(); // 初始化界面控件
		
		
		
		// 为TabHost添加标签
		// 新建一个newTabSpec(newTabSpec)
		// 设置其标签和图表(setIndicator)
		// 设置内容(setContent)
		intent = new Intent().setClass(this,MineOrderActivity.class);
		// The order in which tabs are added fixes the indexes used by setCurrentTab: service is 0
		// and drugs is 1.
		spec = mTabHost.newTabSpec("serviceOrder").setIndicator("服务")
				.setContent(intent);
		mTabHost.addTab(spec);

		// 药品
		intent = new Intent().setClass(this, MineDrugsOrderActivity.class);
		spec = mTabHost.newTabSpec("drugsOrder").setIndicator("药品")
				.setContent(intent);
		mTabHost.addTab(spec);
		
		
		Log.d(TAG, "TAbActivity---onCreate");  
		
		// This runs only after both tabs exist, because selecting a tab calls setCurrentTab.
		InitSelectedTab();
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
		// The web-requested tab is applied again here, so each resume shows the tab named by the
		// launching intent.
		Boolean isComefromWeb = this.getIntent().getBooleanExtra(COMEFROM_WEB_KEY, false);
		Log.d(TAG, "TAbActivity---comefrom_web_key:"+isComefromWeb);  
		if(isComefromWeb){
			ToSelectTab();
		}
		
	}
	
	private void initWidget(){
		 
		mTabHost = this.getTabHost();
		tabGroup = (RadioGroup) this.findViewById(R.id.order_group_tabs);
		drugsTab = (RadioButton) this.findViewById(R.id.order_drugs_tab);
		serviceTab = (RadioButton) this.findViewById(R.id.order_service_tab); 
		
		// 设置RadioGroup选项改变的点击事件
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.order_service_tab:
					OrderServiceTab();
					break;
				case R.id.order_drugs_tab:
					OrderDrugsTab(); 
					break;
				}
			}
		});  
	}
	
	// 初始化自定义的标题栏
	private void initTitleBar() { 
		titleContentLeft = (TextView) this.findViewById(R.id.title_content_left);

		editButton = (ImageButton) this.findViewById(R.id.edit_button);
		resendButton = (ImageButton) this.findViewById(R.id.resendButton);
		backButton = (ImageButton) this.findViewById(R.id.back_button);
		
		editButton.setVisibility(View.GONE);
		resendButton.setVisibility(View.GONE);
		// listener is set by a field initializer, so it already exists when onCreate calls this
		// method.
		backButton.setOnClickListener(listener);

		titleContentLeft.setText("我的订单");
		
	}
	
	// 定义按钮的点击事件
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_button:
				MineOrderTabActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};
  
	
	 
	
	private void OrderServiceTab(){
		// Only the TabHost and the button styling change here. The RadioGroup's checked button
		// stays as it is, so a call from ToSelectTab does not trigger the group's listener.
		mTabHost.setCurrentTab(0);
		drugsTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_tab_background_normal));
		serviceTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_tab_background));
		
		drugsTab.setTextColor(getResources().getColor(R.color.order_tab_text_normal));
		serviceTab.setTextColor(getResources().getColor(R.color.order_tab_text_selected));
	}
	
	
	private void OrderDrugsTab(){
		mTabHost.setCurrentTab(1);
		drugsTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_tab_background));
		serviceTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_tab_background_normal));
		
		drugsTab.setTextColor(getResources().getColor(R.color.order_tab_text_selected));
		serviceTab.setTextColor(getResources().getColor(R.color.order_tab_text_normal));
		
	}
	 
	/**
	 * 第一次打开时时默认显示：服务tab
	 * 如果是从web页面过来的时候，显示在web页面点击的tab
	 * 
	 *
	 */
	private void InitSelectedTab(){
		
		Boolean isComefromWeb = this.getIntent().getBooleanExtra(COMEFROM_WEB_KEY, false);
		Log.d(TAG, "TAbActivity---comefrom_web_key:"+isComefromWeb);
		if(isComefromWeb){
			ToSelectTab();
		}else {
			OrderServiceTab();
		}
	}

	
	
	/**
	 * 根据前面界面传来的值确定显示服务（tab0)还是药品（tab1）
	 */
	private void ToSelectTab(){  
		  // intent is the drugs-order intent last built in onCreate, and it is returned as the
		  // result data.
		  setResult(RESULT_OK, intent);
		  String orderTypeKey =this.getIntent().getStringExtra(ORDER_TYPE_KEY);
		  Log.d(TAG, "TAbActivity---order_type_key:"+orderTypeKey);  
		  // Only a value equal to ORDER_TYPE_VALUE selects the drugs tab; null, empty or any other
		  // value falls back to the service tab.
		  if(orderTypeKey!=null&&!"".equals(orderTypeKey)){
			  if(ORDER_TYPE_VALUE.equals(orderTypeKey)){
				  OrderDrugsTab();
			  }else {
				  OrderServiceTab();
			  } 
		  }else {
			  OrderServiceTab();
		  }
		  
	}
	
	
	 
}
