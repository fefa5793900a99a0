/*
 * Text field for chat input that spots when pasted or typed text is a path to a local jpg, jpeg or
 * png. It then decodes the file at a 120 dp size and asks in a dialog whether to send it.
 * Context-menu pastes go through onTextContextMenuItem, and other inserted text goes through a
 * TextWatcher that setOnPastePictureListener installs. Both paths call isPicture and
 * SDCardImagesUtil.createBitmap, then showDialog on success. Confirming hands the path to the
 * listener, and any failure falls back to ordinary text handling.
 */
package cyvofen.im.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.util.Locale;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.im.chat.util.SDCardImagesUtil;

public class ChatInputEditView extends EditText {

	/**
	 * 120 dp in pixels; for example, density 2.0 gives 240. It is passed as both width and height
	 * to createBitmap.
	 */
	private int maxL;

	public ChatInputEditView(Context context) {
		super(context);
		XKApplication.initService(this);

		float density = getResources().getDisplayMetrics().density;
		maxL = (int) (density * 120);
	}

	public ChatInputEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		XKApplication.initService(this);

		float density = getResources().getDisplayMetrics().density;
		maxL = (int) (density * 120);
	}

	public ChatInputEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		XKApplication.initService(this);

		float density = getResources().getDisplayMetrics().density;
		maxL = (int) (density * 120);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {

		boolean result;
		// Only paste is intercepted; every other menu id goes to the superclass unchanged.
		if (id != android.R.id.paste) {
			result = super.onTextContextMenuItem(id);
		} else {
			ClipboardManager clip = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);

			CharSequence clipText = clip.getText();

			// With no text on the clipboard the paste proceeds normally.
			if (clipText == null) {
				result = super.onTextContextMenuItem(id);
			} else {
				String pasteContent = clip.getText().toString();
				// The dot check must come first: isPicture takes a substring from
				// lastIndexOf("."), which would be -1 and throw.
				if (!pasteContent.contains(".")) {
					result = super.onTextContextMenuItem(id);
				} else if (!isPicture(pasteContent)) {
					result = super.onTextContextMenuItem(id);
				} else {
					Bitmap bm;
					try {
						// A decode failure, such as a missing file, turns into a normal text
						// paste.
						bm = SDCardImagesUtil.createBitmap(new File(pasteContent), maxL, maxL);
					} catch (Exception e) {
						result = super.onTextContextMenuItem(id);
						return result;
					}
					if (bm == null) {
						result = super.onTextContextMenuItem(id);
					} else {
						// Returning true without calling super means the path is not inserted; the
						// dialog replaces the paste.
						showDialog(pasteContent, bm);
						result = true;
					}
				}
			}
		}
		return result;

	}

	/**
	 * Requires a dot in the text. It lowercases the part from the last dot, so "/a/b.PNG" gives
	 * ".png" and true. Failing that, it checks the part from the last "__", so "x.dat__jpg" gives
	 * "__jpg" and true.
	 */
	private boolean isPicture(String pasteContent) {

		String extension = pasteContent.substring(pasteContent.lastIndexOf("."))
				.toLowerCase(Locale.getDefault());
		if (extension.equals(".jpg") || extension.equals(".jpeg") || extension.equals(".png")) {
			return true;
		} else {
			if (!pasteContent.contains("__")) {
				return false;
			} else {
				extension = pasteContent.substring(pasteContent.lastIndexOf("__"))
						.toLowerCase(Locale.getDefault());
				if (extension.equals("__jpg") || extension.equals("__jpeg")
						|| extension.equals("__png")) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * Read when the dialog's confirm button is clicked; while null, confirming does nothing.
	 */
	private OnPastePictureListener onPastePictureListener;

	public interface OnPastePictureListener {
		public void onPastePicture(String pastePath);
	}

	/**
	 * Each call adds one more TextWatcher.
	 */
	public void setOnPastePictureListener(OnPastePictureListener onPastePictureListener) {

		addTextChangedListener(new TextWatcher() {
			private int start = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Remembers where the change begins, so afterTextChanged can cut out just the
				// inserted text.
				this.start = start;
			}

			@Override
			public void afterTextChanged(Editable s) {

				try {
					int editStart = getSelectionStart();
					int editEnd = getSelectionEnd();
					// Only a plain caret is handled; a selection range is ignored.
					if (editStart != editEnd) {
						return;
					}
					// For example, inserting "/a/b.jpg" at index 3 leaves the caret at 11, and
					// substring(3, 11) is the candidate path. If start is past the caret, as after
					// a deletion, this throws and the catch swallows it.
					String path = s.toString().substring(this.start, editEnd);
					if (!path.contains(".")) {
						return;
					}

					if (isPicture(path)) {
						Bitmap bm = SDCardImagesUtil
								.createBitmap(new File(path), maxL, maxL);
						if (bm != null) {
							// Equals this.start for the slice above, clamped at 0.
							int start = editEnd - path.length();
							if (start < 0) {
								start = 0;
							}
							// The inserted path is removed, the text is reapplied, and the caret
							// goes back to where the path began.
							s.delete(start, editEnd);
							showDialog(path, bm);
							ChatInputEditView.this.setText(s);
							ChatInputEditView.this.setSelection(start);
						}
					}
				} catch (Exception e) {
				}
			}

		});
		this.onPastePictureListener = onPastePictureListener;
	}

	private void showDialog(final String pasteContent, Bitmap bm) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);
		AlertDialog dialog = XKApplication.getInstance().getAlertDialog(getContext());
		dialog.setTitle("是否发送此图片？");
		dialog.setView(imageView);
		dialog.setButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (onPastePictureListener != null) {
					// Every "_160_160" is stripped and the resulting file is sent if it exists;
					// otherwise the path is sent as pasted.
					if (!pasteContent.contains("_160_160")) {
						onPastePictureListener.onPastePicture(pasteContent);
					} else {
						String name = pasteContent.replace("_160_160", "");
						File file = new File(name);
						if (file.exists()) {
							onPastePictureListener.onPastePicture(name);
						} else {
							onPastePictureListener.onPastePicture(pasteContent);
						}
					}
				}

			}
		});
		// The decline button only closes the dialog.
		dialog.setButton2("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		dialog.show();
	}

}
