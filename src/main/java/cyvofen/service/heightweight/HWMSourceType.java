package cyvofen.service.heightweight;

/**
 * Summary:用户身高体重输入来源类型
 */
public enum HWMSourceType {
    /**
     * 手动输入
     */
    MANUAL,
    /**
     * 医院
     */
    HOSPITAL,
    /**
     * 仪器
     */
    INSTRUMENT,
    /**
     * 专家手动录入
     */
    CONSULTANTS_MANUAL,
    /**
     * 其他
     */
    OTHER;
}
