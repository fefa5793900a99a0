/*
 * Plays a sport video that is first downloaded to local storage. onCreate reads the remote URL
 * from the intent, derives the local path and shows a cancellable loading dialog. It then either
 * starts a background download, or jumps straight to playback when the download record says
 * finished and the file exists. The download thread reports byte counts through mHandler, which
 * updates the percent text on the main thread. Once the count reaches the file size, mHandler
 * dismisses the dialog, builds the player and plays the local file, and a position saved on pause
 * is restored when the surface is recreated.
 */
package cyvofen.cdpm.sport.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileInputStream;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.dao.DownloadProgressListener;
import cyvofen.cdpm.sport.dao.FileDownloader;
import cyvofen.cdpm.sport.dao.FileService;
import cyvofen.cdpm.sport.util.StringUtils;

public class SportVideoPlayerActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback
{
  private static final String TAG = "SportVideoPlayerActivity";

  private static final String ROMOTEURLTAG="url";

  private static final int CACHE_VIDEO_READY = 1;

  private static final int CACHE_VIDEO_UPDATE = 2;

  private static final int CACHE_VIDEO_END = 3;

  private static final int VIDEO_STATE_UPDATE = 0;

  private static final int SHOW_DIALOG = 4;
  
  public static boolean isready = false;
  
  /**
   * Static, so the count is shared by every instance of this activity within the process; only
   * onError increments it.
   */
  public static int errorCnt = 0;
  SeekBar video_seekBar;

  Dialog progressDialog;

  private String directry;

  private String localUrl;

  private String remoteUrl;

  MediaPlayer mediaPlayer;

  SurfaceView surfaceView;

  SurfaceHolder sholder;

  // re-recovery video position index
  private int position = 0;

  TextView video_download_precent_tx;

  /**
   * Total file size reported by the downloader; written on the download thread before any progress
   * message is sent, and used by the handler as the 100% divisor.
   */
  float maxSize = 0;

  /**
   * Becomes true once CACHE_VIDEO_END is handled; until then back presses and dialog cancels ask
   * whether to abandon the download.
   */
  boolean mvideoLoadingStatus = false;

  

  /**
   * Created on the main thread, so every UI change requested by the download thread runs here.
   */
  private final Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case VIDEO_STATE_UPDATE:
          // Worked example: maxSize 2000 and size 500 give num 0.25 and result 25, shown as 25%;
          // the int cast truncates, so 1999 of 2000 shows 99%.
          float size = msg.getData().getFloat("size");
          float num = size / maxSize;
          int result = (int) (100 * num);
          video_download_precent_tx.setText(""
                + getString(R.string.sport_video_download, result + "%"));
          // Only a size exactly equal to maxSize triggers the finishing step.
          if (size == maxSize) {
            mHandler.sendEmptyMessage(CACHE_VIDEO_END);
          }
          break;
        case CACHE_VIDEO_READY:
          break;

        case CACHE_VIDEO_UPDATE:
          break;

