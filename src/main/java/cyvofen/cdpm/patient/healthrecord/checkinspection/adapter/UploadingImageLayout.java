/*
 * Shows one image that is being uploaded. The layout is inflated into this view at construction.
 * Callers then set the picture and map each upload status onto the progress bar, a background
 * overlay and a delete button. Only the single-argument constructor is defined, so the view is
 * built in code, not inflated from XML.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cyvofen.cdpm.patient.R;
import cyvofen.service.pr.PictureUploadStatus;

public class UploadingImageLayout extends RelativeLayout {

	public UploadingImageLayout(Context context) {
		super(context);
		init(context);
	}

	ImageView imageView;
	ImageView imageViewBg;
	ImageView imageButtonDelete;
	ProgressBar uploadProgress;

	/**
	 * The lookups must run after inflating into this, since findViewById searches the newly added
	 * children.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.uploading_layout_image, this);

		imageView = (ImageView) findViewById(R.id.imageView);
		imageViewBg = (ImageView) findViewById(R.id.imageViewBg);
		imageButtonDelete = (ImageView) findViewById(R.id.imageButtonDelete);
		uploadProgress = (ProgressBar) findViewById(R.id.uploadProgress);

	}

	public void setImageDrawable(Drawable picture) {
		imageView.setImageDrawable(picture);
	}

	public void setUploadStatus(PictureUploadStatus mPictureUploadStatus) {

		// AGAIN looks the same as WAITING, and any status without a case leaves the views
		// unchanged.
		switch (mPictureUploadStatus) {
		case STOP:
			uploadProgress.setVisibility(View.GONE);
			imageViewBg.setBackgroundResource(R.drawable.stop_pic);
			imageButtonDelete.setVisibility(View.VISIBLE);

			break;

		case AGAIN:
		case WAITING:
			uploadProgress.setVisibility(View.GONE);
			imageViewBg.setBackgroundResource(R.drawable.waitting_pic);
			imageButtonDelete.setVisibility(View.VISIBLE);
			break;

		case UPLOADING:
			uploadProgress.setVisibility(View.VISIBLE);
			// Translucent black, alpha 0x7f over RGB 0, dims the picture while it uploads.
			imageViewBg.setBackgroundColor(0x7f000000);
			imageButtonDelete.setVisibility(View.GONE);
			break;

		case UPLOADEND:
			uploadProgress.setVisibility(View.GONE);
			imageViewBg.setVisibility(View.GONE);
			imageButtonDelete.setVisibility(View.GONE);
			break;
		}

	}
}
