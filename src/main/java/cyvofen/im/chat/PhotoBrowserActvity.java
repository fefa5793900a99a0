/*
 * Builds its view in code: a black FrameLayout holding a full-size ImageView and, in send mode, a
 * button at the bottom end. The file is decoded only if the path is non-empty and exists;
 * otherwise the screen stays black. Both extras are read once here and captured by the click
 * listeners.
 */
package cyvofen.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片查看：KEY_BROWSER_TYPE 为 1 时查看聊天中的图片 (KEY_LOCAL_URL 的文件)，点图片关闭；
 * 为 2 时是发送前的预览，点"发送"把 KEY_LOCAL_URL 原样返回 (RESULT_OK)。
 */
public class PhotoBrowserActvity extends Activity {

	public static final int TYPE_VIEW = 1;
	public static final int TYPE_SEND = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// A missing type defaults to TYPE_VIEW. Any value other than the two constants still shows
		// the picture, but with no send button and an inert tap.
		final int type = intent.getIntExtra("KEY_BROWSER_TYPE", TYPE_VIEW);
		final String localUrl = intent.getStringExtra("KEY_LOCAL_URL");

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (!TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(localUrl, options);
			int maxWidth = getResources().getDisplayMetrics().widthPixels;
			int maxHeight = getResources().getDisplayMetrics().heightPixels;
			int sample = 1;
			// Doubles the sample while one more halving still leaves both sides at least screen
			// size, so the decoded bitmap is never smaller than the screen. Example: 4320x7680 on
			// a 1080x1920 screen reaches sample 4, because dividing by 8 gives 540 wide.
			while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(localUrl, options);
			image.setImageBitmap(bitmap);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == TYPE_VIEW) {
					finish();
				}
			}
		});
		root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (type == TYPE_SEND) {
			Button send = new Button(this);
			send.setText("发送");
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent result = new Intent();
					// The path is handed back exactly as received; the caller decides what to do
					// with it.
					result.putExtra("KEY_LOCAL_URL", localUrl);
					setResult(RESULT_OK, result);
					finish();
				}
			});
			root.addView(send, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
		}
		setContentView(root);
	}
}
