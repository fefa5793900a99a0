/*
 * Chooses whether the blood sugar curve is drawn per day or per week.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

/**
 * 血糖曲线的显示方式: 按天或按周
 */
public enum ChartType {
    DAY, WEEK
}
