/*
 * Adapts the shared message list to the chat ListView. getItem reverses positions, so position 0
 * is the list's last element. Row views come from IMChatItemFactory, which gets this adapter, the
 * recycled view and the message. selectedId and playingView track the single voice being played;
 * paly_stop switches them and calls notifyDataSetChanged so the rows are redrawn.
 */
package cyvofen.im.chat.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.LinkedList;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.im.chat.IMChatActivity;
import cyvofen.im.chat.adapter.items.IMChatItemFactory;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.chat.CMChatObject;

/**
 * 聊天消息列表：消息列表最新的在前 (IMChatActivity 用 addFirst 加入)，显示时最早的在上。
 * 每行由 IMChatItemFactory 按消息类别与类型生成；语音一次只播一条，点正在播的那条即停止。
 */
public class IMChatListAdapter extends BaseAdapter {

	private static final int AUDIO_MIN_WIDTH_DP = 70;
	private static final int AUDIO_MAX_WIDTH_DP = 200;
	private static final int AUDIO_MAX_SECONDS = 60;

	private final LinkedList<CMChatObject> messageList;
	private final IMChatActivity chatActivity;
	private final LayoutInflater inflater;
	/** 正在播放的语音消息的本地id */
	private String selectedId;
	private ImageView playingView;

	@ServiceInject
	private XKAttachmentService xkAttachmentService;

	public IMChatListAdapter(LinkedList<CMChatObject> messageList, IMChatActivity chatActivity) {
		this.messageList = messageList;
		this.chatActivity = chatActivity;
		this.inflater = LayoutInflater.from(chatActivity);
		XKBaseApplication.initService(this);
	}

	@Override
	public int getCount() {
		return messageList.size();
	}

	@Override
	public CMChatObject getItem(int position) {
		// With three messages, position 0 reads index 2 and position 2 reads index 0.
		return messageList.get(messageList.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return IMChatItemFactory.getView(this, convertView, getItem(position));
	}

	public IMChatActivity getChatActivity() {
		return chatActivity;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public XKAttachmentService getXkAttachmentService() {
		return xkAttachmentService;
	}

	/** 显示在该消息上面的一条 (更早的)，没有时为 null */
	public CMChatObject getPreviousObj(CMChatObject chatObject) {
		int index = messageList.indexOf(chatObject);
		// index + 1 is the message drawn just above. The last element, or a message not in the
		// list, gives null; indexOf compares with equals and scans the whole list.
		return index < 0 || index + 1 >= messageList.size() ? null : messageList.get(index + 1);
	}

	public String getSelectedId() {
		return selectedId;
	}

	public boolean isPlaying() {
		return chatActivity.isPlaying();
	}

	/** 语音条的宽度：按时长在最小与最大宽度之间线性增长 */
	public int getAudioWidth(int duration) {
		float density = chatActivity.getResources().getDisplayMetrics().density;
		int seconds = Math.max(0, Math.min(duration, AUDIO_MAX_SECONDS));
		// Clamped to 0..60 seconds, then scaled. For example, 30 s gives 70 + 130*30/60 = 135 dp,
		// which is 270 px at density 2.0. The integer division rounds down before density is
		// applied.
		int dp = AUDIO_MIN_WIDTH_DP + (AUDIO_MAX_WIDTH_DP - AUDIO_MIN_WIDTH_DP) * seconds / AUDIO_MAX_SECONDS;
		return (int) (dp * density + 0.5f);
	}

	/** 正在播放的语音图标着色，其余恢复 */
	public void setVoiceImgBg(boolean selected, ImageView voice, boolean otherSide) {
		if (selected) {
			voice.setColorFilter(otherSide ? Color.rgb(30, 136, 229) : Color.rgb(67, 160, 71));
		} else {
			voice.clearColorFilter();
		}
	}

	/** 播放这条语音；它正在播放时停止 */
	public void paly_stop(final CMChatObject chatObject, final ImageView voice) {
		// Compared before stopping, so tapping the message that is playing only stops it, while
		// any other tap stops the current voice and starts this one.
		boolean same = chatObject.getLocalMessageId().equals(selectedId);
		if (chatActivity.isPlaying()) {
			chatActivity.stopPlayer();
		}
		if (same) {
			return;
		}
		selectedId = chatObject.getLocalMessageId();
		playingView = voice;
		// Sender messages get rgb(30, 136, 229); the others get rgb(67, 160, 71).
		setVoiceImgBg(true, voice, chatObject.getChatUserType() == CMChatObject.CMChatUserType.SENDER);
		chatActivity.playeVoice(chatObject.getLocalUrl(), new IMChatActivity.OnVoiceCompletionListener() {
			@Override
			public void onCompletion() {
				// On completion the tint and both fields are cleared, so no row shows as playing,
				// and then the list is redrawn.
				if (playingView != null) {
					playingView.clearColorFilter();
				}
				selectedId = null;
				playingView = null;
				notifyDataSetChanged();
			}
		});
		notifyDataSetChanged();
	}
}
