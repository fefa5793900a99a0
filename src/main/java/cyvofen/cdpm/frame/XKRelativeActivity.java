/*
 * Carries a related person's code, name, avatar file and relation status from one activity to the
 * next. onCreate reads the four extras from the starting intent into fields. Every startActivity
 * and startActivityFromFragment override first calls dealRelativeData, which copies those fields
 * into the outgoing intent only when the explicit target is a XKRelativeActivity subclass and the
 * move is not from one IMChatActivity to another. In this way the data travels down a chain of
 * these activities.
 */
package cyvofen.cdpm.frame;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import cyvofen.im.chat.IMChatActivity;
import cyvofen.service.patient.XKRelationStatusEnum;

/**
 * 家人相关活动
 * 
 * @desc 适用于家人相关的Activity跳转，跳转到下一个XKRelativeActivity时传递被关联人的信息
 * 
 */
public class XKRelativeActivity extends XKMineActivity {
	public final static String RELATIVE_AVATAR = "RELATIVE_AVATAR";
	public final static String RELATIVE_CODE = "RELATIVE_CODE";
	public final static String RELATIVE_NAME = "RELATIVE_NAME";
	public final static String RELATION_STATUS_ENUM = "RELATION_STATUS_ENUM";
	protected String relativeCode = null;
	protected String relativeName = null;
	protected File relativeAvatarFile = null;
	public XKRelationStatusEnum relationStatusEnum = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves its field null, and that null is passed on to the next
			// activity in the same way.
			relativeCode = intent.getStringExtra(RELATIVE_CODE);
			relativeName = intent.getStringExtra(RELATIVE_NAME);
			relativeAvatarFile = (File) intent.getSerializableExtra(RELATIVE_AVATAR);
			relationStatusEnum = (XKRelationStatusEnum) intent.getSerializableExtra(RELATION_STATUS_ENUM);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Each launch overload, covering both platform and support fragments, adds the data before
		// delegating to super.
		dealRelativeData(this, intent, relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		dealRelativeData(this, intent, relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		dealRelativeData(this, intent, relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		dealRelativeData(this, intent, relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	@Override
	public void startActivityFromFragment(android.support.v4.app.Fragment fragment, Intent intent, int requestCode) {
		dealRelativeData(this, intent, relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
		dealRelativeData(this, intent, relativeCode, relativeName, relativeAvatarFile, relationStatusEnum);
		super.startActivityFromFragment(fragment, intent, requestCode, options);
	}

	/**
	 * 处理关于被关联人的信息
	 * 
	 * @param relativeActivity
	 * @param intent
	 * @param relativeCode
	 * @param relativeName
	 * @param relativeAvatarFile
	 * @param relationStatusEnum
	 */
	public static void dealRelativeData(Activity relativeActivity, Intent intent, String relativeCode, String relativeName, File relativeAvatarFile, XKRelationStatusEnum relationStatusEnum) {
		try {
			// Implicit intents, which have no component, are sent unchanged.
			if (intent.getComponent() != null) {
				Class<?> targetClass = Class.forName(intent.getComponent().getClassName());
				// 当前Activity和目标Activity都是私信Activity时，不传递被关联人信息
				boolean imChatFlag = (relativeActivity instanceof IMChatActivity && IMChatActivity.class.isAssignableFrom(targetClass)) ? true : false;
				boolean isRelativeActivity = XKRelativeActivity.class.isAssignableFrom(targetClass);
				if (isRelativeActivity && !imChatFlag) {
					intent.putExtra(RELATIVE_CODE, relativeCode);
					intent.putExtra(RELATIVE_NAME, relativeName);
					intent.putExtra(RELATIVE_AVATAR, relativeAvatarFile);
					intent.putExtra(RELATION_STATUS_ENUM, relationStatusEnum);
				}
			}
		} catch (ClassNotFoundException e) {
			// If the target class cannot be loaded, the stack trace is printed and the intent goes
			// out without the extras.
			e.printStackTrace();
		}
	}

}
