/*
 * Collection-source types, each with a Chinese display label returned by getName; NONE's label is
 * empty.
 */
package cyvofen.service.sport;

/**
 * 采集数据类型
 * 
 */
public enum SMAppType {
	NONE(""), 
	APP_TYPE_SPORT_PROFESSION("云医院采集数据"),
	APP_TYPE_WATCH_S1("腕表采集数据"),
    APP_TYPE_MICRORUN("兰溪采集数据"),
    APP_TYPE_OTHER("其他数据数据"),
    ;

	private SMAppType(String name) {
		this.setName(name);
	}

	private String name;

	private void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
