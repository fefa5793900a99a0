/*
 * Binds XKConsultantObject entries to list rows by handing the near_doctor_item layout and the
 * DoctorHolder class to XKCommonAdapter.
 */
package cyvofen.cdpm.patient.adapter;

import android.content.Context;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.consultation.XKConsultantObject;

public class DoctorListAdapter extends
		XKCommonAdapter<XKConsultantObject, DoctorHolder> {
	public DoctorListAdapter(Context context) {
		super(context, R.layout.near_doctor_item, DoctorHolder.class);
	}
}
