/*
 * Lists image folders and opens FolderICActivity for the one the user picks. When a folder screen
 * returns RESULT_OK, the selected paths go up to this activity's caller under "CONFIRMIMAGE". The
 * "ResumeRecordId" extra is echoed back if the caller supplied one. Any other result leaves this
 * screen open.
 */
package cyvofen.cdpm.patient.gallery;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cyvofen.image.gallery.ImageGalleryActivity;
import cyvofen.image.gallery.util.NativeImageLoader;

public class GalleryICActivity extends ImageGalleryActivity {
    
    String resumeRecordId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("图库");
        resumeRecordId = getIntent().getStringExtra("ResumeRecordId");
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Runs on every resume, so the back button listener is cleared each time the screen
	    // returns to the front.
	    setBackButtonListener(null);
	}


	@Override
	protected void selectFolder(int position) {
		String folder = list.get(position).getFolderName();
		List<String> childList = mGruopMap.get(list.get(position).getFolderName());
		// 打开文件夹
		Intent mIntent = new Intent(this, FolderICActivity.class);
		// The cast needs the map's value to be an ArrayList. Any other List type would throw
		// ClassCastException.
		mIntent.putStringArrayListExtra("data", (ArrayList<String>) childList);
		mIntent.putExtra("folderName", folder);
		startActivityForResult(mIntent, 0);
		NativeImageLoader.getInstance().trimMemCache();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK: // 结果数据界面点击了完成按钮，把数据回传给调用该功能的activity
			ArrayList<String> list = data.getStringArrayListExtra("CONFIRMIMAGE");
			mIntent.putStringArrayListExtra("CONFIRMIMAGE", list);
			if (resumeRecordId != null) {
				mIntent.putExtra("ResumeRecordId", resumeRecordId);
			}
			setResult(RESULT_OK, mIntent);
			finish();
			break;
		default:
			break;
		}
	}

    @Override
    public int getPageLevel() {
        return PAGE_LEVEL_TWO;
    }

}
