/*
 * Shows a video-call invitation as a dialog over a transparent activity, even on a locked screen,
 * and answers it through the shared PeerClient. onCreate sets the theme, orientation and window
 * flags. init then reads the VideoUtil singleton's PeerClient and the stored destination id, and
 * only after that is the dialog built, since it depends on both. Accepting or denying calls the
 * PeerClient with that id, and dismissing the dialog in any way finishes the activity.
 */
package cyvofen.im.chat.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.p2p.PeerClient;

import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;

public class DialogActivity extends Activity {

    private VideoUtil videoUtil;
    private String TAG = "ClientObserver--DialogActivity";
    private Context context;
    private PeerClient peerClient;
    private String destId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and window feature are set before any content is added, which
        // requestWindowFeature requires; no layout is ever set, so the dialog is the only visible
        // UI.
        setTheme(R.style.Transparent);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window win = getWindow();
        win.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | //显示锁屏界面
                        WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD     //取消掉锁屏幕
        );

        // The extra defaults to false, so an intent without it also turns the screen on and keeps
        // it on while the dialog shows.
        boolean isScreenOff = getIntent().getBooleanExtra("screen_off", false);
        if (!isScreenOff) {
            win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |       //点亮屏幕
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |           //保持常亮
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }

        // init must run before alertDialog because the builder uses context and the message uses
        // destId, both assigned there.
        init();

        alertDialog();

    }

    private void init() {
        videoUtil = VideoUtil.creator(this);
        peerClient = videoUtil.getPeerClient();
        context = this;
        // The id is read once here, so the dialog keeps answering this peer even if VideoUtil's
        // destination changes later.
        destId = videoUtil.getDestId();
    }

    private void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Video Invitation");
        builder.setMessage("Do you want to conntect with " + destId + "?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The outcome is only reported, as a toast and on failure a log line; this
                // activity takes no further call action itself.
                peerClient.accept(destId, new ActionCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        Toast.makeText(context, "accept----onSuccess", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(WoogeenException e) {
                        Toast.makeText(context, "accept----onFailure", Toast.LENGTH_LONG).show();
                        Log.d(TAG, e.getMessage());
                    }
                });

            }
        });

        // Either button, or backing out, dismisses the dialog, which finishes this activity.
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                peerClient.deny(destId, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Log.d(TAG, "Denied invitation from " + destId);
                    }

                    @Override
                    public void onFailure(WoogeenException e) {
                        Log.d(TAG, e.getMessage());
                    }
                });

            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}
