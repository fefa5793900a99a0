/*
 * Binds a chat row for a text message sent from this side: inflate caches the views, and setValue
 * shows the send status and text and attaches the base-class long-press menu listeners to the text
 * view.
 */
package cyvofen.im.chat.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cyvofen.cdpm.service.R;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;

public class MyTextItemController extends  IMChatBaseItem {
	
	private TextView textContent;
	
	@Override
	public View inflate(LayoutInflater inflater, View convertView) {
		View view = inflater
				.inflate(R.layout.im_chat_list_item_self_text, null);
		   sendTimeTage=(TextView) view.findViewById(R.id.im_chat_item_self_text_time_tag);
		   header =(AvatarImageView)view.findViewById(R.id.im_chat_item_self_text_header);
		   textContent=(TextView)view.findViewById(R.id.im_chat_item_self_text_text);
		   retryTag=(ImageView)view.findViewById(R.id.im_chat_item_self_text_retry_tag);
		   progressBar=(ProgressBar)view.findViewById(R.id.im_chat_item_self_text_progressBar);
		   return view;
	}
	@Override
	public void setValue(IMChatListAdapter adapter, CMChatObject chatObject) {
		setMyMessageStatus(adapter.getChatActivity(), chatObject);
		textContent.setText(chatObject.getMessageContent());
		// The listeners are reassigned on every bind and go on the text view itself, so a long
		// press on the text opens the menu.
		textContent.setOnLongClickListener(longclickMenuListener);
		textContent.setOnTouchListener(longClickMenuListener);
	}
	
}
