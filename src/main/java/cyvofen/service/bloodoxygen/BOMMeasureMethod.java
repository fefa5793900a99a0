/*
 * Defines the two measuring methods, each with a fixed integer code returned by getCode.
 */
package cyvofen.service.bloodoxygen;

/**
 * 监测方式
 */
public enum BOMMeasureMethod {

    /** 脉搏血氧仪  */
    PULSE(0),

    ELECT(1);

    private int code;

    BOMMeasureMethod(int code){
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
