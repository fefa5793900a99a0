/*
 * Starts and stops NotificationService through the stored Context and mirrors the requested state
 * in NotificationConstants.IS_CPS_SERVICE_RUN. Both directions use the intent from
 * NotificationService.getIntent, limited to this app's package. One instance is kept in a static
 * field: getInstance creates it on first use and ignores the context it is given on later calls.
 */
package cyvofen.cpsc;

import android.content.Context;
import android.content.Intent;

public final class ServiceManager {

    private Context context;

    private static ServiceManager serviceManager;

    public static ServiceManager getInstance(Context context) {
        if (serviceManager == null)
            serviceManager = new ServiceManager(context);

        return serviceManager;
    }

    ServiceManager(Context context) {
        this.context = context;
        serviceManager = this;
    }

    public void startService() {
        // The start request runs on a new thread, and the flag is set there only after
        // startService returns, so a caller that reads the flag right after startService may still
        // see the old value.
        Thread serviceThread = new Thread(new Runnable() {

            public void run() {
                Intent intent = NotificationService.getIntent();
                intent.setPackage(context.getPackageName());
                context.startService(intent);
                NotificationConstants.IS_CPS_SERVICE_RUN = true;
            }
        });
        serviceThread.start();
    }

    public void stopService() {
        Intent intent = NotificationService.getIntent();
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
        NotificationConstants.IS_CPS_SERVICE_RUN = false;
    }

}
