/*
 * Holds custom permission name strings, nested as Manifest.permission in the same way as Android's
 * generated Manifest class.
 */
package cyvofen.cdpm.patient;

/** Permission */
public final class Manifest {
	
	public static final class permission {
		public static final String BLESENSOR = "com.xk.service.xksensor.BLESENSOR";
		public static final String XKSENSOR = "com.xk.service.xksensor.XKSENSOR";
		
	}
}
