/*
 * Reuses the other-side text item, but clears the auto-link mask once the parent has inflated, so
 * links in system text are not made clickable.
 */
package cyvofen.im.chat.adapter.items;

import android.view.LayoutInflater;
import android.view.View;

public class SysItemTextController extends OtherSideItemTextController {
	@Override
	public View inflate(LayoutInflater inflater,View convertView ) {
		View view = super.inflate(inflater, convertView);
		textContent.setAutoLinkMask(0);
		return view;
	}

}
