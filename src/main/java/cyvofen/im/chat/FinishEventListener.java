/*
 * Callback that receives a Boolean finish flag through onfinish.
 */
package cyvofen.im.chat;

public interface FinishEventListener {
	void onfinish(Boolean isfinish);
}
