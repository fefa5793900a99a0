/*
 * Row for plain system notices: inflate builds the view, and setValue draws the time tag and
 * message text. Two fixed notice texts are replaced by a two-line version with a marked range, and
 * a tap anywhere on the text calls the activity's createPrescription. When the member's relation
 * status is STATUS_REMOVE, the text is shown plain.
 */
package cyvofen.im.chat.adapter.items;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.service.R;
import cyvofen.im.chat.IMChatActivity;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.patient.XKRelationStatusEnum;

/**
 * IM 消息列表系统提示信息 item
 */
public class IMChatSystemItem extends ImChatCommonItem {
    private TextView textView;

    /**
     * 初始化并设置内容显示
     *
     * @param inflater
     * @param convertView
     */
    public View inflate(LayoutInflater inflater, View convertView) {
        // Always inflates a new layout with no parent and ignores convertView. textView and
        // sendTimeTage then point into the new view, so setValue must follow.
        convertView = inflater.inflate(R.layout.im_chat_message_list_tag, null);
        textView = (TextView) convertView.findViewById(R.id.chat_list_tag_item_text);
        sendTimeTage = (TextView) convertView.findViewById(R.id.im_chat_item_other_side_text_time_tag);
        return convertView;
    }

    /**
     * 设置CommonValue
     *
     * @param adapter   IM 聊天主页面 adapter 实例
     * @param chatObject 消息对象
     */
    public void setValue(final IMChatListAdapter adapter, CMChatObject chatObject) {
        setTimeTag(adapter, chatObject);
        String text = chatObject.getMessageContent();
        final IMChatActivity activity = adapter.getChatActivity();
        XKRelationStatusEnum relationStatusEnum = activity.relationStatusEnum;
        // This check comes before the text comparisons, so in removed status even the two special
        // notices show as plain text.
        if (relationStatusEnum == XKRelationStatusEnum.STATUS_REMOVE) {
            textView.setText(text);
        } else if (TextUtils.equals(text, "该会员在本次服务期间内无可执行的处方，请确认是否需要下处方！")) {
            // The display string inserts a line break, so it differs from the matched text, and
            // the span offsets count in this rebuilt string.
            SpannableStringBuilder stylePrescription = new SpannableStringBuilder("该会员在本次服务期间内无可执行的处方，\n请确认是否需要下处方！");
            // The span's own onClick does nothing. It marks characters 27 up to, but not
            // including, 31, and the tap is handled by the TextView listener below.
            stylePrescription.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            }, 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 标出可点击的文字
            textView.setText(stylePrescription);
            // A later bind that takes the plain-text branch clears this listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createPrescription();
                }
            });
        } else if (TextUtils.equals(text, "该会员在本次服务期间内无可执行的管理方案，请确认是否需要制定新的管理方案！")) {
            SpannableStringBuilder stylePlan = new SpannableStringBuilder("该会员在本次服务期间内无可执行的管理方案，\n请确认是否需要制定新的管理方案！");
            stylePlan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            }, 29, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 标出可点击的文字
            textView.setText(stylePlan);
            // Calls the same activity method as the branch above.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createPrescription();
                }
            });
        } else {
            textView.setText(text);
            textView.setOnClickListener(null);
        }
    }
}
