package cyvofen.service.bloodpressure;

import java.io.Serializable;

/**
 * Blood pressure grade, from low to grade 3 hypertension.
 */
public enum BGPValueStateCode implements Serializable {
	HYPOTENSION, // 低血压
	NORMAL, // 正常血压
	HIGH_NORMAL, // 高正常血压
	ONELEV_HYPER, // 1级高血压
	TWOLEV_HYPER, // 2级高血压
	THREELEV_HYPER, // 3级高血压
}
