/*
 * A base activity that lays a MineViewMobleIcon over the whole content area, hidden at first.
 * After resume it adds one icon action button that starts the intent supplied by that view.
 * onPostCreate creates the view before onPostResume uses it. The chatButtonAdded flag ensures the
 * button is added at most once per instance.
 */
package cyvofen.cdpm.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.view.MineViewMobleIcon;
import cyvofen.cdpm.frame.view.ViewMobleIcon;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;

public class MobleIconXKActivity extends XKMineActivity {

    private boolean chatButtonAdded;

    private MineViewMobleIcon viewMobileIcon;

    /**
     * Subclasses can pass true to stop the button from being added, or false to allow it again on
     * the next resume.
     */
    protected void setFlag(boolean chatButtonAdded){
        this.chatButtonAdded = chatButtonAdded;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The overlay is added to the window's content frame so that it covers the activity's own
        // layout.
        ViewGroup panelView = (ViewGroup) this.getWindow().getDecorView().findViewById(
                android.R.id.content);
        viewMobileIcon = (MineViewMobleIcon)this.getLayoutInflater().inflate(R.layout.layout_moble_icon, null);
        ViewGroup.MarginLayoutParams mobileIconLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panelView.addView(viewMobileIcon, mobileIconLayoutParams);
        viewMobileIcon.setVisibility(View.GONE);
    }


    public ViewMobleIcon getViewMobleIcon(){
        return viewMobileIcon;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The button is skipped when the running package name equals the one compared here.
        // Setting the flag first keeps later resumes from adding duplicates.
        if(!chatButtonAdded &&  !this.getPackageName().equals("cyvofen.cdpm.patient")){
            chatButtonAdded = true;
            viewMobileIcon.initView();
            // The intent is fetched once, after initView, and captured for every click.
            final Intent intent = viewMobileIcon.getMineIntent();
            // 添加按钮
            ActionButton ab = new ActionButton();
            ab.setType(ActionButtonType.ICON);
            ab.setResId(R.drawable.chat_icon);
            ab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    startActivity(intent);
                }
            });
            addActionMenuButton(ab);
        }
    }
}
