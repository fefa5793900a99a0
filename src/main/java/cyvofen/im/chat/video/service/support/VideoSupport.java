/*
 * Service-side implementation of VideoService, named by that interface's ServiceSupport
 * annotation, which delegates both operations to an injected VideoRPC client.
 */
package cyvofen.im.chat.video.service.support;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.im.chat.video.service.VideoService;
import cyvofen.im.chat.video.service.bean.VideoBean;
import cyvofen.im.chat.video.service.rpc.VideoRPC;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class VideoSupport extends XKBaseServiceSupport implements VideoService {
    /**
     * Populated through RpcRestInject rather than a constructor; both methods pass the bean
     * through it unchanged and return its result directly.
     */
    @RpcRestInject
    private VideoRPC videoRPC;
    @Override
    public RestStatusBean addLogRecord(VideoBean videoBean) {
        return videoRPC.addLogRecord(videoBean);
    }

    @Override
    public RestStatusBean sendIMRecord(VideoBean videoBean) {
        return videoRPC.sendIMRecord(videoBean);
    }
}
