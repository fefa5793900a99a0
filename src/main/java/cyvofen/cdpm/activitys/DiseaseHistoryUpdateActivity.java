/*
 * Lets the user edit either their own past disease history or one family member's, depending on
 * which intent extras arrive. initLayout builds one collapsible section per DISEASETYPE through
 * addBoxs, and every row helper goes into viewHelpers, which validation, isModified and the save
 * builders all read. The submit button first checks the network, then checks each checked row's
 * name and date. If nothing changed it simply finishes; otherwise it rejects duplicate names,
 * shows the progress dialog and starts commitThread. That worker builds the list to save and calls
 * the matching service, then posts back through mHandler to close the screen with a result Intent
 * or show a failure toast. Back key and title back ask for confirmation while edits are pending.
 */
package cyvofen.cdpm.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvofen.cdpm.activitys.view.DiseaseItemViewHelper;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pi.PIDiseaseHistoryObject;
import cyvofen.service.pi.PIDiseaseHistoryService;
import cyvofen.service.pi.PIFamilyDiseaseHistoryObject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryService;

/**
 * @描述 疾病史
 */
public class DiseaseHistoryUpdateActivity extends XKMineActivity implements  XKSynchronizeService.CommitListener{

	@ViewInject 
	private LinearLayout diseasehistory_update_content;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Null in own-history mode; when set, it switches commitThread and the result handling to the
	 * family service and list.
	 */
	private FamilyDiseaseHistoryActivity.RELATIVE familyMemberRelative;
	
	private List<DiseaseItemViewHelper> viewHelpers = new ArrayList<DiseaseItemViewHelper>();
	
	/**
	 * Rebuilt on every submit and keyed by the raw name from getName, so duplicates are detected
	 * before any trimming: "flu" and "flu " count as different names.
	 */
	private HashMap<String, DiseaseItemViewHelper> otherDiseaseCheckMap;
	@ServiceInject
    private PIDiseaseHistoryService diseaseHistoryService;
	/**
	 * Created fresh by commitThread, filled by setMyData, sent to the service and returned in the
	 * result Intent.
	 */
	private List<PIDiseaseHistoryObject> diseaseHistoryList = null; 
	/**
	 * Written on the worker thread and read in the runnable posted back to mHandler.
	 */
	private boolean result = false;
	/**
	 * Built when the activity is constructed on the main thread, so the runnable commitThread
	 * posts runs on the UI thread.
	 */
	private Handler mHandler = new Handler(); 
	/**
	 * Maps relative code to (disease code to entry) for the whole family, not just the member on
	 * screen; setOtherMemberData needs it to resend the other members' entries.
	 */
	private Map<String, Map<String, PIFamilyDiseaseHistoryObject>> familyDiseaseHistoryMap ;
	
	@ServiceInject
	private PIFamilyDiseaseHistoryService familyDiseaseHistoryService;
	private List<PIFamilyDiseaseHistoryObject> familyDiseaseHistoryList = null; 
	
	/**
	 * True only when the "diseaseHistoryMap" extra is present; it also enables the add-other
	 * button and the per-entry "other" rows.
	 */
	private boolean editMyDiseaseHistory = false;
	
