/*
 * Patient service whose implementation class is named by @ServiceSupport. The patient list arrives
 * through an InterfaceRetrun callback, not as a return value.
 */
package cyvofen.service.patient;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.patient.support.XKPatientSupport;

@ServiceSupport(support = XKPatientSupport.class)
public interface XKPatientService extends XKSynchronizeService {

    public void getPatientList(final InterfaceRetrun interfaceRetrun);
       
    public XKPatientObject getPatientByPhrCode(String phrCode);

}
