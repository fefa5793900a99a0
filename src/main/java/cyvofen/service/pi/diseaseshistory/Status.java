/*
 * Two-value enum marking whether a disease history record is new or being changed.
 */
package cyvofen.service.pi.diseaseshistory;

/**
 * 记录的编辑状态：新增或修改，决定提交时调用添加还是更新接口
 */
public enum Status {

    ADD,

    EDIT
}
