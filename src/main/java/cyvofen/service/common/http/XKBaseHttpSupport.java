package cyvofen.service.common.http;

/**
 * Base of the plain-HTTP supports that an @RpcHttp interface names; XKBaseServiceSupport creates
 * one instance of each support class (no-argument constructor) and shares it.
 */
public class XKBaseHttpSupport {
}
