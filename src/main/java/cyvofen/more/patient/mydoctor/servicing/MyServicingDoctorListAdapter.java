/*
 * Adapter for the servicing-doctor list that inflates more_mydoctor_item for each row and binds it
 * with MyServicingDoctorHolder, as passed to the XKCommonAdapter constructor.
 */
package cyvofen.more.patient.mydoctor.servicing;

import android.content.Context;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;

public class MyServicingDoctorListAdapter extends XKCommonAdapter<XKDoctorDetailObject,MyServicingDoctorHolder>{

	public MyServicingDoctorListAdapter(Context context) {
		super(context, R.layout.more_mydoctor_item, MyServicingDoctorHolder.class);
	}
}
