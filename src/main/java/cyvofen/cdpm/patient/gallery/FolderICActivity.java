/*
 * Shows the images of one folder and sends the user's selection back to its caller. Tapping an
 * image opens ZoomICActivity, and its result comes back here. RESULT_OK closes this screen with
 * the chosen paths under "CONFIRMIMAGE". RESULT_CANCELED refreshes the selection marks. Confirming
 * on this screen returns the list in the same way.
 */
package cyvofen.cdpm.patient.gallery;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import cyvofen.image.gallery.ImageFolderActivity;
import cyvofen.image.gallery.util.NativeImageLoader;

public class FolderICActivity extends ImageFolderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("folderName");
		// Titles over eight characters keep the first eight plus "...", so "Screenshots" becomes
		// "Screensh...".
		if (title.length() > 8) {
			title = title.substring(0, 8);
			title = title + "...";
		}
		setTitle(title);
	}

	@Override
	public void largerView(ArrayList<String> list, int position) {
		Intent mIntent = new Intent(this, ZoomICActivity.class);
		String path = list.get(position);
		// Only the file name after the last '/' is sent. A path without any '/' is sent whole.
		int start = path.lastIndexOf("/");
		if (start != -1) {
			path = path.substring(start + 1, path.length());
		}
		mIntent.putExtra("IMAGENAME", path);
		mIntent.putExtra("IMAGEPOSITION", position);
		mIntent.putStringArrayListExtra("PICTUREPATHLIST", list);
		NativeImageLoader.getInstance().trimMemCache();
		startActivityForResult(mIntent, 0);
		super.largerView(list, position);
	}

	@Override
	public void clickConfirm(ArrayList<String> list) {
		intent.putStringArrayListExtra("CONFIRMIMAGE", list);
		setResult(RESULT_OK, intent);
		finish();
		super.clickConfirm(list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK: // 预览界面点击了完成按钮
			ArrayList<String> list = data.getStringArrayListExtra("CONFIRMIMAGE");
			intent.putStringArrayListExtra("CONFIRMIMAGE", list);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case RESULT_CANCELED: // 预览界面点击了返回键
			adapter.refreshSelected();
			refreshSelect();
			break;
		default:
			break;
		}
	}
	
	

}
