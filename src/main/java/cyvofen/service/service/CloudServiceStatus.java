/*
 * Lists the three service states, each with a display label, a rank from 0 (in service) to 2
 * (finished) and an RGB colour for showing it.
 */
package cyvofen.service.service;

import android.graphics.Color;

/**<pre>
 * 服务状态的枚举
 * 
 *</pre>
 */
public enum CloudServiceStatus {

    /** 正在服务 */
    SERVICE_START("正在服务", 0, Color.rgb(34, 172, 56)),
    
    /** 快服务结束了 */
    SERVICE_IMMINENT_FINISHED("即将到期", 1, Color.rgb(243, 152, 56)),
    
    /** 服务结束了 */
    SERVICE_FINISHED("服务结束", 2, Color.rgb(102, 102, 102));

    public String name;
    public int orderyNum;
    /**对应的颜色*/
    public int color;

    CloudServiceStatus(String name, int order, int color) {
        this.name = name;
        this.orderyNum = order;
        this.color = color;
    }
    
}
