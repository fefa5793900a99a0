package cyvofen.cdpm.patient;

 public final class BuildConfig {
	 public final static int VERSION_CODE = 19;
	 public  final static String VERSION_NAME = "2.8.03.106";
	 public  final static String FLAVOR = "360";
	 public  final static String BUILD_TYPE = "release";
	 public  final static String APPLICATION_ID = "cyvofen.cdpm.patient";
	
 public  final static  boolean DEBUG = false;
 public  final static boolean LOG_DEBUG = false;
}
