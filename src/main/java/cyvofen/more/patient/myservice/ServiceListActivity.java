/*
 * Lists the cloud services known to CloudServiceService and opens ServiceDetailActivity for the
 * tapped row. Each onResume starts serviceService.update() on a background executor. The
 * beforeUpdate and afterUpdate callbacks post to the UI thread to show and hide a progress bar.
 * After an update, the local list is reloaded from the service.
 */
package cyvofen.more.patient.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.service.CloudServiceObject;
import cyvofen.service.service.CloudServiceService;

public class ServiceListActivity extends XKMineActivity implements XKSynchronizeService.UpdateListener {
	private static final String TAG = "ServiceListActivity";
	@ViewInject
	private ListView service_listview;

	@ServiceInject
	private CloudServiceService serviceService;

	private List<CloudServiceObject> serviceList;
	private ServiceListAdapter adapter;

	/**
	 * The list starts as an empty list. It is kept if the service call in onCreate throws, so the
	 * adapter never gets null from this path.
	 */
	public ServiceListActivity() {
		serviceList = new ArrayList<CloudServiceObject>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_myservices_activity_layout);
		setTitle("医生服务");
		try {
			// The list returned here becomes the adapter's backing list. refreshServiceList later
			// clears and refills this same object instead of replacing it.
			serviceList = serviceService.getCloudSeriveObjects();
		} catch (Exception e) {
			Log.e(TAG, "afterUpdate", e);
		}
		adapter = new ServiceListAdapter(serviceList);
		service_listview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// update() runs off the UI thread. Any UI changes must go through the handler posts in the
		// listener callbacks.
		getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				serviceService.update();
			}
		});
	}

	@ListenerInject(viewId = R.id.service_listview, listenerType = ListenerInject.ListenerType.ON_ITEM_CLICK)
	private void clickOnServiceList(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent intent = new Intent(this, ServiceDetailActivity.class);
		// The key must match the one ServiceDetailActivity reads. The object is passed as a
		// Serializable extra.
		intent.putExtra(CloudServiceObject.class.getSimpleName(), serviceList.get(position));
		startActivity(intent);
	}

	private void refreshServiceList(final boolean showDialog) {
		// The list is cleared and refilled in place because the adapter holds this same list
		// object. notifyDataSetChanged then redraws the rows.
		serviceList.clear();
		List<CloudServiceObject> resultList = serviceService.getCloudSeriveObjects();
		serviceList.addAll(resultList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeUpdate() {
		this.getUithreadhandler().post(new Runnable() {

			@Override
			public void run() {
				showProgressbar();
			}
		});
	}

	@Override
	public void afterUpdate(JsonObject jsonObject) {
		this.getUithreadhandler().post(new Runnable() {

			@Override
			public void run() {
				hideProgressbar();
				refreshServiceList(true);
			}
		});
	}
}
