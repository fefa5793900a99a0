/*
 * Describes the remote video chat calls as a REST client contract: both methods post a VideoBean
 * as the request body and read back a RestStatusBean.
 */
package cyvofen.im.chat.video.service.rpc;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.im.chat.video.service.bean.VideoBean;
import cyvofen.im.chat.video.service.rpc.rest.VideoRest;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;

/**
 * The RPCRest annotation names VideoRest as implementer, and each method path is resolved under
 * the /im prefix, so addLogRecord posts to /im/addLogRecord.
 */
@RPCRest(implementer = VideoRest.class)
@RequestMapping("/im")
public interface VideoRPC {
    /**
	 * 添加日志
	 */
    @RequestMapping(method = RequestMethod.POST, requestBody = true, value ="/addLogRecord")
	@ResponseBody
	public RestStatusBean addLogRecord(VideoBean videoBean);
    /**
     * 推送
     */
    @RequestMapping(method = RequestMethod.POST, requestBody = true, value ="/addLogRecord")
    @ResponseBody
    public RestStatusBean sendIMRecord(VideoBean videoBean);

}
