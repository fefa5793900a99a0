package cyvofen.cdpm.patient.order;

/**
 * 立即使用页面
 */
public class UseNowActivity {
}
