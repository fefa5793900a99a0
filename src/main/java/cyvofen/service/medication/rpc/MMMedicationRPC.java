/*
 * Declares the medication RPC contract, mapped under /medication. The annotation names
 * MMMedicationRest as its implementer. It also carries the listener hook inherited from
 * RestRequestHook.
 */
package cyvofen.service.medication.rpc;

import cyvofen.service.common.rest.RestRequestHook;
import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;
import cyvofen.service.medication.entity.SyncMedicationInfo;
import cyvofen.service.medication.entity.SyncMedicationResult;
import cyvofen.service.medication.rpc.rest.MMMedicationRest;

@RPCRest(implementer = MMMedicationRest.class)
@RequestMapping("/medication")
public interface MMMedicationRPC extends RestRequestHook {
    public static final int SYNC_MR_LIST = 3;

    /**
     * Supplies the listener that the inherited RestRequestHook getter returns; MMMedicationRest
     * keeps it in a single field.
     */
    public void setRequestListener(RestRequestListener listener) ;

    /**
     * POST to /medication/sync, with the SyncMedicationInfo sent as the request body and a
     * SyncMedicationResult taken from the response body.
     */
    @RequestMapping(method = RequestMethod.POST, requestBody = true, value = "/sync")
    @ResponseBody
    public SyncMedicationResult syncMedicationRecordList(SyncMedicationInfo syncedDataList);
}
