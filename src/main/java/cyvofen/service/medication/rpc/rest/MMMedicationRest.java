/*
 * Implements MMMedicationRPC around one RestRequestListener field, which setRequestListener writes
 * and getRestRequestListener reads back.
 */
package cyvofen.service.medication.rpc.rest;

import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.medication.entity.SyncMedicationInfo;
import cyvofen.service.medication.entity.SyncMedicationResult;
import cyvofen.service.medication.rpc.MMMedicationRPC;

public class MMMedicationRest implements MMMedicationRPC {

    private static final String TAG = "PHIS";

    /**
     * Null until setRequestListener runs; the getter returns whatever was last set, null included.
     */
    private RestRequestListener listener;

    @Override
    public SyncMedicationResult syncMedicationRecordList(SyncMedicationInfo syncMedicationInfo) {
        return null;
    }

    @Override
    public void setRequestListener(RestRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public RestRequestListener getRestRequestListener() {
        return listener;
    }
}
