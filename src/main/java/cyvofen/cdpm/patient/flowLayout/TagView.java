/*
 * A plain TextView type that TagListView creates for each tag and passes to its click listener.
 */
package cyvofen.cdpm.patient.flowLayout;

import android.content.Context;
import android.widget.TextView;

/**
 * TagListView 中的一个标签
 */
public class TagView extends TextView {

	public TagView(Context context) {
		super(context);
	}
}
