package cyvofen.cdpm.sport.interfaces;

/**
 * 俯卧撑接口
 */
public interface pushup {
	/**
	 * 初始化数据
	 */
	public void RegisterSenor_Proximity();
}
