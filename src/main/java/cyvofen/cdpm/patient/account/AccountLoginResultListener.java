/*
 * Reports whether login succeeded; Parcelable so it can travel inside Intent extras.
 */
package cyvofen.cdpm.patient.account;

import android.os.Parcelable;

public interface AccountLoginResultListener extends Parcelable{
	public void onLoginResult(boolean loginResultStatus);
}
