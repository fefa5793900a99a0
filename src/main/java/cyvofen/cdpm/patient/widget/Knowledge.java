/*
 * Picks knowledge text resources by name and builds dialogs that show a title with HTML content. A
 * caller gets a KnowledgeDialog and calls setDialog with a trigger view, a title id and a content
 * id; a click on the trigger then shows the dialog. onCreate inflates the layout, sizes it from
 * the display and fills in the text. Because onCreate runs only on the first show, the title and
 * content must be set before then.
 */
package cyvofen.cdpm.patient.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;

public class Knowledge {

	private Context context;
	private ImageView cancel;
	public static final int NOMAL_CONTENT_STYLE = 0;
	public static final int LITTLE_CONTENT_STYLE = 1;

	public Knowledge(Context context) {
		this.context = context;
	}

	/**
	 * A nonzero glucose flag picks a "blood_sugar_" name even when pressure is also set, so flags
	 * (1,1,"x") look up blood_sugar_x. Both flags zero returns 0, as getIdentifier also does for a
	 * missing name.
	 */
	public int getKnowledgeResource(int isHasBloodGlucose, int isHasBloodPress,
			String type) {
		if (isHasBloodGlucose != 0 && isHasBloodPress != 0) {
			return context.getResources().getIdentifier(
					"blood_sugar_" + type, "string", context.getPackageName());
		} else if (isHasBloodPress != 0) {
			return context.getResources().getIdentifier(
					"blood_pressure_" + type, "string", context.getPackageName());
		} else if (isHasBloodGlucose != 0) {
			return context.getResources().getIdentifier(
					"blood_sugar_" + type, "string", context.getPackageName());
		} else {
			return 0;
		}
	}

	public KnowledgeDialog getDialog(int style) {
		return new KnowledgeDialog(style);
	}
	
	/**
	 * Style stays 0 here, which is NOMAL_CONTENT_STYLE and gives the tall layout.
	 */
	public KnowledgeDialog getDialog(){
		return new KnowledgeDialog();
	}

	public class KnowledgeDialog extends Dialog {

		private int title;
		private Spanned content;
		private int style;
		private String umengClickKey;

		public KnowledgeDialog(int style) {
			super(context,R.style.KnowledgeDialogStyle);
			this.style = style;
		}
		
		public KnowledgeDialog() {
			super(context,R.style.KnowledgeDialogStyle);
		}
		
		public void setDialog(View view, int title, int content) {
			this.title = title;
			this.content = Html.fromHtml(context.getResources().getString(
					content));
			setDialogView(view);
		}

		public void setDialog(View view, int title, int content, String umengClickKey) {
			this.title = title;
			this.content = Html.fromHtml(context.getResources().getString(
					content));
			this.umengClickKey = umengClickKey;
			setDialogView(view);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.knowledge_dialog);
			initSize();
			// cancel lives on the outer Knowledge, so each dialog created from one instance
			// overwrites it with its own button.
			cancel = (ImageView) findViewById(R.id.knowledgeDialogCancle);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			((TextView) (findViewById(R.id.dialog_title))).setText(title);
			((TextView) (findViewById(R.id.dialog_content))).setText(content);
		}

		/**
		 * Replaces any click listener already set on the view.
		 */
		public void setDialogView(View view) { //设置点击弹出Dialog事件
			setListene(view);
		}
		
		private void setListene(View view) {
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					KnowledgeDialog.this.show();
				}
			});
		}

		private void initSize() {

			RelativeLayout rl = (RelativeLayout) findViewById(R.id.knowledge_dialog_layout);

			ViewGroup.LayoutParams lp = rl.getLayoutParams();
			Display display = getWindow().getWindowManager().getDefaultDisplay();
			// Size is a share of the display: a 1080 by 1920 screen gives a width of 972 and a
			// height of 1728 or 960, depending on style.
			lp.width = (int) (display.getWidth() * 0.9);
			switch (style) {
			case NOMAL_CONTENT_STYLE:
				lp.height = (int) (display.getHeight() * 0.9);
				break;
			case LITTLE_CONTENT_STYLE:
				lp.height = (int) (display.getHeight() * 0.5);
				break;
			default:
				lp.height = (int) (display.getHeight() * 0.9);
				break;
			}
		}

	}
}
