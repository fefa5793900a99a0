/*
 * Home page fragment that registers for health education updates and starts one background update
 * when its activity is created. beforeUpdate and afterUpdate show and hide the host's progress bar
 * through the UI handler; they cast the host to XKActivity. After an update, it requests a page
 * with start 0 and count 4 and passes the result to initView.
 */
package cyvofen.healtheducation.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationRecordObject;
import cyvofen.service.healtheducation.HealthEducationService;

public class HealthEducationForHomePageFragment extends XKFragment implements XKSynchronizeService.UpdateListener {
    @ServiceInject
    HealthEducationService mHealthEducationService;
    @Override
    protected int getLayoutResId() {
        return R.layout.health_education_layout;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered before the background update starts, so neither callback is missed.
        mHealthEducationService.addUpdateListener(this);

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mHealthEducationService.update();
            }
        });

    }

    @Override
    public void beforeUpdate() {
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                ((XKActivity)getActivity()).showProgressbar();
            }
        });
    }

    @Override
    public void afterUpdate(JsonObject jsonObject) {
        // The page request and the progress-bar hide are issued one after the other; the hide does
        // not wait for this callback.
        mHealthEducationService.getHealthEducation(new Callback<List<HealthEducationPackage>>(){

            @Override
            public void invoke(int command, List<HealthEducationPackage> result, Throwable t) {
                initView(result);

            }
        }, 0, 4);
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                ((XKActivity)getActivity()).hideProgressbar();
            }
        });
    }

    /**
     * A null result returns with nothing built. Otherwise getChildView runs once for each record
     * in every package.
     */
    private void initView(List<HealthEducationPackage> result) {
        LinearLayout view = (LinearLayout) getView();
        if (result == null) {
            return;
        }
        for(HealthEducationPackage healthEducationPackage : result) {
            for(HealthEducationRecordObject healthEducationRecordObject : healthEducationPackage.getmHEPContentList()) {
               getChildView(healthEducationRecordObject);
            }
        }
    }

    /**
     * Inflates one item layout without a parent and has Picasso load the record's link into its
     * icon, then returns that view.
     */
    private View getChildView(HealthEducationRecordObject healthEducationRecordObject) {
        View view = getLayoutInflater(null).inflate(R.layout.health_education_item,null);
        ImageView icon = (ImageView)view.findViewById(R.id.health_education_icon);
        Picasso.with(getActivity()).load(healthEducationRecordObject.getLink()).into(icon);

        return view;
    }
}
