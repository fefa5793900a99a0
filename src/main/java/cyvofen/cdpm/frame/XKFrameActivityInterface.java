/*
 * Contract for a frame activity: title texts, a back button, a two-button alert dialog, two
 * configurable title buttons, an action menu and a reupload button. Only signatures are declared,
 * so the behavior comes from the implementing class.
 */
package cyvofen.cdpm.frame;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import cyvofen.frame.ActionButton;

public interface XKFrameActivityInterface {

    public void setBackButtonListener(View.OnClickListener listener);

    public void setMiddleTitleText(String text);

    public void setTitle(CharSequence title);

    public void setTitle(int title);

    public void setLeftTitleText(String title);

    public int getPageLevel();


    /**
     * Takes text and a listener for each of the two buttons; hideAlertDialog is its counterpart.
     */
    public void showAlertDialog(String title, String desc, String okText, DialogInterface.OnClickListener okListener, String cancelText,
              DialogInterface.OnClickListener cancelListener);

    public void hideAlertDialog();

    public void setButtonOneVisibility(int visibility);

    public void setButtonTwoVisibility(int visibility);

    /**
     * Each title button has two overloads, one taking an int id and one taking a Drawable.
     */
    public void setButtonOne(View.OnClickListener buttonOnclick, int id);

    public void setButtonOne(View.OnClickListener buttonOnclick, Drawable drawable);

    public void setButtonTwo(View.OnClickListener buttonOnclick, int id);

    public void setButtonTwo(View.OnClickListener buttonOnclick, Drawable drawable);

    public View addActionMenuButton(ActionButton actionButton);

    public void removeActionMenuButton(View view);

    public void clearActionButton();

    public View addReuploadButton(View.OnClickListener reuploadOnClickListener);
}
