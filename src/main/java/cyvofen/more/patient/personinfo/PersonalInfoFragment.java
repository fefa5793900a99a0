/*
 * Shows the signed-in account's profile and avatar. When the host activity is created, initDate
 * starts PersonalInformationTask on a worker thread. That task refreshes the account through
 * accountInformationService, stores the result in userObject, and clears the cached avatar when
 * its URL no longer matches. It then posts to mHandler, whose runnable fills the profile text
 * views through viewAssigned and either shows the cached avatar bitmap or starts
 * LoadPersonalInfoAvatar. userObject is written on the worker thread and read by posted runnables
 * and by the host activity, so viewAssigned must not run before it is set.
 */
package cyvofen.more.patient.personinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.XKFragment;
import cyvofen.more.patient.RoundImage;
import cyvofen.more.patient.Typewriter;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.attachment.AttachmentFinishLoading;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;

/**
 * @Description 个人信息
 */
public class PersonalInfoFragment extends XKFragment {

	private static final String TAG = "PersonalInfoFragment";

	private XKAccountInformationObject userObject;

	@ViewInject
	private RoundImage imageview_avatar;
	@ViewInject
	private TextView userNameText;
	@ViewInject
	private TextView userGenderText;
	@ViewInject
	private TextView userBirthdayText;
	@ViewInject
	private TextView userPhoneText;
	@ViewInject
	private TextView userTelephoneText;
	@ViewInject
	private TextView userQQText;
	@ViewInject
	private TextView userMailText;
	@ViewInject
	private TextView addressText;
	@ViewInject
	private TextView marriageText;
	@ViewInject
	private TextView identitycardText;

	@ViewInject
	private Typewriter refreshText;

	@ServiceInject
	private XKAccountInformationService accountInformationService;
	@ServiceInject
	private XKAttachmentService attachmentService;

	private Handler mHandler = new Handler();
	private static final int HIDE_IDENTITY_CARD_NUMBER = 4;

	/**
	 * Returns null until PersonalInformationTask or setUserObject has stored an object, and the
	 * host activity checks for that before opening the edit screen.
	 */
	public XKAccountInformationObject getUserObject() {
		return userObject;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDate();
	}

	/**
	 * Each call starts a separate worker thread, so repeated calls run concurrent loads that all
	 * write userObject.
	 */
	public void initDate() {
		refreshText.animateText("", null);
		new PersonalInformationTask().start();
	}

