/*
 * Declares the medication-history service operations. @ServiceSupport names
 * PIPharmacyHistorySupport as the class behind it.
 */
package cyvofen.service.pi.diseaseshistory;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIPharmacyHistorySupport;

/**
 * 既往史-用药史
 */
@ServiceSupport(support = PIPharmacyHistorySupport.class)
public interface PIPharmacyHistoryService extends XKRelativeService {

    List<PIPharmacyHistoryObject> getPharmacyHistory();

    /**
     * Returns a String rather than a success flag.
     */
    String setPharmacyHistory(PIPharmacyHistoryObject object);
}
