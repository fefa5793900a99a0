/*
 * Only sets the layout holding the terms text and the title; there is no other logic.
 */
package cyvofen.cdpm.patient.systemsetting;

import android.os.Bundle;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;

/**
 * The terms of service that the registration screen links to.
 */
public class SSServiceActivity extends XKActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ss_service_activity);
		setCenterTitle(R.string.foundation_register_terms);
	}
}
