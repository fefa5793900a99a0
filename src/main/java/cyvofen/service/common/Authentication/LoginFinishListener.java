/*
 * Callback pair that tells the caller of a login whether it succeeded or failed.
 */
package cyvofen.service.common.Authentication;

/**
 * 登录完成后的监听提供给调用登录接口的方取得登录成功与否的状态
 */
public interface LoginFinishListener {

    public void onLoginSuccessed();

    public void onLoginFailure();

}
