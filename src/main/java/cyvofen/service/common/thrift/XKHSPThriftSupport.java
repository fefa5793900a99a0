package cyvofen.service.common.thrift;

/**
 * HSP协议入口类
 *
 */
public abstract class XKHSPThriftSupport extends XKBaseThriftSupport {

}
