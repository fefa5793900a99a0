/*
 * Base chat screen for one conversation. It loads paged message history from CMChatService into a
 * shared LinkedList that IMChatListAdapter shows. Text, pasted or picked images, camera shots and
 * held-button voice recordings become CMChatObject messages, which appear at once and are sent on
 * background threads. A voice recording is ended at AUDIO_MAX_TIME by a TimedThread, turned from
 * WAV into SPX by an EnCodeThread, then sent directly or first previewed in a dialog, depending on
 * the first letter of getMyPhrCode. Playback uses one MediaPlayer whose audio route follows the
 * speaker setting and, while playing, the proximity sensor. Subclasses supply the conversation
 * through prepareData and the other abstract hooks.
 */
package cyvofen.im.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.frame.notification.NotificationUtilManager;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.InjectSystemService;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.adapter.IMChatContentImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.im.chat.adapter.items.IMChatBaseItem;
import cyvofen.im.chat.audio.IAudioEvent;
import cyvofen.im.chat.audio.MyAudioRecorder;
import cyvofen.im.chat.audio.Speex;
import cyvofen.im.chat.pulldown.IMPullDownView;
import cyvofen.im.chat.pulldown.OnListViewBottomListener;
import cyvofen.im.chat.pulldown.OnListViewTopListener;
import cyvofen.im.chat.pulldown.OnRefreshAdapterDataListener;
import cyvofen.im.chat.util.IMChatCacheFolderUtil;
import cyvofen.im.chat.video.VideoCallActivity;
import cyvofen.im.chat.video.VideoUtil;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatQueryParams;
import cyvofen.service.chat.CMChatService;
import cyvofen.service.chat.CMMessageCategory;
import cyvofen.service.chat.CMMessageFormat;
import cyvofen.service.chat.CMMessageType;
import cyvofen.service.chat.support.CMChatSupport;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.persistence.XKPersistenceService;
import cyvofen.service.setting.XKSettingService;

/**
 * Implements the proximity SensorEventListener and the synchronize service's commit and update
 * listeners. The activity registers itself with chatService in onCreate and removes itself in
 * onDestroy. Its callbacks post view changes through mainHandler or getUithreadhandler instead of
 * touching views directly.
 */
@SuppressLint("InlinedApi")
public abstract class IMChatActivity extends XKRelativeActivity implements SensorEventListener, XKSynchronizeService.CommitListener, XKSynchronizeService.UpdateListener {

    /**
     * The stored setting key is prefixed with getOtherSidePhrCode, so the text-or-voice choice is
     * kept separately for each conversation.
     */
    public static final String KEY_IS_VOICE_INPUT = "IS_VOICE_INPUT";
    /**
     * Used as a plain key, so the speaker-or-earpiece choice is shared by every conversation.
     */
    public static final String KEY_IS_SPEAKER_MODE = "IS_SPEAKER_MODE";
    /**
     * 音频最长时长 s
     */
    public static final int AUDIO_MAX_TIME = 3 * 60; // s
    /**
     * 音频最短时长 s
     */
    public static final int AUDIO_MIN_TIME = 2; // s
    /**
     * Counted in ticks of about 100 ms by countdown(), so the speaker-mode banner hides roughly 20
     * × 100 ms = 2 s after it was last shown.
     */
    public static final int AUTO_CLOSE_TIME = 20;
    /**
     * 转发 requestCode
     */
    public static final int FORWARD_REQUEST = 31;
    /**
     * Request codes for onActivityResult. The camera and gallery results both lead on to
     * IMAGE_BROWSER, and only an OK result from the browser sends an image.
     */
    private static final int START_CAMERA = 101;
    private static final int SELECT_PHOTO = 201;
    private static final int IMAGE_BROWSER = 301;
    private static final int START_VIDEO = 401;
    /**
     * Holds the MediaStore row created before the camera starts, because the camera result Intent
     * is not read for the path. onActivityResult queries this URI instead. Being static, it
     * outlives a recreated activity instance.
     */
    private static Uri imageFileUri;
    /**
     * Set by startVideoCall, and static so it stays reachable after this screen starts the call
     * activity.
     */
    public static VideoUtil videoUtil;
    public Speex speex = new Speex();
    /**
     * Created while the activity is constructed on the main thread, so Runnables posted here run
     * on the UI thread. TimedThread, the recorder callback and addinMessageList rely on this.
     */
    protected Handler mainHandler = new Handler();
    @InjectSystemService(Context.INPUT_METHOD_SERVICE)
    private InputMethodManager inputMethodManager;
    @ViewInject
    private KeyboardListenRelativeLayout im_chat_keyboardRelativeLayout;
    @ViewInject
    private LinearLayout im_chat_bottom_layout;
    @ViewInject
    private RelativeLayout im_chat_bottom_buyagin_layout;
    @ViewInject
    private Button im_chat_buyagin_button;
    @ViewInject
    private RelativeLayout im_chat_top_float;
    @ViewInject
    private TextView im_chat_top_float_text;
    @ViewInject
    private ImageButton im_chat_text_voice_switch;
    /**
     * Listener of the clip now playing. stopPlayer calls it when playback is cut short, and the
     * completion callback clears it when the clip ends by itself.
     */
    OnVoiceCompletionListener completionListener;
    /**
     * One player is reused for every clip: playeVoice resets it before each new source, and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    @ViewInject
    private ChatInputEditView im_chat_text_input;
    @ViewInject
    private Button im_chat_text_input_send;
    @InjectSystemService(Context.SENSOR_SERVICE)
    private SensorManager sensorManager;
    @InjectSystemService(Context.VIBRATOR_SERVICE)
    private Vibrator vibrator;
    /**
     * Stays null when the device has no proximity sensor, since getDefaultSensor returns null in
     * that case.
     */
    private Sensor proximinySensor = null;
    /**
     * 音频录制
     */
    private MyAudioRecorder audioRecorder = null;
    /**
     * Timer of the recording in progress. A new one replaces it on each press, and ACTION_UP reads
     * isRun() to learn whether the maximum-length timeout already ended the recording.
     */
    private TimedThread mTimedThread;
    @ViewInject
    private ProgressBar im_chat_record_voice_init;
    @ViewInject
    private ImageView im_chat_record_voice_float;
    @ViewInject
    private Button im_chat_record_voice;
    @ViewInject
    private ImageButton im_chat_function_more;
    @ServiceInject
    private XKSettingService settingService;
    @ViewInject
    private IMPullDownView im_chat_pull_down_view;
    @ViewInject
    private ListView im_chat_listview;
    /**
     * Backing list of the adapter. Outgoing messages go in with addFirst, history pages are
     * appended with addAll, and refreshMessageStatus re-sorts it by the CMChatObject natural
     * order.
     */
    private LinkedList<CMChatObject> messageList = new LinkedList<CMChatObject>();
    @ViewInject
    private ImageButton im_chat_top_float_close;
    private IMChatListAdapter chatListAdapter;
    private IMPopupWindow functionsWindow;
    @ServiceInject
    private XKPersistenceService persistenceService;
    @ServiceInject
    XKConsultationService xkConsultationService;
    private CMChatObject currentCMChatObject;
    /**
     * Non-null while a pull-down page load runs. refreshData starts a new task only when this is
     * null, so overlapping pulls do not load the same offset twice. onPostExecute clears it.
     */
    private GetHistoryTask pullDownTask;
    @ServiceInject
    protected CMChatService chatService;
    /**
     * Set to an empty list in onPause. onResume sees it as non-null and marks messages read once
     * after every return from pause.
     */
    private List<CMChatObject> pauseChatList;
    /**
     * Maps a voice message's local id to the thread encoding its file, so the send or cancel
     * buttons of the preview can check whether encoding has finished.
     */
    HashMap<String, EnCodeThread> encodeThreadMap = new HashMap<String, EnCodeThread>();

    /**
     * Called from the encode thread's finally block, so it runs on that worker thread, not the UI
     * thread.
     */
    interface EncodeEndEvent {
        void onfinish();
    }

    /**
     * Watches the length of a recording off the UI thread. ACTION_UP stops it early with
     * setRun(false). If it is still running when the maximum time passes, it reports through the
     * listener on mainHandler, and that listener stops the recorder.
     */
    class TimedThread extends Thread {
        private long startTime;
        private boolean isRun = true;
        private FinishEventListener finishEventListener;

        public TimedThread(FinishEventListener event) {
            this.finishEventListener = event;
        }

