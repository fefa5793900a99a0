/*
 * Serializable inspection-detail value object whose public fields are tagged for mapping to the
 * Thrift InspectionDetail type through the project's Thrift annotations; the getters and setters
 * only read and write those same fields, with no checks or copying.
 */
package cyvofen.service.pr;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionDetail;

import java.io.Serializable;
import java.util.List;

import cyvofen.service.common.thrift.annotation.ThriftCollectionField;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * Discription: 检查明细.
 */
@ThriftObject(InspectionDetail.class)
public class IVMInspectionDetail implements Serializable {
	
	/**
	 * Kept fixed so Java serialization treats stored or sent instances as compatible with this
	 * class across compatible field changes.
	 */
	private static final long serialVersionUID = 1587038487308840497L;

	/** 停药时间(天) */
	@ThriftField()
	public String stopTime;
	
	/** 一级项目 */
	@ThriftField()
	public String level1Name;
	
	/** 二级项目名称列表 */
	@ThriftField()
	@ThriftCollectionField(String.class)
	public List<String> level2NameList;
	
	/** 检验/检查 */
	@ThriftField()
	public InspectionType inspectionType;
	
	/** 注意事项 */
	@ThriftField()
	public String precautions;

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public String getLevel1Name() {
		return level1Name;
	}

	public void setLevel1Name(String level1Name) {
		this.level1Name = level1Name;
	}

	/**
	 * Returns the held list itself, so a caller that modifies it changes this object's list; null
	 * until set.
	 */
	public List<String> getLevel2NameList() {
		return level2NameList;
	}

	public void setLevel2NameList(List<String> level2NameList) {
		this.level2NameList = level2NameList;
	}

	public InspectionType getInspectionType() {
		return inspectionType;
	}

	public void setInspectionType(InspectionType inspectionType) {
		this.inspectionType = inspectionType;
	}

	public String getPrecautions() {
		return precautions;
	}

	public void setPrecautions(String precautions) {
		this.precautions = precautions;
	}
	
	
}
