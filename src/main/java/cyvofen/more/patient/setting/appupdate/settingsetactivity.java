/*
 * An activity that only passes onCreate to its base class and adds no layout or behaviour.
 */
package cyvofen.more.patient.setting.appupdate;

import android.os.Bundle;

import cyvofen.cdpm.frame.XKMineActivity;

public class settingsetactivity extends XKMineActivity {
	private static final String TAG = "settingsetactivity";
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

}
