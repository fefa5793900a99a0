/*
 * Serializable latitude/longitude pair that NearThrift copies to and from the RPC Geolocation.
 */
package cyvofen.service.near;

import java.io.Serializable;

public class LocationObject implements Serializable {

	private static final long serialVersionUID = 5782206396316212191L;

	public double latitude;

	public double longitude;
}
