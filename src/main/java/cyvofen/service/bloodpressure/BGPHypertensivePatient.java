/*
 * Hypertension status values stored in the record's hyperPatient column.
 */
package cyvofen.service.bloodpressure;

import java.io.Serializable;

public enum BGPHypertensivePatient implements Serializable {

	ILL, HEALTH, OTHER

}
