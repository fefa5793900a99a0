/*
 * Implements the blood pressure REST contract with a getReportList that returns null and one
 * listener instance handed out as the request hook. The listener acts only on exceptions: a
 * request failure caused by a socket timeout shows a timeout toast, and every other callback does
 * nothing or returns null or false.
 */
package cyvofen.service.report.rpc.rest;

import java.net.SocketTimeoutException;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.rest.HttpRequest;
import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.report.bean.BloodPressureRestBean;

public class BloodPressureReportRest implements BloodPressureReportRPC {

    @Override
    public BloodPressureRestBean getReportList(BloodPressureRestBean restBean) {
        return null;
    }

    @Override
    public RestRequestListener getRestRequestListener() {
        return listener;
    }

    /**
     * Created once per instance, so getRestRequestListener hands out the same object on each call.
     */
    RestRequestListener listener = new RestRequestListener() {

        @Override
        public void onRequestEnd(int requestMask, HttpRequest httpRequest) {

        }

        @Override
        public boolean onRequestBefore(int requestMask,
                                       HttpRequest httpRequest) {
            return false;
        }

        @Override
        public void onRequestException(int requestMask,
                                       HttpRequest httpRequest, Exception paramException) {
            // Only an HttpRequestException whose cause is a SocketTimeoutException gets a message;
            // any other exception produces none.
            if (paramException instanceof HttpRequest.HttpRequestException
                    && paramException.getCause() instanceof SocketTimeoutException) {
                // Posted to the main handler so the toast is shown on the main thread rather than
                // on the thread that reported the exception.
                XKBaseApplication.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.showToast(XKBaseApplication.getInstance(), XKApplication
                                .getInstance()
                                .getResources()
                                .getString(
                                        R.string.socket_timeout));
                    }
                });
            }
        }

        @Override
        public HttpRequest.ConnectionFactory getConnectionFactory() {
            return null;
        }

        @Override
        public String onDoRequest(int requestMask, HttpRequest httpRequest) {
            return null;
        }

    };
}