        public void setFinishEvent(FinishEventListener mFinishEventListener) {
            this.finishEventListener = mFinishEventListener;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public boolean isRun() {
            return isRun;
        }

        public void setRun(boolean isRun) {
            this.isRun = isRun;
        }

        public void run() {
            // Elapsed time is System.nanoTime() in milliseconds minus startTime, so startTime has
            // to come from the same clock. With AUDIO_MAX_TIME at 180 the loop lasts until 180000
            // ms have passed, checking every 100 ms.
            while (System.nanoTime() / 1000000 - startTime <= AUDIO_MAX_TIME * 1000) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                // A stop request ends the thread at the next 100 ms tick without calling the
                // listener, because ACTION_UP finishes the recording itself.
                if (!isRun) {
                    return;
                }
            }

            // Marks the timeout as spent. A later ACTION_UP then sees isRun() false and only
            // resets the button and float views, instead of stopping the recorder a second time.
            isRun = false;

            // The listener touches views and the vibrator, so it is posted to the main thread
            // rather than called from this worker.
            if (finishEventListener != null && mainHandler != null) {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        finishEventListener.onfinish(true);

                    }
                });
            }
        }
    }

    /**
     * Converts one recording's WAV file into SPX with Speex on a worker thread. The voice-send
     * paths check getIsRun to decide whether to send now or wait for encodeEndEvent.
     */
    class EnCodeThread extends Thread {
        CMChatObject currentCMChatObject;
        private EncodeEndEvent encodeEndEvent = null;
        private boolean isRun = true;

        /**
         * Keeps its own reference to the message, so the file names it builds stay tied to this
         * recording even if currentCMChatObject later points at another one.
         */
        public EnCodeThread(CMChatObject currentCMChatObject) {
            this.currentCMChatObject = currentCMChatObject;
        }

        public void setEncodeEndEvent(EncodeEndEvent mEncodeEndEvent) {
            this.encodeEndEvent = mEncodeEndEvent;
        }

        public boolean getIsRun() {
            return isRun;
        }

        public void run() {
            super.run();
            System.out.println("\u5df2\u7ecf\u5173\u95ed \u590d\u4f4d\u5f55\u97f3" + new Date().getTime());
            try {
                // 语音编码
                System.out.println("\u51c6\u5907\u97f3\u9891\u7f16\u7801" + new Date().getTime());
                // Both files are named by the local message id plus a fixed suffix. This must
                // match the WAV path written in the ACTION_DOWN branch and the localUrl set by
                // browseVoiceMessage and directSendVoiceMessage.
                File spxFile = new File(IMChatCacheFolderUtil.getAudioCacheCompress() + currentCMChatObject.getLocalMessageId() + "cdpm.spx");
                speex.speexenc(IMChatCacheFolderUtil.getAudioCacheOriginal() + currentCMChatObject.getLocalMessageId() + "cdpm.wav", spxFile.getPath());

                System.out.println("\u97f3\u9891\u7f16\u7801\u7ed3\u675f" + new Date().getTime());
                System.out.println();
                // isRun turns false as soon as encoding returns. A caller that reads getIsRun
                // after this point sends straight away instead of registering an end event.
                isRun = false;
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure, so a registered end event fires even when
                // speexenc throws. A send then commits, and a cancel deletes whatever files exist.
                isRun = false;
                if (encodeEndEvent != null) {
                    encodeEndEvent.onfinish();
                }
            }
        }
    }

    /**
     * Order matters here. prepareData fills in the conversation before getOtherSideName, init and
     * the notification check read the other side's code. init has to run before the
     * relation-status check, which touches views set up alongside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cyvofen_activity_chat);
        prepareData(getIntent());
        // Both registrations are undone in onDestroy. Until then afterCommit and afterUpdate can
        // reach this instance.
        chatService.addCommitListener(this);
        chatService.addUpdateListener(this);
        setLeftTitleText(getOtherSideName());
        init();
        // Redrawing the list on reconnect lets the items re-read their state once the network is
        // back.
        addNetworkListener(new XKActivity.OnNetworkConnectedListener() {

            @Override
            public void onNetworkConnected() {
                if (chatListAdapter != null) {
                    chatListAdapter.notifyDataSetChanged();
                }

            }
        });

        // These flags only feed the video-call entry, which asks for confirmation on mobile data
        // and refuses when offline.
        addMobileNetworkListener(new XKActivity.OnMobileNetworkConnectedListener() {
            @Override
            public void onMobileNetworkConnected() {
                isMobileNetWork = true;
                isNetWorkConnected = true;
            }

            @Override
            public void onWifiNetworkConnected() {
                isMobileNetWork = false;
                isNetWorkConnected = true;
            }

            @Override
            public void offNetworkConnected() {
                isMobileNetWork = false;
                isNetWorkConnected = false;
            }
        });

        // Notifications are cleared only when one was raised for this conversation's other side.
        if (NotificationUtilManager.hasSendIdForSet(getOtherSidePhrCode())) {
            NotificationUtilManager.cleanUpNotificationForAll();
            NotificationUtilManager.clearNotification();
        }

        im_chat_buyagin_button.setOnClickListener(payaginOnClickListener);

        Log.i("MyServiceListActivity", "[IMChatActivity] - oncreate()");

        // When the relation is removed, the input bar is hidden and the buy-again bar is requested
        // instead. Any other status shows the input bar.
        if (relationStatusEnum == XKRelationStatusEnum.STATUS_REMOVE) {
            im_chat_bottom_layout.setVisibility(View.GONE);
            Log.i("MyServiceListActivity", "[IMChatActivity] - oncreate() -> updateBuyaginBarVisibility( View.VISIBLE )");
            updateBuyaginBarVisibility(View.VISIBLE);
            Toast.showToast(this, this.getString(R.string.im_chat_service_over));
        } else {
            Log.i("MyServiceListActivity", "[IMChatActivity] - oncreate() -> updateBuyaginBarVisibility( View.GONE )");
            updateBuyaginBarVisibility(View.GONE);
            im_chat_bottom_layout.setVisibility(View.VISIBLE);
        }

        // Forces the custom title to full width with a fixed height and no padding, then sets the
        // modified params back so the layout picks them up.
        RelativeLayout customTitle = this.getCustomTitle();

        ViewGroup.LayoutParams params = customTitle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) dip.$50;
        customTitle.setPadding(0, 0, 0, 0);
        customTitle.setLayoutParams(params);
    }

    private View.OnClickListener payaginOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dealwithPayagin();
        }
    };

    /**
     * Default has no avatar bitmap. Subclasses may override it.
     */
    public Bitmap getOtherSideAvatar() {
        return null;
    }

    /**
     * 续购按钮点击处理，子类可重载此方法。
     */
    public void dealwithPayagin() {
        Log.i("MyServiceListActivity", "[IMChatActivity] - dealwithPayagin()");
    }

    /**
     * Changes the buy-again bar directly. updateBuyaginBarVisibility below does nothing here, so
     * the bar changes only where a subclass overrides that method and calls this one.
     */
    public void setBuyaginBarVisibility(int visibility) {
        im_chat_bottom_buyagin_layout.setVisibility(visibility);
    }

    public void updateBuyaginBarVisibility(int visibility) {
    }

    @Override
    public void titleBack() {
        finish();
    }

    /**
     * 初始化
     */
    public void init() {
        // 右侧按钮
        ActionButton actionButton = new ActionButton().setType(ActionButtonType.ICON).setResId(getVoiceModeIcon(isSpeakerMode())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current mode, swaps the icon on the tapped view, and persists the
                // result. setSpeakerMode also shows the banner that reports the new mode.
                boolean isAimSpeakerMode = !isSpeakerMode();
                ImageView imageView = (ImageView) v;
                imageView.setImageResource(getVoiceModeIcon(isAimSpeakerMode));
                isSpeakerModeCache = isAimSpeakerMode;
                IMChatActivity.this.setSpeakerMode(isAimSpeakerMode);
            }
        });

        addActionMenuButton(actionButton);

        // Drafts are stored under my code followed by the other side's code. onPause writes the
        // same key and the send button clears it.
        im_chat_text_input.setText(persistenceService.getDraft(getMyPhrCode() + getOtherSidePhrCode()));

        setListeners();

        proximinySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // Applies the stored input mode before any history loads, so the bottom bar shows the
        // right controls from the start.
        setInputType(isVoiceInput());
        setupPullDownView();
        // First load: isFirst true and cleanChatList false. The query starts at page 0 and asks
        // for all unread messages, and onFinishFirstLoad is called once when it returns.
        new GetHistoryTask().execute(true, false);
    }

    /**
     * The empty header view shifts every adapter row down by one ListView position. GetHistoryTask
     * adds 1 to its selection for that reason. TRANSCRIPT_MODE_NORMAL scrolls to new rows only
     * when the list is already at the bottom.
     */
    private void setupPullDownView() {
        chatListAdapter = new IMChatListAdapter(messageList, this);
        im_chat_listview.addHeaderView(new View(this));
        im_chat_listview.setAdapter(chatListAdapter);
        im_chat_listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        im_chat_listview.setKeepScreenOn(true);
        im_chat_pull_down_view.setGestureDetector();
        im_chat_pull_down_view.setTopViewInitialize(true);
        im_chat_pull_down_view.setIsCloseTopAllowRefersh(false);
        im_chat_pull_down_view.setHasbottomViewWithoutscroll(false);
    }

    /**
     * Ignores its argument and asks the service to update read status for the fixed range 1 to
     * Integer.MAX_VALUE - 1 of the other side. Callers run it on the executor, off the UI thread.
     */
    private void updateMessageReadStatus(List<CMChatObject> result) {
        chatService.updateMessageReadStatus(1, Integer.MAX_VALUE - 1, getOtherSidePhrCode());
    }

    private void setListeners() {
        /**
         * 监听键盘弹出
         */
        im_chat_keyboardRelativeLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                if (messageList == null || messageList.size() == 0) {
                    return;
                }

                switch (state) {
                    default:
                        break;
                }
            }
        });

        im_chat_top_float_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im_chat_top_float.setVisibility(View.GONE);
            }
        });

        im_chat_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the first visible child flush at the top, the
                // pull-down view starts its top scroll, which can lead to refreshData loading
                // older messages.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    View topListView = im_chat_listview.getChildAt(im_chat_listview.getFirstVisiblePosition());
                    if (topListView != null && topListView.getTop() == 0) {
                        im_chat_pull_down_view.startTopScroll();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        im_chat_pull_down_view.setOnRefreshAdapterDataListener(new OnRefreshAdapterDataListener() {

            @Override
            public void refreshData() {
                // Only one page load runs at a time. Pulls made while one is running are dropped,
                // not queued.
                if (pullDownTask == null) {
                    pullDownTask = new GetHistoryTask();
                    pullDownTask.execute(false, false);
                }
            }
        });

        im_chat_pull_down_view.setOnListViewTopListener(new OnListViewTopListener() {

            @Override
            public boolean getIsListViewToTop() {

                // getChildAt takes an index among visible children, not an adapter position. It
                // therefore gets a row only while getFirstVisiblePosition is small enough to fall
                // inside the visible range.
                View topListView = im_chat_listview.getChildAt(im_chat_listview.getFirstVisiblePosition());
                return topListView != null && topListView.getTop() == 0;
            }
        });

        im_chat_pull_down_view.setOnListViewBottomListener(new OnListViewBottomListener() {
            @Override
            public boolean getIsListViewToBottom() {
                // At the bottom when the last visible child ends within the list's height and the
                // last visible position is the last item. getAdapter here returns the
                // header-wrapped adapter, so its count includes the header.
                return im_chat_listview.getChildAt(im_chat_listview.getChildCount() - 1).getBottom() <= im_chat_listview.getHeight() && im_chat_listview.getLastVisiblePosition() == im_chat_listview.getAdapter().getCount() - 1;
            }

        });

        im_chat_function_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once and reused. The list is scrolled to the end before the popup toggles.
                IMPopupWindow functionsWindow = getFunctionsWindows();
                moveListToBottom();
                if (functionsWindow.isShowing()) {
                    functionsWindow.dismiss();
                } else {

                    functionsWindow.showAsDropUp(v, 0);
                }
            }
        });

        im_chat_text_voice_switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isAimVoiceInput = !isVoiceInput();
                setVoiceInput(isAimVoiceInput);
            }
        });

        // A pasted picture is sent only when getImageFormat recognises the path. Otherwise a toast
        // is shown.
        im_chat_text_input.setOnPastePictureListener(new ChatInputEditView.OnPastePictureListener() {

            @Override
            public void onPastePicture(String url) {
                CMMessageFormat messageFormat = getImageFormat(url);
                if (messageFormat == null) {

                    Toast.showToast(IMChatActivity.this, "\u4e0d\u652f\u6301\u7684\u6587\u4ef6\u683c\u5f0f");
                } else {
                    CMChatObject chatObject1 = new CMChatObject();
                    chatObject1.setMessageType(CMMessageType.IMAGE);
                    chatObject1.setMessageFormat(getImageFormat(url));
                    chatObject1.setLocalUrl(url);
                    sendMessage(chatObject1);
                }
            }
        });

        im_chat_text_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                moveListToBottom();
            }
        });

        im_chat_text_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                moveListToBottom();
            }
        });

        im_chat_text_input_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft is cleared on every tap, even when the text turns out to be blank and
                // nothing is sent.
                persistenceService.setDraft(getMyPhrCode() + getOtherSidePhrCode(), null);
                String message = im_chat_text_input.getText().toString();
                // Blank check: removing spaces and then newlines from "  \n " leaves "", so
                // nothing is sent. A message with visible text is sent unchanged, with its own
                // spaces and newlines kept.
                String spaceReg = message.replaceAll(" ", "");
                String enterReg = spaceReg.replace("\n", "");
                /* 判断消息是否空或者全为空格或者全为回车 */
                if (!TextUtils.isEmpty(enterReg)) {
                    // The field is emptied before sending, so a failed send does not leave the
                    // text in place.
                    im_chat_text_input.setText(null);
                    CMChatObject chatObject = new CMChatObject();
                    chatObject.setMessageType(CMMessageType.TEXT);
                    chatObject.setMessageFormat(CMMessageFormat.TEXT);
                    chatObject.setMessageContent(message);
                    sendMessage(chatObject);
                }
            }
        });

        im_chat_record_voice.setOnTouchListener(recordVoiceTouchListener);

    }

    /**
     * The ListView counts the header at position 0, so position getCount() is the last message
     * row. With 5 messages, setSelection(5) selects the fifth row.
     */
    private void moveListToBottom() {
        im_chat_listview.setSelection(chatListAdapter.getCount());
    }

    /**
     * Handles press, drag and release on the hold-to-talk button. A press starts recording and a
     * MaxTime timer. Dragging above the button's top edge marks the recording for cancel. Release
     * stops, discards or finishes it, unless the timer already did.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener recordVoiceTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Reset for each press. The recorder's level callback reads it to decide
                    // whether the float view may still show the volume level.
                    cancel = false;
                    // Title clicks are disabled for the length of a press and enabled again on
                    // ACTION_UP.
                    setTitleClickable(false);
                    moveListToBottom();
                    // Any clip still playing is stopped so it does not end up in the new
                    // recording.
                    stopPlayer();
                    im_chat_record_voice.setText(R.string.im_chat_record_voice_end);
                    im_chat_record_voice_init.setVisibility(View.VISIBLE);
                    sinit = true;
                    // Repeats MyAudioRecorder.getInstanse on the UI thread until it returns
                    // without throwing. sinit stays true after each failed try, which keeps the
                    // loop going.
                    do {
                        try {
                            audioRecorder = MyAudioRecorder.getInstanse(true);
                            sinit = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            sinit = true;
                        }
                    } while (sinit);
                    if (audioRecorder != null) {
                        // A new local id names this recording's WAV file and later its SPX file
                        // and message. A leftover file with the same path is deleted before
                        // recording starts.
                        currentCMChatObject = new CMChatObject();
                        currentCMChatObject.setLocalMessageId(XKUUIDHelper.randomUUID());
                        String path = IMChatCacheFolderUtil.getAudioCacheOriginal() + currentCMChatObject.getLocalMessageId() + "cdpm.wav";
                        File tempFile = new File(path);
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        audioRecorder.setOutputFile(path);
                        // The periodic callback maps the reported length to one of five level
                        // images: 4 or less gives image 1, 5 to 7 give images 2 to 4, and 8 or
                        // more gives image 5. For example, 6 shows recording_3. The progress bar
                        // gives way to the float view on the first callback.
                        audioRecorder.prepare(new IAudioEvent() {

                            @Override
                            public void audioRecordPeriodic(final int status, final int length) {
                                System.out.println(length);
                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // While the finger is above the button, updates are
                                        // skipped so the cancel image set by ACTION_MOVE stays
                                        // shown.
                                        if (!cancel) {
                                            if (im_chat_record_voice_float.getVisibility() != View.VISIBLE) {
                                                im_chat_record_voice_init.setVisibility(View.GONE);
                                                im_chat_record_voice_float.setVisibility(View.VISIBLE);
                                            }

                                            if (length <= 4) {
                                                im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_recording_1);
                                            } else if (length == 5) {
                                                im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_recording_2);
                                            } else if (length == 6) {
                                                im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_recording_3);
                                            } else if (length == 7) {
                                                im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_recording_4);
                                            } else if (length >= 8) {
                                                im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_recording_5);
                                            }
                                        }
                                    }
                                });
                            }
                        });

                        // A timer left from an earlier press is told to stop, so it cannot fire
                        // its timeout for this new recording.
                        if (mTimedThread != null && mTimedThread.isRun()) {
                            mTimedThread.setRun(false);
                        }

                        // Runs on the main thread when the maximum length is reached. It vibrates,
                        // resets the recording views, stops the recorder and opens the preview.
                        // Because the timeout always goes to the preview, it never uses the direct
                        // send that ACTION_UP chooses for "M" codes.
                        mTimedThread = new TimedThread(new FinishEventListener() {

                            @Override
                            public void onfinish(Boolean isSuccess) {
                                vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);

                                im_chat_record_voice.setText(R.string.im_chat_record_voice_start);
                                im_chat_record_voice_init.setVisibility(View.GONE);
                                im_chat_record_voice_float.setVisibility(View.GONE);

                                long duration = audioRecorder.stop();
                                // Rounds milliseconds to the nearest second: 2499 ms gives
                                // (2499+500)/1000 = 2 and 2500 ms gives 3. A full 180000 ms
                                // recording gives 180.
                                browseVoiceMessage((int) (duration + 500) / 1000);

                            }
                        });

                        // The start time returned by the recorder is the reference the timer
                        // compares against, so it is set before the thread starts.
                        long startTime = audioRecorder.start();
                        mTimedThread.setStartTime(startTime);
                        mTimedThread.start();
                    } else {
                        System.out.println("\u97f3\u9891\u521d\u59cb\u5316\u9519\u8bef");
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger has moved above the button's top edge. Moving
                    // back down clears the cancel mark.
                    if ((event.getY()) < 0) {
                        cancel = true;
                        if (im_chat_record_voice_init.getVisibility() != View.GONE) {
                            im_chat_record_voice_init.setVisibility(View.GONE);
                        }

                        im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_record_cancel);
                    } else {
                        cancel = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    System.out.println("\u62ac\u8d77");
                    // cancel is set to true here so late level callbacks stop updating the float
                    // view. The real cancel decision is passed to recordVoiceActionUp from the
                    // release position.
                    cancel = true;
                    sinit = false;
                    setTitleClickable(true);
                    if (mTimedThread != null) {
                        // A timer that is no longer running means the timeout already stopped the
                        // recorder and opened the preview. Only the button text and float views
                        // are reset, and the event is reported as handled.
                        if (!mTimedThread.isRun()) {
                            im_chat_record_voice.setText(R.string.im_chat_record_voice_start);
                            im_chat_record_voice_init.setVisibility(View.GONE);
                            im_chat_record_voice_float.setVisibility(View.GONE);
                            handled = true;
                            break;
                        } else {
                            mTimedThread.setRun(false);
                        }
                    }
                    // Releasing above the button discards the recording. Releasing on or below it
                    // keeps the recording.
                    recordVoiceActionUp((event.getY() < 0) ? true : false);

                    break;
                }
            }
            return handled;
        }
    };

    /**
     * Flag of the retry loop in ACTION_DOWN. It is true while getInstanse keeps throwing.
     */
    boolean sinit = true;
    private boolean cancel = false;

    /**
     * Also called from onPause with cancel true, which discards a recording interrupted by leaving
     * the screen. It does nothing when audioRecorder is null, as it is once a finished recording
     * has been handed to the encoder.
     */
    private void recordVoiceActionUp(boolean cancel) {
        if (audioRecorder != null) {
            im_chat_record_voice.setText(R.string.im_chat_record_voice_start);
            // stop() returns the recorded length in milliseconds, which is compared with
            // AUDIO_MIN_TIME and rounded to seconds below.
            final long duration = audioRecorder.stop();
            System.out.println("\u505c\u6b62\u5f55\u97f3");
            audioRecorder.reset();

            if (cancel) {
                // 取消录音
                cancelRecord();
            } else {
                // Shorter than AUDIO_MIN_TIME × 1000 = 2000 ms counts as too short. A 1999 ms
                // recording is discarded and a 2000 ms one is kept.
                boolean isTooShort = (duration < AUDIO_MIN_TIME * 1000) ? true : false;
                if (isTooShort) {
                    // 时间太短
                    recordTooShort();
                } else {
                    // Only the first letter of my code is read. "M" sends at once and "C" opens
                    // the preview. Any other letter sends nothing and leaves the WAV file in
                    // place.
                    String myphrCode = getMyPhrCode().substring(0, 1);
                    if (myphrCode.equals("M")) {
                        directSendVoiceMessage((int) (duration + 500) / 1000);
                    } else if (myphrCode.equals("C")) {
                        browseVoiceMessage((int) (duration + 500) / 1000);
                    }
                }
                im_chat_record_voice_init.setVisibility(View.GONE);
                im_chat_record_voice_float.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                im_chat_record_voice_float.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the too-short image, deletes the WAV file and forgets the message. The caller then
     * hides the float view with a fade-out.
     */
    private void recordTooShort() {
        if (currentCMChatObject != null) {
            im_chat_record_voice_float.setBackgroundResource(R.drawable.im_bg_chat_float_record_short);

            File file = new File(IMChatCacheFolderUtil.getAudioCacheOriginal() + currentCMChatObject.getLocalMessageId() + "cdpm.wav");

            if (file.exists()) {
                file.delete();
            }

            currentCMChatObject = null;
        }
    }

    /**
     * Hides both recording views, deletes the WAV file and forgets the message. Nothing is sent
     * and no encoding starts.
     */
    private void cancelRecord() {

        if (currentCMChatObject != null) {
            im_chat_record_voice_init.setVisibility(View.GONE);
            im_chat_record_voice_float.setVisibility(View.GONE);
            File file = new File(IMChatCacheFolderUtil.getAudioCacheOriginal() + currentCMChatObject.getLocalMessageId() + "cdpm.wav");
            if (file.exists()) {
                file.delete();
            }
            currentCMChatObject = null;
        }
    }

    /**
     * Starts encoding in the background and at once opens a preview dialog with the clip's length.
     * The dialog can play the clip, send it or discard it. Clearing audioRecorder first keeps a
     * later ACTION_UP or onPause from stopping this recording again.
     */
    @SuppressLint("InflateParams")
    private void browseVoiceMessage(final int duration) {
        if (audioRecorder != null && currentCMChatObject != null) {
            audioRecorder = null;
            final EnCodeThread mEnCodeThread = new EnCodeThread(currentCMChatObject);
            encodeThreadMap.put(currentCMChatObject.getLocalMessageId(), mEnCodeThread);
            mEnCodeThread.start();
            // The message becomes an SPX audio message whose localUrl is the compressed file the
            // encoder is writing, with the rounded duration in seconds.
            System.out.println("\u672c\u5730\u5b58\u50a8\u7ed3\u675f" + new Date().getTime());

            if (currentCMChatObject != null) {
                currentCMChatObject.setChatUserType(CMChatObject.CMChatUserType.RECEIVER);
                currentCMChatObject.setMessageType(CMMessageType.AUDIO);
                currentCMChatObject.setMessageFormat(CMMessageFormat.SPX);
                currentCMChatObject.setLocalUrl(IMChatCacheFolderUtil.getAudioCacheCompress() + currentCMChatObject.getLocalMessageId() + "cdpm.spx");
                currentCMChatObject.setMediaDuration(duration);

                AlertDialog alertDialog = XKApplication.getInstance().getAlertDialog(this);
                RelativeLayout recordLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.im_chat_audio_browse, null);
                final ImageView imageView = (ImageView) recordLayout.findViewById(R.id.im_chat_browse_audio_voice);

                TextView voiceTime = (TextView) recordLayout.findViewById(R.id.im_chat_browse_audio_voice_time);
                voiceTime.setText(IMChatBaseItem.getTimeStr(duration));
                RelativeLayout audioContent = (RelativeLayout) recordLayout.findViewById(R.id.im_chat_browse_audio_content);
                // Tapping the clip hands the message and icon to the adapter's paly_stop, the same
                // play-and-stop path the list items use.
                audioContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        chatListAdapter.paly_stop(currentCMChatObject, imageView);
                    }
                });

                alertDialog.setView(recordLayout);

                // Sending does not wait for the encoder. If encoding is still running, the message
                // is listed and inserted now, and chatService.commit runs when encoding ends.
                // Otherwise sendMessage both lists and sends it.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u53d1\u9001", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPlayer();
                        EnCodeThread temp_mEnCodeThread = encodeThreadMap.get(currentCMChatObject.getLocalMessageId());

                        if (temp_mEnCodeThread.getIsRun()) {
                            addinMessageList(currentCMChatObject);
                            chatService.insertMessage(currentCMChatObject);
                            temp_mEnCodeThread.setEncodeEndEvent(new EncodeEndEvent() {

                                @Override
                                public void onfinish() {
                                    chatService.commit();

                                }
                            });

                        } else {

                            sendMessage(currentCMChatObject);

                        }
                    }
                });

                // Discarding deletes both the WAV and SPX files. If encoding is still running, the
                // deletion waits for its end event so the encoder does not write a file after it
                // was removed.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u53d6\u6d88", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPlayer();
                        EnCodeThread temp_mEnCodeThread = encodeThreadMap.get(currentCMChatObject.getLocalMessageId());
                        if (temp_mEnCodeThread.getIsRun()) {

                            temp_mEnCodeThread.setEncodeEndEvent(new EncodeEndEvent() {

                                @Override
                                public void onfinish() {
                                    File file = new File(IMChatCacheFolderUtil.getAudioCacheOriginal() + currentCMChatObject.getLocalMessageId() + "cdpm.wav");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    File file1 = new File(IMChatCacheFolderUtil.getAudioCacheCompress() + currentCMChatObject.getLocalMessageId() + "cdpm.spx");
                                    if (file1.exists()) {
                                        file1.delete();
                                    }
                                }
                            });
                        } else {

                            File file = new File(IMChatCacheFolderUtil.getAudioCacheOriginal() + currentCMChatObject.getLocalMessageId() + "cdpm.wav");
                            if (file.exists()) {
                                file.delete();
                            }
                            File file1 = new File(IMChatCacheFolderUtil.getAudioCacheCompress() + currentCMChatObject.getLocalMessageId() + "cdpm.spx");
                            if (file1.exists()) {
                                file1.delete();
                            }
                        }
                    }
                });
                // The dialog cannot be dismissed by an outside touch, so Send or Cancel always
                // decides what happens to the files.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }

        } else {
            System.out.println("\u97f3\u9891\u521d\u59cb\u5316\u9519\u8bef");
        }

    }

    /**
     * Same encoding and message setup as browseVoiceMessage, without the preview. The message is
     * queued until encoding ends, or sent at once if encoding already finished.
     */
    private void directSendVoiceMessage(final int duration) {
        if (audioRecorder != null && currentCMChatObject != null) {
            audioRecorder = null;
            final EnCodeThread mEnCodeThread = new EnCodeThread(currentCMChatObject);
            encodeThreadMap.put(currentCMChatObject.getLocalMessageId(), mEnCodeThread);
            mEnCodeThread.start();
            System.out.println("\u672c\u5730\u5b58\u50a8\u7ed3\u675f" + new Date().getTime());

            if (currentCMChatObject != null) {
                currentCMChatObject.setChatUserType(CMChatObject.CMChatUserType.RECEIVER);
                currentCMChatObject.setMessageType(CMMessageType.AUDIO);
                currentCMChatObject.setMessageFormat(CMMessageFormat.SPX);
                currentCMChatObject.setLocalUrl(IMChatCacheFolderUtil.getAudioCacheCompress() + currentCMChatObject.getLocalMessageId() + "cdpm.spx");
                currentCMChatObject.setMediaDuration(duration);

                stopPlayer();
                EnCodeThread temp_mEnCodeThread = encodeThreadMap.get(currentCMChatObject.getLocalMessageId());
                if (temp_mEnCodeThread.getIsRun()) {
                    addinMessageList(currentCMChatObject);
                    chatService.insertMessage(currentCMChatObject);
                    temp_mEnCodeThread.setEncodeEndEvent(new EncodeEndEvent() {

                        @Override
                        public void onfinish() {
                            chatService.commit();
                        }
                    });
                } else {
                    sendMessage(currentCMChatObject);
                }
            }
        } else {
            System.out.println("\u97f3\u9891\u521d\u59cb\u5316\u9519\u8bef");
        }
    }

    /**
     * Creates the popup on first use and reuses it afterwards. The picture and camera entries
     * dismiss it after starting their activity, and the video entry is hidden.
     */
    @SuppressLint("InflateParams")
    private IMPopupWindow getFunctionsWindows() {
        if (functionsWindow == null) {
            View popView = getLayoutInflater().inflate(R.layout.im_chat_popupwindow_function, null);
            popView.findViewById(R.id.im_chat_function_select_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                    functionsWindow.dismiss();
                }
            });

            popView.findViewById(R.id.im_chat_function_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserts an empty MediaStore image row first and passes its URI as
                    // EXTRA_OUTPUT, so the camera writes there. onActivityResult reads the file
                    // path back from the same row through imageFileUri.
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, DateTimeHelper.minus.fdt());
                    values.put(MediaStore.Images.Media.DESCRIPTION, "description");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                    startActivityForResult(cameraIntent, START_CAMERA);
                    functionsWindow.dismiss();
                }
            });

            // 关闭加号中的视频入口
            popView.findViewById(R.id.im_chat_function_video).setVisibility(View.GONE);

            functionsWindow = new IMPopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        return functionsWindow;
    }

    /**
     * Wires the video entry. On mobile data a confirmation dialog comes first, on Wi-Fi the call
     * starts directly, and when offline a toast is shown and the popup closes.
     */
    private void addOnclickForVideo(View popView) {
        popView.findViewById(R.id.im_chat_function_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMobileNetWork && isNetWorkConnected) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(IMChatActivity.this);
                    dialog.setTitle("\u63d0\u793a");
                    dialog.setMessage("\u5728\u79fb\u52a8\u7f51\u7edc\u73af\u5883\u4e0b\u4f1a\u5f71\u54cd\u89c6\u9891\u8d28\u91cf\uff0c\u5e76\u4ea7\u751f\u624b\u673a\u6d41\u91cf\uff0c\u7ee7\u7eed\u4f7f\u7528\u5417\uff1f");
                    dialog.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startVideoCall();
                        }
                    });
                    dialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.create().show();
                } else {
                    if (isNetWorkConnected) {
                        startVideoCall();
                    } else {
                        XKActivity.getUithreadhandler().post(new Runnable() {
                            @Override
                            public void run() {
                                android.widget.Toast.makeText(getApplicationContext(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u901a", android.widget.Toast.LENGTH_LONG).show();
                            }
                        });
                        functionsWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * A call starts only when relativeCode is non-empty. The invite is sent and the call activity
     * opened before the status is set to invite-success and waiting.
     */
    private void startVideoCall() {
        if (relativeCode == null || "".equals(relativeCode)) {

            IMChatActivity.this.getUithreadhandler().post(new Runnable() {
                @Override
                public void run() {
                    android.widget.Toast.makeText(getApplicationContext(), "destId is invalid,it is:" + relativeCode, android.widget.Toast.LENGTH_LONG).show();
                }
            });
        } else {
            videoUtil = VideoUtil.creator(getApplicationContext());
            videoUtil.startService("INVITE");
            videoUtil.setInviteAgrs(relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
            videoUtil.sendInvite();
            videoUtil.startActivity("Invite", VideoCallActivity.class);
            videoUtil.setStatus(cyvofen.im.chat.video.Status.INVITE_SUCCESS, cyvofen.im.chat.video.Status.ON_WATING);
            functionsWindow.dismiss();
        }
    }

    private int getVoiceModeIcon(boolean isSpeakerMode) {
        return isSpeakerMode ? R.drawable.im_icon_speaker : R.drawable.im_icon_earpiece;
    }

    /**
     * Null until first read. After that, the cached value is used instead of reading the setting
     * store again.
     */
    private Boolean isSpeakerModeCache;

    /**
     * Defaults to earpiece (false) when the setting has never been stored.
     */
    private boolean isSpeakerMode() {
        if (isSpeakerModeCache == null) {
            isSpeakerModeCache = settingService.isTagTrue(KEY_IS_SPEAKER_MODE, false);
        }
        return isSpeakerModeCache;
    }

    /**
     * Stores the mode in both cache and settings, shows the banner with the matching icon and
     * text, and schedules it to hide. The audio route itself changes only at the next playeVoice
     * or sensor event.
     */
    private void setSpeakerMode(boolean isSpeakerMode) {
        isSpeakerModeCache = isSpeakerMode;
        settingService.setTag(KEY_IS_SPEAKER_MODE, isSpeakerMode);

        im_chat_top_float.setVisibility(View.VISIBLE);

        Drawable drawable;
        int textResId;

        if (isSpeakerMode) {
            drawable = getResources().getDrawable(R.drawable.im_icon_switch_speaker);
            textResId = R.string.im_chat_voice_speaker_mode;
        } else {
            drawable = getResources().getDrawable(R.drawable.im_icon_switch_earpiece);
            textResId = R.string.im_chat_voice_earpiece_mode;
        }

        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first, or it would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        im_chat_top_float_text.setCompoundDrawables(drawable, null, null, null);
        im_chat_top_float_text.setText(textResId);

        autoCloseTopFloat();
    }

    /**
     * Switches the audio route between speaker (MODE_NORMAL) and earpiece (a call mode), pausing
     * any clip while the mode changes and resuming it on a worker thread afterwards.
     */
    private void setAudioManagerMode(final boolean isSpeakerMode) {
        // Returns when the mode already matches: speaker mode wants MODE_NORMAL, and earpiece mode
        // wants any other mode.
        if ((isSpeakerMode && audioManager.getMode() == AudioManager.MODE_NORMAL) || (!isSpeakerMode && audioManager.getMode() != AudioManager.MODE_NORMAL)) {
            return;
        }

        // Only a clip that was playing is resumed afterwards. A paused or finished one stays as it
        // is.
        boolean isPause = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPause = true;
            mediaPlayer.pause();
            Log.v("tag", "setAudioManagerMode:\u505c\u6b62\u64ad\u653e");
        }

        if (isSpeakerMode) {
            Log.v("tag", "setAudioManagerMode:\u626c\u58f0\u5668\u8f93\u51fa");
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            Log.v("tag", "setAudioManagerMode:\u542c\u7b52\u8f93\u51fa");
            // Below KitKat the earpiece uses MODE_IN_COMMUNICATION. From KitKat on it uses
            // MODE_IN_CALL.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }

        }

        if (mediaPlayer != null && isPause) {
            new Thread() {
                @Override
                public void run() {

                    // On KitKat and later, or when switching back to the speaker, playback resumes
                    // after a 2 s wait. Below KitKat, switching to the earpiece resumes at once.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT || isSpeakerMode) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                    // If the player cannot restart, it is released, and later calls on it will
                    // fail in the player's own way.
                    try {
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        mediaPlayer.release();
                    }
                }
            }.start();
        }
    }

    /**
     * Ticks left before the banner hides. AUTO_CLOSE_TIME means no countdown is running.
     */
    private int countdown = AUTO_CLOSE_TIME;

    /**
     * At the full value no countdown is running, so one starts. Otherwise one is running and
     * resetting to 20 extends it. For example, a second switch at tick 10 makes the banner stay
     * about 2 s after that switch.
     */
    private void autoCloseTopFloat() {
        if (countdown == AUTO_CLOSE_TIME) {
            countdown();
        } else {
            countdown = AUTO_CLOSE_TIME;
        }
    }

    /**
     * Each tick starts a new thread that sleeps 100 ms, decrements, and recurses. At 0 the counter
     * is reset to AUTO_CLOSE_TIME and the banner is hidden on the main thread.
     */
    private void countdown() {
        if (countdown == 0) {
            countdown = AUTO_CLOSE_TIME;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    im_chat_top_float.setVisibility(View.GONE);
                }
            });
        } else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    countdown--;
                    countdown();
                }
            }.start();
        }
    }


    /**
     * Null until first read, then kept in step by setVoiceInput.
     */
    private Boolean isVoiceInputCache;

    /**
     * Defaults to voice input (true) for a conversation with no stored setting.
     */
    private boolean isVoiceInput() {
        if (isVoiceInputCache == null) {
            isVoiceInputCache = settingService.isTagTrue(getOtherSidePhrCode() + KEY_IS_VOICE_INPUT, true);
        }
        return isVoiceInputCache;
    }

    /**
     * Saves the mode for this conversation, swaps the controls, then hides the keyboard for voice
     * input or focuses the text field and shows the keyboard for text.
     */
    private void setVoiceInput(boolean isVoiceInput) {
        isVoiceInputCache = isVoiceInput;

        settingService.setTag(getOtherSidePhrCode() + KEY_IS_VOICE_INPUT, isVoiceInput);

        setInputType(isVoiceInput);

        // 显示或隐藏输入法
        if (isVoiceInput) {
            // 折叠输入法
            collapseSoftInputMethod();
        } else {
            // 显示输入法
            im_chat_text_input.setFocusable(true);
            im_chat_text_input.setFocusableInTouchMode(true);
            im_chat_text_input.requestFocus();
            showSoftInputMethod();
        }
    }

    /**
     * Only changes visibility and the switch icon. It stores nothing and touches no keyboard, so
     * init can call it safely before any input happens.
     */
    private void setInputType(boolean isVoiceInput) {
        if (isVoiceInput) {
            im_chat_text_voice_switch.setImageResource(R.drawable.im_bg_chat_keyboard);
            im_chat_text_input.setVisibility(View.GONE);
            im_chat_text_input_send.setVisibility(View.GONE);
            im_chat_record_voice.setVisibility(View.VISIBLE);
        } else {
            im_chat_text_voice_switch.setImageResource(R.drawable.im_bg_chat_microphone);
            im_chat_text_input.setVisibility(View.VISIBLE);
            im_chat_text_input_send.setVisibility(View.VISIBLE);
            im_chat_record_voice.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a page of history off the UI thread. params[0] is isFirst and params[1] is
     * cleanChatList. The calls seen here are (true, false) on open, (false, false) on pull-down,
     * and (true, true) after a server update.
     */
    private class GetHistoryTask extends AsyncTask<Boolean, Void, List<CMChatObject>> {

        boolean isFirst = false;
        boolean cleanChatList = false;

        @Override
        protected List<CMChatObject> doInBackground(Boolean... params) {
            this.isFirst = params[0];
            this.cleanChatList = params[1];
            CMChatQueryParams queryParams = new CMChatQueryParams();
            // Only the first load asks for all unread messages. Pages always run in the same query
            // direction.
            queryParams.setUnReadAll(isFirst);
            queryParams.setAnotherPhrCode(getOtherSidePhrCode());
            queryParams.setDirection(true);
            if (isFirst) {
                queryParams.setPageIndex(0);
                if (cleanChatList) {
                    // A refresh reloads as many rows as are shown now, so replacing the list keeps
                    // its length. With 30 rows listed, the page size becomes 30.
                    queryParams.setPageSize(messageList.size());
                }
            } else {
                // A pull-down uses the current list size as its page index. With 25 rows listed,
                // the next page starts at 25.
                queryParams.setPageIndex(messageList.size());
            }

            return chatService.getChatMessageRecords(queryParams);
        }

        @Override
        protected void onPostExecute(final List<CMChatObject> result) {
            super.onPostExecute(result);

            if (result != null && result.size() != 0) {
                // A pull-down page of fewer than 10 rows means no older rows remain, so further
                // top refreshes are turned off. With 25 listed and 7 returned, the pull-down
                // stops. An empty result does the same in the else branch.
                if (result.size() < 10 && !isFirst) {
                    // 没有数据了
                    im_chat_pull_down_view.setIsCloseTopAllowRefersh(true);
                }

                // Only a refresh started by afterUpdate clears the list before adding, which
                // avoids duplicates.
                if (cleanChatList) {
                    messageList.clear();
                }
                messageList.addAll(result);
                chatListAdapter.notifyDataSetChanged();
                // The + 1 skips the header view, so 10 returned rows select position 11, placed
                // just below the pull-down view's top area.
                im_chat_listview.setSelectionFromTop(result.size() + 1, im_chat_pull_down_view.getTopViewHeight());
                // Marking messages read goes through the service, so it runs on the executor, not
                // on the main thread that runs onPostExecute.
                getExecutor().execute(new Runnable() {

                    @Override
                    public void run() {
                        updateMessageReadStatus(result);
                    }
                });
            } else {
                im_chat_pull_down_view.setIsCloseTopAllowRefersh(true);
            }

            // onFinishFirstLoad runs once for the activity, even though refreshes also pass
            // isFirst. A pull-down clears pullDownTask so the next pull can start.
            if (isFirst) {
                if (firstLoad) {
                    onFinishFirstLoad();
                    firstLoad = false;
                }
            } else {
                pullDownTask = null;
            }
        }

    }

    private boolean firstLoad = true;

    /**
     * Registered only while a clip plays, so proximity changes can switch between speaker and
     * earpiece.
     */
    private void registerSensorListener() {
        Log.e("tag", "registerSensorListener");
        sensorManager.registerListener(this, proximinySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Besides stopping sensor events, restores speaker mode so the next playback or other app
     * audio does not stay on the earpiece.
     */
    private void unregisterSensorListener() {
        Log.e("tag", "unregisterSensorListener");
        sensorManager.unregisterListener(this);
        setAudioManagerMode(true);
    }

    /**
     * Marks messages read again after a pause, re-registers the sensor if a clip is still playing
     * in speaker mode, redraws the list and asks the service for an update off the UI thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pauseChatList != null) {
            final List<CMChatObject> chatList = pauseChatList;
            pauseChatList = null;
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    updateMessageReadStatus(chatList);
                }
            });
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying() && isSpeakerMode()) {
            Log.v("onResume", "isSpeakerMode,registerSensorListener");
            registerSensorListener();
        }

        if (chatListAdapter != null) {
            chatListAdapter.notifyDataSetChanged();
        }

        getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                chatService.update();
            }
        });

    }

    /**
     * Records the other side as the conversation now open. onStop clears it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CMChatSupport.setChatingOtherCode(getOtherSidePhrCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        CMChatSupport.setChatingOtherCode(null);
    }

    /**
     * Cancels any recording in progress, with its WAV file deleted, and saves the text field as
     * this conversation's draft.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseChatList = new ArrayList<CMChatObject>();

        recordVoiceActionUp(true);

        persistenceService.setDraft(getMyPhrCode() + getOtherSidePhrCode(), im_chat_text_input.getText().toString());
    }

    /**
     * Clears the shared image download progress, removes the listeners added in onCreate, and
     * unregisters the sensor, which also restores speaker mode. The player is released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMChatContentImageView.DOWNLOAD_PROGRESS.clear();
        chatService.removeCommitListener(this);
        chatService.removeUpdateListener(this);
        unregisterSensorListener();
        mediaPlayer.release();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Acts only in speaker mode. A reading at the sensor's maximum range means nothing is near, so
     * the speaker is used. Anything closer switches to the earpiece. With a maximum of 5, a
     * reading of 0 gives the earpiece and 5 gives the speaker.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.v("tag", "-->  onSensorChanged  :isSpeakerMode " + isSpeakerMode());
        if (isSpeakerMode()) {
            float f_proximiny = event.values[0];
            Log.v("tag", "-->  " + f_proximiny + "  |  " + proximinySensor.getMaximumRange());
            setAudioManagerMode(f_proximiny >= proximinySensor.getMaximumRange());
        }
    }

    /**
     * Called first in onCreate with the launch Intent. It must set up whatever
     * getOtherSidePhrCode, getOtherSideName and getMyPhrCode return.
     */
    public abstract void prepareData(Intent intent);

    public abstract Bitmap getMyAvatarBitmap();

    public abstract File getOtherSideAvatarFile();

    public abstract void clickonMyAvatar();

    /**
     * Shows the message in the list at once and sends it on a new thread without a finish
     * listener, so its status changes only when a commit or resend refreshes it.
     */
    public void sendMessage(final CMChatObject message) {
        addinMessageList(message);
        asynSendMessage(message, null);
    }

    /**
     * Each call starts its own thread. The optional listener is handed to chatService.sendMessage
     * as is.
     */
    public void asynSendMessage(final CMChatObject message, final OnFinishSavingListener finishListerner) {
        new Thread() {
            @Override
            public void run() {
                chatService.sendMessage(message, finishListerner);
            }
        }.start();
    }

    /**
     * Fills in the fields of an outgoing chat message and puts it at the head of messageList.
     * Status -1 marks it as pending, which refreshMessageStatus looks for. The send time is taken
     * as the current time.
     */
    private void addinMessageList(CMChatObject chatObject) {
        /**
         * 会话类型为聊天
         */
        chatObject.setCmMessageCategory(CMMessageCategory.CHAT);
        chatObject.setChatUserType(CMChatObject.CMChatUserType.RECEIVER);
        /**
         * 对面唯一代码
         */
        chatObject.setSenderReceiverId(getOtherSidePhrCode());
        /**
         * 初始化发送时间
         */
        chatObject.setSendTime(DateTimeHelper.minus.fdt());
        /**
         * 初始化状态
         */
        chatObject.setMsgSuccessStatus(-1);
        /**
         * 初始化客户端消息ID
         */
        if (chatObject.getLocalMessageId() == null) {
            // An existing local id is kept. Voice messages depend on this, because their WAV and
            // SPX file names are built from it.
            chatObject.setLocalMessageId(XKUUIDHelper.randomUUID());
        }
        messageList.addFirst(chatObject);
        // The adapter refresh and the scroll are posted, so they run on the UI thread after this
        // call returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                chatListAdapter.notifyDataSetChanged();
                moveListToBottom();
            }
        });
    }

    /**
     * 通知发送失败后重新发送消息
     *
     * @param message
     */
    public void resendMessage(final CMChatObject message) {
        // Resends by local id on a new thread. finishSavingListener then re-reads every pending
        // message from the service and redraws the list.
        new Thread() {
            @Override
            public void run() {
                chatService.reSendMessage(message.getLocalMessageId(), finishSavingListener);
            }
        }.start();

    }

    /**
     * Ignores its arguments and refreshes from the service, with no result JSON, so no relation
     * dialog can appear.
     */
    private OnFinishSavingListener finishSavingListener = new OnFinishSavingListener() {

        @Override
        public void onFinishSaving(String... args) {
            refreshMessageStatus(null);
        }
    };

    /**
     * 更新消息已读详情状态
     */
    public void updateMessageReadDetailStatus(int serverMessageId, String receiverId) {
        chatService.updateMessageReadDetailStatus(serverMessageId, receiverId);
    }

    /**
     * Guards against a null player and reports false in that case.
     */
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    /**
     * Plays the file at path in the current speaker or earpiece mode. The route is set before the
     * source is prepared, and the sensor is registered only once start succeeds. A failure is only
     * printed and the listener is not called.
     */
    public void playeVoice(String path, final OnVoiceCompletionListener listener) {
        setAudioManagerMode(isSpeakerMode());
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            registerSensorListener();

            // Stored so stopPlayer can tell the same listener when playback is cut short. Natural
            // completion also calls it and then clears it.
            completionListener = listener;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null)
                        listener.onCompletion();
                    completionListener = null;
                    unregisterSensorListener();
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Acts only while a clip is playing. reset rather than stop leaves the player ready for the
     * next setDataSource in playeVoice, and the listener is told that playback ended.
     */
    public void stopPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            unregisterSensorListener();
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    }

    public abstract String getMyPhrCode();

    public abstract String[] getLongClickMenu();

    public abstract void showReport(String chartId);

    public abstract void createPrescription();

    public abstract void showFollowUpReport(String reportId);

    public abstract String getOtherSidePhrCode();

    public abstract void onFinishFirstLoad();

    /**
     * Both avatars are clickable by default. Subclasses may return false to turn that off.
     */
    public boolean isMyAcatarClickable() {
        return true;
    }

    public boolean isOtherAvatarClickable() {
        return true;
    }

    public abstract void clickonOtherAvatar();

    public abstract void forwardMessage(CMChatObject chatObject);

    public abstract String getOtherSideName();

    public interface OnVoiceCompletionListener {
        void onCompletion();
    }

    /**
     * A cancelled result only goes to super. The camera and gallery results open the photo browser
     * with the chosen path, and an OK from the browser sends the image if its format is known.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (requestCode == START_CAMERA) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Without a camera URI or a cursor for it, the result is passed to super and
                // nothing more happens.
                Cursor cursor = imageFileUri == null ? null : getContentResolver().query(imageFileUri, filePathColumn, null, null, null);
                if (cursor == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                if (cursor != null) {
                    cursor.close();
                }

                Intent intent = new Intent(this, PhotoBrowserActvity.class);
                intent.putExtra("KEY_BROWSER_TYPE", 2);
                intent.putExtra("KEY_LOCAL_URL", picturePath);
                startActivityForResult(intent, IMAGE_BROWSER);
            } else if (requestCode == SELECT_PHOTO) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The picked path is read from the DATA column. When the provider returns no
                // cursor, the URI string itself is used as the path.
                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                String picturePath;
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    picturePath = data.getData().toString();
                }
                Intent intent = new Intent(this, PhotoBrowserActvity.class);
                intent.putExtra("KEY_BROWSER_TYPE", 2);
                intent.putExtra("KEY_LOCAL_URL", picturePath);
                startActivityForResult(intent, IMAGE_BROWSER);
            } else if (requestCode == IMAGE_BROWSER && resultCode == RESULT_OK) {
                // getImageFormat throws on a null path, so the call is wrapped, and any exception
                // counts as an unsupported format.
                String imageLocal = data.getStringExtra("KEY_LOCAL_URL");

                CMMessageFormat cmMessageFormat = null;
                try {
                    cmMessageFormat = getImageFormat(imageLocal);
                } catch (Exception e) {
                }

                if (cmMessageFormat == null) {
                    Toast.showToast(this, "\u4e0d\u652f\u6301\u7684\u6587\u4ef6\u683c\u5f0f");

                    return;
                }

                CMChatObject chatObject = new CMChatObject();
                chatObject.setMessageType(CMMessageType.IMAGE);
                chatObject.setMessageFormat(cmMessageFormat);
                chatObject.setLocalUrl(imageLocal);
                sendMessage(chatObject);

            }
            // Reached after each handled branch, except the camera return without a cursor and the
            // unsupported-format return.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Decides JPG or PNG from the path. The text after the last "." is tried first, then the text
     * after the last "__". Case is ignored and anything else gives null.
     */
    private CMMessageFormat getImageFormat(String path) {
        // "/sdcard/a/IMG.JPEG" gives ".jpeg" and so JPG. "/cache/x.y/abc__png" gives "/abc__png",
        // which matches nothing here, so the "__" check below decides PNG.
        int dotIndex = path.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? path.substring(dotIndex) : "";

        if (!TextUtils.isEmpty(suffix)) {
            suffix = suffix.toLowerCase(Locale.getDefault());
            if (suffix.equals(".jpg")) {
                return CMMessageFormat.JPG;
            } else if (suffix.equals(".jpeg")) {
                return CMMessageFormat.JPG;
            } else if (suffix.equals(".png")) {
                return CMMessageFormat.PNG;
            }
        }

        // 缓存文件以 "__格式" 结尾
        int cacheIndex = path.lastIndexOf("__");
        // Cached files carry their format after a double underscore instead of an extension, as in
        // "abc__jpg".
        String cacheSuffix = cacheIndex >= 0 ? path.substring(cacheIndex) : "";

        if (!TextUtils.isEmpty(cacheSuffix)) {
            cacheSuffix = cacheSuffix.toLowerCase(Locale.getDefault());
            if (cacheSuffix.equals("__jpg")) {
                return CMMessageFormat.JPG;
            } else if (cacheSuffix.equals("__jpeg")) {
                return CMMessageFormat.JPG;
            } else if (cacheSuffix.equals("__png")) {
                return CMMessageFormat.PNG;
            }
        }

        Log.w(getClass().getSimpleName(), "getImageFormat:" + path + ",\u6ca1\u6709\u5339\u914d\u7684\u683c\u5f0f");

        return null;
    }

    @Override
    public void beforeCommit() {
    }

    /**
     * Runs after each commit and brings the pending and failed rows up to date from the service.
     */
    @Override
    public void afterCommit(JsonObject resultInfo) {
        refreshMessageStatus(resultInfo);
    }

    /**
     * Shows the progress bar from the main thread, since this callback only posts and does not
     * touch the view itself.
     */
    @Override
    public void beforeUpdate() {
        getUithreadhandler().post(new Runnable() {

            @Override
            public void run() {
                getProgressbar().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A non-null result reloads the whole history with cleanChatList, keeping the current number
     * of rows. The progress bar is hidden either way.
     */
    @Override
    public void afterUpdate(JsonObject resultInfo) {
        if (resultInfo != null) {
            new GetHistoryTask().execute(true, true);
        }
        getUithreadhandler().post(new Runnable() {

            @Override
            public void run() {
                getProgressbar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Synchronized so commit and resend callbacks do not update the list at the same time. Rows
     * with status -1 (pending) or 1 take status, server id, server URL and send time from the
     * stored record, and then the list is re-sorted.
     */
    private synchronized void refreshMessageStatus(JsonObject resultInfo) {
        assertRelation(resultInfo);

        try {
            for (CMChatObject oldCMChatObject : messageList) {
                if (oldCMChatObject.getMsgSuccessStatus() != -1 && oldCMChatObject.getMsgSuccessStatus() != 1) {
                    continue;
                }

                CMChatObject cmChatObjectNew = chatService.getChatObjectByLocalId(oldCMChatObject.getLocalMessageId());
                // A row the service no longer has ends the whole method here. Later rows are not
                // updated, and the sort and the adapter refresh are skipped.
                if (cmChatObjectNew == null) {
                    return;
                }

                oldCMChatObject.setMsgSuccessStatus(cmChatObjectNew.getMsgSuccessStatus());
                oldCMChatObject.setServerMessageId(cmChatObjectNew.getServerMessageId());
                oldCMChatObject.setServerUrl(cmChatObjectNew.getServerUrl());
                oldCMChatObject.setSendTime(cmChatObjectNew.getSendTime());
            }
            // Sorting after the update lets rows whose send time was just replaced by the stored
            // value move to their new place.
            Collections.sort(messageList);

        } catch (ConcurrentModificationException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.showToast(XKApplication.getInstance(), "\u6162\u70b9\u8bf4\uff0c\u8ba9\u6211\u5598\u53e3\u6c14\u3002");
                }
            });

        }

        // Redraw on the UI thread, reached after a normal pass or after the
        // ConcurrentModificationException toast.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                chatListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Raises the relation-ended dialog only when isSuccess and errCode are both present, isSuccess
     * is false and errCode is 2. A null result or any other combination does nothing.
     */
    private void assertRelation(JsonObject jsonObject) {
        if (jsonObject != null) {
            JsonElement isSuccess = jsonObject.get("isSuccess");
            if (isSuccess != null) {
                final JsonElement errcode = jsonObject.get("errCode");
                if (errcode != null) {
                    if (!isSuccess.getAsBoolean() && errcode.getAsInt() == 2) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // 取电话号码
                                SharedPreferences preferences = getSharedPreferences("phoneJson", Context.MODE_WORLD_READABLE);
                                // The contact number comes from the "phoneJson" preferences. It is
                                // an empty string when never stored, and the dialog text then ends
                                // without a number.
                                String phoneNumber = preferences.getString("phoneName", "");

                                AlertDialog alertDialog = XKApplication.getInstance().getAlertDialog(IMChatActivity.this);
                                alertDialog.setTitle("\u63d0\u793a");
                                alertDialog.setMessage("\u670d\u52a1\u5173\u7cfb\u5df2\u89e3\u9664\uff0c\u4e0d\u80fd\u4f7f\u7528\u54a8\u8be2\u529f\u80fd\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u81f4\u7535" + phoneNumber);
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "\u786e\u5b9a", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialog.show();
                            }
                        });
                    }
                }
            }
        }
    }

    public void collapseSoftInputMethod() {
        // 如果输入法已显示则折叠起来
        if (im_chat_keyboardRelativeLayout.getCurrentState() == -3) {
            // toggleSoftInput flips the keyboard either way, so the state check is what keeps this
            // call from opening the keyboard when it should close it.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInputMethod() {
        // 如果输入法已折叠则显示输入法
        if (im_chat_keyboardRelativeLayout.getCurrentState() == -2) {
            // The same toggle as in collapseSoftInputMethod, guarded by the opposite state so it
            // can only open the keyboard.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Used by setAudioManagerMode for every mode switch between speaker and earpiece.
     */
    @InjectSystemService(Context.AUDIO_SERVICE)
    private AudioManager audioManager;

    /**
     * Both start false, so until the mobile network listener reports, the video entry treats the
     * device as offline.
     */
    private Boolean isMobileNetWork = false;
    private Boolean isNetWorkConnected = false;

}
