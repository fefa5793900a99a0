/*
 * Tab activity base that runs the application's field and listener injection after each
 * setContentView variant, once views exist. It registers itself as a sync listener on the
 * collected services until onDestroy.
 */
package cyvofen.frame;

import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.service.XKBaseServiceSupport;

public class XKTabActivity extends TabActivity implements XKBaseApplication.Finder {

	private final List<XKBaseServiceSupport> serviceList = new ArrayList<XKBaseServiceSupport>();

	@Override
	public void setContentView(int layoutResID) {

		super.setContentView(layoutResID);
		// Injection runs after super so the views it looks up already exist; each call of any
		// variant injects again.
		XKBaseApplication.init(this, XKTabActivity.class, serviceList);
		XKBaseApplication.installSyncListener(this, serviceList);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		XKBaseApplication.init(this, XKTabActivity.class, serviceList);
		XKBaseApplication.installSyncListener(this, serviceList);
	}

	@Override
    public void setContentView(View view) {
		super.setContentView(view);
		XKBaseApplication.init(this, XKTabActivity.class, serviceList);
		XKBaseApplication.installSyncListener(this, serviceList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same list filled by injection, so the registrations made above are detached.
		XKBaseApplication.unstallSyncListener(this, serviceList);
		
	}
}
