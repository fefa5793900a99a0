/*
 * Shows family disease history grouped by relative and by disease type. onCreate picks a mode from
 * the inherited relativeCode and relativeName: both empty means the user's own history with an add
 * button, and both set means a named relative's history. A background thread fetches the records
 * through the service and posts setLayout to the UI thread. setLayout rebuilds familyDiseaseMap,
 * keyed by relative code and then by disease code, and renders views in the order of the RELATIVE
 * and DiseaseHistoryActivity enums. The add button passes this map to FamilyMemberSelectActivity,
 * and the list that screen returns is rendered by the same setLayout.
 */
package cyvofen.cdpm.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.android.view.ArrangedSeparator;
import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pi.PIFamilyDiseaseHistoryObject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryService;

public class FamilyDiseaseHistoryActivity extends XKRelativeActivity implements
	XKSynchronizeService.UpdateListener {

	public static final String KEY_PHR_CODE = "patientPhrCode";
	public static final String KEY_NAME = "patientName";
	
	@ViewInject  private LinearLayout familydiseasehistory_content;
	@ViewInject  private TextView familydiseasehistory_text;
	@ServiceInject private PIFamilyDiseaseHistoryService familyDiseaseHistoryService;
	/**
	 * Replaced as a whole on every setLayout call, and null until the first one runs, so a tap
	 * before then passes null as the extra.
	 */
	private Map<String, Map<String,PIFamilyDiseaseHistoryObject>> familyDiseaseMap; //家族史map< 与本人的关系 ,<疾病code,PIFamilyDiseaseHistoryObject> >

	@Override
	protected void onCreate(Bundle savedInstanceState) { 						
		super.onCreate(savedInstanceState);
		//判断是否是查看非本人家族史
		setContentView(R.layout.activity_family_disease_history);
        // Own-history mode needs both values empty. If only one is set, neither branch here runs
        // and the default title and text stay, yet onPostCreate still adds the chat button.
        if(TextUtils.isEmpty(relativeCode)&&TextUtils.isEmpty(relativeName)){
		ActionButton actionButton = new ActionButton();
		actionButton.setType(ActionButtonType.ICON);
		actionButton.setResId(R.drawable.add_record_icon);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the progress bar is visible; beforeUpdate and afterUpdate
				// toggle it around a service update.
				if(!getProgressbar().isShown()){
				Intent intent = new Intent(FamilyDiseaseHistoryActivity.this,FamilyMemberSelectActivity.class);
				// The current map travels as a Serializable extra. Any result carrying data comes
				// back to onActivityResult, which ignores request code 0.
				intent.putExtra("familyDiseaseMap",(Serializable) familyDiseaseMap);
				startActivityForResult(intent, 0);
				}
			}
		});
			setTitle("家族史");
			familydiseasehistory_text.setText("无家族病史");
			addActionMenuButton(actionButton);
        }
		
		if(!TextUtils.isEmpty(relativeCode)&&!TextUtils.isEmpty(relativeName)){
			setTitle(relativeName + "-家族史");
			familydiseasehistory_text.setText(relativeName + "无家族病史");
		}
		// A Thread can be started only once; this one is created with the activity instance and
		// started here.
		initThread.start();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Returns only in own-history mode; the chat button is added whenever at least one of
		// relativeCode or relativeName is set.
		if(TextUtils.isEmpty(relativeCode)&&TextUtils.isEmpty(relativeName)){
			return;
		}else{
			ActionButton ab = new ActionButton();
			ab.setType(ActionButtonType.ICON);
			ab.setResId(R.drawable.chat_icon);
			ab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClassName(FamilyDiseaseHistoryActivity.this, "cyvofen.cdpm.doctor.im.CDPMDoctorChatActivity");
                    startActivity(intent);
				}
			});
			addActionMenuButton(ab);
		}
	}
	
	private Thread initThread = new Thread() {
		@Override
		public void run() {
			// The blocking service calls run off the UI thread. setLayout is posted back because
			// it creates and attaches views.
			final List<PIFamilyDiseaseHistoryObject> list = getFamilyDiseaseHistory();
			getUithreadhandler().post(new Runnable() {

				@Override
				public void run() {
					setLayout(list);
				}
			});
		}
	};
	

	private void setLayout(List<PIFamilyDiseaseHistoryObject> list) {
		// A fresh map on every call, so entries from an earlier load are dropped. A null or empty
		// list leaves the map empty and only the placeholder text shows.
		familyDiseaseMap = new HashMap<String, Map<String,PIFamilyDiseaseHistoryObject>>();
		if (list != null && !list.isEmpty()) {
			// Old views are cleared only in this branch; the empty branch hides the container
			// instead.
			familydiseasehistory_content.removeAllViews();
			familydiseasehistory_text.setVisibility(View.GONE);
			familydiseasehistory_content.setVisibility(View.VISIBLE);
			for(PIFamilyDiseaseHistoryObject object : list){
				// Groups the records as relative code to disease code to record. A later record
				// with the same relative and disease code replaces the earlier one.
				Map<String, PIFamilyDiseaseHistoryObject> map = familyDiseaseMap.get(object.getRelativeCode());
				if(map == null){
					map = new HashMap<String, PIFamilyDiseaseHistoryObject>();
				}
				// The literal "other" code is rewritten to the code of DISEASES.OTHER so the enum
				// lookup below finds the record. This changes the passed object itself.
				if(TextUtils.equals(object.getDiseaseCode(), "other")){
					object.setDiseaseCode(DiseaseHistoryActivity.DISEASES.OTHER.getCode());
				}
				map.put(object.getDiseaseCode(), object);
				familyDiseaseMap.put(object.getRelativeCode(), map);
			}
			//第一次不加分割线
			boolean isfirst = true;
			//判断是父亲，母亲，子女，兄弟姐妹哪个关系
			for(RELATIVE relative : RELATIVE.values()){
				// Output follows RELATIVE declaration order, not list order. Relative codes not in
				// RELATIVE stay in the map but are never drawn.
				Map<String, PIFamilyDiseaseHistoryObject> diseaseHistoryMap = familyDiseaseMap.get(relative.getRelativeCode());
			if(diseaseHistoryMap!=null && !diseaseHistoryMap.isEmpty()){
				//加分割线
				if(isfirst){
					isfirst = false;
			    } else {						
				    // A separator goes only between relative groups: with father and children
				    // present, the output is the father group, a separator, then the children
				    // group.
				    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
									layoutParams3.topMargin = (int) dip.$2;
									layoutParams3.bottomMargin = (int) dip.$2;
									ArrangedSeparator separator = new ArrangedSeparator(
											FamilyDiseaseHistoryActivity.this);
									familydiseasehistory_content.addView(separator,
											layoutParams3);
								}
				TextView relationtext = new TextView(FamilyDiseaseHistoryActivity.this);
				relationtext.setPadding((int) dip.$20,
						(int) dip.$10, 0, 0);
				relationtext
						.setTextSize(20.0F);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				relationtext.setText(relative.getRelativeName() + "患病");
				relationtext.setTextColor(getResources().getColor(R.color.pi_common_color_blue));
				familydiseasehistory_content.addView(relationtext,
						layoutParams);
				//复用病史填写的商定
				for(DiseaseHistoryActivity.DISEASETYPE diseasetype : DiseaseHistoryActivity.DISEASETYPE.values()){
					// For each disease type, the diseases this relative has records for are
					// collected in the type's own enum order. A type with none gets no header.
					List<DiseaseHistoryActivity.DISEASES> diseaseResultItemList = new ArrayList<DiseaseHistoryActivity.DISEASES>();
					for(DiseaseHistoryActivity.DISEASES disease : diseasetype.getDiseases()){
						PIFamilyDiseaseHistoryObject familyDiseaseHistoryObject = diseaseHistoryMap.get(disease.getCode());
						if(familyDiseaseHistoryObject != null){
							diseaseResultItemList.add(disease);
						}
					}
					if(diseaseResultItemList != null && !diseaseResultItemList.isEmpty()){
						TextView tv_familydiseasehistoryclass = new TextView(
								FamilyDiseaseHistoryActivity.this);
						tv_familydiseasehistoryclass
								.setBackgroundResource(R.drawable.pi_common_item_bg);
						tv_familydiseasehistoryclass.setPadding(
								(int) dip.$20,
								(int) dip.$15, 0,
								(int) dip.$15);
						tv_familydiseasehistoryclass.setTextSize(22.0F);
						LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams2.topMargin = (int) dip.$8;
						tv_familydiseasehistoryclass.setText(diseasetype.getName());
						familydiseasehistory_content.addView(
								tv_familydiseasehistoryclass, layoutParams2);
						for(DiseaseHistoryActivity.DISEASES disease : diseaseResultItemList){
							TextView textView = new TextView(
									FamilyDiseaseHistoryActivity.this);
							textView.setBackgroundResource(R.drawable.pi_common_item_bg);
							textView.setTextSize(18.0F);
							textView.setPadding(
									(int) dip.$20,
									(int) dip.$15,
									(int) dip.$20,
									(int) dip.$15);
							LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParam.topMargin = (int) dip.$2;
							// Shows the record's own disease name. The lookup cannot return null,
							// because a disease enters the list only when its record exists.
							textView.setText(diseaseHistoryMap.get(disease.getCode()).getDiseaseName());
							familydiseasehistory_content.addView(textView, layoutParam);
						}
					}
				}
			}
		}
	  }else{
		  // Empty or failed load. After a fetch error the text already holds the failure message,
		  // because that post was queued before setLayout's.
		  familydiseasehistory_text.setVisibility(View.VISIBLE);
		  familydiseasehistory_content.setVisibility(View.GONE);
	     }
	}
	
	//家族史对应的家庭成员关系
	public enum RELATIVE {
		/**
		 * Codes are matched against getRelativeCode() of each record, and the order of these
		 * constants is the display order.
		 */
		FATHER("51","父亲"),MONTHER("52","母亲"),CHILDREN("20","子女"),BORTHER_SISTER("70","兄弟姐妹");
		
		private String relativeCode;
		private String relativeName;
		
		private RELATIVE(String relativeCode, String relativeName) {
			this.relativeCode = relativeCode;
			this.relativeName = relativeName;
		}
		
		public String getRelativeCode() {
			return relativeCode;
		}
		
		public String getRelativeName() {
			return relativeName;
		}
	}
	
	private List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistory(){
		List<PIFamilyDiseaseHistoryObject> piFamilyDiseaseHistoryObjects = null;
		try {
			// The mode is chosen by relativeCode alone here, while onCreate checks both values.
			// update runs before each read.
			if(TextUtils.isEmpty(relativeCode)){//判断是查看本人的家族史还是非本人的家族史
				familyDiseaseHistoryService.update();
				piFamilyDiseaseHistoryObjects = familyDiseaseHistoryService.getFamilyDiseaseHistoryObject(); // 获取本人家族史
			}else{
				familyDiseaseHistoryService.update(relativeCode);
				piFamilyDiseaseHistoryObjects = familyDiseaseHistoryService.getFamilyDiseaseHistoryObject(relativeCode);//获取其他人家族史
			}
		} catch (Exception e) {
			// Any exception yields null, which makes setLayout show the placeholder.
			piFamilyDiseaseHistoryObjects = null;
			Log.e("DiseaseHistoryActivity", "getDiseaseHistoryObject error",e);
			getUithreadhandler().post(new Runnable() {
				@Override
				public void run() {
					familydiseasehistory_text.setText("家族史获取失败");
				}
			});
		} 
		return piFamilyDiseaseHistoryObjects;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked. Any returned Intent replaces the display, and
		// one without the extra renders as empty.
		if(data != null){
			Serializable serializable = data.getSerializableExtra("familyDiseaseHistoryList");
			List<PIFamilyDiseaseHistoryObject> piFamilyDiseaseHistoryObject = (List<PIFamilyDiseaseHistoryObject>) serializable;
			setLayout(piFamilyDiseaseHistoryObject);
		}
		
	}
	@Override
	public void beforeUpdate() {
		// Posted so the progress bar is changed on the UI thread, whichever thread calls this
		// listener method.
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				showProgressbar();
			}
		});
	}

	@Override
	public void afterUpdate(JsonObject jsonObject) {
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				hideProgressbar();
			}
		});
	}
	
}
