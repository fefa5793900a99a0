/*
 * Base for chat message rows that show an avatar, a send-status indicator and a long-press menu.
 * Subclasses build the row in inflate and fill it in setValue, and the list factory calls
 * setCommon and then setValue each time it binds a row. setCommon draws the time tag and the
 * avatar and builds two listeners that share the longClick flag. The long-click listener opens a
 * copy/forward menu, and the touch listener swallows the finger-up that ends that long press.
 * setMyMessageStatus switches the retry tag and progress bar by send status and can restart a
 * send. The class also holds a static map of audio download threads and a helper that posts a
 * download-failure toast through mainHandler.
 */
package cyvofen.im.chat.adapter.items;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.FinishEventListener;
import cyvofen.im.chat.IMChatActivity;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatObject.CMChatUserType;
import cyvofen.service.common.ConnectionDetector;

/**
 * IM 消息列表 item基类
 */
public abstract class IMChatBaseItem extends ImChatCommonItem {
    /**
     * Static, so one map is shared by every item instance; each entry pairs a file name with the
     * thread fetching it.
     */
    public static final Map<String, AutoDownLoadThread> DOWNLOADING_AUDIO_FILENAMES = new HashMap<String, AutoDownLoadThread>();    // 下载语音文件时保存的文件名
    public static final String AUDIO_SUFFIX = ".wav";    // 文件后缀
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the item; showErrorToast relies on this to show a toast from a download thread.
     */
    protected Handler mainHandler = new Handler();   // 主线程handle
    /**
     * These views are assigned by each subclass's inflate. setCommon and setMyMessageStatus use
     * them without null checks, so inflate must run first, as the factory does.
     */
    protected AvatarImageView header;
    protected ProgressBar progressBar;
    protected ImageView retryTag;    // 发送失败时显示该标识，点击再次发送
    // 长按
    protected View.OnTouchListener longClickMenuListener;
    /**
     * Set by the long-click listener and cleared by the touch listener; it lets the touch listener
     * tell a finger-up that ends a long press from a plain tap.
     */
    private boolean longClick;
    protected View.OnLongClickListener longclickMenuListener;

