/*
 * Shows a "report issued" system message as a blue, underlined report title that opens the report
 * when tapped. Content of the form "text@id" is split at "@": the part before is shown, and the
 * part after is the report id that a click passes to the chat activity's showReport.
 */
package cyvofen.im.chat.adapter.items;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.service.R;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;

public class SysNewReportTextController extends IMChatBaseItem {
	private TextView textContent;
	private String reportId = null;
	@Override
	public View inflate(LayoutInflater inflater, View convertView) {
		View view = inflater.inflate(R.layout.im_chat_list_item_other_side_text, null);
		sendTimeTage = (TextView)view.findViewById(R.id.im_chat_item_other_side_text_time_tag);
		header = (AvatarImageView)view.findViewById(R.id.im_chat_item_other_side_text_header);
		textContent = (TextView)view.findViewById(R.id.im_chat_item_other_side_text_text);
		return view;
	}

	@Override
	public void setValue(final IMChatListAdapter adapter, CMChatObject chatObject) {
		String content = chatObject.getMessageContent();
		if(content.contains("@")){
			// With more than one "@", only the first two pieces are used and the rest are ignored.
			String[] strings = content.split("@");
			content = strings[0];
			reportId = strings[1];
		}
		// Strips the fixed prefix and the closing bracket to leave the bare title, e.g.
		// "已为您出具了《X》" becomes "X"; the title is then HTML-escaped and rebuilt inside the styled
		// markup.
		String reportName = content.replace("已为您出具了《", "").replace("》", "");
		// Auto-linking is turned off before setText, so the text is not scanned for links.
		textContent.setAutoLinkMask(0);
		textContent.setText(Html.fromHtml("已为您出具了" + "<font color='blue'><u>" + "《" + TextUtils.htmlEncode(reportName) + "》" + "</u></font>"));
		textContent.setOnLongClickListener(longclickMenuListener);
		textContent.setOnTouchListener(longClickMenuListener);
		textContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// reportId is read from the field at click time.
				adapter.getChatActivity().showReport(reportId);
			}
		});
	}

}
