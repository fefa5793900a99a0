/*
 * Shows the user's purchased services and opens a matching page when one is tapped. onPostCreate
 * shows a progress bar and, on the executor, loads the list and updates consultation data. It then
 * posts UPDATE_MYSERVICES_LIST so that updateServiceListInfo switches between the empty view and
 * the list on the main thread. A tap first tries goToTheLinePage, which opens a web page for
 * second-treatment and home-care services. Any other service looks up the doctor, starts fetching
 * the avatar if it is not on the SD card, and checks on a worker thread whether the service is
 * still valid before opening chat. purchasedServiceList is replaced by the worker thread and
 * indexed by position in the click handler.
 */
package cyvofen.more.patient.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceCategoryEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.cdmanage.HomeCareWebBridge;
import cyvofen.cdpm.patient.cdmanage.SecondDiagnosisWebBridge;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.AttachmentLoaded;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.purchasedservice.PurchasedService;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;
import cyvofen.service.service.CloudServiceService;

/**
 * 我的服务展示
 */
public class MyServiceListActivity extends XKMineActivity {
	private final static String TAG = "MyServiceListActivity";
	@ServiceInject private PurchasedService serviceService;
	@ServiceInject private CloudServiceService cloudServiceService;
	@ServiceInject private XKConsultationService xkConsultationService;

	@ViewInject private ListView service_listview;
	@ViewInject private RelativeLayout no_data_relaticelayout;

	/**
	 * A new adapter is built on each list update rather than the old one being refreshed.
	 */
	private MyserviceListAdapter adapter;
	/**
	 * Starts empty, and the worker thread in onPostCreate replaces the whole list. If the service
	 * returns null, updateServiceListInfo treats it as empty.
	 */
	private List<PurchasedServiceObj> purchasedServiceList = new ArrayList<PurchasedServiceObj>();
	
	/**
	 * 更新 我的服务列表
	 */
	private static final int UPDATE_MYSERVICES_LIST = 0;
	
	/**
	 * 更新我的服务列表的刷新操作
	 */
	private void updateServiceListInfo(){
		// Changes view visibility, so it must run on the main thread. It is reached only through
		// mHandler.
		Log.i(TAG, "[MyServiceListActivity] - updateServiceListInfo()");
		
		//关闭进度条
		getProgressbar().setVisibility(View.GONE);
		
		//判断是否 服务列表是否为空
		if( (purchasedServiceList == null) || (purchasedServiceList.size() == 0) ){
			// A null or empty list shows the placeholder and returns before any adapter is
			// created.
			no_data_relaticelayout.setVisibility(View.VISIBLE);
			service_listview.setVisibility(View.GONE);
			return ;
		}else{
			no_data_relaticelayout.setVisibility(View.GONE);
			service_listview.setVisibility(View.VISIBLE);
		}
		
		// 生成适配器的Item和动态数组对应的元素  
		adapter = new MyserviceListAdapter(this, purchasedServiceList);
		// Built from the same list that clickOnServiceList indexes, so a row position maps
		// straight to a list entry.
		service_listview.setAdapter( adapter );
	}
	
