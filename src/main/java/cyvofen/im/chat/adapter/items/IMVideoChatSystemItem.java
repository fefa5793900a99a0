/*
 * Row for video call notices: inflate builds a new view from its own layout and ignores
 * convertView, and setValue shows the time tag and the message as plain text. The factory picks it
 * for VIDEO messages and reuses it only when the row's tag is already this type.
 */
package cyvofen.im.chat.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.service.R;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;

/**
 * 视频会话notice
 */
public class IMVideoChatSystemItem extends ImChatCommonItem {

    private TextView textView;

    /**
     * 初始化并设置内容显示
     */
    public View inflate(LayoutInflater inflater, View convertView) {
        convertView = inflater.inflate(R.layout.im_chat_video_message_list_tag, null);
        textView = (TextView) convertView.findViewById(R.id.chat_list_tag_item_text);
        sendTimeTage = (TextView) convertView.findViewById(R.id.im_chat_item_other_side_text_time_tag);
        return convertView;
    }

    /**
     * 设置CommonValue
     *
     * @param adapter    IM 聊天主页面 adapter 实例
     * @param chatObject 消息对象
     */
    public void setValue(final IMChatListAdapter adapter, CMChatObject chatObject) {
        setTimeTag(adapter, chatObject);
        String text = chatObject.getMessageContent();
        textView.setText(text);
    }
}
