/*
 * Service contract for submitting feedback. The ServiceSupport annotation names XKAdviceSupport as
 * the class that implements it.
 */
package cyvofen.service.advice.service;

import cyvofen.service.advice.XKAdviceObject;
import cyvofen.service.advice.support.XKAdviceSupport;
import cyvofen.service.common.service.ServiceSupport;

@ServiceSupport(support = XKAdviceSupport.class)
public interface XKAdviceService {
	
	/**
	 * @description：添加一条意见反馈
	 * @param mXKAdviceObject 意见反馈实体对象
	 */
	public String addAdvice(XKAdviceObject mXKAdviceObject);
}
