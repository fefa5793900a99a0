/*
 * Shows one message in detail, reading the name, date-time and content strings from the launching
 * Intent's extras named "name", "datetime" and "content".
 */
package cyvofen.more.patient.myservice;

import android.os.Bundle;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

public class SendAllActivity extends XKMineActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_all);
		setTitle("消息详情");

		TextView nameTextView = (TextView) this.findViewById(R.id.name);
		TextView datetimeTextView = (TextView) this.findViewById(R.id.datetime);
		TextView contentTextView = (TextView) this.findViewById(R.id.content);

		// getStringExtra returns null when the extra is absent. Each field falls back to an empty
		// string so the TextView is cleared instead of being given null.
		String name = this.getIntent().getStringExtra("name");
		if (name == null) {
			name = "";
		}
		nameTextView.setText(name);

		String datetime = this.getIntent().getStringExtra("datetime");
		if (datetime == null) {
			datetime = "";
		}
		datetimeTextView.setText(datetime);

		String content = this.getIntent().getStringExtra("content");
		if (content == null) {
			content = "";
		}
		contentTextView.setText(content);
	}
}
