/*
 * Hosts the service detail fragment and sets the page title. The intent extras are required and
 * become the fragment's arguments. On first creation the fragment is added to R.id.frame. After
 * recreation the FragmentManager has already restored it, so it is looked up by container id
 * instead of a second copy being added.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

/**
 * 服务详情
 */
public class CDManageServiceDetailActivity extends XKMineActivity {

    public static final String SERVICE_ID = "service_id";

    public static final String DOCTOR_NAME = "doctor_name";

    private FragmentManager mFragmentManager;

    private CDManageServiceDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() == null) {
            // Fails at once when started without extras, since the fragment reads the service id
            // from them.
            throw new RuntimeException("依赖服务id与医生姓名");
        }
        setContentView(R.layout.common_fragment_page);
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragment = new CDManageServiceDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().add(R.id.frame, fragment).commit();
        } else {
            fragment = (CDManageServiceDetailFragment) mFragmentManager.findFragmentById(R.id.frame);
        }
        initTitle();
    }

    private void initTitle() {
        setCenterTitle("服务详情");
    }
}
