/*
 * Adapter that turns each health education package into one list row: a release-date header plus
 * one sub-view per record. Each sub-view has a primary and a secondary layout. The first record in
 * a package shows the primary layout and the rest show the secondary one. Both layouts carry the
 * record's link as a tag and share one click listener, which opens the detail activity with that
 * link as the URL extra.
 */
package cyvofen.healtheducation.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.healtheducation.detailinfo.HealthEducationDetailinfoActivity;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationRecordObject;

public class HealthEducationListAdapter extends BaseAdapter{
	private static final String TAG="HealthEducationListAdapter";
	private Activity mContext;
	private LayoutInflater hrsInflater;
	/**
	 * Loads each record image into its image view, showing the given default drawable as the
	 * fallback.
	 */
	private XKAttachmentService attachmentService = new XKAttachmentSupport();
	/**
	 * The constructor replaces this with the caller's list, so the adapter and the activity share
	 * one list object.
	 */
	private List<HealthEducationPackage> mHeListData = new ArrayList<HealthEducationPackage>();

    public HealthEducationListAdapter(Activity context, List<HealthEducationPackage> heListData) {
        this.mContext=context;
        hrsInflater=mContext.getLayoutInflater();
        this.mHeListData = heListData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mHeListData == null ? 0 : mHeListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mHeListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// A new row is inflated on every call and convertView is not used. The content layout
    	// therefore starts empty and gets only this package's record views.
    	HealthEducationPackage healthEducationPackage = mHeListData.get(position);

    	//填充 首日期、内容包
    	HEPackageInfoViewCache hePackageInfoView=new HEPackageInfoViewCache();
		View view=hrsInflater.inflate(R.layout.healtheducation_hdlist_item, null);
		hePackageInfoView.HEPackagePublicTime_txt=(TextView) view.findViewById(R.id.healtheducationpackage_time_textview);
		Log.i(TAG,"[getView] - hePackageInfoView.HEPackagePublicTime_txt -- "+healthEducationPackage.getmHEPReleaseDate());
		hePackageInfoView.HEPackagePublicTime_txt.setText(healthEducationPackage.getmHEPReleaseDate());
		hePackageInfoView.HEPackageInfo_Layout=(LinearLayout) view.findViewById(R.id.healtheducationpackage_content_layout);
		
		int size =healthEducationPackage.getmHEPContentList().size();
		Log.i(TAG,"[getView] - size:"+size);
		for (int j = 0; j < healthEducationPackage.getmHEPContentList().size(); j++) {
			HealthEducationRecordObject healthEducationInformation = healthEducationPackage.getmHEPContentList().get(j);
			HEInfoViewCache mHEInfoViewCache = new HEInfoViewCache();
			LinearLayout layout = hePackageInfoView.HEPackageInfo_Layout;

			// 添加布局
			View views = LinearLayout.inflate(mContext, R.layout.healtheducation_hdlist_item_item, null);
			mHEInfoViewCache.mPrimary_he_relativecontent = (RelativeLayout) views.findViewById(R.id.primary_he_relativecontent);
			mHEInfoViewCache.mSecondary_he_relativecontent = (RelativeLayout) views.findViewById(R.id.secondary_he_relativecontent);
			mHEInfoViewCache.mPrimary_he_title_img = (ImageView) views.findViewById(R.id.primary_he_title_img);
			mHEInfoViewCache.mPrimary_he_title_txt = (TextView) views.findViewById(R.id.primary_he_title_txt);
			mHEInfoViewCache.mSecondary_he_title_img = (ImageView) views.findViewById(R.id.secondary_he_title_img);
			mHEInfoViewCache.mSecondary_he_title_txt = (TextView) views.findViewById(R.id.secondary_he_title_txt);

			// 首先将两个都显示
			mHEInfoViewCache.mPrimary_he_relativecontent.setVisibility(View.VISIBLE);
			mHEInfoViewCache.mSecondary_he_relativecontent.setVisibility(View.VISIBLE);
			// 然后为两个布局都添加构造地址
			mHEInfoViewCache.mPrimary_he_relativecontent.setTag(healthEducationInformation.getLink());
			mHEInfoViewCache.mSecondary_he_relativecontent.setTag(healthEducationInformation.getLink());
			// 添加监听
			mHEInfoViewCache.mPrimary_he_relativecontent.setOnClickListener(onClickListener);
			mHEInfoViewCache.mSecondary_he_relativecontent.setOnClickListener(onClickListener);

			// 根据顺序选择隐藏的布局
			if (j == 0) {
				mHEInfoViewCache.mPrimary_he_relativecontent.setVisibility(View.VISIBLE);
				mHEInfoViewCache.mSecondary_he_relativecontent.setVisibility(View.GONE);
			} else {
				mHEInfoViewCache.mPrimary_he_relativecontent.setVisibility(View.GONE);
				mHEInfoViewCache.mSecondary_he_relativecontent.setVisibility(View.VISIBLE);
			}
			
			//为两种布局加载图片并设置标题
			XKAttachmentObject attachmentObj = new XKAttachmentObject(HealthEducationActivity.class, healthEducationInformation.getId() + "_primary", healthEducationInformation.getContentimg());
			attachmentService.loadAttachment(attachmentObj, mHEInfoViewCache.mPrimary_he_title_img, R.drawable.healtheducation_default_primary_icon);
			mHEInfoViewCache.mPrimary_he_title_txt.setText(healthEducationInformation.getTitle());
			XKAttachmentObject attachmentObj2 = new XKAttachmentObject(HealthEducationActivity.class, healthEducationInformation.getId() + "_secondary", healthEducationInformation.getTitleimg());
			attachmentService.loadAttachment(attachmentObj2, mHEInfoViewCache.mSecondary_he_title_img, R.drawable.healtheducation_default_second_icon);
			mHEInfoViewCache.mSecondary_he_title_txt.setText(healthEducationInformation.getTitle());
			hePackageInfoView.HEPackageInfo_Layout.addView(views);
		}

    	return view;
    }
    
