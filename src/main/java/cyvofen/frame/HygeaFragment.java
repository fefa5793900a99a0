/*
 * Base fragment that runs XKBaseApplication setup and sync-listener registration once its activity
 * is created. In onDestroy it removes those listeners, passing the same per-instance service list.
 */
package cyvofen.frame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.service.common.service.XKBaseServiceSupport;

/**
 * 上炫项目母类Fragment <br/>
 *
 */
public class HygeaFragment extends Fragment implements XKBaseApplication.Finder {
    /**
     * Static, so these five worker threads are shared by every instance of this class and its
     * subclasses.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);
    private final List<XKBaseServiceSupport> serviceList = new ArrayList<XKBaseServiceSupport>();
    Handler mHandler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XKBaseApplication.init(this, HygeaFragment.class, serviceList);
        XKBaseApplication.installSyncListener(this, serviceList);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XKBaseApplication.unstallSyncListener(this, serviceList);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    @Override
    public View findViewById(int id) {
        // getView() is null before onCreateView returns, so lookups only work while the fragment's
        // view exists.
        return getView().findViewById(id);
    }
}
