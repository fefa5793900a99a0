package cyvofen.service.bloodoxygen;

/**
 * 健康记录来源
 */
public enum BOMSourceType {

    /** 手动输入 */
    MANUAL,

    /** 医院 */
    HOSPITAL,

    /** 设备 */
    INSTRUMENT,
    
    /** 会诊手动输入 */
    CONSULTANTS_MANUAL,

    /** 其他 */
    OTHER;

}
