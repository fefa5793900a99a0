/*
 * Enumerates work intensity levels (light, moderate and heavy physical labor) with display names
 * and the codes 20, 30 and 40, and resolves either one back to its constant.
 */
package cyvofen.service.pi;

import android.text.TextUtils;

/**
* 工作的强度
* 
*/
public enum WorkIntensity {
	LIGHT_PHYSICAL("轻体力劳动", 20),
	THE_PHYSICAL("中体力劳动", 30),
	HEAVY_PHYSICAL("重体力劳动", 40);
	
	public String name;
	public int code;
	
	private WorkIntensity(String name, int code) {
		this.name = name;
		this.code = code;
	}

    /**
     * Requires an exact display-name match; any other name, including null, returns null.
     */
    public static WorkIntensity fromName(String name) {
        for (WorkIntensity w : values()) {
            if (TextUtils.equals(w.name, name)) {
                return w;
            }
        }
        return null;
    }

    /**
     * Only 20, 30 and 40 match, so an unset int 0 gives null.
     */
    public static WorkIntensity fromCode(int code) {
        for (WorkIntensity w : values()) {
            if (w.code == code) {
                return w;
            }
        }
        return null;
    }
}
