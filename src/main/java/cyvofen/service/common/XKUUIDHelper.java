/*
 * Returns 32 lowercase hex characters: UUID.toString with its four dashes removed.
 */
package cyvofen.service.common;

import java.util.UUID;

/**
 * Ids for new local records: a random UUID without dashes.
 */
public class XKUUIDHelper {

	public static String randomUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
