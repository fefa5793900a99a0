/*
 * Gives each strength exercise kind a fixed code from 0 to 5, read back through getType.
 */
package cyvofen.cdpm.sport.enums;

/**
 * 
 * 运动方式
 */
public enum StrengthType {
    // 0:俯卧，1:靠壁式， 2:仰卧 ，3:挺身式 ，4:空击  5:其他

    PUSHUP(0), SQUAT(1), CRUNCHES(2), VERTICALSTRETCH(3), KARATE(4), OTHERS(5);

    private final int type;

    private StrengthType(final int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
