/*
 * Plays audio files from the app's assets through one MediaPlayer, which onCreate creates and
 * onDestroy stops and releases. A bound client gets a MyBinder from onBind and calls playMedia,
 * which hands off to playMusic. Each playMusic call resets the player first, so a new clip
 * replaces the one already playing. playNext(String[]) moves a static index, shared by every
 * instance, through a list of names.
 */
package cyvofen.cdpm.sport.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import cyvofen.cdpm.sport.interfaces.PlayInterface;
import cyvofen.cdpm.sport.interfaces.PlayService;

public class MyService extends Service implements PlayInterface {

	MediaPlayer mp;
	public MyBinder binder;
	private int count;
	private boolean quit;
	private static int mcurrentposition = 0;

	public class MyBinder extends Binder implements PlayService {

		public void playMedia(String name, Context context) {
			playMusic(name, context);
		}
	}

	@Override
	public void onCreate() {
		mp = new MediaPlayer();
	}

	@Override
	public IBinder onBind(Intent intent) {
		binder = new MyBinder();
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Advances the index and wraps it: with three names it goes 0, 1, 2, 0; an empty array also
	 * gives 0.
	 */
	public int playNext(String[] names) {

		if (mcurrentposition + 1 >= names.length)
			mcurrentposition = 0;
		else {
			mcurrentposition++;
		}
		return mcurrentposition;
	}

	@Override
	public void playMusic(String names, Context context) {
		AssetFileDescriptor fileDescriptor = null;

		String type1="s1"; 
		String type2="ten";
        String type3=".ogg";
		String type4=".mp3";
		AssetManager assetManager = context.getAssets();
		try {

			// reset puts the player back in its idle state, which setDataSource needs on every
			// call after the first.
			mp.reset();
			// Only the name "s1" opens names + ".ogg"; every other name opens names + ".mp3".
			if (type1.equals(names) || type1.equals(type2)) {
				fileDescriptor = assetManager.openFd(names + type3);
			} else {
				fileDescriptor = assetManager.openFd(names + type4);
			}
			mp.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			mp.prepare();
			mp.start();

			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {
				}
			});
		} catch (Exception e) {
			// Any failure to open or prepare the asset is printed, and nothing plays.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		quit = true;
		if (mp != null) {
			mp.stop();
			mp.release();
		}
		super.onDestroy();
	}

	@Override
	public int playNext(String names) {
		return 0;
	}
}
