/*
 * Base fragment that inflates the layout named by getLayoutResId. Once its activity is created, it
 * runs the application's annotation injection on its own subclasses and registers itself as a sync
 * listener on the collected services, then removes itself again in onDestroy. It also offers a
 * handler and a thread pool for background work.
 */
package cyvofen.frame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.service.common.service.XKBaseServiceSupport;

public abstract class XKFragment extends Fragment implements XKBaseApplication.Finder {

	private final List<XKBaseServiceSupport> serviceList = new ArrayList<XKBaseServiceSupport>();

	/**
	 * Static, so all fragments of this type share one five-thread pool.
	 */
	private static final ExecutorService executor = Executors
			.newFixedThreadPool(5);

	/**
	 * Bound to the looper of the thread that constructs the fragment.
	 */
	private Handler uiHandler = new Handler();
	
	private boolean canSetTitleButton = false;
	
	public void setCanSetTitleButton(boolean canSetTitleButton) {
		this.canSetTitleButton = canSetTitleButton;
	}
	
	public boolean isCanSetTitleButton() {
		return canSetTitleButton;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection waits until here because findViewById goes through getView, which is set once
		// onCreateView has returned.
		XKBaseApplication.init(this, XKFragment.class, serviceList);
		XKBaseApplication.installSyncListener(this, serviceList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout params are not applied.
		return inflater.inflate(getLayoutResId(), null);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		XKBaseApplication.unstallSyncListener(this, serviceList);
		
	}

	@Override
	public View findViewById(int id) {

		return getView().findViewById(id);
	}

	protected abstract int getLayoutResId();

	public Handler getUiHandler() {
		return uiHandler;
	}

	public ExecutorService getExecutor() {
		return executor;
	}
}
