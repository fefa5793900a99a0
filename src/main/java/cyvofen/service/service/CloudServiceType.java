package cyvofen.service.service;

/**<pre>
 * 服务类型的枚举
 * 
 *</pre>
 */
public enum CloudServiceType {

    /**网络服务*/
    NETWORK("在线服务"),
    
    /** 电话服务 */
    TEL("电话服务"),
    
    /** 上门服务 */
    FACETOFACE("上门服务"),
    
    /** 视频服务 */
    VIDEO("视频服务");

    /**
     * Display label only; valueOf lookups use the constant names.
     */
    public String name;

    /**
     * Constant names must match ServiceTypeEnum's string forms, since CloudServiceTypeObj maps by
     * name.
     */
    CloudServiceType(String name) {
        this.name = name;
    }
    
}
