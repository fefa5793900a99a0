/*
 * Implements VideoRPC, the class named as implementer by its RPCRest annotation, supplying a body
 * for each of the two posted operations.
 */
package cyvofen.im.chat.video.service.rpc.rest;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.im.chat.video.service.bean.VideoBean;
import cyvofen.im.chat.video.service.rpc.VideoRPC;

public class VideoRest implements VideoRPC {
    @Override
    public RestStatusBean addLogRecord(VideoBean videoBean) {
        return null;
    }

    @Override
    public RestStatusBean sendIMRecord(VideoBean videoBean) {
        return null;
    }
}
