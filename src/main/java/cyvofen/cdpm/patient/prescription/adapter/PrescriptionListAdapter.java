/*
 * Binds PHRPrescriptionObject entries to rows inflated from item_list_prescription_list, and
 * PrescriptionListHolder fills each row. The base adapter takes its context from the fragment's
 * activity, so the fragment must already be attached when this adapter is built. The per-row hook
 * only defers to the base.
 */
package cyvofen.cdpm.patient.prescription.adapter;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.fragment.PrescriptionListFragment;
import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.prescription.PHRPrescriptionObject;

/**
 * 处方列表适配器
 */
public class PrescriptionListAdapter extends
        XKCommonAdapter<PHRPrescriptionObject, PrescriptionListHolder> {

    private PrescriptionListFragment prescriptionListFragment;

    public PrescriptionListAdapter(PrescriptionListFragment prescriptionListFragment) {
        super(prescriptionListFragment.getActivity(), R.layout.item_list_prescription_list,
                PrescriptionListHolder.class);
        this.prescriptionListFragment = prescriptionListFragment;
    }

    @Override
    protected void onHolderEntitySetted(PrescriptionListHolder holder) {
        super.onHolderEntitySetted(holder);
    }

}
