/*
 * Binds served doctors to list rows, inflating more_mydoctor_item for each and filling it with
 * MyServicedDoctorHolder, whose contact button opens the chat screen.
 */
package cyvofen.more.patient.mydoctor.serviced;

import android.content.Context;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;

/**
 * 展示医生列表
 *
 */
public class MyServicedDoctorListAdapter extends XKCommonAdapter<XKDoctorDetailObject, MyServicedDoctorHolder>{
    
    public MyServicedDoctorListAdapter(Context context) {
        super(context, R.layout.more_mydoctor_item, MyServicedDoctorHolder.class);
    }

}