    /**
     * @param adapter IM 聊天主页面 adapter 实例
     * @param cmObj   消息对象
     */
    public void setCommon(final IMChatListAdapter adapter, final CMChatObject cmObj) {
        final IMChatActivity chatActivity = adapter.getChatActivity();
        setTimeTag(adapter, cmObj);
        // Messages from the other side and system messages both show the other side's avatar; only
        // RECEIVER shows the user's own.
        if (cmObj.getChatUserType() == CMChatUserType.SENDER || cmObj.getChatUserType() == CMChatUserType.SYSTEM) {
            // 对方头像
            try {
                // A null avatar file falls back to the bundled default image; any exception while
                // loading is printed and the avatar is left unchanged.
                File file = chatActivity.getOtherSideAvatarFile();
                if (file != null) {
                    header.setImageBitmap(chatActivity.getOtherSideAvatar());
                } else {
                    header.setBackgroundResource(R.drawable.main_service_icon_kang_avatar_rec);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clickability is read from the activity on each bind; when it is off, the avatar's
            // noTouch field is set instead of a listener.
            if (chatActivity.isOtherAvatarClickable()) {
                header.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        chatActivity.clickonOtherAvatar();
                    }
                });
            } else {
                header.noTouch = true;
            }
        } else if (cmObj.getChatUserType() == CMChatUserType.RECEIVER) {
            // 自己头像
            header.setImageBitmap(chatActivity.getMyAvatarBitmap());
            if (chatActivity.isMyAcatarClickable()) {
                header.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        chatActivity.clickonMyAvatar();
                    }
                });
            } else {
                header.noTouch = true;
            }
        }
        // 消息列表长按 监听
        longclickMenuListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                longClick = true;
                // The menu is shown only when the message has copyable content; returning false
                // otherwise leaves the long press unconsumed, so the view's normal handling goes
                // on.
                boolean haveContent = !TextUtils.isEmpty(cmObj.getCopyContent());
                if (haveContent) {
                    AlertDialog dialog = XKApplication.getInstance()
                            .getAlertDialogBuilder(chatActivity)
                            .setTitle(chatActivity.getOtherSideName())
                            .setItems(chatActivity.getLongClickMenu(), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Indices follow the order of the activity's long-click menu:
                                    // 0 copies the content to the clipboard, 1 forwards the
                                    // message, and any other index just shows a toast.
                                    switch (which) {
                                    case 0:
                                        // 复制消息
                                        ClipboardManager copy = (ClipboardManager) chatActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        copy.setText(cmObj.getCopyContent());
                                        String textcontent = "已将所选内容复制到剪切板";
                                        Toast.showToast(chatActivity, textcontent);
                                        break;
                                    case 1:
                                        // 转发消息
                                        chatActivity.forwardMessage(cmObj);
                                        break;
                                    default:
                                        Toast.showToast(chatActivity, "无所选操作");
                                        break;
                                    }
                                }
                            })
                            .create();
                    dialog.show();
                }
                return haveContent;
            }
        };
        // 消息列表长按 监听
        longClickMenuListener = new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, and only the finger-up that ends a long press
                // is consumed, so the row does not also get a click after the menu opens. Down
                // resets the flag so each gesture starts fresh; other actions pass through.
                boolean result = false;
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    longClick = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (longClick) {
                        longClick = false;
                        result = true;
                    }
                    break;
                }
                return result;
            }
        };
    }

    /**
     * 设置消息状态
     */
    protected void setMyMessageStatus(final IMChatActivity activity, final CMChatObject cmObj) {
        // Status 1 means the send failed, so the retry tag is shown and wired to a confirm dialog.
        // Status 0 hides both indicators but keeps the tag's space (INVISIBLE). Any other value,
        // such as the -1 set on resend, is treated as still sending.
        if (cmObj.getMsgSuccessStatus() == 1) {
            retryTag.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            retryTag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    XKApplication.getInstance().getAlertDialogBuilder(activity)
                            .setTitle("重发")
                            .setMessage("确认重发该消息？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Without a connection the status stays 1 and only a toast
                                    // appears, so the user can retry again.
                                    if (!ConnectionDetector.isConnectingToInternet(activity)) {
                                        Toast.showToast(activity, "无网络链接，重发失败");
                                    } else {
                                        // The status is set to -1 and the row redrawn before
                                        // resendMessage, so the spinner replaces the retry tag at
                                        // once.
                                        cmObj.setMsgSuccessStatus(-1);
                                        setMyMessageStatus(activity, cmObj);
                                        activity.resendMessage(cmObj);
                                        Toast.showToast(activity, "正在重发");
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });
        } else if (cmObj.getMsgSuccessStatus() == 0) {
            retryTag.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // 发送中
            retryTag.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将语音文件的秒数转换为时间字串
     *
     * @param time 时间 int 秒数
     */
    public static String getTimeStr(int time) {
        // Builds minutes, then seconds, and omits either part when it is zero: 75 gives 1'15", 120
        // gives 2', and 0 gives an empty string.
        StringBuffer timebuffer = new StringBuffer();
        int minutes = time / 60;    //分
        int seconds = time % 60;    //秒
        if (minutes != 0) {
            timebuffer.append(minutes).append("'");
        }
        if (seconds != 0) {
            timebuffer.append(seconds).append("\"");
        }
        return timebuffer.toString();
    }

    /**
     * 下载失败提示
     */
    protected void showErrorToast() {
        // Posting through mainHandler lets download threads call this. The toast uses the
        // application context, so it does not depend on any one activity.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.showToast(XKApplication.getInstance(), "下载音频文件失败，请检查网络。");
            }
        });
    }

    /**
     * Builds the row's views and returns the root; the factory tags that root with this item so
     * the row can be reused.
     */
    public abstract View inflate(LayoutInflater inflater, View convertView);

    /**
     * Fills the row for one message; it is called after setCommon on every bind, including when
     * the row is reused.
     */
    public abstract void setValue(IMChatListAdapter adapter, CMChatObject chatObject);

    /**
     * 下载语音文件线程
     */
    abstract class AutoDownLoadThread extends Thread {
        /**
         * Stored and returned by the accessors below; nothing in this class calls it.
         */
        private FinishEventListener finishEventListener;

        public FinishEventListener getFinishEventListener() {
            return finishEventListener;
        }

        public void setFinishEventListener(FinishEventListener finishEventListener) {
            this.finishEventListener = finishEventListener;
        }
    }
}
