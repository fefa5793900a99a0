/*
 * Binds a chat row for an image message sent from this side. inflate caches the row's views.
 * setValue lets IMChatContentImageView load the picture with its download counter and progress
 * bar, hooks up the long-press menu, and opens PhotoBrowserActvity on a tap. The tap handler
 * blocks browsing only when offline with no usable local copy, and marks the message read before
 * launching.
 */
package cyvofen.im.chat.adapter.items;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvofen.cdpm.service.R;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.PhotoBrowserActvity;
import cyvofen.im.chat.adapter.IMChatContentImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.im.chat.util.IMImageHelper;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.common.ConnectionDetector;

public class MyImageItemController extends IMChatBaseItem{

	private RelativeLayout content;
	private IMChatContentImageView picture;
	private TextView downloadCount;
	private ProgressBar downloadingBar;

	@Override
	public View inflate(LayoutInflater inflater, View convertView) {
		View view = inflater
				.inflate(R.layout.im_chat_list_item_self_image, null);
		sendTimeTage = (TextView) view.findViewById(R.id.im_chat_item_self_image_time_tag);
		content = (RelativeLayout) view.findViewById(R.id.im_chat_item_self_image_content);
		header = (AvatarImageView) view.findViewById(R.id.im_chat_item_self_image_header);
		picture = (IMChatContentImageView) view.findViewById(R.id.im_chat_item_self_image_picture);
		downloadCount = (TextView) view.findViewById(R.id.im_chat_item_self_image_download_count);
		downloadingBar = (ProgressBar) view.findViewById(R.id.im_chat_item_self_image_download_progressBar);
		retryTag=(ImageView)view.findViewById(R.id.im_chat_item_self_image_retry_tag);
		progressBar=(ProgressBar)view.findViewById(R.id.im_chat_item_self_image_progressBar);
		return view;
	}

	@Override
	public void setValue(final IMChatListAdapter adapter,final CMChatObject chatObject) {
		setMyMessageStatus(adapter.getChatActivity(), chatObject);
		picture.setChatImage(adapter,chatObject, downloadCount, downloadingBar);
		// longclickMenuListener and longClickMenuListener are separate base-class members, used
		// here as the long-click and the touch listener.
		content.setOnLongClickListener(longclickMenuListener);
		content.setOnTouchListener(longClickMenuListener);
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String localUrl = chatObject.getLocalUrl();
				if (!ConnectionDetector.isConnectingToInternet(adapter.getChatActivity())) {
					// Offline, a local path containing "_160_160" is discarded, so only another
					// local path or IMImageHelper.hasLocal on the server URL lets browsing go on;
					// online, the path is passed through unchanged.
					if (localUrl !=null&&localUrl.contains("_160_160")) {
						localUrl = null;
					}
					if (TextUtils.isEmpty(localUrl) && !IMImageHelper.hasLocal(chatObject.getServerUrl())) {
						Toast.showToast(adapter.getChatActivity(),"当前网络不可用 无法浏览大图");
						return;
					}
				}
				// A status other than 1 is set to 1 and reported with the server message id and
				// sender/receiver id, so the report happens once per message object.
				if (chatObject.getMediaReadStatus() != 1) {
					chatObject.setMediaReadStatus(1);
					adapter.getChatActivity().updateMessageReadDetailStatus(
							chatObject.getServerMessageId(),
							chatObject.getSenderReceiverId());
				}
				Intent mIntent = new Intent(adapter.getChatActivity(),
						PhotoBrowserActvity.class);
				mIntent.putExtra("KEY_BROWSER_TYPE", 1);
				// May be null when offline and the "_160_160" path was dropped; the extras then
				// carry only the remote URL.
				mIntent.putExtra("KEY_LOCAL_URL", localUrl);
				mIntent.putExtra("KEY_REMOTE_URL", chatObject.getServerUrl());
				adapter.getChatActivity().startActivity(mIntent);

			}
		});
	}
}
