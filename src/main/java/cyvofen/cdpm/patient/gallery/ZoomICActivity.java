package cyvofen.cdpm.patient.gallery;

import android.os.Bundle;

import java.util.ArrayList;

import cyvofen.image.gallery.ImageZoomActivity;
import cyvofen.image.gallery.util.NativeImageLoader;

public class ZoomICActivity extends ImageZoomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void clickConfirm(ArrayList<String> list) {
		// Confirm hands the list back with RESULT_OK, which the folder screen forwards upward.
		intent.putStringArrayListExtra("CONFIRMIMAGE", list);
		setResult(RESULT_OK, intent);
		finish();
		NativeImageLoader.getInstance().trimMemCache();
		super.clickConfirm(list);
	}
	
	
}
