/*
 * Maps the record value state to the integers 0 and 1 used on the Thrift side.
 */
package cyvofen.service.ecg;

public enum EMValueState{

    // 正常
    NORMAL(0)
    // 异常
    , ABNORMAL(1);

    private final int value;

    private EMValueState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any integer other than 0 or 1, and callers must check for it.
     */
    public static EMValueState findByValue(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return ABNORMAL;
            default:
                return null;
        }
    }
}
