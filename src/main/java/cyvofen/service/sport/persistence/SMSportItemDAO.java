/*
 * Declares an empty DAO interface for sport items with no operations.
 */
package cyvofen.service.sport.persistence;

public interface SMSportItemDAO {


}
