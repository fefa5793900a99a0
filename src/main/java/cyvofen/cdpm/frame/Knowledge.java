/*
 * Builds help dialogs whose title comes from a string resource and whose body comes from a string
 * resource rendered as HTML. Each dialog opens when a chosen view is clicked. A Knowledge instance
 * holds the Context, and getDialog creates KnowledgeDialog instances bound to it. The caller then
 * calls setDialog to load the texts and attach the click listener. The layout, size and texts are
 * applied in onCreate on the first show, and the dialog's height depends on the style constant
 * given at construction.
 */
package cyvofen.cdpm.frame;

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

import cyvofen.cdpm.service.R;

/**
 * 知识库对话框，点击指定控件后显示标题和内容
 */
public class Knowledge {
	// 内容显示大小的样式
	public static final int NOMAL_CONTENT_STYLE = 0;
	public static final int LITTLE_CONTENT_STYLE = 1;

	// 创建Dialog所用的上下文
	private Context context;

	// 取消按钮
	private ImageView cancel;

	public Knowledge(Context context) {
		this.context = context;
	}

	public class KnowledgeDialog extends Dialog {
		// 内容显示大小的样式
		private int style;
		// 内容
		private Spanned content;
		// 对话框标题内容
		private int title;

		private String umengClickKey;

		public KnowledgeDialog(int style) {
			super(context, R.style.KnowledgeDialogStyle);
			this.style = style;
		}

		/**
		 * Leaves style at its default 0, which equals NOMAL_CONTENT_STYLE, so this dialog gets the
		 * 90% height.
		 */
		public KnowledgeDialog() {
			super(context, R.style.KnowledgeDialogStyle);

		}

		/**
		 * The title stays a resource id that onCreate passes to TextView.setText, while the body
		 * string is parsed as HTML here; both are read only in onCreate, so call this before the
		 * view is first clicked.
		 */
		public void setDialog(View view, int title, int content) {
			this.title = title;
			this.content = Html.fromHtml(context.getResources().getString(
					content));
			setDialogView(view);
		}

		public void setDialog(View view, int title, int content,
				String umengClickKey) {
			this.title = title;
			this.content = Html.fromHtml(context.getResources().getString(
					content));
			this.umengClickKey = umengClickKey;
			setDialogView(view);
		}

		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.knowledge_dialog);

			// Must follow setContentView, because initSize looks up the root layout inside the
			// inflated content.
			initSize();

			// 点击取消按钮时关闭对话框
			cancel = (ImageView) findViewById(R.id.knowledgeDialogCancle);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			( (TextView)findViewById(R.id.dialog_title) ).setText(title);
			( (TextView)findViewById(R.id.dialog_content) ).setText(content);
		}

		/**
		 * 为控件设置点击监听器，点击后显示对话框
		 */
		public void setDialogView(View view) {
			setListene(view);
		}

		private void setListene(View view) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					show();
				}
			});
		}

		/**
		 * 不同的显示样式，有不一样的大小
		 * 
		 */
		private void initSize() {
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.knowledge_dialog_layout);
			// 获得主要RelativeLayout的布局参数
			ViewGroup.LayoutParams lp = rl.getLayoutParams();
			// 获取当前屏幕信息
			Display display = getWindow().getWindowManager().getDefaultDisplay();

			// 设置宽度
			lp.width = (int) (display.getWidth() * 0.9);
			// 设置高度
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

	public KnowledgeDialog getDialog(int style) {
		return new KnowledgeDialog(style);
	}

	public KnowledgeDialog getDialog() {
		return new KnowledgeDialog();
	}
}
