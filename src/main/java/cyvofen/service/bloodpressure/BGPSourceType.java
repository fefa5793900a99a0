/*
 * Origins of a measurement, stored in the record's sourceType column; getName returns each
 * origin's Chinese label.
 */
package cyvofen.service.bloodpressure;

import java.io.Serializable;

public enum BGPSourceType implements Serializable {
	MANUAL("手工数据"), // 手工数据
	HOSPITAL("医院数据"),// 医院数据
	INSTRUMENT("仪器采集数据"), // 仪器采集数据
	CONSULTANTS_MANUAL("顾问手工数据"), // 顾问手工数据
	OTHER("其它");// 其它
	private String name;

	private BGPSourceType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