	/**
	 * UI线程的Handler
	 */
	private Handler mHandler = new Handler() {
		// Initialized while the activity is constructed, so it delivers on that thread's looper.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_MYSERVICES_LIST: 
				Log.i(TAG, "mUIHandler - UPDATE_MYSERVICES_LIST! 更新用户购买服务区域");
				updateServiceListInfo();
				break;
			default:
				Log.i(TAG, "mUIHandler - default");
				break;
			}
		}
	};

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "[MyServiceListActivity] - onCreate()");
		setContentView(R.layout.more_myservices_fragment_layout);
		
		//自定义标题栏
        setCenterTitle(getString(R.string.more_my_service_title));

	}

	
	@Override
	protected void onPostCreate( Bundle savedInstanceState ){
		// Loading starts here, after onCreate has set the layout that the view fields refer to.
		super.onPostCreate( savedInstanceState );

		//显示进度条
		getProgressbar().setVisibility(View.VISIBLE);
		no_data_relaticelayout.setVisibility(View.GONE);

		// 请求数据放在线程中执行
        getExecutor().execute(new Runnable() {
			public void run() {
				// Both calls block, which is why they run on the executor. The UI message is
				// posted only after both return.
				purchasedServiceList = serviceService.getPurchasedServiceList();
				xkConsultationService.update();
				
				// 更新UI界面
				mHandler.sendEmptyMessage(UPDATE_MYSERVICES_LIST);
			}
		});
	}
	
	
	/**
	 * 输出用户物品的购买函数
	 */
	private void showPurchasedServiceList(List<PurchasedServiceObj> purchasedServicelist){

		// Writes every field of each entry to the log. A null list logs a single line.
		if( purchasedServicelist == null ){
			Log.i(TAG, "[showPurchasedServiceList] -- purchasedServicelist is null!");
		}else{
			
			for( PurchasedServiceObj purchasedServiceObj : purchasedServicelist ){
				Log.i(TAG, "===========================================================");
				Log.i(TAG, "mServiceId:" + purchasedServiceObj.mServiceId);
				Log.i(TAG, "DoctorId:" + purchasedServiceObj.DoctorId);
				Log.i(TAG, "DoctorName:" + purchasedServiceObj.DoctorName);
				Log.i(TAG, "PayTime:" + purchasedServiceObj.PayTime);
				Log.i(TAG, "PriceStrike:" + purchasedServiceObj.PriceStrike);
				Log.i(TAG, "ServiceName:" + purchasedServiceObj.ServiceName);
				Log.i(TAG, "ServiceNum:" + purchasedServiceObj.ServiceNum);
				Log.i(TAG, "ServiceTime:" + purchasedServiceObj.ServiceTime);
				Log.i(TAG, "ServiceUrl:" + purchasedServiceObj.ServiceUrl);
				Log.i(TAG, "ServiceOneType:" + purchasedServiceObj.ServiceOneType);
				Log.i(TAG, "ServiceStatus:" + purchasedServiceObj.ServiceStatus);
				Log.i(TAG, "ServiceType:" + purchasedServiceObj.ServiceType);
			}
			Log.i(TAG, "==========================  End  =========================");
			return ;
		}
	}
	
	/**
	 * 点击ListView里面的服务 响应事件
	 */
	@ListenerInject(viewId=R.id.service_listview, listenerType=ListenerInject.ListenerType.ON_ITEM_CLICK)
	private void clickOnServiceList(AdapterView<?> parent, final View view, final int position, long id) {
		Log.i(TAG, "[MyServiceListActivity] - clickOnServiceList() - position:"+position);
		
		 // True means a web page was already opened and the tap is finished. Otherwise the item is
		 // treated as a doctor chat.
		 if( goToTheLinePage(purchasedServiceList.get(position).ServiceType, purchasedServiceList.get(position)) == true ){
		 }else{
			 XKConsultantObject xkConsultantObject = xkConsultationService.getConsultantObject(purchasedServiceList.get(position).DoctorId);
			 if( xkConsultantObject != null ){
				Log.i(TAG, "[MyServiceListActivity] - clickOnServiceList() - position:"+position+", purchasedServiceList.get(position).DoctorId:"+purchasedServiceList.get(position).DoctorId+", accountInformationObject.figureUrl:"+xkConsultantObject.figureUrl);
			 }else{
				Log.i(TAG, "[MyServiceListActivity] - clickOnServiceList() - position:"+position+", purchasedServiceList.get(position).DoctorId:"+purchasedServiceList.get(position).DoctorId+", xkConsultantObject is null!");
			 }
			 
			 // 加载其他用户头像部分
		     final XKAttachmentObject attachmentObj = new XKAttachmentObject( MyServiceListActivity.class, purchasedServiceList.get(position).DoctorId, xkConsultantObject != null ? xkConsultantObject.figureUrl : null);
		     // attachmentObj identifies the avatar by doctor id. It uses the consultant's
		     // figureUrl when a record exists and null otherwise.
		     File file = attachmentObj.getAttachmentFileFromSDCard();
			 // A missing file starts a download whose callback only logs. The chat is opened
			 // without waiting for it.
			 if( !file.exists() ){
				 // 启动多媒体服务
		        XKAttachmentService attachmentService = new XKAttachmentSupport();
		        attachmentService.loadAttachment(attachmentObj, new AttachmentLoaded() {
					
					@Override
					public void loaded(File f) {
						Log.i(TAG, "[MyServiceListActivity] - clickOnServiceList() - loaded()");
					}
				});
				
			 };
			 
			 // 请求数据放在线程中执行
			 final int iPosition = position;
	        // checkServiceValid blocks, so it runs on the executor, and goToPatientChatPage is
	        // called from that worker thread. An invalid service opens chat with STATUS_REMOVE; a
	        // valid one opens it with STATUS_NEW.
	        getExecutor().execute(new Runnable() {
				public void run() {
					// 根据服务是否有效决定聊天页面的关系状态
					if( cloudServiceService.checkServiceValid(purchasedServiceList.get(iPosition).DoctorId) == false ){
						goToPatientChatPage(purchasedServiceList.get(iPosition).DoctorId, purchasedServiceList.get(iPosition).DoctorName, attachmentObj, XKRelationStatusEnum.STATUS_REMOVE);
					}else{
						goToPatientChatPage(purchasedServiceList.get(iPosition).DoctorId, purchasedServiceList.get(iPosition).DoctorName, attachmentObj, XKRelationStatusEnum.STATUS_NEW);
					}

				}
			});
			 
		}
		 
	}
	
	/**
	 * 出入ServiceType 可以跳转到 第二次诊疗建议、家庭关爱编辑
	 * @param ServiceType
	 * @param purchasedServiceObj
	 */
	private boolean goToTheLinePage(ServiceCategoryEnum ServiceType, PurchasedServiceObj purchasedServiceObj){
		// 根据 服务的类型，进入到 第二次诊断意见 和 家庭关爱
		boolean bLineFlag = false;
		
		// 判断选中的服务类型
		if( ServiceCategoryEnum.SECONDTREATMENT == ServiceType ){
			Log.i(TAG, "进入 第二次诊疗意见");
			Log.i(TAG, "购买的价格:"+ purchasedServiceObj.PriceStrike );

            // Opens the given relative path in CommonWebViewActivity, with a bridge built from the
            // tapped purchased object.
            CommonWebViewActivity.forwardCommonWebViewActivity(this,"/patient/seniorService/secondTreatment",new SecondDiagnosisWebBridge(purchasedServiceObj));
			bLineFlag = true; // 转到对应的服务页面
		}else if( ServiceCategoryEnum.HOMECARE == ServiceType ){
			Log.i(TAG, "进入 居家关爱");
			Log.i(TAG, "购买的价格:"+ purchasedServiceObj.PriceStrike );
			CommonWebViewActivity.forwardCommonWebViewActivity(this,"/patient/seniorService/homeCare",new HomeCareWebBridge(purchasedServiceObj));


			bLineFlag = true; // 转到对应的服务页面
		}else{
			// 其它服务
			bLineFlag = false;
		}
		
		// Example: a HOMECARE item opens the home-care page and returns true. A type that is
		// neither SECONDTREATMENT nor HOMECARE, including null, opens nothing and returns false.
		return bLineFlag; 
	}
	
	/**
	 * 编辑用户跳转信息
	 * @param doctorName
	 * @param attachmentObj
	 */
	private void goToPatientChatPage(String doctorCode, String doctorName, XKAttachmentObject attachmentObj, XKRelationStatusEnum mStatus){
		// Puts doctor id, name, avatar and status under fixed string keys. RELATIVE_AVATAR carries
		// the avatar File even if its download has not finished, and the status enum goes in as a
		// Serializable.
		Log.i(TAG, "[MyServiceListActivity] - goToPatientChatPage() - doctorId:"+doctorCode + ", doctorName:" + doctorName);
		
		// 跳转相应的医笔记聊天界面，注意医生的 姓名、ID、头像图片
		Intent intent = new Intent(MyServiceListActivity.this, XKAppPatientChatActivity.class);
		intent.putExtra("RELATIVE_CODE", doctorCode);
		intent.putExtra("RELATIVE_NAME", doctorName);
		intent.putExtra("RELATIVE_AVATAR", attachmentObj.getAttachmentFileFromSDCard());
		intent.putExtra("RELATION_STATUS_ENUM", mStatus);
		MyServiceListActivity.this.startActivity(intent);
	}
	
}
