/*
 * Shows one consultant doctor's profile and can open a chat with that doctor. onCreate sets the
 * layout, title and back button, then getConsultantObject fills the text fields from an
 * XKConsultantObject. That object comes either serialized in the Intent or, when none was passed,
 * from consultserver using the "id" extra. The avatar is loaded through the attachment service,
 * and its local file is kept in sdCard. sendMessage later hands that file, with the doctor's code
 * and name, to XKAppPatientChatActivity and then closes this screen.
 */
package cyvofen.cdpm.patient.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.frame.widget.CircleImageView;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;

/**
 * 咨询医生详情
 */
public class CSDoctorDetailActivity extends XKRelativeActivity implements
		View.OnClickListener {

	/**
	 * 咨询对象相关信息网咯调用接口
	 */
	@ServiceInject
	private XKConsultationService consultserver;
	/**
	 * 医生对象实例
	 */
	private XKConsultantObject consultantObject;
	/**
	 * 医生名字
	 */
	@ViewInject(R.id.consultant_name)
	private TextView consultantNameTextView;

	/**
	 * 医院名字
	 */
	@ViewInject(R.id.consultant_hospital)
	private TextView consultantHospitalTextView;
	/**
	 * 职称
	 */
	@ViewInject(R.id.consultant_job)
	private TextView consultantJobTextView;
	/**
	 * 部门
	 */
	@ViewInject(R.id.consultant_department)
	private TextView consultantDepartmentTextView;

	/**
	 * 专业领域
	 */
	@ViewInject(R.id.consultant_expertiseArea)
	private TextView consultantExpertiseAreaTextView;

	/**
	 * 医生介绍
	 */
	@ViewInject(R.id.consultant_introduction)
	private TextView consultantIntroductionTextView;

	/**
	 * 医生头像
	 */
	@ViewInject(R.id.consultant_img)
	private CircleImageView consultantImg;

	// 下载头像
	private XKAttachmentObject attachmentObj;

	/* 下载服务 */
	@ServiceInject
	private XKAttachmentService attachmentService;

	/**
	 * 发消息按钮
	 */
	@ViewInject(R.id.consultant_send_message)
	private Button send_message;
	/**
	 * Local avatar file, set in getConsultantObject and forwarded by sendMessage; it stays null
	 * when no doctor object was obtained.
	 */
	private File sdCard;

	String newstring = " ";

	Handler mainHandler = new Handler();// 主线程

	@Override
	public int getPageLevel() {
		return PAGE_LEVEL_TWO;
	}

	/*
	 * 创建界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultant_activity_info);
		// 设置标题名字
		setMiddleTitleText(getString(R.string.consultant_detail_activity_title));
		// 添加返回事件
		setBackButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 获取医生相关信息
		getConsultantObject();

		// 绑定事件
		send_message.setOnClickListener(this);
	}

	/**
	 * Introduction text; it is assigned only when a doctor object exists, so it stays null
	 * otherwise.
	 */
	String introduct;
	int height;

	/**
	 * 获取医生信息
	 */
	private void getConsultantObject() {
		Intent intent = getIntent();
		// 获取上下文传过来的信息
		consultantObject = (XKConsultantObject) intent
				.getSerializableExtra("consultantObject");
		// No object in the Intent means the screen was opened by id, as
		// XKAppPatientChatActivity.clickonOtherAvatar does, so the doctor is fetched and the
		// send-message button is shown.
		if (consultantObject == null) {
			String id = intent.getStringExtra("id");
			// 获取服务器医生信息
			consultantObject = consultserver.getConsultantObject(id);
			// 如果 consultantObject 不等于null 则不显示发消息按钮
			send_message.setVisibility(View.VISIBLE);
		} else {
			// A passed-in object hides the send-message button, so the profile is display-only on
			// this path.
			send_message.setVisibility(View.GONE);
		}

		// 填入医生信息
		if (consultantObject != null) {
			// 填入名字
			consultantNameTextView.setText(consultantObject.doctorName);
			// 填入医院名字
			consultantHospitalTextView.setText(consultantObject.hospitalName);
			// 填入头衔
			consultantJobTextView.setText(consultantObject.jobTitle);
			// 填入部门名称
			consultantDepartmentTextView
					.setText(consultantObject.departmentName);
			// 填入专业领域
			consultantExpertiseAreaTextView
					.setText(consultantObject.expertiseArea);
			introduct = consultantObject.introduction;

			String sex = "";
			String figureUrl = consultantObject.figureUrl;
			// The attachment key is doctorId plus a suffix: the query part of figureUrl including
			// the "?" when present, otherwise the sex field. For example, doctorId "D1" with
			// figureUrl "a.png?v=2" gives the key "D1?v=2", so a changed query yields a different
			// key.
			if (figureUrl != null) {
				if (figureUrl.contains("?")) {
					sex = figureUrl.substring(figureUrl.indexOf("?"));
				} else {
					sex = consultantObject.sex;
				}
			} else {
				sex = consultantObject.sex;
			}
			// 下载头像
			attachmentObj = new XKAttachmentObject(getClass(),
					consultantObject.doctorId + sex, consultantObject.figureUrl);
			// Starts loading into consultantImg, with R.drawable.avatar_dafault as the default
			// image resource.
			attachmentService.loadAttachment(attachmentObj, consultantImg,
					R.drawable.avatar_dafault);

			// 获取下载在本地的SD 医生头像
			sdCard = attachmentObj.getAttachmentFileFromSDCard();
			// 显示头像
			consultantImg.setVisibility(View.VISIBLE);
		}

		// The introduction is set only when it is non-empty; otherwise the layout's own text
		// remains.
		if (null!=introduct && !"".equals(introduct)) {
			// 填入咨询简介
			consultantIntroductionTextView.setText(introduct);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.consultant_send_message: {
			sendMessage();
			break;
		}

		default:
			break;
		}
	}

	/** 点击发送消息按钮 */
	private void sendMessage() {
		// Neither the Intent nor the service produced a doctor, so there is nothing to chat with.
		if (consultantObject == null) {
			return;
		}
		// 记录当前会话对象的信息
		relativeCode = consultantObject.doctorId;
		relativeName = consultantObject.doctorName;
		relativeAvatarFile = sdCard;

		// Extras use the keys that the chat screens read in prepareData: RELATIVE_CODE,
		// RELATIVE_NAME and RELATIVE_AVATAR.
		Intent intent = new Intent(CSDoctorDetailActivity.this,
				XKAppPatientChatActivity.class);
		intent.putExtra("RELATIVE_CODE", consultantObject.doctorId);
		intent.putExtra("RELATIVE_NAME",
				consultantObject.doctorName);
		// The avatar File is passed as a Serializable extra and may be null if no local file was
		// found; the chat screen reads it back under "RELATIVE_AVATAR".
		intent.putExtra("RELATIVE_AVATAR", sdCard);
		startActivity(intent);
		// Closing this screen means that going back from the chat does not return to the profile.
		finish();
	}
}
