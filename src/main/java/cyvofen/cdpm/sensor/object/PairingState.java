/*
 * Three pairing states, each holding a human-readable label.
 */
package cyvofen.cdpm.sensor.object;

public enum PairingState {

    HASPAIRED("已经配对"), PAIRING("正在配对"), NOPAIRING("未配对");

    String name;

    PairingState(String name){
        this.name = name;
    }
}
