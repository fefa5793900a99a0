/*
 * Renders a received plain-text message: inflate binds the time tag, avatar and text view, and
 * setValue puts the message content in the text view and adds the base class's long-press and
 * touch listeners. textContent is protected so that subclasses, such as SysItemTextController, can
 * adjust it after inflating.
 */
package cyvofen.im.chat.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.service.R;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;

public class OtherSideItemTextController extends IMChatBaseItem {
	protected TextView textContent;
	@Override
	public View inflate(LayoutInflater inflater,View convertView ) {
		View view = inflater.inflate(R.layout.im_chat_list_item_other_side_text, null);
		sendTimeTage = (TextView)view.findViewById(R.id.im_chat_item_other_side_text_time_tag);
		header = (AvatarImageView)view.findViewById(R.id.im_chat_item_other_side_text_header);
		textContent = (TextView)view.findViewById(R.id.im_chat_item_other_side_text_text);
		
		return view;
	}

	@Override
	public void setValue(IMChatListAdapter adapter, CMChatObject chatObject) {
		textContent.setText(chatObject.getMessageContent());
		textContent.setOnLongClickListener(longclickMenuListener);
		textContent.setOnTouchListener(longClickMenuListener);
	}
}
