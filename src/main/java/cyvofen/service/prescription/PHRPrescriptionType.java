/*
 * Each constant holds a Chinese label that getName returns. It is distinct from name(), which is
 * what valueOf matches against the platform enum, so renaming a constant breaks that mapping.
 */
package cyvofen.service.prescription;

/**
 * 处方类型. The constant names match the platform's PrescriptionType (valueOf goes both ways);
 * SPORT_PERFESSIONAL is the local name of a sport prescription of the professional sub type.
 */
public enum PHRPrescriptionType {

	BLOODSUGAR("血糖方案"),

	BLOODPRESSURE("血压方案"),

	DIET("饮食方案"),

	MEDICATION("用药方案"),

	SPORT("慢病运动方案"),

	SPORT_PERFESSIONAL("专业运动方案"),

	INSPECTION("复查方案"),

	OTHER("其他"),

	PHIS("处方签");

	private final String name;

	private PHRPrescriptionType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
