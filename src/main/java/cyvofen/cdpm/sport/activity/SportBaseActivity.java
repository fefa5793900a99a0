/*
 * Abstract base Activity for the exercise screens, offering two yes/no dialogs built from
 * XKAlertDialog's builder. showQuitDialog finishes the activity it is given when the user answers
 * yes. showVideoDialog calls the subclass's intentToPlayVideoActivity when the user answers yes.
 * In both dialogs, no only dismisses the dialog.
 */
package cyvofen.cdpm.sport.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.interfaces.DataCallback;

/**
 * Base of the exercise screens: each reads its request and hands back its result (DataCallback),
 * asks before quitting a running exercise, and asks before playing a coach video that is not yet
 * downloaded on a mobile connection.
 */
public abstract class SportBaseActivity extends Activity implements DataCallback {

	/** True between onResume and onStop: the screens vibrate only while visible. */
	protected boolean stopVibratorstatus = false;

	/** Opens the video screen with the exercise's video. */
	public abstract void intentToPlayVideoActivity();

	/** Asks whether to end the exercise; yes closes the screen without a result. */
	public void showQuitDialog(final Activity activity) {
		// Takes the activity as a parameter instead of using this, so any activity passed in can
		// be asked and finished.
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(activity);
		builder.setMessage(activity.getString(R.string.sport_or_finish_sport));
		builder.setPositiveButton(activity.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// finish is called without setResult, so a caller that started the screen for a
				// result gets RESULT_CANCELED.
				activity.finish();
			}
		});
		builder.setNegativeButton(activity.getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/** On a mobile connection the video is downloaded only when the user agrees. */
	public void showVideoDialog() {
		// Uses this activity as the dialog's context.
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
		builder.setTitle(getString(R.string.sport_video_coach));
		builder.setMessage(getString(R.string.playvideo_unwifi));
		builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The subclass's implementation decides which screen opens and with what video.
				intentToPlayVideoActivity();
			}
		});
		builder.setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
