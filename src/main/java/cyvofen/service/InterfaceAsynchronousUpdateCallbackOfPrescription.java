package cyvofen.service;

import java.util.List;

import cyvofen.service.prescription.PHRPrescriptionObject;

/**
 * 医嘱异步更新回调
 */
public interface InterfaceAsynchronousUpdateCallbackOfPrescription {

	/* 获取数据库医嘱回调 */
	public void getDatabaseComplete(List<PHRPrescriptionObject> prescriptions);

	/* 医嘱更新回调 */
	public void updateComplete(List<PHRPrescriptionObject> prescriptions);
}
