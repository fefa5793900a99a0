/*
 * Two weekly schedule kinds, each carrying a Chinese display label returned by getName.
 */
package cyvofen.service.bloodpressure;

import java.io.Serializable;

public enum BGPBloodPressureType implements Serializable {
	DAY("每周X天，每天相同"), // 每周X天，每天相同
	DAY_CONTINUOUS("每周连续X天，每天相同");// 每周连续X天，每天相同

	private String name;

	private BGPBloodPressureType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
