/*
 * Per-thread pending message: the show methods store a text for the calling thread, hide clears
 * it, and get returns it once, because reading also resets it to null.
 */
package cyvofen.service.common.thrift;

/**
 * 远程服务接收数据超时Toast
 */
public class ToastSocketTimeout {

	private static final ThreadLocal<String> instance = new ThreadLocal<String>() {

		@Override
		protected String initialValue() {
			return null;
		}
	};

	public static void showUploadRecordFailed(){
		instance.set("当前网络状况不佳，上传失败，请稍后再试");
	}
	
	public static void showUploadReportFailed(){
		instance.set("当前网络状况不佳，稍后下载");
	}
	
	public static void show(String message) {
		instance.set(message);
	}
	
	public static void hide() {
		instance.set(null);
	}
	
	public static String get() {
		String result = instance.get();
		instance.set(null);
		return result;
	}


}
