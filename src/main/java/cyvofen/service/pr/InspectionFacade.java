package cyvofen.service.pr;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.pr.support.InspectionFacadeSupport;
import cyvofen.service.task.PHRTaskObject;

/**
 * Description:检查/检验图片Facade
 */
@ServiceSupport(support= InspectionFacadeSupport.class)
public interface InspectionFacade {
	
	/**
	 * 新增记录，添加任务，更新成功状态
	 * 
	 * @param pr
	 * @param task
	 */
	public void addInspectionRecord(PictureRecordObject pr,PHRTaskObject task);
}