    /**
     * Holds a row's header date text and the layout that receives its record views; a new one is
     * built on each getView.
     */
    @SuppressWarnings("unused")
	private class HEPackageInfoViewCache {
        public TextView HEPackagePublicTime_txt;  //时间戳
        public LinearLayout HEPackageInfo_Layout; //每一包信息

    }
    
    /**
     * Holds one record's primary and secondary layouts, each with its image and title.
     */
    @SuppressWarnings("unused")
	private class HEInfoViewCache {
        public ImageView mPrimary_he_title_img;   //第一条标题图片
        public ImageView mSecondary_he_title_img; //标题图片
        public TextView mPrimary_he_title_txt;    //第一条标题标题
        public TextView mSecondary_he_title_txt;  //标题标题
        public RelativeLayout mPrimary_he_relativecontent;   //第一条 main_line
        public RelativeLayout mSecondary_he_relativecontent; //第二条 信息
    }
    
    /**
     * Opens the detail screen with the clicked view's tag, turned into a string, as the URL extra;
     * a null tag shows a toast instead. The detail fragment still loads that string only if it is
     * an http or https address.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i(TAG, "某一条  健康教育 内容被点击！！！！！！！！！！！！！！！！！！！！");
			Log.i(TAG,"连接地址:"+v.getTag());
			
			if (v.getTag() != null) {
				Intent it = new Intent(mContext, HealthEducationDetailinfoActivity.class);
				//使用健康教育详细界面地址构造网址
				it.putExtra(HealthEducationCommon.HealthEducationDetailinfoURLKey, ""+v.getTag());
				mContext.startActivity(it);
			}else{
				Toast.makeText(mContext,"对不起，该条内容没有详细介绍！",Toast.LENGTH_LONG).show();
			}
			

		}
	};
}
