/*
 * Body-type classification for body-fat records; each constant carries a fixed integer code from 0
 * to 4, returned by getValue.
 */
package cyvofen.service.bodyfat;

public enum BFMBodyTypeCode {
    /**
     * 0-无数据
     */
    NONE(0),

    /**
     * 1-偏瘦
     */
    LOWER(1),

    /**
     * 2-标准
     */
    STANDARD(2),

    /**
     * 3-偏胖
     */
    HIGHER(3),

    /**
     * 4-肥胖
     */
    HIGH(4);

    private final int value;

    private BFMBodyTypeCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
