/*
 * Holds counts of planned tasks grouped by outcome (ideal, too low, too high, abnormal) and
 * derives an ideal percentage from them. The counts are independent ints that are set freely, and
 * nothing checks that the categories add up to the total.
 */
package cyvofen.cdpm.patient.prescription;

/**
 * 任务完成情况统计包装对象
 */
public class TaskCompleteElement {
    /**
     * 计划总数量
     */
    private int totalNum;
    /**
     * 理想数量
     */
    private int idealNum;
    /**
     * 数量过低
     */
    private int lowNum;
    /**
     * 数量过高
     */
    private int highNum;
    /**
     * 异常
     */
    private int warnNum;

    public TaskCompleteElement() {
    }

    /**
     * Stores the five counts exactly as given, without any validation.
     */
    public TaskCompleteElement(int totalNum, int idealNum, int lowNum, int highNum, int warnNum) {
        this.totalNum = totalNum;
        this.idealNum = idealNum;
        this.lowNum = lowNum;
        this.highNum = highNum;
        this.warnNum = warnNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getIdealNum() {
        return idealNum;
    }

    public void setIdealNum(int idealNum) {
        this.idealNum = idealNum;
    }

    public int getLowNum() {
        return lowNum;
    }

    public void setLowNum(int lowNum) {
        this.lowNum = lowNum;
    }

    public int getHighNum() {
        return highNum;
    }

    public void setHighNum(int highNum) {
        this.highNum = highNum;
    }

    public int getWarnNum() {
        return warnNum;
    }

    public void setWarnNum(int warnNum) {
        this.warnNum = warnNum;
    }


    /**
     * 获取理想率
     */
    public int getIdealRate(){
        // Integer percentage truncated toward zero, so 7 ideal out of 9 total gives 700/9 = 77. A
        // zero total returns 0 rather than dividing by zero.
        return totalNum != 0 ? idealNum *100/totalNum : 0;
    }
}
