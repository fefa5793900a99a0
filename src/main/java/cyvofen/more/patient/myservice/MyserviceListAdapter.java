/*
 * Shows a list of purchased services as rows, each with a name, an icon, a time line, an optional
 * doctor line and a status icon. The adapter keeps the caller's list itself, not a copy, so the
 * caller can change it and then call notifyDataSetChanged. getView looks up the row's
 * PurchasedServiceObj and reuses cached child views through the row's tag. It then fills the row
 * in one of two ways, depending on ServiceOneType. The status icon is chosen last, in the same way
 * for both kinds of row.
 */
package cyvofen.more.patient.myservice;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceCategoryEnum;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceOneTypeEnum;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.widget.CircleImageView;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.cdpm.common.util.DateUtil;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;

public class MyserviceListAdapter extends BaseAdapter {

	private LayoutInflater hrsInflater;
	/**
	 * This initial empty list is replaced in the constructor by the caller's list, which may be
	 * null. getCount treats a null list as zero rows.
	 */
	private List<PurchasedServiceObj> mPurServiceListData = new ArrayList<PurchasedServiceObj>();
	private Activity mContext;
	private XKAttachmentService attachmentService = new XKAttachmentSupport();
	private static final String TAG = "MyserviceListAdapter";

	public MyserviceListAdapter(Activity context,
			List<PurchasedServiceObj> purServiceListData) {
		super();

		mContext = context;
		hrsInflater = mContext.getLayoutInflater();
		// The adapter keeps a reference to the caller's list, so later changes to that list show
		// up in the rows.
		mPurServiceListData = purServiceListData;
	}

	@Override
	public int getCount() {
		// A null list gives an empty ListView and does not throw. getItem and getView still assume
		// the list is non-null once any row exists.
		return mPurServiceListData == null ? 0 : mPurServiceListData.size();
	}

