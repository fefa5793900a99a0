/*
 * Serves the doctor's patient list in two passes. It first reads the stored list, sorts it with
 * ComparatorMember and hands it to getObjectsCompule. It then refreshes the store from the server
 * through onUpdate and passes the reread, resorted list to updateCompule. onUpdate calls the
 * Thrift client only when an internet connection is reported. It replaces the stored list when
 * patients arrive and clears it only for an empty list while the application-level connection
 * check also passes. Both callbacks run inline on the calling thread.
 */
package cyvofen.service.patient.support;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.patient.InterfaceRetrun;
import cyvofen.service.patient.XKPatientObject;
import cyvofen.service.patient.XKPatientService;
import cyvofen.service.patient.persistence.XKPatientDAO;
import cyvofen.service.patient.rpc.thrift.XKPatientThrift;

public class XKPatientSupport extends XKSynchronizeSupport implements XKPatientService{

    @DaoInject
    private XKPatientDAO xkPatientDAO;

    @RpcInject
    private XKPatientThrift xkPatientRPC = new XKPatientThrift();

    @Override
    public void getPatientList(InterfaceRetrun interfaceRetrun) {
        ComparatorMember comparator = new ComparatorMember();
        List<XKPatientObject> cache_patientObjects = xkPatientDAO.getPatientObjectList();
        Collections.sort(cache_patientObjects, comparator);
        interfaceRetrun.getObjectsCompule(cache_patientObjects);

        //更新患者列表
        onUpdate();

        List<XKPatientObject> patientObjects = xkPatientDAO.getPatientObjectList();
        Collections.sort(patientObjects, comparator);
        interfaceRetrun.updateCompule(patientObjects);
    }

    @Override
    protected JsonObject onUpdate() {
        if (ConnectionDetector.isConnectingToInternet(XKApplication.getInstance())) {
            List<XKPatientObject> xkPatients = xkPatientRPC.getPatientList();
            boolean isConnecting = ConnectionDetector.isConnectingForApplication();
            // A non-empty server list replaces the stored one; null, from an error or no data,
            // leaves the cache as it was.
            if(xkPatients != null && xkPatients.size() > 0) {
                xkPatientDAO.saveXKPatientList(xkPatients);
            }else if (xkPatients != null && xkPatients.size() == 0 && isConnecting){
                xkPatientDAO.deleteAllPatients();
            }
        }
        // Returns no JSON; callers here ignore the result.
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public XKPatientObject getPatientByPhrCode(String phrCode) {
        return null;
    }

}