	/**
	 * viewpager页面获取用户信息任务
	 * 
	 */
	class PersonalInformationTask extends Thread {
		public void run() {
			try {
				// Runs on the worker thread, so these service calls can block without holding up
				// the UI thread.
				accountInformationService.update();
				String figureUrl = accountInformationService.getFigureUrl();
				userObject = accountInformationService.getBaseInfo();

				// The cached avatar is cleared when the service's figure URL differs from either
				// the loaded object's URL or the URL stored with the cache. A null figureUrl
				// throws here and lands in the catch block.
				if (!figureUrl.equals(userObject.figureUrl))
					XKBaseApplication.emptyCacheAvatar();
				if (!figureUrl.equals(XKBaseApplication.getUserAvatarUrl())) {
					XKBaseApplication.emptyCacheAvatar();
				}
			} catch (Exception e1) {
				// On any failure the cache is cleared too, and unless no userObject is loaded the
				// posted work below still runs, so viewAssigned may see an old userObject.
				XKBaseApplication.emptyCacheAvatar();
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						refreshText.animateText("", null);
					}
				});
				if (userObject == null)
					return;
			}

			// Reached after success, or after a failure when an earlier userObject exists. View
			// work is posted because mHandler was created with the fragment and runs on that
			// thread's looper, not on this worker.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					viewAssigned();
					refreshText.animateText("",
							new Typewriter.AnimathEndLaListener() {

								@Override
								public void animathEnd() {
									refreshText.setText("");

								}
							});
					// A null cached bitmap triggers a fresh load; otherwise the cached bitmap is
					// shown without a request.
					if (XKBaseApplication.getUserAvatarBitmap() == null) {
						new LoadPersonalInfoAvatar().start();
					} else {
						imageview_avatar.setImageBitmap(XKBaseApplication
								.getUserAvatarBitmap());
					}
				}
			});
		}
	}

	/**
	 * 加载头像线程
	 * 
	 */
	class LoadPersonalInfoAvatar extends Thread {
		/**
		 * Although this is a Thread, its only step posts back to mHandler, so the attachment
		 * request itself is started on the handler's thread.
		 */
		public void run() {
			mHandler.post(new Runnable() {
				public void run() {
					String para;
					// The cache key is userId plus the URL's query string, including the '?', or
					// the gender's string form when there is no query. For example, userId 42 with
					// URL a.png?v=3 gives key 42?v=3, so a new query value yields a new key.
					String url = userObject.figureUrl;
					if (url != null && url.contains("?")) {
						para = url.substring(url.indexOf("?"));
					} else {
						para = String.valueOf(userObject.gender);
					}
					XKAttachmentObject attachmentObj = new XKAttachmentObject(
							MainActivity.class, userObject.userId + para,
							userObject.figureUrl);
					attachmentService.loadAttachment(attachmentObj,
							imageview_avatar, R.drawable.person_icon,
							new AttachmentFinishLoading() {

								@Override
								public void onAttachmentFinishLoading(
										Bitmap bitmap) {
									// Caches the loaded bitmap together with the figure URL it was
									// loaded from.
									XKBaseApplication.setCacheAvatar(bitmap,
											userObject.figureUrl);
								}

								@Override
								public void onAttachmentFinishLoading() {
								}
							});
				}
			});
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.more_personalinfo_fragment_layout;
	}

	/**
	 * Lets the host activity push an edited object. It must run on the UI thread because
	 * viewAssigned writes the views directly.
	 */
	public void setUserObject(XKAccountInformationObject userObject) {
		this.userObject = userObject;
		viewAssigned();
	}

	/**
	 * viewpager页面view赋值方法
	 */
	public void viewAssigned() {
		// userObject must be set, and gender and email are dereferenced without checks. Telephone,
		// marriage, address and identity card get empty or placeholder text when missing.
		userNameText.setText(userObject.personName);
		userGenderText.setText(userObject.gender.getName());
		userBirthdayText.setText(userObject.birthday);
		userPhoneText.setText(userObject.mobileNum);
		if ((userObject.telephone != null)
				&& (!"".equals(userObject.telephone.trim()))) {
			userTelephoneText.setText(userObject.telephone);
		} else {
			userTelephoneText.setText("");
		}
		userQQText.setText(userObject.qq);
		String email = userObject.email;
		// The local part is everything before the first '@', or the whole string when there is
		// none.
		String emailName = email.substring(0,
				email.indexOf("@") == -1 ? email.length() : email.indexOf("@"));
		if (emailName.length() > 15) {
			String minEmailName = emailName.replace(

			emailName.subSequence(4, emailName.length()), "...");
			String minEmailName2 = emailName.subSequence(
					emailName.length() - 3, emailName.length()).toString();
			userMailText.setText(minEmailName + minEmailName2
					+ userObject.email.substring(emailName.length(),
							userObject.email.length()));
		} else {
			userMailText.setText(email);
		}
		String marriage = userObject.marry;
		String address = userObject.address;
		// Null and empty are treated alike, and both show the placeholder text instead of a blank
		// row.
		if ((marriage != null) && (!"".equals(marriage))) {
			marriageText.setText(marriage);
		} else {
			marriageText.setText("未填写");
		}
		if ((address != null) && (!"".equals(address))) {
			addressText.setText(address);
		} else {
			addressText.setText("未填写");
		}

		if ((userObject.identityCard != null)
				&& (!"".equals(userObject.identityCard))) {
			// The identity card is shown in full here, while the edit screen masks its last
			// characters.
			identitycardText.setText(userObject.identityCard);
		} else {
			identitycardText.setText("未填写");
		}
	}

	/**
	 * 设置头像
	 * 
	 * @param bitmap
	 */
	public void setAvatarImageBitmap(Bitmap bitmap) {
		// The host activity calls this after an edit with the bitmap read from the application
		// cache.
		imageview_avatar.setImageBitmap(bitmap);
	}
}
