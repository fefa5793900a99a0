/*
 * Renders a received image message. inflate finds the bubble, picture, download counter and
 * progress bar. setValue gives setChatImage the adapter, the message and both progress views, then
 * adds long-press menu handling and a click that opens the full-size photo browser. When the
 * device is offline, the click opens the browser only if a full-size copy exists locally, either
 * at the message's local path or in the cache for its server URL.
 */
package cyvofen.im.chat.adapter.items;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

public class OtherSideItemImageController extends IMChatBaseItem {
	private RelativeLayout content;
	private IMChatContentImageView picture;
	private TextView downloadCount;
	private ProgressBar downloadingBar;
	@Override
	public View inflate(LayoutInflater inflater,View convertView ) {
		View view = inflater.inflate(R.layout.im_chat_list_item_other_side_image, null);
		sendTimeTage = (TextView)view.findViewById(R.id.im_chat_item_other_side_image_time_tag);
		content = (RelativeLayout)view.findViewById(R.id.im_chat_item_other_side_image_content);
		header = (AvatarImageView)view.findViewById(R.id.im_chat_item_other_side_image_header);
		picture = (IMChatContentImageView)view.findViewById(R.id.im_chat_item_other_side_image_picture);
		downloadCount = (TextView) view.findViewById(R.id.im_chat_item_other_side_image_download_count);
		downloadingBar = (ProgressBar) view.findViewById(R.id.im_chat_item_other_side_image_download_progressBar);
		
		return view;
	}

	@Override
	public void setValue(final IMChatListAdapter adapter, final CMChatObject chatObject) {
		// Two base-class listeners are attached whose names differ only in case:
		// longclickMenuListener handles the long press and longClickMenuListener receives touch
		// events.
		content.setOnLongClickListener(longclickMenuListener);
		content.setOnTouchListener(longClickMenuListener);
		picture.setChatImage(adapter, chatObject, downloadCount,downloadingBar);
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The path is read when the click happens, not at bind time, so a local path saved
				// after binding is still picked up.
				String localUrl = chatObject.getLocalUrl();
				if(!ConnectionDetector.isConnectingToInternet(adapter.getChatActivity())) {
					// offline: a thumbnail is not enough to show the full picture
					if (localUrl != null && localUrl.contains("_160_160")) {
						localUrl = null;
					}
					// When online, neither check runs and the browser opens even with a null local
					// path, since it also receives the remote URL.
					if (TextUtils.isEmpty(localUrl) && !IMImageHelper.hasLocal(chatObject.getServerUrl())) {
						Toast.showToast(adapter.getChatActivity(), "当前网络不可用 无法浏览大图");
						return;
					}
				}
        		Intent mIntent = new Intent(adapter.getChatActivity(), PhotoBrowserActvity.class);
        		mIntent.putExtra("KEY_BROWSER_TYPE", 1);
        		mIntent.putExtra("KEY_LOCAL_URL",localUrl);
        		mIntent.putExtra("KEY_REMOTE_URL",chatObject.getServerUrl());
        		adapter.getChatActivity().startActivity(mIntent);
			}
		});
	}

}
