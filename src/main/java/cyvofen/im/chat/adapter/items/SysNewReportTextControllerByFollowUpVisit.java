/*
 * Shows another party's follow-up visit report card. setValue takes the JSON after "@" if the
 * content has one, or the whole content otherwise, and parses it with Gson into
 * FollowUpVisitReport. It shows the report name and reminder, and swaps in a blood glucose icon
 * when the report type contains "CH-MT-0012". Tapping the name area opens the report by its id
 * through the chat activity's showFollowUpReport. inflate must run first so that the views are
 * bound.
 */
package cyvofen.im.chat.adapter.items;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.chat.CMChatObject;

public class SysNewReportTextControllerByFollowUpVisit extends IMChatBaseItem {
	private TextView name;
	private TextView remind;
	private ImageView report_img;
	private RelativeLayout layout_2;
	private static XKAttachmentService attachmentService = new XKAttachmentSupport();
	private TextView department_name;
	@SuppressLint("InflateParams")
	@Override
	public View inflate(LayoutInflater inflater, View convertView) {
		Log.d("flupreport","----inflate---");
		View view = inflater.inflate(R.layout.im_chat_list_item_other_side_flup_report, null);
		name = (TextView)view.findViewById(R.id.im_chat_item_other_side_flup_report_name_text);
		remind = (TextView)view.findViewById(R.id.im_chat_item_other_side_flup_report_remind_text);
		report_img = (ImageView)view.findViewById(R.id.im_chat_item_other_side_flup_report_img);
		sendTimeTage = (TextView)view.findViewById(R.id.im_chat_item_other_side_flup_report_time_tag);
		header = (AvatarImageView)view.findViewById(R.id.im_chat_item_other_side_flup_report_header);
		// layout_2 is the name area that receives the click.
		layout_2 = (RelativeLayout)view.findViewById(R.id.im_chat_item_other_side_flup_report_name_layout);
		report_img = (ImageView)view.findViewById(R.id.im_chat_item_other_side_flup_report_img);
		return view;
	}
	@TargetApi(16)
	@Override
	public void setValue(final IMChatListAdapter adapter, CMChatObject chatObject) {
		Log.d("flupreport","----setValue---");
		String content = chatObject.getMessageContent();
		if(content.contains("@")){
			String[] strings = content.split("@");
			// Unlike SysNewReportTextController, this keeps the part after "@", which is the JSON:
			// for "x@{...}", only "{...}" is parsed.
			content = strings[1];
		}
		Gson gson = new Gson();
		final FollowUpVisitReport flup = gson.fromJson(content,FollowUpVisitReport.class);//转对象
		if (flup != null) {
			String reportName = flup.reportName;
			// Removes a midnight time suffix from the name and trims it, e.g. "Visit 00:00:00.0"
			// becomes "Visit".
			name.setText(reportName.replace("00:00:00.0", "").trim());
			remind.setText(flup.reportRemind);
		}
		// The type is matched with contains, so any type string holding that code matches; for
		// other types, the view keeps the image it already shows.
		if(flup != null && flup.reportType != null && flup.reportType.contains("CH-MT-0012")){ //血糖报告
			report_img.setImageResource(R.drawable.im_chat_flup_visit_report_bloodglucose);
		}
		layout_2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// flup is the final local captured at bind time, so its reportId is the one parsed
				// for this message.
				adapter.getChatActivity().showFollowUpReport(flup.reportId);
			}
		});
	}

	/**
	 * Gson fills these fields from JSON keys of the same name; keys missing from the content leave
	 * the matching field null.
	 */
	public static class FollowUpVisitReport {
		public String reportType;
		public String reportRemind;
		public String reportName;
		public String reportId;
	}

}
