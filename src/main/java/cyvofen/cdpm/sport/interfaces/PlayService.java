/*
 * Playback call a bound client makes through the service's binder.
 */
package cyvofen.cdpm.sport.interfaces;

import android.content.Context;

public interface PlayService {
	public void playMedia(String names, Context context);
}
