/*
 * Shows the patient's allergy records in a list, with a placeholder text when there are none, and
 * opens the add/edit screen from the title bar button. The list is read from the service in
 * onCreate, then a background thread asks the service to update. Both the afterUpdate callback and
 * a returning edit screen clear the list and reload it. The listener callbacks post their UI work
 * to mHandler.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryObject;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryService;

/**
 * 过敏史ListActivity
 * 
 */
public class AllergyHistoryActivity extends XKMineActivity implements XKSynchronizeService.UpdateListener {

	@ViewInject
	private TextView allergyhistory_text;
	
	@ViewInject
	private ListView allergyHistoryListView;
	
	@ServiceInject
	private AllergyHistoryService allergyHistoryService;

	
	/**
	 * Replaced with the service's result on each reload; setListView hands this same list object
	 * to a new adapter.
	 */
	List<AllergyHistoryObject> allergyHistoryList = new ArrayList<AllergyHistoryObject>();

	private AllergyHistoryAdapter allergyHistoryAdapter;

	/**
	 * Created during construction on the main thread, so runnables posted here run on the UI
	 * thread.
	 */
	Handler mHandler = new Handler();
	
	/**
	 * Used both as the request code for the edit screen and as the result code that screen sets.
	 */
	public static final int UPDATEINFO = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allergyhistory_acitvity_layout);
		this.setCenterTitle("过敏史");
		this.setButtonTwo(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AllergyHistoryActivity.this, AllergyHistoryUpdateActivity.class);
				AllergyHistoryActivity.this.startActivityForResult(intent, UPDATEINFO);
			}

		}, R.drawable.add_record);
		getAllergyHistoryList();
		
		new AllergyHistoryStoreTask().start();
	}
	
	/**
	 * 获取列表数据
	 */
	private void getAllergyHistoryList(){
		allergyHistoryList = allergyHistoryService.getAllergyHistory();
		setListView();
	}
	
	
	/**
	 * 绑定ListView数据
	 */
	private void setListView(){
		// A new adapter is built on every reload; with a null or empty list only the placeholder
		// text is shown.
		if(null!=allergyHistoryList&&allergyHistoryList.size()>0){
			allergyhistory_text.setVisibility(View.GONE);
			allergyHistoryAdapter = new AllergyHistoryAdapter(AllergyHistoryActivity.this,allergyHistoryList);
			allergyHistoryListView.setAdapter(allergyHistoryAdapter);
			allergyHistoryListView.invalidate();
		}else{
			allergyhistory_text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 被添加记录被调用，重新加载数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks resultCode, not requestCode; the edit screen sets UPDATEINFO after any save
		// attempt, so every finished save reloads the list.
		switch (resultCode) {
		case UPDATEINFO:
			if (null != allergyHistoryList && allergyHistoryList.size() > 0) {
				allergyHistoryList.clear();
			}
			getAllergyHistoryList();
			break;
		}
	}
	
	@Override
	public void beforeUpdate() {
	mHandler.post(new Runnable() {
	
		@Override
		public void run() {
			showProgressbar();		
		}
	});
	
	}
	
	@Override
	public void afterUpdate(JsonObject result) {
	mHandler.post(new Runnable() {
	
		@Override
		public void run() {
			hideProgressbar();
			if (null != allergyHistoryList && allergyHistoryList.size() > 0) {
				allergyHistoryList.clear();
			}
			getAllergyHistoryList();
			
		}
	});
	
	}
	
	class AllergyHistoryStoreTask extends Thread{
	
		@Override
		public void run() {
			// Runs off the main thread so the service update does not block onCreate.
			allergyHistoryService.update();
		}
	}
}
