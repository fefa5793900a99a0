/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library, not served by any
 * registry here): a small working replacement with the members the app calls. The texts of the
 * header (pull from start) or footer (pull from end) row.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLoadingDrawable(Drawable drawable);

    /** Shows the row again in its idle state, with its pull label. */
    void resetLoadingLayout();
}
