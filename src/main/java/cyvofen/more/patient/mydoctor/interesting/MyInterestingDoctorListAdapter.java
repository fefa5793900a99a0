/*
 * Binds followed doctors to list rows: each row inflates more_mydoctor_item and is filled by
 * MyInterestingDoctorHolder, the holder class passed to the base adapter.
 */
package cyvofen.more.patient.mydoctor.interesting;

import android.content.Context;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;

/**
 * 展示医生关注列表
 * 
 */
public class MyInterestingDoctorListAdapter extends XKCommonAdapter<XKDoctorDetailObject, MyInterestingDoctorHolder> {

    public MyInterestingDoctorListAdapter(Context context) {
        super(context, R.layout.more_mydoctor_item, MyInterestingDoctorHolder.class);
    }
}
