/*
 * Relation approval states, each carrying an integer code.
 */
package cyvofen.service.patient;

/**
 * 描述:亲友关系的审核状态
 */
public enum XKRelationStatusEnum {

    // 待审批的关联关系
    STATUS_NEW(0),
    
    STATUS_REMOVE(1),
    
    OTHERS(3);

    public int code;

    private XKRelationStatusEnum(int code) {
        this.code = code;
    }

    /**
     * Looks up a state by its code. Codes not listed, such as 2, return null.
     */
    public static XKRelationStatusEnum valueOf(int code) {
        for (XKRelationStatusEnum xkrse : XKRelationStatusEnum.values()) {
            if (code == xkrse.code) {
                return xkrse;
            }
        }
        return null;
    }
}
