/*
 * Opens AccountLoginActivity and returns true when the account service reports a TOURIST account
 * type; otherwise it starts nothing and returns false.
 */
package cyvofen.cdpm.patient.account;

import android.app.Activity;
import android.content.Intent;

import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;

public class TouristLimitFacade {
    public static boolean  touristJump(Activity context, XKAccountService xkAccountService) {
        boolean isTourist = false;

        if (XKAccountType.TOURIST == xkAccountService.getAccountType()) {
            isTourist = true;

            context.startActivity(new Intent(context, AccountLoginActivity.class));
        }

        return isTourist;
    }
}
