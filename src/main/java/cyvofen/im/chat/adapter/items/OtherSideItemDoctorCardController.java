/*
 * Renders a received chat message whose content is a JSON doctor card. inflate looks up the card's
 * views and stores them in fields. setValue then parses the message text with Gson into CardJson,
 * fills in the avatar, name, title, hospital and department, and sets a click handler on the card
 * area. The click copies the parsed card into a XKConsultantObject and passes it, with the chat
 * activity and code 1001, to the application's downwardCall. inflate must run before setValue,
 * because setValue writes to the views that inflate stores.
 */
package cyvofen.im.chat.adapter.items;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;
import cyvofen.im.chat.AvatarImageView;
import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.consultation.XKConsultantObject;

public class OtherSideItemDoctorCardController extends IMChatBaseItem {
    /**
     * Being static, one attachment service is shared by every instance of this controller;
     * setValue uses it to load the avatar into doctor_header.
     */
    private static XKAttachmentService attachmentService = new XKAttachmentSupport();
    private RelativeLayout layout_2;
    private ImageView doctor_header;
    private TextView name;
    private TextView title_name;
    private TextView hospital_name;
    private TextView department_name;

    @SuppressLint("InflateParams")
    @Override
    public View inflate(LayoutInflater inflater, View convertView) {
        // Passing null as the parent means inflate applies no layout parameters from a parent to
        // the root view; the SuppressLint annotation silences the lint warning about this.
        View view = inflater.inflate(R.layout.im_chat_list_item_other_side_doctor_card, null);
        // sendTimeTage and header are fields of IMChatBaseItem; assigning them here gives the base
        // class this layout's time tag and avatar views.
        sendTimeTage = (TextView) view.findViewById(R.id.im_chat_item_other_side_doctor_card_time_tag);
        header = (AvatarImageView) view.findViewById(R.id.im_chat_item_other_side_doctor_card_header);
        layout_2 = (RelativeLayout) view.findViewById(R.id.im_chat_item_other_side_doctor_card_layout);
        doctor_header = (ImageView) view.findViewById(R.id.im_chat_doctor_card_header);
        name = (TextView) view.findViewById(R.id.im_chat_doctor_card_name);
        title_name = (TextView) view.findViewById(R.id.im_chat_doctor_card_title_name);
        hospital_name = (TextView) view.findViewById(R.id.im_chat_doctor_card_hospital_name);
        department_name = (TextView) view.findViewById(R.id.im_chat_doctor_card_department_name);
        return view;
    }

    @Override
    public void setValue(final IMChatListAdapter adapter, final CMChatObject chatObject) {
        String content = chatObject.getMessageContent();
        Gson gson = new Gson();
        // Gson returns null for null or empty content, which is why the next line checks for null;
        // malformed JSON throws JsonSyntaxException instead.
        final CardJson cardJson = gson.fromJson(content, CardJson.class);
        if (cardJson != null) {
        	String id = String.valueOf(chatObject.getServerMessageId());
        	String url = cardJson.avatar;
			// The attachment is keyed by the message's server id under the CMChatObject class,
			// with the card's avatar URL as its source.
			XKAttachmentObject attachmentObj = new XKAttachmentObject(CMChatObject.class, id, url);
			attachmentService.loadAttachment(attachmentObj, doctor_header, 0);
            name.setText(cardJson.name);
            title_name.setText(cardJson.titleName);
			String hospitalName = cardJson.hospitalName;
			String departmentName = cardJson.departmentName;
			hospital_name.setText(hospitalName);
			department_name.setText(departmentName);
        }
        // The listener is attached even when cardJson is null, and a click then does nothing.
        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cardJson is the final local captured from setValue, so each click reads the card
                // parsed when this item was bound.
                if (cardJson == null) {
                    return;
                }
                XKConsultantObject consultantObject = new XKConsultantObject();
                // Fields the card JSON does not carry are set to empty strings rather than left at
                // their defaults.
                consultantObject.caregiverType = "";
                consultantObject.departmentId = cardJson.departmentId;
                consultantObject.departmentName = cardJson.departmentName;
                // The card's phrCode is what fills the doctor id.
                consultantObject.doctorId = cardJson.phrCode;
                consultantObject.doctorName = cardJson.name;
                consultantObject.expertiseArea = cardJson.expert;
                consultantObject.figureUrl = cardJson.avatar;
                consultantObject.hospitalId = cardJson.hospitalId;
                consultantObject.hospitalName = cardJson.hospitalName;
                consultantObject.introduction = "";
                consultantObject.jobTitle = cardJson.titleName;
                consultantObject.mobileNum = "";
                consultantObject.phoneNum = "";
                consultantObject.sex = "";
                XKApplication.getInstance().downwardCall(adapter.getChatActivity(), 1001, consultantObject);
            }
        });
    }

	/**
	 * Gson fills each public field from the JSON key of the same name, and keys absent from the
	 * content leave the field null. structType and title are parsed but not read in this file.
	 */
	public static class CardJson {
        public String phrCode;
        public String name;
        public String avatar;
        public String hospitalName;
        public String departmentName;
        public String departmentId;
        public String hospitalId;
        public String titleName;
        public String expert;
        public String structType;
        public String title;
    }
}