	@Override
	public Object getItem(int position) {

		return mPurServiceListData.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Log.i(TAG, "[getView] - position:" + position);

		PurchasedServiceObj purchasedServiceObj = mPurServiceListData
				.get(position);
		PurServicesViewCache purServicesView;
		// A recycled row is reused only if it carries the view cache set at the end of getView.
		// Otherwise a new row is inflated and its child views are looked up once.
		if (convertView != null && convertView.getTag() != null) {
			Log.i(TAG, "[getView] - convertView is not null!");
			purServicesView = (PurServicesViewCache) convertView.getTag();
		} else {
			purServicesView = new PurServicesViewCache();

			Log.i(TAG, "[getView] - convertView is null!");
			convertView = hrsInflater.inflate(
					R.layout.more_myservices_list_item_layout, null);
			purServicesView.PurServices_Img = (CircleImageView) convertView
					.findViewById(R.id.primary_service_img);
			purServicesView.PurServicesName_txt = (TextView) convertView
					.findViewById(R.id.primary_service_title_txt);
			purServicesView.PurServicesDoctor_txt = (TextView) convertView
					.findViewById(R.id.primary_service_doctor_txt);
			purServicesView.PurServicesTime_txt = (TextView) convertView
					.findViewById(R.id.primary_service_time_txt);
			purServicesView.PurServicesStatus_Img = (ImageView) convertView
					.findViewById(R.id.primary_service_status_img);
		}
		
		

		// Concatenating with an empty string turns a null ServiceName into the literal text
		// "null".
		purServicesView.PurServicesName_txt.setText(purchasedServiceObj.ServiceName + "");
		
		
		// For THE_LINE rows, the doctor line is hidden and the time line shows the payment date.
		// The icon is a fixed drawable picked by ServiceType, not a downloaded image.
		if(ServiceOneTypeEnum.THE_LINE == purchasedServiceObj.ServiceOneType){
			// PayTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and printed with yyyy/MM/dd.
			// This keeps only the date part with slashes.
			String strDate = DateUtil.formatDate(DateUtil.formatStringToDate(purchasedServiceObj.PayTime, "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd");

			purServicesView.PurServicesTime_txt.setVisibility(View.VISIBLE);
			purServicesView.PurServicesTime_txt.setText("支付时间:"+strDate);
			
			//隐藏 医生 项
			purServicesView.PurServicesDoctor_txt.setVisibility(View.GONE);
			
			//设置图片
			if(ServiceCategoryEnum.SECONDTREATMENT == purchasedServiceObj.ServiceType){
				//专家会诊
				purServicesView.PurServices_Img.setImageResource(R.drawable.more_myservices_secondtreatment);
			}else if(ServiceCategoryEnum.HOMECARE == purchasedServiceObj.ServiceType){
				//管家服务
				purServicesView.PurServices_Img.setImageResource(R.drawable.more_myservices_homecare);
			}
			
			
		}else{
			// All other service types show the doctor line, show the service time when there is
			// one, and load the icon as a remote attachment.
			purServicesView.PurServicesDoctor_txt.setVisibility(View.VISIBLE);
			
			//服务的医生
			if(purchasedServiceObj.DoctorName == null 
					|| purchasedServiceObj.DoctorName.isEmpty()
					|| "null".equals(purchasedServiceObj.DoctorName) ){
				
				// Null, empty and the literal string "null" are all written back into the object
				// as an empty string. The label then shows only its prefix.
				purchasedServiceObj.DoctorName = "";
			}
			purServicesView.PurServicesDoctor_txt.setText("服务医生 : " + purchasedServiceObj.DoctorName);		
			Log.i(TAG, "[getView] - purchasedServiceObj.ServiceTime():"
					+ purchasedServiceObj.ServiceTime);
			//判断服务时间
			if (purchasedServiceObj.ServiceTime == null 
					|| purchasedServiceObj.ServiceTime.isEmpty()
					|| "null".equals(purchasedServiceObj.ServiceTime) ) {

				// The time line is hidden when ServiceTime is null, empty or the text "null".
				// Because recycled rows may have hidden it, the else branch sets it visible again.
				purServicesView.PurServicesTime_txt
						.setVisibility(View.GONE);
			} else {
				purServicesView.PurServicesTime_txt.setVisibility(View.VISIBLE);
				purServicesView.PurServicesTime_txt
						.setText("服务时间 : " + purchasedServiceObj.ServiceTime);
			}
			
			
			
			
			Log.i(TAG, "[getView] - purchasedServiceObj.ServiceUrl():"
					+ purchasedServiceObj.ServiceUrl);

			// 下载图片
			XKAttachmentObject attachmentObj = new XKAttachmentObject(
					MyServiceListActivity.class,
					mPurServiceListData.get(position).mServiceId,
					purchasedServiceObj.ServiceUrl);
			// The attachment is keyed by MyServiceListActivity's class and the item's mServiceId.
			// The nocontent drawable is passed along with it as the fallback image.
			attachmentService.loadAttachment(attachmentObj,
					purServicesView.PurServices_Img, R.drawable.nocontent);
			
		}


		// 获取服务的状态
		Log.i(TAG, "服务状态:" + purchasedServiceObj.ServiceStatus);
		
		// The null check is needed because a switch on a null enum reference throws
		// NullPointerException.
		if (purchasedServiceObj.ServiceStatus != null) {
	           switch (purchasedServiceObj.ServiceStatus) {
	                case INACTIVE:
	                	Log.i(TAG, "服务 未激活！");
	                	purServicesView.PurServicesStatus_Img
						.setImageResource(R.drawable.service_unactivated);
	                	
	                   break;
	                case ONGOING:
	                	Log.i(TAG, "服务 进行中！");
	                	purServicesView.PurServicesStatus_Img
						.setImageResource(R.drawable.service_running);
	                   break;
	                case PAID:
	                	Log.i(TAG, "服务 已支付！");
	                	purServicesView.PurServicesStatus_Img
						.setImageResource(R.drawable.service_paid);
	                   break;
	                case EXPIRED:
	                	Log.i(TAG, "服务 已过期！");
	                	purServicesView.PurServicesStatus_Img
						.setImageResource(R.drawable.service_expired);
	                   break;
	                default:
	                	Log.i(TAG, "服务 未知 状态！");
	                   break;
	           }
		}else{
			Log.e(TAG, "服务状态 为空 ！！！！！！");
		}
		
		
		// Storing the cache on the row is what lets the reuse check in getView find it next time.
		convertView.setTag(purServicesView);
		return convertView;
	}

	/**
	 * Holds the five child views found at inflation, so reused rows skip findViewById.
	 */
	private class PurServicesViewCache {
		CircleImageView PurServices_Img;
		TextView PurServicesName_txt;
		TextView PurServicesDoctor_txt;
		TextView PurServicesTime_txt;
		ImageView PurServicesStatus_Img;
	}
}
