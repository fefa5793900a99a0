/*
 * Declares near-hospital lookups: a blocking list query around a location and a detail query whose
 * result is delivered through a callback; the annotation names NearSupport, which implements this
 * interface.
 */
package cyvofen.service.near;

import java.util.List;

import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.near.support.NearSupport;

@ServiceSupport(support = NearSupport.class)
public interface NearService extends XKRelativeService {
	
	  public List<HospitalObject> getNearHospitalList(LocationObject locationObject,double nearrange);
	  
	  public void searchHospitalDetail(final Callback<HospitalObject> callback, final String hid, final int number, final int pageSize);
}
