/*
 * Mutable pairing of a picture UUID with an int order; order defaults to 0 and picUUID to null.
 */
package cyvofen.service.pr;

public class PicInfoObject {

	String picUUID;

	int order;

	public String getPicUUID() {
		return picUUID;
	}

	public void setPicUUID(String picUUID) {
		this.picUUID = picUUID;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

}
