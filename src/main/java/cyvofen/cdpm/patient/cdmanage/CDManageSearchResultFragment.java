/*
 * Runs a doctor search from the fragment's arguments and shows the matching doctors in a list.
 * onActivityCreated reads the search text, service type and coordinates. Only when the search text
 * is non-empty does it create the adapter, register updateListener with the doctor service, set
 * the query and run service.update() on the executor. The listener's callbacks switch the view
 * between a searching message, a no-result message and the filled list, posting their UI work to
 * the main thread.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cyvofen.cdpm.cdmanage.CDManageDoctorService;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.support.CDManageDoctorSupport;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.cdmanage.adapter.CDManageDoctorAdapter;
import cyvofen.cdpm.patient.cdmanage.adapter.CDManageDoctorListHolder;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.common.service.XKSynchronizeService;

public class CDManageSearchResultFragment extends XKFragment implements AdapterView.OnItemClickListener {

	@ServiceInject
	private CDManageDoctorService service;

	@ViewInject
	private ListView result_container;

	@ViewInject
	private TextView nocontent_text;

	private double lon = 0D;

	private double lat = 0D;

	private String serviceType;

	/**
	 * Main-thread handler for the listener callbacks, which may arrive on the executor thread that
	 * runs service.update().
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private Bundle bundle;

	private CDManageDoctorAdapter adapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.search_result_view;
	}

	/**
	 * Keeps the arguments in a field and also passes them to the superclass, so they are saved with
	 * the fragment; after a restore the field is filled from getArguments().
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		bundle = args;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (bundle == null) {
			bundle = getArguments();
		}
		if (bundle != null) {
			String searchValue = bundle.getString("SearchValue");
			serviceType = bundle.getString("ServiceType");
			// A missing coordinate reads as 0.0, which Bundle.getDouble returns for an absent key.
			// Coordinates are passed to the service as strings, so 0.0 becomes "0.0".
			lon = bundle.getDouble("lon");
			lat = bundle.getDouble("lat");

			// With empty search text, no adapter is created and no listener is registered, so the
			// view stays as the layout defines it.
			if (!TextUtils.isEmpty(searchValue)) {
				initListView();
				// The listener is registered before update() is queued, so its beforeUpdate and
				// afterUpdate calls reach this fragment.
				service.addUpdateListener(updateListener);
				service.setParams(0, 100, Double.toString(lon), Double.toString(lat), serviceType, searchValue, null);
				getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						service.update();
					}
				});
			}

		}
	}

	private void showNoResultView() {
		getUiHandler().post(new Runnable() {
			@Override
			public void run() {
				result_container.setVisibility(View.GONE);
				nocontent_text.setVisibility(View.VISIBLE);
				nocontent_text.setText("对不起，没有查询到您要找的医生。");
			}
		});
	}

	/**
	 * Must run on the main thread. It appends to the adapter, so each successful update adds rows
	 * after those already shown.
	 */
	private void showData(CDManageDoctorSupport.ThriftResult result) {
		result_container.setVisibility(View.VISIBLE);
		nocontent_text.setVisibility(View.GONE);
		adapter.addAll(result.getList());
		adapter.notifyDataSetChanged();
	}

	private void initListView() {
		adapter = new CDManageDoctorAdapter(getActivity());
		result_container.setAdapter(adapter);
		result_container.setOnItemClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getActivity() != null)
			((XKActivity) getActivity()).hideProgressbar();
		// This runs even when onActivityCreated never registered the listener.
		service.removeUpdateListener(updateListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row holder stored in the row view under tag key 1234567890.
		CDManageDoctorListHolder holder = (CDManageDoctorListHolder) view.getTag(1234567890);
		// The host must be a CDManageDoctorListActivity, because the activity is cast to it to
		// open the doctor's service package list.
		CDManageDoctorObject object = holder.getEntity();
		((CDManageDoctorListActivity) getActivity()).toServicePackageListActivity(object.serivce_summary, object.doctor_name);

	}

	private XKSynchronizeService.UpdateListener updateListener = new XKSynchronizeService.UpdateListener() {

		@Override
		public void beforeUpdate() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (getActivity() != null) {
						((XKActivity) getActivity()).showProgressbar();
					}
					result_container.setVisibility(View.GONE);
					nocontent_text.setVisibility(View.VISIBLE);
					nocontent_text.setText("正在搜索中...");
				}
			});
		}

		@Override
		public void afterUpdate(JsonObject jsonObject) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (getActivity() != null) {
						((XKActivity) getActivity()).hideProgressbar();
					}

				}
			});

			// Both a null response and a parsed result whose list is null or empty show the
			// no-result message. Only a non-empty list is posted to showData.
			if (jsonObject == null) {
				showNoResultView();
			} else {
				// Parsing runs on the calling thread; only the view update is posted to the main
				// thread.
				final CDManageDoctorSupport.ThriftResult result = new Gson().fromJson(jsonObject, CDManageDoctorSupport.ThriftResult.class);

				if (result.getList() == null || result.getList().size() == 0) {
					showNoResultView();
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							showData(result);
						}
					});
				}
			}
		}

		@Override
		public boolean equals(Object o) {
			return true;
		}
	};
}
