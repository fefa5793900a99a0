/*
 * Binds a chat row for a voice message sent from this side. inflate caches the row's child views
 * in fields, and setValue, which must come after it, fills them and installs a click handler. A
 * click plays the decoded .wav if it is on disk. Otherwise the handler downloads the .spx
 * attachment on an AutoDownLoadThread, decodes it to a .wav in the audio cache and registers the
 * thread in DOWNLOADING_AUDIO_FILENAMES under the server URL. A row bound to a URL that still has
 * an entry becomes that thread's listener and shows the loading animation; onfinish then restores
 * the icon and may start playback.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;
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

public class MyAudioItemController extends IMChatBaseItem	 implements FinishEventListener {

	private RelativeLayout content;
	private ImageView voice;
	private ImageView audioLoading;
	private TextView voiceTime;
	private IMChatListAdapter chatListAdapter;
	private CMChatObject cmChatObject;
	/**
	 * The download this row last attached to or started; onfinish compares its caller against it
	 * so only the row still showing that download reacts.
	 */
	private AutoDownLoadThread attachedThread;

	@Override
	public View inflate(LayoutInflater inflater, View convertView) {
		XKApplication.initService(MyAudioItemController.class);

		View view = inflater.inflate(R.layout.im_chat_list_item_self_audio,
				null);
		sendTimeTage = (TextView) view
				.findViewById(R.id.im_chat_item_self_audio_time_tag);
		content = (RelativeLayout) view
				.findViewById(R.id.im_chat_item_self_audio_content);
		header = (AvatarImageView) view
				.findViewById(R.id.im_chat_item_self_audio_header);
		voice = (ImageView) view
				.findViewById(R.id.im_chat_item_self_audio_voice);
		audioLoading = (ImageView) view
				.findViewById(R.id.im_chat_item_self_audio_loading);
		voiceTime = (TextView) view
				.findViewById(R.id.im_chat_item_self_audio_voice_time);
		retryTag = (ImageView) view
				.findViewById(R.id.im_chat_item_self_audio_retry_tag);
		progressBar = (ProgressBar) view
				.findViewById(R.id.im_chat_item_self_audio_progressBar);
		return view;
	}

	@Override
	public void setValue(IMChatListAdapter adapter,final CMChatObject chatObject) {
		setMyMessageStatus(adapter.getChatActivity(), chatObject);
		// Kept in fields because the click listener and onfinish read them later, not during this
		// call.
		this.cmChatObject = chatObject;
		this.chatListAdapter = adapter;
		String timeStr = getTimeStr(chatObject.getMediaDuration());

		voiceTime.setText(timeStr);
		// The voice icon background depends on whether this message is the adapter's selected one
		// and on the sender/receiver role.
		adapter.setVoiceImgBg(chatObject.getLocalMessageId().equals(adapter.getSelectedId()),
				voice,chatObject.getChatUserType() == CMChatObject.CMChatUserType.SENDER);
		ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
		// The bubble width comes from adapter.getAudioWidth for the duration and is written into
		// the existing layout params object.
		layoutParams.width = adapter.getAudioWidth(chatObject
				.getMediaDuration());
		// A download still running for this URL, possibly started by another row, is looked up so
		// a recycled row keeps showing progress; setFinishEventListener makes this row the one
		// told when it ends.
		AutoDownLoadThread downLoadThread= DOWNLOADING_AUDIO_FILENAMES.get(chatObject.getServerUrl());
		attachedThread = downLoadThread;
		if(downLoadThread!=null){
			downLoadThread.setFinishEventListener(this);
			setDownloading();
		} else {
			// No download pending, so any animation left from the view's previous message is
			// cleared.
			audioLoading.clearAnimation();
			audioLoading.setVisibility(View.INVISIBLE);
			voice.setVisibility(View.VISIBLE);
		}
		content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Plays or stops directly only when the local path is set and the file is really
				// on disk; otherwise the cache and download branch runs.
				if (!TextUtils.isEmpty(cmChatObject.getLocalUrl())&&new File(cmChatObject.getLocalUrl()).exists()) {
					chatListAdapter.paly_stop(cmChatObject, voice);
				} else {
					final String serviceUrl=cmChatObject.getServerUrl();
					if (!TextUtils.isEmpty(serviceUrl)) {
						// The cache name is the last path segment without its extension, e.g.
						// ".../abc/123.spx" gives "123"; a segment without a '.' is taken whole.
						final int end=serviceUrl.lastIndexOf(".")>serviceUrl.lastIndexOf("/")?serviceUrl.lastIndexOf("."):serviceUrl.length();
						final String fileName=serviceUrl.substring(serviceUrl.lastIndexOf("/")+1,end);
						// The decoded file lives in the audio cache as <name>.wav, so any row for
						// the same URL finds it without downloading again.
						final String localDecodeUrl=IMChatCacheFolderUtil.getAudioCacheDecode()+ fileName + ".wav";
						final File loaclWavFile=new File(localDecodeUrl);
						if (loaclWavFile.exists()) {
							cmChatObject.setLocalUrl(localDecodeUrl);
							chatListAdapter.paly_stop(cmChatObject, voice);
						} else if(null==DOWNLOADING_AUDIO_FILENAMES.get(cmChatObject.getServerUrl())){
							// Offline, only a toast is shown; no thread is started and no map
							// entry is made.
							if(!ConnectionDetector.isConnectingToInternet(XKApplication.getInstance())){
								Toast.showToast(
										XKApplication.getInstance(),
										"网络未链接，无法加载语音消息。");
							}else{
							setDownloading();
							AutoDownLoadThread loadThread = new AutoDownLoadThread() {
								@Override
								public void run() {
								
									// Runs on the background thread: loadAttachmentSync blocks
									// until the load returns, then the .spx is decoded into
									// localDecodeUrl.
									XKAttachmentObject xkAttachmentObject = new XKAttachmentObject(
											CMMessageFormat.SPX, serviceUrl);
									chatListAdapter.getXkAttachmentService().loadAttachmentSync(
											xkAttachmentObject, 5000, 5000);
									final String spxFileName=xkAttachmentObject.getFullFileName();
									File spxFile = spxFileName != null ? new File(spxFileName) : null;
									// spxFileName is checked for null before spxFile is used.
									if (spxFileName!=null&&spxFile.exists() ) {
										// The chatObject captured from this bind is given the .wav
										// path before speexdec is called.
										chatObject.setLocalUrl(localDecodeUrl);
										new Speex().speexdec(spxFileName,
												localDecodeUrl);
										// The file returned by getAttachmentFileFromSDCard is
										// deleted after decoding.
										xkAttachmentObject.getAttachmentFileFromSDCard().delete();
									} else {
										showErrorToast();
									}
									// The entry is removed before notifying, on success or
									// failure, so a later click can start a new download.
									DOWNLOADING_AUDIO_FILENAMES.remove(serviceUrl);
									FinishEventListener eventListener = getFinishEventListener();
									if(eventListener!=null){
										// Success is judged by whether the .wav now exists, not by
										// the download call.
										eventListener.onfinish(loaclWavFile.exists());
									}
								}
							};
							// Listener, attachedThread and map entry are all set before start, so
							// run cannot finish and remove the entry ahead of the put.
							loadThread.setFinishEventListener(MyAudioItemController.this);
							attachedThread = loadThread;
							DOWNLOADING_AUDIO_FILENAMES.put(cmChatObject.getServerUrl(), loadThread);
							loadThread.start();
							}

						}
					
					}
				}
			}
		});


	}

	private void setDownloading() {
		// Shows the loading animation in place of the voice icon; the interpolator returns its
		// input, so the animation progresses linearly.
		final	AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(
			chatListAdapter.getChatActivity(),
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
		// Captured here, on the thread that calls onfinish (the download thread in run), because
		// inside the posted Runnable currentThread would be the handler's thread.
		final Thread caller = Thread.currentThread();
		// View changes are posted through mainHandler instead of being made on the download
		// thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A row rebound to another message has a different attachedThread, so a late
				// callback for its old download leaves its views alone.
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
				// Auto-plays only on success and only if the adapter is not already playing
				// something.
				if(isSuccess&&!chatListAdapter.isPlaying()){
					chatListAdapter.paly_stop(cmChatObject, voice);
				}
			}
		});
	}

}
