/*
 * Binds a chat row for a voice message received from the other side, with an unread dot driven by
 * the message's media read status. setValue, called after inflate, reattaches the row to any
 * download still registered in DOWNLOADING_AUDIO_FILENAMES for the message's server URL. A click
 * plays a message that already has a local path. Otherwise it looks for the decoded .wav in the
 * audio cache, or downloads the .spx on an AutoDownLoadThread and decodes it. Every playback from
 * this row goes through the local paly_stop, which first marks the message read, and onfinish may
 * start playback once the .wav exists.
 */
package cyvofen.im.chat.adapter.items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.FinishEventListener;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.im.chat.audio.Speex;
import cyvofen.im.chat.util.IMChatCacheFolderUtil;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMMessageFormat;
import cyvofen.service.common.ConnectionDetector;

public class OtherSideItemAudioController extends IMChatBaseItem implements FinishEventListener{
	
	private RelativeLayout content;
	private ImageView voice;
	private ImageView audioLoading;
	private ImageView notRead;
	private TextView voiceTime;
	private IMChatListAdapter chatListAdapter;
	private CMChatObject cmChatObject;
	/**
	 * The download this row last attached to or started; onfinish ignores callbacks from any other
	 * thread.
	 */
	private AutoDownLoadThread attachedThread;

	@Override
	public View inflate(LayoutInflater inflater, View convertView) {
		XKApplication.initService(OtherSideItemAudioController.class);
		View view = inflater.inflate(R.layout.im_chat_list_item_other_side_audio,null);
		sendTimeTage = (TextView) view.findViewById(R.id.im_chat_item_other_side_audio_time_tag);
		content = (RelativeLayout) view.findViewById(R.id.im_chat_item_other_side_audio_content);
		header = (AvatarImageView) view.findViewById(R.id.im_chat_item_other_side_audio_header);
		voice = (ImageView) view.findViewById(R.id.im_chat_item_other_side_audio_voice);
		audioLoading = (ImageView) view.findViewById(R.id.im_chat_item_other_side_audio_loading);
		notRead = (ImageView) view.findViewById(R.id.im_chat_item_other_side_audio_not_read);
		voiceTime = (TextView) view.findViewById(R.id.im_chat_item_other_side_audio_voice_time);
		return view;
	}

