/*
 * A broadcast receiver whose only action on any received intent is to write one warning log line.
 */
package cyvofen.service.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cyvofen.frame.Log;

public class ChatRefrashReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		Log.w("Refrash","Refrash");
	}

}
