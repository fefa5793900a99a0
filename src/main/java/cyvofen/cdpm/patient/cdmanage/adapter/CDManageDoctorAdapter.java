/*
 * Shows doctor search results as a list, with each row inflated from the chronic disease list item
 * layout and filled by CDManageDoctorListHolder.
 */
package cyvofen.cdpm.patient.cdmanage.adapter;

import android.content.Context;

import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;

/**
 * 医生查询结果Adapter
 *
 */
public class CDManageDoctorAdapter extends
        XKCommonAdapter<CDManageDoctorObject, CDManageDoctorListHolder> {

    public CDManageDoctorAdapter(Context context) {
        super(context, R.layout.chronic_disease_list_item,
                CDManageDoctorListHolder.class);
    }

}
