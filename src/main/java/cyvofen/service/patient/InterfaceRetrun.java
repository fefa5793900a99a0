/*
 * Callback that receives patient lists, one method for fetched lists and one for updates.
 */
package cyvofen.service.patient;

import java.util.List;

public interface InterfaceRetrun {
 public void getObjectsCompule(List<XKPatientObject>xkPatientObjects);
 public void updateCompule(List<XKPatientObject>xkPatientObjects);
}
