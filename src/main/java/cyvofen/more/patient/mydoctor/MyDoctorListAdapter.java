/*
 * Adapter for the doctor list: each row inflates more_mydoctor_item and is bound by a
 * MyDoctorHolder.
 */
package cyvofen.more.patient.mydoctor;

import android.content.Context;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.consultation.XKConsultantObject;

public class MyDoctorListAdapter extends
		XKCommonAdapter<XKConsultantObject, MyDoctorHolder> {

	public MyDoctorListAdapter(Context context) {
		super(context, R.layout.more_mydoctor_item, MyDoctorHolder.class);
	}

}
