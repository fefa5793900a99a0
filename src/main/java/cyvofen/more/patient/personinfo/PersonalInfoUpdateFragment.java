/*
 * Edit form for the account profile, built on UserUpdateInfoBaseFragment. When the host activity
 * is created, initData reads the account object from the arguments, passes it to setValue, and
 * fills the inputs through viewAssigned. It then wires listeners in initLayout, which has to come
 * after viewAssigned because it rewrites the telephone field. The host later calls
 * savePersonalInfo to copy the inputs back into that object, and can use genderChange and
 * marryChange to compare inputs against it. Tapping the avatar starts a gallery pick or a camera
 * capture whose result goes to the host activity, and updateAvatar shows the new picture.
 */
package cyvofen.more.patient.personinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Calendar;

import cyvofen.android.view.ArrangedLayout;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.EditTextInputErrors;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.cdpm.patient.widget.SaveEditText;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.more.patient.RoundImage;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountUserGender;

public class PersonalInfoUpdateFragment extends
		UserUpdateInfoBaseFragment<XKAccountInformationObject> {

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "personName")
	SaveEditText userNameEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.WHICH_SELECTION, valueFieldName = "gender")
	PersonalinformationSelectEditText userGenderEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "birthday")
	SaveEditText userBirthdayEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "mobileNum")
	SaveEditText userPhoneEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "telephone")
	SaveEditText userTelephoneEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "qq")
	SaveEditText userQQEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "email")
	SaveEditText userMailEditText;

	/**
	 * Carries no EditType annotation, unlike the other inputs; savePersonalInfo reads its text
	 * directly.
	 */
	@ViewInject
	PersonalinformationSelectEditText userMarryEditText;

	@ViewInject
	@UserUpdateInfoBaseActivity.EditType(type = UserUpdateInfoBaseActivity.EditType.Type.VALIDATE_TEXT, valueFieldName = "")
	SaveEditText userIdentitycardEditText;

	@ViewInject
	TextView addressText;
	@ViewInject
	TextView setingNameText;

	@ViewInject
	RoundImage imageview_avatar;

	@ViewInject
	ArrangedLayout container;

	private Calendar mCalendar;

	/**
	 * Loaded from the arguments in initData; savePersonalInfo writes the inputs into it and
	 * returns it, and updateAvatar may replace it.
	 */
	private XKAccountInformationObject userObject;

	@ServiceInject
	XKAccountInformationService mAccountInformationService;

	@ServiceInject
	XKAccountService mAccountService;
	/**
	 * Path of the camera output file, built only when the camera option is picked.
	 */
	private StringBuffer imageFileUri;
	Bitmap photo;
	Boolean operatingOverImage = false;

	/**
	 * Call only after the camera option has been chosen; before that imageFileUri is null and
	 * toString throws.
	 */
	public String getImageFileUri() {
		return imageFileUri.toString();
	}

	private static final int HIDE_IDENTITY_CARD_NUMBER = 4;

	private void initData(Bundle savedInstanceState) {

		// The object is looked up under the class's fully qualified name, so the caller must store
		// it under that key. A missing entry leaves userObject null and viewAssigned then throws.
		userObject = (XKAccountInformationObject) getArguments()
				.getSerializable(XKAccountInformationObject.class.getName());
		setValue(userObject);
		viewAssigned();
		initLayout();
	}

	/**
	 * Select indices are gender values minus one, so index 0 matches value 1. The result is true
	 * when the selection differs from the stored gender.
	 */
	public boolean genderChange() {
		return userGenderEditText.getSelectWhich() + 1 != userObject.gender
				.getValue();
	}

	public XKAccountInformationObject savePersonalInfo()
			throws EditTextInputErrors {
		container.cleaerHighLightRow();
		try {
			// Fields are assigned one by one. When a getTextValue throws, the fields before it are
			// already overwritten in userObject while the rest keep their old values.
			userObject.personName = userNameEditText.getTextValue();
			userObject.birthday = userBirthdayEditText.getTextValue();
			userObject.mobileNum = userPhoneEditText.getTextValue();
			userObject.telephone = userTelephoneEditText.getTextValue();
			userObject.qq = userQQEditText.getTextValue();
			userObject.email = userMailEditText.getTextValue();
			userObject.gender = XKAccountUserGender.findByValue(// 处理性别
					userGenderEditText.getSelectWhich() + 1);
			userObject.marry = userMarryEditText.getText().toString().trim();
			// addressText is read back exactly as shown, so if the placeholder set in viewAssigned
			// is still there, that placeholder is stored as the address.
			userObject.address = addressText.getText().toString().trim();
		} catch (EditTextInputErrors ex) {
			// The failing view is highlighted and its message shown, then the error is rethrown so
			// the caller can stop the save.
			container.addHighLightRow(ex.getView());
			Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT)
					.show();
			throw ex;
		}
		return userObject;
	}

	/**
	 * Null and empty count as the same. A stored null with an empty input gives false, and a
	 * stored null with any non-empty input gives true. A non-empty stored value is compared by
	 * equals against the trimmed input.
	 */
	public boolean marryChange() {
		String marry = userMarryEditText.getText().toString().trim();
		if ((userObject.marry != null) && (!"".equals(userObject.marry))) {
			return !marry.equals(userObject.marry);
		} else {
			if ((marry != null) && (!"".equals(marry))) {
				return true;
			}
		}
		return false;
	}

	private void viewAssigned() {
		if (XKBaseApplication.getUserAvatarBitmap() != null) {
			imageview_avatar.setImageBitmap(XKBaseApplication
					.getUserAvatarBitmap());
		}
		userNameEditText.setText(userObject.personName);
		// Focus goes to the name field with the cursor placed after its last character.
		userNameEditText.requestFocus();
		userNameEditText.setSelection(userNameEditText.getText().toString()
				.length());
		userGenderEditText.setText(userObject.gender.getName());
		// Stored gender values start at 1 while select indices start at 0.
		userGenderEditText.setSelectWhich(userObject.gender.getValue() - 1);
		userBirthdayEditText.setText(userObject.birthday);
		userPhoneEditText.setText(userObject.mobileNum);
		userTelephoneEditText.setText(userObject.telephone);
		userQQEditText.setText(userObject.qq);
		userMailEditText.setText(userObject.email);

		// 已填写的手机号、邮箱不可修改
		if ((userObject.mobileNum != null)
				&& (!"".equals(userObject.mobileNum))) {
			userPhoneEditText.setEnabled(false);
			userPhoneEditText.setFocusable(false);
			userPhoneEditText.setTextColor(Color.parseColor("#B4B4B4"));
		}
		if ((userObject.email != null) && (!"".equals(userObject.email))) {
			userMailEditText.setEnabled(false);
			userMailEditText.setFocusable(false);
			userMailEditText.setTextColor(Color.parseColor("#B4B4B4"));
		}
		String address = userObject.address;
		if ((address != null) && !"".equals(address)) {
			addressText.setText(userObject.address);
		} else {
			addressText.setText("未填写");
		}
		userMarryEditText.setText(userObject.marry);

		// The identity card field is read-only in both branches. Because its valueFieldName is
		// empty, a save does not write it back.
		if ((userObject.identityCard != null)
				&& (!"".equals(userObject.identityCard))) {
			userIdentitycardEditText.setEnabled(false);
			userIdentitycardEditText.setFocusable(false);
			userIdentitycardEditText.setTextColor(Color.parseColor("#B4B4B4"));
			userIdentitycardEditText.setText(hidePhoneNumber(
					userObject.identityCard));

		} else {
			userIdentitycardEditText.setEnabled(false);
			userIdentitycardEditText.setFocusable(false);
			userIdentitycardEditText.setTextColor(Color.parseColor("#B4B4B4"));
			userIdentitycardEditText.setText("未填写");
		}
	}

	/**
	 * Keeps all but the last HIDE_IDENTITY_CARD_NUMBER characters and appends one '*' per hidden
	 * character, so ABCDEFGH becomes ABCD****. The input needs at least four characters, or
	 * substring throws.
	 */
	private String hidePhoneNumber(String identitycard) {
		String strInfo = identitycard.substring(0,
				identitycard.length() - HIDE_IDENTITY_CARD_NUMBER);
		for (int iloop = identitycard.length()
				- HIDE_IDENTITY_CARD_NUMBER; iloop < identitycard
						.length(); iloop++) {
			strInfo = strInfo + "*";
		}
		return strInfo;
	}

	private void initLayout() {
		mCalendar = Calendar.getInstance();
		// 为 头像添加 监听
		imageview_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = XKAlertDialog
						.getAlertDialogBuilder(getActivity());
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setItems(new String[] { "相册上传", "拍照上传" }, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:// 相册上传
								// 打开手机中的相册
							Intent intent = new Intent("android.intent.action.PICK");
							// Item 0 asks for any image from the external media store; the host
							// activity receives the result under SELECT_PHOTO.
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							getActivity().startActivityForResult(intent, PersonalInformationUpdateActivity.SELECT_PHOTO);
							break;

						case 1:// 拍照上传
								// 创建一个file，用来存储拍照后的照片
							File dir = new File(Environment.getExternalStorageDirectory().getPath()
									+ "/cyvofen/cdpm.patient/Doctor/");
							// mkdirs creates every missing level of the directory path in one
							// call.
							if (!dir.exists() && !dir.isDirectory()) {
								// if upload dir do not exist, create it
								dir.mkdirs();
							}
							// A new buffer is made on each pick, but the path is always the same
							// temp.png, so each capture overwrites the previous one.
							imageFileUri = new StringBuffer();
							imageFileUri
									.append(Environment.getExternalStorageDirectory().getPath()
											+ "/cyvofen/cdpm.patient/Doctor/" + "temp.png");
							Uri imageUri = Uri.fromFile(new File(imageFileUri.toString()));
							Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// EXTRA_OUTPUT makes the camera write the full image to that file
							// instead of returning it in the result. The host activity gets
							// START_CAMERA and can read the file through getImageFileUri.
							intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							getActivity().startActivityForResult(intent1, PersonalInformationUpdateActivity.START_CAMERA);
							break;
						default:
							break;
						}
					}
				}).create().show();
			}
		});
		// 为出生年月添加时间触摸响应
		userBirthdayEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					userBirthdayEditTextOnclick(v);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the EditText still gets its
				// normal touch handling while the picker opens on each finger release.
				return false;
			}
		});
		// 单位座机
		if ((userObject.telephone != null)
				&& (!"空".equals(userObject.telephone))) {
			// Runs after viewAssigned and overrides its telephone text with the trimmed value. A
			// null value or the literal marker compared above clears the field instead.
			userTelephoneEditText.setText(userObject.telephone.trim());
		} else {
			userTelephoneEditText.setText(null);
		}
	}

	/**
	 * Expects year, month and day joined by '-', so 1990-05-12 opens the picker at 1990, month
	 * index 4, day 12. Today's date is used only when no year was parsed, so text that yields a
	 * year but no month or day keeps 0 for those.
	 */
	private void userBirthdayEditTextOnclick(View view) {
		EditText editBirthday = (EditText) view;
		String textString = editBirthday.getText().toString();

		int year = 0;
		int month = 0;
		int day = 0;
		if (textString != null) {
			try {
				String time[] = textString.split("-");
				year = Integer.parseInt(time[0]);
				// DatePicker months are 0-based, so one is subtracted here and added back in
				// onDateSet.
				month = Integer.parseInt(time[1]) - 1;
				day = Integer.parseInt(time[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (year == 0) {
			year = mCalendar.get(Calendar.YEAR);
			month = mCalendar.get(Calendar.MONTH);
			day = mCalendar.get(Calendar.DAY_OF_MONTH);
		}
		new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Writes the picked date back in the same dash-separated year-month-day form the
				// parser above reads.
				userBirthdayEditText.setText(year + "-"
						+ df1.format(monthOfYear + 1) + "-"
						+ df1.format(dayOfMonth));
			}
		}, year, month, day).show();
	}

	/**
	 * 更新头像
	 * 
	 * @param userObject
	 * @param photo
	 */
	public void updateAvatar(XKAccountInformationObject userObject,
			final Bitmap photo) {
		// Replaces the edited object and posts the image change through mHandler instead of
		// setting the view directly.
		this.userObject = userObject;
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				imageview_avatar.setImageBitmap(photo);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
	}

	/**
	 * 功 能: 静态工厂方法需要创建一个新的 Fragment 的一个实例
	 * 
	 * @param sectionNumber
	 *            第几项
	 * @return fragment 的一个实例
	 */
	public static PersonalInfoUpdateFragment newInstance(int sectionNumber) {
		// Returns a fragment without arguments; initData needs the account object set as an
		// argument before onActivityCreated runs.
		return new PersonalInfoUpdateFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_layout_personalinfo_update;
	}
}