	@Override
	public void setValue(IMChatListAdapter adapter, CMChatObject chatObject) {
		this.cmChatObject = chatObject;
		this.chatListAdapter=adapter;
		// Status 1 hides the dot and 0 shows it; any other value leaves the visibility from the
		// view's previous bind.
		if(cmChatObject.getMediaReadStatus()==1){
			notRead.setVisibility(View.GONE);
		}else if(cmChatObject.getMediaReadStatus()==0){
			notRead.setVisibility(View.VISIBLE);
		}
		String timeStr = getTimeStr(chatObject.getMediaDuration());
		voiceTime.setText(timeStr);
		adapter.setVoiceImgBg(chatObject.getLocalMessageId().equals(adapter.getSelectedId()),
				voice,chatObject.getChatUserType() == CMChatObject.CMChatUserType.SENDER);
		ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
		layoutParams.width = adapter.getAudioWidth(chatObject.getMediaDuration());
		// A running download for this URL is adopted so a recycled row keeps the animation and
		// becomes the thread's finish listener.
		AutoDownLoadThread downLoadThread = DOWNLOADING_AUDIO_FILENAMES.get(chatObject
				.getServerUrl());
		attachedThread = downLoadThread;
		if (downLoadThread != null) {
			downLoadThread.setFinishEventListener(this);
			setDownloading();
		} else {
			audioLoading.clearAnimation();
			audioLoading.setVisibility(View.INVISIBLE);
			voice.setVisibility(View.VISIBLE);
		}
		Log.e("chatitem", "pre setOnClickListener");
		content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			Log.e("chatitem", "OnClickListener be called");
				// Here only an empty local path leads to the cache lookup; a non-empty path is
				// played as is, whether or not the file exists.
				if (TextUtils.isEmpty(cmChatObject.getLocalUrl())) {
					final String serviceUrl = cmChatObject.getServerUrl();
					// The message is captured at click time, so the thread writes the .wav path to
					// that message even if the row is rebound before it finishes.
					final CMChatObject clickedObject = cmChatObject;
					if (!TextUtils.isEmpty(serviceUrl)) {
						// The name comes from the last path segment without its extension; a
						// segment with no '.' is taken whole.
						final int end = serviceUrl.lastIndexOf(".") > serviceUrl.lastIndexOf("/")
								? serviceUrl.lastIndexOf(".") : serviceUrl.length();
						final String fileName = serviceUrl.substring(
								serviceUrl.lastIndexOf("/") + 1, end);
						final String localDecodeUrl = IMChatCacheFolderUtil.getAudioCacheDecode()
								+ fileName + ".wav";
						final File loaclWavFile = new File(localDecodeUrl);
						// A .wav already decoded for this URL is reused without a download.
						if (loaclWavFile.exists()) {
							cmChatObject.setLocalUrl(localDecodeUrl);
							paly_stop();
						} else if (null == DOWNLOADING_AUDIO_FILENAMES.get(cmChatObject
								.getServerUrl())) {
							if (!ConnectionDetector.isConnectingToInternet(XKApplication
									.getInstance())) {
								Toast.showToast(XKApplication.getInstance(),
										"网络未链接，无法加载语音消息。");
							} else {
								setDownloading();
								AutoDownLoadThread loadThread = new AutoDownLoadThread() {
									@Override
									public void run() {
										// Blocks in loadAttachmentSync on the background thread,
										// then decodes the .spx into the cache .wav.
										XKAttachmentObject xkAttachmentObject = new XKAttachmentObject(
												CMMessageFormat.SPX, serviceUrl);
										chatListAdapter.getXkAttachmentService().loadAttachmentSync(
												xkAttachmentObject, 6000, 6000);
										final String spxFileName =xkAttachmentObject.getFullFileName();
										File spxFile = spxFileName != null ? new File(spxFileName) : null;
										if (spxFileName != null&& spxFile.exists()) {
											clickedObject.setLocalUrl(localDecodeUrl);
											new Speex().speexdec(spxFileName,
													localDecodeUrl);
											xkAttachmentObject.getAttachmentFileFromSDCard().delete();
										} else {
											showErrorToast();
										}
										// Removed whether the load worked or not, so a later tap
										// can try again; the listener is notified only after the
										// removal.
										DOWNLOADING_AUDIO_FILENAMES.remove(serviceUrl);
										FinishEventListener eventListener =getFinishEventListener();
										if (eventListener != null) {
											// The flag is whether the .wav exists at this point.
											eventListener.onfinish(loaclWavFile.exists());
										}
									}
								};
								// Everything is registered before start, so run cannot remove the
								// map entry before it is put.
								loadThread .setFinishEventListener(OtherSideItemAudioController.this);
								attachedThread = loadThread;
								DOWNLOADING_AUDIO_FILENAMES.put(cmChatObject.getServerUrl(),loadThread);
								loadThread.start();
							}
						}

					}
				}else{
					paly_stop();
				}
			}
		});
		Log.e("chatitem", "success setOnClickListener");
	}

	private void paly_stop() {
		// Only an unread message is marked 1, reported and has its dot hidden; the adapter's
		// paly_stop then plays or stops in every case.
		if(cmChatObject.getMediaReadStatus()!=1){
			cmChatObject.setMediaReadStatus(1);
			chatListAdapter.getChatActivity().updateMessageReadDetailStatus(cmChatObject.getServerMessageId(),cmChatObject.getSenderReceiverId());
			notRead.setVisibility(View.GONE);
		}
		chatListAdapter.paly_stop(cmChatObject, voice);
	}

	private void setDownloading() {
		// Swaps the voice icon for the loading animation; the interpolator returns its input, so
		// progress is linear.
		final AnimationSet animation = (AnimationSet) AnimationUtils
				.loadAnimation(this.chatListAdapter.getChatActivity(),
						R.anim.im_anim_chat_voice_loading);
		animation.setInterpolator(new Interpolator() {

			@Override
			public float getInterpolation(float paramFloat) {
				return paramFloat;
			}
		});
		audioLoading.setVisibility(View.VISIBLE);
		audioLoading.setAnimation(animation);
		voice.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onfinish(final Boolean isSuccess) {
		// The download thread is captured before posting, since inside the Runnable currentThread
		// is the handler's thread.
		final Thread caller = Thread.currentThread();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A row now attached to a different download, or to none, leaves its views
				// untouched.
				if (caller != attachedThread) {
					return;
				}
				if (audioLoading != null) {
					audioLoading.clearAnimation();
					audioLoading.setVisibility(View.INVISIBLE);
				}
				if (voice != null) {
					voice.setVisibility(View.VISIBLE);
				}
				// Auto-play goes through the local paly_stop, so a message played this way is also
				// marked read.
				if(isSuccess&&!chatListAdapter.isPlaying()){
					paly_stop();
				}
			}
		});
	}

}
