/*
 * A plain ImageView subclass that adds no behaviour; its three constructors only forward to
 * ImageView, so it can be created in code or from layout XML.
 */
package cyvofen.im.chat.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天列表条目中的图片控件 (头像等的基类)
 */
public class ListItemImageView extends ImageView {

	public ListItemImageView(Context context) {
		super(context);
	}

	public ListItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItemImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
