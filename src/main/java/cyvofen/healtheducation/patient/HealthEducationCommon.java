/*
 * Holds the intent extra key that the adapter writes and the detail fragment reads.
 */
package cyvofen.healtheducation.patient;

public class HealthEducationCommon {
    public final static String HealthEducationDetailinfoURLKey = "HealthEducationDetailinfoUrl";
}