        // Reached either from the last progress message or directly from isDownLoadVideo when the
        // file is already cached; a fresh MediaPlayer and surface callback are built before play()
        // opens the local file.
        case CACHE_VIDEO_END:
          video_download_precent_tx.setText(getString(R.string.sport_video_download, "100%"));
          mvideoLoadingStatus = true;
          dismissProgressDialog();
          initMediaPlayerAndUI();
          play();
          break;
        case SHOW_DIALOG:
          createDialog();
          break;
      }
      super.handleMessage(msg);
    }

  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sportvideoplayer);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    initFileAndMP();
    video_download_precent_tx = (TextView) findViewById(R.id.video_download_precent);
    createProgrssDialog();
    isDownLoadVideo(localUrl, remoteUrl, this);
  }

  /**
   * Chooses between playing the cached file and downloading it, based on the task status
   * FileService stores for the remote URL.
   */
  public void isDownLoadVideo(String localUrl, String remoteUrl, Context cont) {
    File file = new File(localUrl);
    FileService fs = new FileService(cont);
    // status 1: the download task has finished
    if (fs.selectTaskStatus(remoteUrl) != 1) {
      downLoad(remoteUrl, new File(localUrl).getParentFile());
    } else {

      if (file.exists()) {
        mHandler.sendEmptyMessage(CACHE_VIDEO_END);
      } else {
        // The record claims completion but the file is gone, so both the record and any leftover
        // file are removed and the download restarts.
        fs.delete(remoteUrl);
        file.delete();
        downLoad(remoteUrl, new File(localUrl).getParentFile());
      }
    }
  }

  private void initFileAndMP() {
    createSDCardDir();
    createVideoFile();
    initMediaPlayerAndUI();
  }

  /**
   * Downloads on a new thread into savedir, passing 3 to FileDownloader as given; each progress
   * callback becomes a VIDEO_STATE_UPDATE message carrying the size as a float.
   */
  private void downLoad(final String path, final File savedir) {
    new Thread(new Runnable() {
      public void run() {
        try {

          FileDownloader loader = new FileDownloader(SportVideoPlayerActivity.this,
              path, savedir, 3);
          maxSize = loader.getFileSize();
          loader.download(new DownloadProgressListener() {
            @Override
            public void onDownloadSize(int size) {
              Message msg = new Message();
              msg.what = VIDEO_STATE_UPDATE;
              msg.getData().putFloat("size", size);
              mHandler.sendMessage(msg);
            }
          });

        } catch (Exception e) {
          e.printStackTrace();
          // Any failure, including reading the size, is reported by a toast posted to the main
          // thread, after which the activity closes.
          mHandler.post(new Runnable() {

            @Override
            public void run() {
              Toast.makeText(SportVideoPlayerActivity.this, "暂无可播放视频", Toast.LENGTH_SHORT).show();
              finish();
            }
          });
        }
      }
    }).start();
  }

  public void createVideoFile() {
    // The remote URL comes from the intent extra named by ROMOTEURLTAG, and StringUtils derives
    // the local path from it.
    remoteUrl = this.getIntent().getStringExtra(ROMOTEURLTAG);
    if (remoteUrl == null) {
      finish();
    }
    localUrl = StringUtils.getLocalVideoPath(remoteUrl, this);
    File file = new File(localUrl);
    if (!file.exists()) {
    }

  }

  public void createSDCardDir() {

    // Creates the video directory, including missing parents, if it does not exist yet.
    directry = StringUtils.getVideoDirectry();
    File path1 = new File(directry);
    if (!path1.exists()) {
      path1.mkdirs();
    }

  }

  @Override
  public void onPrepared(MediaPlayer mp) {

  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    errorCnt++;
    // Returning true tells MediaPlayer the error was handled.
    return true;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // At the end of playback the player is released and the activity closes.
    releaseMP();
    finish();
  }

  private void dismissProgressDialog() {

    // Posted to the handler so it runs on the main thread; clearing the field makes repeated calls
    // do nothing.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (progressDialog != null) {
          progressDialog.dismiss();
          progressDialog = null;
        }
      }
    });
  }

  /**
   * Called from initFileAndMP and again when the download ends; each call creates a new
   * MediaPlayer and registers this activity for surface events, which surfaceCreated uses to
   * resume.
   */
  public void initMediaPlayerAndUI() {
    video_seekBar = (SeekBar) findViewById(R.id.video_seekBar);
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnCompletionListener(this);
    surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
    sholder = surfaceView.getHolder();
    // This surface type is needed on older Android versions for a surface MediaPlayer draws into,
    // and is ignored on API 11 and later.
    sholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    sholder.addCallback(this);
  }
  
  private void play() {
    try {
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      File f = new File(localUrl);
      FileInputStream fileInputStream = new FileInputStream(f);
      // Uses the open file descriptor with offset 0 and the full file length, so the player reads
      // the whole downloaded file; prepare() then blocks until the player is ready, and the
      // display is attached afterwards.
      mediaPlayer.setDataSource(fileInputStream.getFD(), 0, f.length());
      mediaPlayer.prepare();
      mediaPlayer.setDisplay(sholder);
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          mediaPlayer.start();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPause() {
    // Only a playing video saves its position, which surfaceCreated resumes from when the surface
    // comes back.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      position = mediaPlayer.getCurrentPosition();
      mediaPlayer.pause();
    }
    super.onPause();
    
  }

  @Override
  protected void onDestroy() {
    releaseMP();
    super.onDestroy();
  }


  /**
   * Nulling the field lets onCompletion and onDestroy both call this without releasing the player
   * twice.
   */
  private void releaseMP() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Restores the saved position and resumes playback only after a pause has stored one. Errors
    // while seeking are ignored.
    if (position > 0) {
      try {
        mediaPlayer.setDisplay(holder);
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
      } catch (Exception e) {

      }
    }

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {

  }

  /**
   * Alternative path that hands the local file to another app via ACTION_VIEW with an MP4 type.
   */
  public void playVideoPhone() {
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
    String type = "video/mp4";
    Uri uri = Uri.parse("file:///" + localUrl);
    intent.setDataAndType(uri, type);
    startActivity(intent);
  }

  /**
   * Alternative path that plays the local file in a VideoView with standard controls instead of
   * the MediaPlayer and surface.
   */
  public void initVideoView() {
    VideoView videoView = (VideoView) findViewById(R.id.videoView1);
    MediaController mc = new MediaController(this);
    videoView.setMediaController(mc);
    videoView.setVideoPath(localUrl);
    videoView.requestFocus();
    videoView.start();
  }

  public void createProgrssDialog() {
    // getProgressDialog returns a ProgressDialog, so both casts hold; cancelling the dialog, for
    // example with back, triggers dialogCancelListener.
    progressDialog = XKAlertDialog.getProgressDialog(this);
    ((ProgressDialog) progressDialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
    ((AlertDialog) progressDialog).setMessage(getString(R.string.video_loading));
    progressDialog.setOnCancelListener(dialogCancelListener);
    progressDialog.show();
  }

  String patient = "cyvofen.cdpm.patient";

  /**
   * Confirmation shown while loading: yes closes the activity, and no re-shows the loading dialog
   * if the download has not finished, since the cancel had dismissed it.
   */
  public void createDialog() {

    AlertDialog builder = XKAlertDialog.getAlertDialog(this);
    builder.setMessage(getString(R.string.playvideo_cancel_download));
    builder.setTitle(getString(R.string.video_toast_tip));
    builder.setButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
      }
    });

    builder.setButton2(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!mvideoLoadingStatus) {
          createProgrssDialog();
        }
      }
    });
    builder.show();
  }

  DialogInterface.OnCancelListener dialogCancelListener = new DialogInterface.OnCancelListener() {
    @Override
    public void onCancel(DialogInterface dialog) {

      // Once loading has finished a cancel does nothing more; otherwise the confirmation is shown
      // 100 ms later through SHOW_DIALOG.
      if (!mvideoLoadingStatus) {
        mHandler.sendEmptyMessageDelayed(SHOW_DIALOG, 100);
      }
    }
  };

  /**
   * Only the back key is acted on: while loading it schedules the confirmation, and afterwards it
   * closes the activity; false is returned for every key.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    if (KeyEvent.KEYCODE_BACK == keyCode) {
      if (!mvideoLoadingStatus) {
        mHandler.sendEmptyMessageDelayed(SHOW_DIALOG, 100);
      } else {
        finish();
      }
    }
    return false;
  }

  public synchronized void stopThread(Thread theThread) {
  }

}
