/*
 * Hosts PersonalInfoFragment and lets the user open PersonalInformationUpdateActivity for the
 * loaded account. The action button passes the fragment's current object as the userObject extra,
 * and shows a toast instead until the fragment has loaded one. Results are routed by result code.
 * PERSONALINFOUPDATE pushes the returned object back into the fragment along with the cached
 * avatar. UPDATEHEALTHINFO refreshes the avatar when flagged and changes the back button so it
 * reports that result to this activity's own caller.
 */
package cyvofen.more.patient.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountInformationObject;

/**
 * @Description 个人信息
 * 
 */
public class PersonalInformationActivity extends XKMineActivity {

	private static final String TAG = "FT_PI";
	private PersonalInfoFragment demoFragment;
	public static final int PERSONALINFOUPDATE = 100;
	public static final int UPDATEHEALTHINFO = 101;
	public static final int ERROR = 999;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "[PersonalInformationActivity] - onCreate()");
		setContentView(R.layout.more_personalinfo_activity_layout);
		setCenterTitle("个人信息");
		setLeftArrowVisibility(View.VISIBLE);

		// 显示页面
		demoFragment = new PersonalInfoFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragmentContent, demoFragment, "GENERALINFO");
		transaction.commit();

		addActionMenuButton(new ActionButton()
				.setResId(R.drawable.add_record_icon)
				.setType(ActionButtonType.ICON)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// getUserObject stays null until the fragment's background load or
						// setUserObject has stored an object.
						if (demoFragment.getUserObject() != null) {

							Intent intent = new Intent(
									PersonalInformationActivity.this,
									PersonalInformationUpdateActivity.class);
							intent.putExtra("userObject",
									demoFragment.getUserObject());
							startActivityForResult(intent, PERSONALINFOUPDATE);
						} else {
							Toast.makeText(PersonalInformationActivity.this,
									"个人信息尚未加载", Toast.LENGTH_SHORT).show();
						}
					}
				}));

	}

	@Override
	/**
	 * 回调函数
	 */
	protected void onActivityResult(int keyBack, int resultCode, Intent data) {
		// Dispatches on resultCode, not on the request code in keyBack, so the started activity
		// must finish with PERSONALINFOUPDATE or UPDATEHEALTHINFO as its result code. Any other
		// result, such as a cancel, does nothing.
		switch (resultCode) {
		// 个人信息修改成功
		case PERSONALINFOUPDATE:
			Bundle b = data.getExtras();
			XKAccountInformationObject object;
			// When the result carries no userObject, the fragment's current object is reused, so
			// the text and avatar are still refreshed.
			object = (b.getSerializable("userObject") == null) ? demoFragment
					.getUserObject()
					: (XKAccountInformationObject) b
							.getSerializable("userObject");
			demoFragment.setUserObject(object);
			demoFragment.setAvatarImageBitmap(
					XKBaseApplication.getUserAvatarBitmap());
			break;
		// 健康信息修改成功
		case UPDATEHEALTHINFO:
			Bundle bundle = data.getExtras();
			boolean operatingOverImage = bundle.getBoolean(
					"operatingOverImage",
					false);
			if (operatingOverImage) {
				demoFragment.setAvatarImageBitmap(XKBaseApplication
						.getUserAvatarBitmap());
			}
			// From now on, back finishes this activity with UPDATEHEALTHINFO and
			// operatingOverImage set to true, passing the avatar change up one level the same way
			// this activity received it.
			this.setBackButtonListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					PersonalInformationActivity.this.getIntent().putExtra(
							"operatingOverImage",
							true);
					PersonalInformationActivity.this.setResult(UPDATEHEALTHINFO,
							PersonalInformationActivity.this.getIntent());
					PersonalInformationActivity.this.finish();
				}
			});

			break;
		default:
			break;
		}
	}
}
