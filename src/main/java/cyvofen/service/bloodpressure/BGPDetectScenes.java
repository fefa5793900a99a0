package cyvofen.service.bloodpressure;

import java.io.Serializable;

/**
 * Detection scene of a reading.
 */
public enum BGPDetectScenes implements Serializable {
	HBPM, // HBPM ：家庭自测血压
	OBPM, // OBPM：偶测血压
	ABPM // ABPM：动态血压
}
