/*
 * Lists the patient's medication history. onCreate shows whatever the service currently returns,
 * then starts a background thread that calls the service's update. As an UpdateListener, it shows
 * a progress bar before an update and reloads the list after one, both posted to the main thread
 * through mHandler. Adding a record and editing one both open PharmacyHistoryUpdateActivity with
 * request code UPDATEINFO, and a result of that code reloads the list.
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
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryObject;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryService;

public class PharmacyHistoryActivity extends XKMineActivity implements
		XKSynchronizeService.UpdateListener {
	public static final int UPDATEINFO = 100;// 更新用药史
	@ViewInject
	private ListView pharmacyHistoryListView;
	@ViewInject
	private TextView pharmacyhistory_text;

	@ServiceInject
	private PIPharmacyHistoryService pharmacyHistoryService;

	private PharmacyHistoryAdapter pharmacyAdapter;
	List<PIPharmacyHistoryObject> pharmacyHistoryList = new ArrayList<PIPharmacyHistoryObject>();

	Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pharmacyhistory_acitvity_layout);
		setCenterTitle("用药史");
		setButtonTwo(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PharmacyHistoryActivity.this,
						PharmacyHistoryUpdateActivity.class);
				startActivityForResult(intent,
						UPDATEINFO);
			}
		}, R.drawable.add_record);
		// The list is drawn straight from the service before the refresh thread starts, so
		// existing data shows while the update runs.
		getPharmacyHistoryList();
		new PharmacyHistoryStoreTask().start();
	}

	private void getPharmacyHistoryList() {

		pharmacyHistoryList = pharmacyHistoryService.getPharmacyHistory();
		setListView();

	}

	/**
	 * A null or empty list removes the adapter and shows the placeholder text. Otherwise a new
	 * adapter is built around this list object itself.
	 */
	private void setListView() {

		if (pharmacyHistoryList != null && pharmacyHistoryList.size() > 0) {
			pharmacyhistory_text.setVisibility(View.GONE);
			pharmacyAdapter = new PharmacyHistoryAdapter(
					PharmacyHistoryActivity.this, pharmacyHistoryList);
			pharmacyHistoryListView.setAdapter(pharmacyAdapter);
			pharmacyHistoryListView.invalidate();
		} else {
			pharmacyHistoryListView.setAdapter(null);
			pharmacyhistory_text.setVisibility(View.VISIBLE);
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case UPDATEINFO:
			// Empties the list the current adapter holds before the service is asked again.
			if(pharmacyHistoryList != null && pharmacyHistoryList.size() > 0){
				pharmacyHistoryList.clear();
			}
			getPharmacyHistoryList();
			break;

		}
	}



	@Override
	public void beforeUpdate() {
		// Posting keeps these view changes on the main thread, whichever thread calls the
		// callbacks.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showProgressbar();
			}
		});

	}

	@Override
	public void afterUpdate(JsonObject jsonObject) {

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				hideProgressbar();
				if (pharmacyHistoryList != null && pharmacyHistoryList.size() > 0) {
					pharmacyHistoryList.clear();
				}
				getPharmacyHistoryList();
			}
		});
	}

	// 数据同步的异步任务
	class PharmacyHistoryStoreTask extends Thread {
		/**
		 * Keeps the service update off the UI thread; nothing is read back here.
		 */
		public void run() {
			pharmacyHistoryService.update();
		}
	}
}
