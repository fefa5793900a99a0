package cyvofen.service.prescription;

/**
 *
 * 处方状态
 */
public enum PrescriptionStatus {
	/** 正在进行 */
	ONGOING("正在进行"),
	/** 即将开始 */
	UPCOMING("即将开始"),
	/** 已经结束 */
	OVER("已经结束"),
	/** 即将结束 */
	COMING_TO_AN_END("即将结束"),
	/** 已作废 */
	CANCELED("已作废"),
	;

	/**
	 * 处方状态名称
	 */
	private final String name;

	/**
	 * Each constant carries a display name that getName returns unchanged.
	 */
	private PrescriptionStatus(String name) {
		this.name = name;
	}

	/**
	 *
	 * 获得处方状态名称
	 *
	 * @return 处方状态名称
	 */
	public String getName() {
		return name;
	}
}
