/*
 * Maps the integer codes 1 to 6 stored for chat messages to enum constants carrying a display
 * label, and findByValue turns a stored code back into its constant.
 */
package cyvofen.service.chat;

/**
 * 文件描述:消息类型
 */
public enum CMMessageType {

    TEXT(1, "文本"),

    IMAGE(2, "图片"),

    AUDIO(3,"语音"),

    VIDEO(4,"视频"),

    ARTICLE(5,"文章"),

    STRUCT(6,"结构体");

    private int value;

    private String name;
    
    private CMMessageType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Switches on fixed literals, so any code outside 1 to 6, such as 0 or 7, yields null and
     * callers must check for it.
     */
    public static CMMessageType findByValue(int value) {
        switch (value) {
            case 1:
                return TEXT;
            case 2:
                return IMAGE;
            case 3:
                return AUDIO;
            case 4:
                return VIDEO;
            case 5:
                return ARTICLE;
            case 6:
                return STRUCT;  			
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * findByValue keeps matching the original literals, so a value changed here no longer maps
     * back to this constant.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
