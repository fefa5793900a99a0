/*
 * Builds a tile with an add icon above the label 补充图片, centred as one block on a pale blue-grey
 * background. The tile sets no click handling of its own.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;

/**
 * The tile after a record's last picture that adds more pictures to the record (the adapter gives
 * it the click listener).
 */
public class ResumeImageLayout extends RelativeLayout {

	public ResumeImageLayout(Context context) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.add_record);
		content.addView(imageView);
		TextView textView = new TextView(context);
		textView.setText("补充图片");
		textView.setTextColor(0xff333333);
		content.addView(textView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT keeps the icon and label centred whatever size the tile is given.
		params.addRule(CENTER_IN_PARENT);
		addView(content, params);
		setBackgroundColor(0xffe8eef4);
	}
}
