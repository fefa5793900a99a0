/*
 * Declares what a module implements to react to a failed authentication by logging in again and to
 * report the login outcome to a listener.
 */
package cyvofen.service.common.Authentication;

/**
 * <p><b>Title：AuthenticationExceptionProcesserIface.java<b></p>
 * <p><b>Description：</b>鉴权登录异常处理接口，供各模块调用(实现)</p>
 **/

public interface AuthenticationExceptionProcesserIface {
    /**
     * 鉴权失败，重新登录
     */
    public void onAuthenticationExceptionException();

    public void setLoginFinishListener(LoginFinishListener loginFinishListener);
}
