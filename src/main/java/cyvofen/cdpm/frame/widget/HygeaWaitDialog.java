/*
 * Shows a modal wait dialog that the user cannot cancel, built from an inflated layout with a
 * frame-animated image and a text line; the animation is started on show and stopped on dismiss,
 * so it runs only while the dialog is up.
 */
package cyvofen.cdpm.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyvofen.cdpm.service.R;

public class HygeaWaitDialog extends Dialog {

	private AnimationDrawable image;
	private TextView content;

	public HygeaWaitDialog(Context context) {

		this(context, R.style.HygeaDialogStyle);
		createDialog(context);
	}

	public HygeaWaitDialog(Context context, int theme) {
		super(context, theme);
		createDialog(context);
	}

	protected HygeaWaitDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		createDialog(context);
	}

	private void createDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.hygea_wait_dialog, null);
		this.setContentView(view);

		ImageView imageView = (ImageView) view.findViewById(R.id.dialog_img);
		content = (TextView) view.findViewById(R.id.dialog_content);

		// The image view's background must be an AnimationDrawable, otherwise this cast throws.
		image = (AnimationDrawable) imageView.getBackground();

		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Returns the dialog so the text can be set while chaining into show().
	 */
	public HygeaWaitDialog setContent(String content) {
		this.content.setText(content);
		return this;
	}

	@Override
	public void show() {
		super.show();
		image.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		image.stop();
	}

}
