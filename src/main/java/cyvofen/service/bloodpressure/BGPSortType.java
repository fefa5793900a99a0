/*
 * Sort direction with two values, ascending and descending.
 */
package cyvofen.service.bloodpressure;

import java.io.Serializable;

public enum BGPSortType implements Serializable {
	ASC, // 升序
	DESC // 降序
}
