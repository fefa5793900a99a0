/*
 * Declares the video chat log and push operations; the annotation names VideoSupport as the
 * implementation, which forwards each call to the VideoRPC client.
 */
package cyvofen.im.chat.video.service;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.im.chat.video.service.bean.VideoBean;
import cyvofen.im.chat.video.service.support.VideoSupport;
import cyvofen.service.common.service.ServiceSupport;

@ServiceSupport(support = VideoSupport.class)
public interface VideoService {
	/**
	 * 添加日志
	 */
	public RestStatusBean addLogRecord(VideoBean videoBean);
	/**
	 * 推送
	 */
	public RestStatusBean sendIMRecord(VideoBean videoBean);

}
