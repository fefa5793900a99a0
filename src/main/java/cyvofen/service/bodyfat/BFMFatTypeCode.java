/*
 * Fat-type classification for body-fat records; each constant holds a fixed integer code from 0 to
 * 5, returned by getValue.
 */
package cyvofen.service.bodyfat;

public enum BFMFatTypeCode {
    /**
     * 0-无数据
     */
    NONE(0),

    /**
     * 1-偏瘦
     */
    THINNER(1),

    /**
     * 2-标准
     */
    STANDARD(2),

    /**
     * 3-隐性肥胖
     */
    HIDE_OBESITY(3),

    /**
     * 4-肌肉型肥胖
     */
    MUSCLE_OBESITY(4),

    /**
     * 5-肥胖
     */
    OBESITY(5);

    private final int value;

    private BFMFatTypeCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
