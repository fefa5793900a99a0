/*
 * Playback contract: play a named asset using a context.
 */
package cyvofen.cdpm.sport.interfaces;

import android.content.Context;

/**
 * 
 * 音乐播放控制
 */
public interface PlayInterface {

	public void playMusic(String names, Context context);

	public int playNext(String names);
}