	/**
	 * Counts both preloaded and user-added "other" rows; the add button hides once it reaches
	 * DiseaseUtil.MAX_OTHER_DISEASES_NUM.
	 */
	private int otherDiseaseCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_history_update);
		initLayout();
		progressDialog = XKApplication.getInstance().getProgressDialog(this);
	    // Not cancelable, so the user cannot dismiss it while commitThread is still running.
	    progressDialog.setCancelable(false);
	    progressDialog.setTitle("提交中...");
	    progressDialog.setMessage("请等待...");
		ActionButton actionButton = new ActionButton();
		actionButton.setType(ActionButtonType.ICON);
		actionButton.setResId(R.drawable.submit);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConnectionDetector.isConnectingToInternet(DiseaseHistoryUpdateActivity.this)) {
					//检测是否没有填写名称的已选疾病
					for(DiseaseItemViewHelper helper:viewHelpers){
						if(helper.isChecked()){
							final String diseaseName = helper.getName();
							if(TextUtils.isEmpty(diseaseName)){
								helper.nameEditText.clearFocus();
								helper.nameEditText.requestFocus();
								Toast.showToast(getApplicationContext(), "请输入疾病名称");
								return;
							}
							try {
								helper.checkDateInput();
							} catch (DiseaseItemViewHelper.DateInputException e) {
								e.printStackTrace();
								XKActivity.getUithreadhandler().post(new Runnable() {
									@Override
									public void run() {
										Toast.showToast(getApplicationContext(), e.getMessage());
									}
								});
								return;
							}
							
						}
					}
					//检测其他疾病是否有重复名称的疾病
					boolean notModified = false;
					// When no helper reports a change, the screen closes without calling any
					// service.
					if(!isModified()){
						notModified = true;
					}
					if(notModified){ //没有修改
						DiseaseHistoryUpdateActivity.this.finish();
					}else{
						// Second pass, in viewHelpers order: with two checked rows both named "X",
						// the first is stored, the second finds it, takes focus and triggers the
						// toast, and the submit stops.
						otherDiseaseCheckMap = new HashMap<String,DiseaseItemViewHelper>();
						for(DiseaseItemViewHelper helper:viewHelpers){
							if(helper.isChecked()){
								final String diseaseName = helper.getName();
								DiseaseItemViewHelper sameNameObject = otherDiseaseCheckMap.get(diseaseName);
								if (sameNameObject != null) {
									helper.setNameFocus();
									XKActivity.getUithreadhandler().post(new Runnable() {
										@Override
										public void run() {
											Toast.showToast(getApplicationContext(), diseaseName+"疾病已存在，请勿重复填写。");
										}
									});
									return;
								}else{
									otherDiseaseCheckMap.put(diseaseName, helper);
								}
							}
						}
						// Shown before the thread starts; only the runnable commitThread posts
						// back dismisses it.
						showProgressDialog();
						new commitThread().start();
					}
				} else {
					Toast.showToast(DiseaseHistoryUpdateActivity.this,
							"当前网络不通，请稍后再试");
				}
			}
		});
		addActionMenuButton(actionButton);
	}
	
	/**
	 * Returns true at the first helper that reports a change; with no helpers it returns false.
	 */
	private boolean isModified(){
		for(DiseaseItemViewHelper helper:viewHelpers){
			
			if(helper.isModified()){
				return true;
			}
		}
		return false;
	}
	
	private void showProgressDialog() {
	    if (progressDialog != null && !progressDialog.isShowing()) {
	      progressDialog.show();
	    }
	}
	
	private void dismissProgressDialog(){
		if (progressDialog != null && progressDialog.isShowing()) {
		      progressDialog.dismiss();
		}
	}

	/**
	 * Expects diseaseHistoryList to exist already. Each checked row becomes an entry with code,
	 * name and date. An OTHER row whose name is only spaces and newlines, e.g. " \n", is dropped;
	 * otherwise its name is trimmed, so " flu\n" becomes "flu". An exception on one row is logged
	 * and skips just that row.
	 */
	private void setMyData(){
		for(DiseaseItemViewHelper helper:viewHelpers){
			if(helper.isChecked()){ //保存选中的
				try {
					PIDiseaseHistoryObject object = new PIDiseaseHistoryObject();
					object.setDiseaseCode(helper.getCode());
					String name = helper.getName();
					if(helper.getCode() == DiseaseHistoryActivity.DISEASES.OTHER.getCode()){
						boolean isEmpty = TextUtils.isEmpty(name.replace("\n", "").replace(" ", ""));
						if(isEmpty){ //没有数据的空项丢弃
							continue;
						}
						name = DiseaseUtil.trim(name);
						
						object.setDiseaseName(name);
					}else{
						object.setDiseaseName(name);
					}
					object.setDiseaseDate(helper.getDate());
					diseaseHistoryList.add(object);
				} catch (Exception e) {
					Log.e("DiseaseHistoryUpdateActivity", "commitThread error"+helper.getName());
				}
			}
		}
	}
	
	/**
	 * Copies every other member's stored entries unchanged into familyDiseaseHistoryList, so the
	 * list sent to the service covers the whole family. The edited member is skipped because
	 * setCurrentMemberData rebuilds it from the rows; a null or empty map adds nothing.
	 */
	private void setOtherMemberData(){
		//设置其他人的数据
		if(familyDiseaseHistoryMap != null && !familyDiseaseHistoryMap.isEmpty()){
			Set<String> keys = familyDiseaseHistoryMap.keySet();
			for(String key:keys){
				if(TextUtils.equals(familyMemberRelative.getRelativeCode(), key)){ //跳过正在修改的成员
					continue;
				}
				Map<String,PIFamilyDiseaseHistoryObject> diseaseMap = familyDiseaseHistoryMap.get(key);
				Collection<PIFamilyDiseaseHistoryObject> objs = diseaseMap.values();
				for(PIFamilyDiseaseHistoryObject obj:objs){
					familyDiseaseHistoryList.add(obj);
				}
			}
		}
	}
	/**
	 * Same row filtering and OTHER-name handling as setMyData, but each entry carries the edited
	 * member's relative code and name and no date.
	 */
	private void setCurrentMemberData(){
		for(DiseaseItemViewHelper helper:viewHelpers){
			if(helper.isChecked()){ //保存选中的
				try {
					PIFamilyDiseaseHistoryObject object = new PIFamilyDiseaseHistoryObject();
					object.setDiseaseCode(helper.getCode());
					String name = helper.getName();
					if(helper.getCode() == DiseaseHistoryActivity.DISEASES.OTHER.getCode()){
						boolean isEmpty = TextUtils.isEmpty(name.replace("\n", "").replace(" ", ""));
						if(isEmpty){ //没有数据的空项丢弃
							continue;
						}
						name = DiseaseUtil.trim(name);
						
						object.setDiseaseName(name);
					}else{
						object.setDiseaseName(name);
					}
					object.setRelativeCode(familyMemberRelative.getRelativeCode());
					object.setRelativeName(familyMemberRelative.getRelativeName());
					familyDiseaseHistoryList.add(object);
				} catch (Exception e) {
					Log.e("DiseaseHistoryUpdateActivity", "commitThread error"+helper.getName());
				}
			}
		}
	}
	
	/**
	 * Runs the blocking service call off the UI thread; the mode depends only on whether
	 * familyMemberRelative is null.
	 */
	class commitThread extends Thread{
		@Override
		public void run() {
			if(familyMemberRelative == null){
				diseaseHistoryList = new ArrayList<PIDiseaseHistoryObject>();
				setMyData();
				result = diseaseHistoryService.setDiseaseHistoryObject(diseaseHistoryList);
			}else{
				familyDiseaseHistoryList = new ArrayList<PIFamilyDiseaseHistoryObject>();
				// Other members go in first, then the edited member's rows are appended.
				setOtherMemberData();
				setCurrentMemberData();
				result = familyDiseaseHistoryService.setFamilyDiseaseHistoryObject(familyDiseaseHistoryList);
			}
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					dismissProgressDialog();
					if(result){
						if(familyMemberRelative == null){
							Intent data = new Intent();
							// The saved list returns to the caller as a Serializable extra under a
							// key that matches the mode.
							data.putExtra("diseaseHistoryList",(Serializable)diseaseHistoryList);
							DiseaseHistoryUpdateActivity.this.setResult(RESULT_CANCELED, data);
							DiseaseHistoryUpdateActivity.this.finish();
						}else{
							Intent data = new Intent();
							data.putExtra("familyDiseaseHistoryList",(Serializable)familyDiseaseHistoryList);
							DiseaseHistoryUpdateActivity.this.setResult(RESULT_CANCELED, data);
							DiseaseHistoryUpdateActivity.this.finish();
						}
					}else{
						Toast.showToast(DiseaseHistoryUpdateActivity.this, "保存失败");
					}
				}
			});
		}
	}
	
	/**
	 * The "diseaseHistoryMap" extra decides the mode. Own mode also reads "otherDiseaseList".
	 * Family mode reads "familyDiseaseMap" and "familyMemberRelative" and calls get on them
	 * directly, so both extras must be present; the member's own inner map then prefills the rows.
	 */
	private void initLayout(){
		Map<String,? extends PIDiseaseHistoryObject> diseaseHistoryMap;
		List<PIDiseaseHistoryObject> otherDiseaseList = null;
		
		Serializable serializable = this.getIntent().getSerializableExtra("diseaseHistoryMap");
		editMyDiseaseHistory = serializable!=null?true:false;
		if(editMyDiseaseHistory){
			diseaseHistoryMap = (Map<String, ? extends PIDiseaseHistoryObject>) serializable;
			otherDiseaseList = (List<PIDiseaseHistoryObject>) this.getIntent().getSerializableExtra("otherDiseaseList");
			setCenterTitle("既往史");
		}else{
			serializable = this.getIntent().getSerializableExtra("familyDiseaseMap");
			familyMemberRelative = (FamilyDiseaseHistoryActivity.RELATIVE) this.getIntent().getSerializableExtra("familyMemberRelative");
			
			familyDiseaseHistoryMap = (Map<String, Map<String, PIFamilyDiseaseHistoryObject>>)serializable;
			
			Map<String,PIFamilyDiseaseHistoryObject> childDiseaseHistoryMap = familyDiseaseHistoryMap.get(familyMemberRelative.getRelativeCode());
			diseaseHistoryMap = childDiseaseHistoryMap;
			setCenterTitle(familyMemberRelative.getRelativeName()+"患病史");
		}
		
		
		// Sections are added in enum order and their rows appended in the same order, so
		// viewHelpers follows the screen, which decides which duplicate row gets focus.
		for(DiseaseHistoryActivity.DISEASETYPE type:DiseaseHistoryActivity.DISEASETYPE.values()){
			List<DiseaseItemViewHelper> helpers = addBoxs(type, diseaseHistoryMap,otherDiseaseList!=null?otherDiseaseList:null);
			viewHelpers.addAll(helpers);
		}
	}

	/**
	 * Inflates one section whose header toggles the content and swaps the arrow icon. In own mode
	 * the OTHER disease gets one checked row per otherDiseaseList entry, or none if the list is
	 * null or empty. Every other disease gets one row, checked and given its date when
	 * diseaseHistoryMap has an entry for its code. Returns the rows and adds the section to the
	 * container.
	 */
	private List<DiseaseItemViewHelper> addBoxs(DiseaseHistoryActivity.DISEASETYPE type,Map<String, ? extends PIDiseaseHistoryObject> diseaseHistoryMap,List<PIDiseaseHistoryObject> otherDiseaseList){
		View boxesLayout = getLayoutInflater().inflate(R.layout.disease_history_chekboxs_layout, null);
		final View titleView=boxesLayout.findViewById(R.id.disease_history_chekboxes_title);
		TextView typeName = (TextView) boxesLayout.findViewById(R.id.disease_history_chekboxes_name);
		final ImageView imageView = (ImageView) boxesLayout.findViewById(R.id.disease_history_chekboxes_img);
		final LinearLayout contentLayout = (LinearLayout) boxesLayout.findViewById(R.id.disease_history_chekboxes_content);
		final Button addOther = (Button) boxesLayout.findViewById(R.id.disease_history_chekboxes_add_other);
		if(type == DiseaseHistoryActivity.DISEASETYPE.OTHER && editMyDiseaseHistory){
			addOther.setVisibility(View.VISIBLE);
			addOther.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Counted before the limit check: with the limit at 50 and 49 rows present, a
					// click makes it 50, hides the button and still adds this 50th row.
					otherDiseaseCount++;
					if(otherDiseaseCount>=DiseaseUtil.MAX_OTHER_DISEASES_NUM){
						addOther.setVisibility(View.GONE);
					}
					final DiseaseItemViewHelper itemViewHelper=new DiseaseItemViewHelper(DiseaseHistoryUpdateActivity.this, DiseaseHistoryActivity.DISEASES.OTHER,editMyDiseaseHistory);
					itemViewHelper.setChecked();
					LinearLayout.LayoutParams param=new LinearLayout.LayoutParams
							(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					param.topMargin=(int)dip.$10;
					contentLayout.addView(itemViewHelper.getView(),param);
					// Appended straight to viewHelpers because this click comes after initLayout
					// has finished collecting the returned rows.
					viewHelpers.add(itemViewHelper);
				}
			});
		}else{
			addOther.setVisibility(View.GONE);
		}
		titleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if (contentLayout.getVisibility() == View.VISIBLE) {
						contentLayout.setVisibility(View.GONE);
						imageView.setBackgroundResource(R.drawable.pi_common_arrow_down);
					} else {
						contentLayout.setVisibility(View.VISIBLE);
						imageView.setBackgroundResource(R.drawable.pi_common_arrow_up);
					}
			}
		});
		typeName.setText(type.getName());
		List<DiseaseItemViewHelper> results = new ArrayList<DiseaseItemViewHelper>();
		
		
		for(DiseaseHistoryActivity.DISEASES disease:type.getDiseases()){
			if(disease == DiseaseHistoryActivity.DISEASES.OTHER && editMyDiseaseHistory){
				if(otherDiseaseList!=null && !otherDiseaseList.isEmpty()){
					for(PIDiseaseHistoryObject otherObject:otherDiseaseList){
						final DiseaseItemViewHelper itemViewHelper=new DiseaseItemViewHelper(this, disease,editMyDiseaseHistory);
						LinearLayout.LayoutParams param=new LinearLayout.LayoutParams
								(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						param.topMargin=(int)dip.$10;
						contentLayout.addView(itemViewHelper.getView(),param);
						itemViewHelper.setChecked();
						itemViewHelper.setName(otherObject.getDiseaseName());
						itemViewHelper.setDate(otherObject.getDiseaseDate());
						results.add(itemViewHelper);
						// Preloaded rows count toward the limit that user-added rows are checked
						// against.
						otherDiseaseCount++;
					}
				}
			}else{
				final DiseaseItemViewHelper itemViewHelper=new DiseaseItemViewHelper(this, disease,editMyDiseaseHistory);
				LinearLayout.LayoutParams param=new LinearLayout.LayoutParams
						(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				contentLayout.addView(itemViewHelper.getView(),param);
				if(diseaseHistoryMap!=null){
					PIDiseaseHistoryObject object = diseaseHistoryMap.get(disease.getCode());
					if(object!=null){
						itemViewHelper.setChecked();
						// The stored name is copied into the row only in family mode.
						if(!editMyDiseaseHistory){
							itemViewHelper.setName(object.getDiseaseName());
						}
						itemViewHelper.setDate(object.getDiseaseDate());
					}
				}
				results.add(itemViewHelper);
			}
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		diseasehistory_update_content.addView(boxesLayout,layoutParams);
		return results;
	}

	/**
	 * The CommitListener callbacks do nothing in this activity.
	 */
	@Override
	public void beforeCommit() {
		
	}

	@Override
	public void afterCommit(JsonObject jsonObject) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When rows are modified, the confirm dialog is shown and the event consumed; otherwise
		// default back handling runs.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				if(isModified()){
					showExitConfirm();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void titleBack() {
		if(isModified()){
			showExitConfirm();
		}else{
			super.titleBack();
		}
	}
	/**
	 * The positive button finishes the activity and drops the edits; the negative button only
	 * closes the dialog.
	 */
	private void showExitConfirm(){
		AlertDialog.Builder builder = XKApplication.getInstance().getAlertDialogBuilder(this);
		builder.setMessage("确定放弃当前操作？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DiseaseHistoryUpdateActivity.this.finish();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
