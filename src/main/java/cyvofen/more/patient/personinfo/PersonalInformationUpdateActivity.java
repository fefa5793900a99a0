/*
 * Lets the user edit and save an account information object received in the launching intent's
 * "userObject" extra, with the form shown by a PersonalInfoUpdateFragment. The submit button leads
 * to saveInfo, which leaves on no changes, finishes when offline, takes the edited object from the
 * fragment, checks the birthday, then runs setBasicInfo on a worker thread. Avatar changes go
 * camera or gallery, then the crop activity, then an upload thread that refreshes the account
 * data. Both worker threads post their UI steps through mHandler, and the updated object goes back
 * to the caller as extras on the activity's own intent via setResult.
 */
package cyvofen.more.patient.personinfo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.EditTextInputErrors;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.common.ConnectionDetector;

public class PersonalInformationUpdateActivity extends XKMineActivity {
	private ProgressDialog loadProgressDialog;
	PersonalInfoUpdateFragment demoFragment;
	XKAccountInformationObject mUserObject;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from the
	 * worker threads run there, where dialogs, toasts and finish are allowed.
	 */
	Handler mHandler = new Handler();
	@ServiceInject
	XKAccountInformationService mAccountInformationService;
	@ServiceInject
	XKAccountService mAccountService;
	/**
	 * Request codes for onActivityResult; START_CRPO serves both to launch the crop activity and
	 * to recognise its result.
	 */
	public static final int START_CRPO = 100;
	public static final int START_CAMERA = 101;
	public static final int SELECT_PHOTO = 201;
    private ProgressDialog saveProgressDialog;
    /**
     * Set only after an avatar upload and sent to the caller as the "operatingOverImage" extra.
     */
    Boolean operatingOverImage = false;
    /**
     * Cropped avatar bitmap, read by the upload thread and then by the runnable it posts.
     */
    Bitmap photo;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfo_update_activity_layout);
		setCenterTitle("个人信息");	
		// Must run before the submit button is added, since it creates demoFragment, which
		// saveInfo relies on.
		initDate();
		setLeftArrowVisibility(android.view.View.VISIBLE);
		addActionMenuButton(new ActionButton().setResId(
				R.drawable.submit).setType(ActionButtonType.ICON)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(demoFragment != null) {
							saveInfo();
						}
					}
				}));
	}

	private void initDate() {
		mUserObject = (XKAccountInformationObject) getIntent().getSerializableExtra("userObject");	
		demoFragment = new PersonalInfoUpdateFragment();
		Bundle bundle = new Bundle();
		// The fragment gets the object under the class name as key, not under "userObject".
		bundle.putSerializable(XKAccountInformationObject.class.getName(), mUserObject);
		demoFragment.setArguments(bundle);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragmentContent, demoFragment, "GENERALINFO");
		transaction.commit();
	}
	private void saveInfo() {		
		// With neither kind of change reported, submit acts like back.
		if (!demoFragment.isChangedData()&&!demoFragment.marryChange()) {
			onBackPressed();
			return ;
		}	
		// Offline, the activity closes without setting a result, so the edits are dropped.
		if (!ConnectionDetector.isConnectingToInternet(this)) {
			Toast.makeText(this, "当前网络不通，请稍后再试", Toast.LENGTH_SHORT).show();

			finish();
			return;
		}

		try {
			// The fragment throws EditTextInputErrors on invalid input; then nothing is saved and
			// the screen stays open.
			mUserObject = demoFragment.savePersonalInfo();
		} catch (EditTextInputErrors e) {
			e.printStackTrace();
			return;
		}
		if (mUserObject != null)
			savePersonalInfo();

	}

	public void savePersonalInfo() {
		// A future birthday only shows a toast; the activity stays open for correction.
		if (!checkBirthday()) {
			Toast.makeText(this, "出生日期不能使未来时间", Toast.LENGTH_SHORT).show();
		} else {
			try {
				saveProgressDialog = new ProgressDialog(this,R.style.NewDialogTheme);
			} catch (NoSuchMethodError e) {
				saveProgressDialog = new ProgressDialog(this);
			}
			saveProgressDialog.setTitle("保存中...");
			saveProgressDialog.setMessage("请等待...");
			saveProgressDialog.show();
			// The network call runs off the main thread; the dialog is dismissed by the runnable
			// the thread posts.
			new SavePersonalInformationThread().start();
		}
	}

	class SavePersonalInformationThread extends Thread {
		public void run() {

			try {
				final XKAccountReturnResult result = mAccountInformationService
						.setBasicInfo(mUserObject, false);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						saveProgressDialog.dismiss();
						if (result.isSucceed()) {
							// Extras are written into the launching intent itself, which is then
							// handed to setResult.
							getIntent().putExtra("userObject", mUserObject);
							getIntent().putExtra("operatingOverImage", operatingOverImage);
							saveProgressDialog.dismiss();
							Toast.makeText(PersonalInformationUpdateActivity.this, "保存成功",
									Toast.LENGTH_SHORT).show();
							setResult(PersonalInformationActivity.PERSONALINFOUPDATE, getIntent());
							finish();
						} else {
							Toast.makeText(PersonalInformationUpdateActivity.this,
									result.getErrorMsg(), Toast.LENGTH_SHORT)
									.show();

						}

					}

				});
			} catch (Exception e) {
				e.printStackTrace();
				// A thrown exception ends the activity with result code ERROR and the unchanged
				// intent.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						setResult(PersonalInformationActivity.ERROR, getIntent());
						finish();
					}
				});

				return;
			}

		}
	}

	/**
	 * Compares the "yyyy-MM-dd" birthday with the current time; the day itself counts as valid. A
	 * null or unparsable birthday is not a future date and passes.
	 */
	private boolean checkBirthday() {
		String birthday = mUserObject.birthday;
		if (birthday == null) {
			return true;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dt = null;
		try {
			dt = sdf.parse(birthday);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (dt == null) {
			return true;
		}
		long lTime = dt.getTime();
		long day = System.currentTimeMillis();
		// A birthday of today parses to midnight, which is at or before now, so it passes.
		return lTime <= day;
	}
    @Override
    public void onBackPressed() {
    	demoFragment.collapseSoftInputMethod();
		// Only isChangedData is consulted here; confirming discards the edits and finishes without
		// a new result.
		if(demoFragment.isChangedData()) {
			AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
			builder.setMessage("确定放弃当前操作？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		}else {
			super.onBackPressed();
		}
    }
    
    
   
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case START_CRPO:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Because the crop intent asks for return-data, the cropped bitmap arrives in
					// the "data" extra.
					photo = extras.getParcelable("data");
					if (photo != null) {
						loadProgressDialog = ProgressDialog.show(
								this,
								"保存头像中...",
								"请等待...", true, true);
						new SavePersonalInfoAvatar().start();
					}
				}
			}
			break;
		case START_CAMERA:
			// The camera wrote its picture to the path the fragment supplies, so that file is what
			// gets cropped.
			startPhotoZoom(Uri
					.fromFile(new File(demoFragment.getImageFileUri())));
			break;
		case SELECT_PHOTO:
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		}
	}

	public void startPhotoZoom(Uri uri) {
		// Requests a square crop scaled to 150 by 150 pixels, returned as a bitmap in the result
		// extras.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, START_CRPO);
	}

	class SavePersonalInfoAvatar extends Thread {
	    
		public void run() {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect.
			photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
			try {
				mAccountService.setAvatar(
						mUserObject.userId, baos.toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(PersonalInformationUpdateActivity.this,
								"保存头像有误", Toast.LENGTH_SHORT).show();
					}
				});
			}

			// This refresh runs even when the upload threw; the steps after it are posted through
			// mHandler.
			mAccountInformationService.update();
			// Fetched after update so the object carries the new figureUrl.
			final XKAccountInformationObject info = mAccountInformationService.getBaseInfo();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mUserObject = info;
					// Caches the bitmap under the new figureUrl.
					XKBaseApplication.setCacheAvatar(photo, mUserObject.figureUrl);
					demoFragment.updateAvatar(mUserObject,photo);
					operatingOverImage = true;
					getIntent().putExtra("userObject", mUserObject);
					getIntent().putExtra("operatingOverImage", true);
					// Sets a result but leaves the activity open; a later successful save replaces
					// it with PERSONALINFOUPDATE.
					setResult(PersonalInformationActivity.UPDATEHEALTHINFO, getIntent());
					loadProgressDialog.cancel();
				}
			});
		}
	}
}
