package cyvofen.service.pr;

import java.text.ParseException;
import java.util.List;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKCommittingService;
import cyvofen.service.task.PHRTaskObject;

/**
 * Discription: 图片记录公共接口
 */
public interface PictureRecordService extends XKCommittingService {
	
	/**
	 * Called around uploads, so listeners can react before and after each upload.
	 */
	public interface UploadListener {
		public void onBeforeUpload();
		public void onAfterUpload();
	}
	
	/**
	 * 异步方法 发送图片
	 * @param pictureRecordObject
	 */
	public void sendPictureRecord(final PictureRecordObject pictureRecordObject);
	
	/**
	 * 根据记录id获取图片记录
	 * @param pictureRecordId
	 */
	public PictureRecordObject getPictureRecordById(String pictureRecordId) throws ParseException;
	
	/**
	 * 添加图片信息
	 * @param pictureRecordObject
	 * @return 是否成功
	 */
	public boolean addPictureRecordInfo(PictureRecordObject pictureRecordObject);
	
	
	/**
	 * 查询出所有图片信息
	 * @param startPoint 查询起始位置
	 * @param queryCount 总查询条目数量
	 * @return 图片记录列表 
	 */
	public List<PictureRecordObject> getPictureRecordInfo(int startPoint,int queryCount) throws ParseException;
	
	/**
	 * 根据用户id获取图片记录信息
	 * @param startPoint 查询起始位置
	 * @param queryCount 总查询条目数量
	 * @param phrCode 个人公卫号 
	 * @return 图片记录列表 
	 */
	public List<PictureRecordObject> getPictureRecordInfo(int startPoint,int queryCount,String phrCode) throws ParseException;

	/**
	 * Query for one person with generic search arguments; declares no ParseException, unlike the
	 * overloads above.
	 */
	public List<PictureRecordObject> getPictureRecordInfo(String phrCode, SearchArgs searchArgs);
	
	/**
	 * 更新图片信息对象
	 * @param pictureDetail
	 * @return 是否更新成功
	 */
	public boolean updatePictureInfo(PictureDetailObject pictureDetail);

	/**
	 * The overload with phrCode is the one used after a download finishes; a true result marks
	 * that URL as done.
	 */
	public boolean updatePictureInfo(PictureDetailObject pictureDetail,String phrCode);

	/**
	 * Batch forms of the update above, for several pictures at once.
	 */
	public boolean updatePictureInfos(List<PictureDetailObject> pictureDetails);

	/**
	 * Batch update limited to one person's records.
	 */
	public boolean updatePictureInfos(List<PictureDetailObject> pictureDetails, String phrCode);
	
	/**
	 * 删除图片记录
	 * @param pictureRecordObject
	 */
	public void delectPictureRecord(PictureRecordObject pictureRecordObject);
	
	/**
	 * 删除图片详细
	 * @param pictureDetailObject
	 */
	public void delectPictureDetails(PictureDetailObject pictureDetailObject);
	
	/**
	 * 查询记录下的所有图片列表 
	 * 
	 * @param pictureRecordId
	 * @return List<PictureDetailObject>
	 */
	public List<PictureDetailObject> getPictureListByRecordId(String pictureRecordId);
	
	/**
	 * 检查数据库中是否存在某张图片
	 * @param pictureRecordId
	 * @return boolean
	 */
	public boolean judgePictureExist(String pictureRecordId);
	
	/**
	 * 根据某张图片信息查询出该图片记录
	 * 
	 * 
	 * @param picId
	 * @return PictureRecordObject
	 */
	public PictureRecordObject getPicRecordByPicId(String picId);
	
	/**
	 * 添加上传监听器
	 * @param uploadListener
	 */
	public void addUploadListener(UploadListener uploadListener);
	
	/**
	 * 删除上传监听器
	 * @param uploadListener
	 */
	public void removeUploadListener(UploadListener uploadListener);
	
	/**
	 * 停止上传
	 */
	public boolean stopCommitPictureRecord();
	
	/**
	 * 获取任务明细列表
	 * @param pictureUploadStatus
	 * @return List<PictureUploadBean>
	 */
	public List<PictureUploadBean> getPictureRecords(PictureUploadStatus pictureUploadStatus);
	
	/**
	 * 添加任务
	 * @param phrCode
	 * @param task
	 */
	public void addRecordTask(String phrCode,PHRTaskObject task);
	
	/**
	 * 补接图片
	 * @param oldPictureRecord 旧图片记录
	 * @param pictureDetailObjects 补充图片列表
	 * @return boolean
	 */
	public boolean supplementaryPicture(PictureRecordObject oldPictureRecord,List<PictureDetailObject> pictureDetailObjects);
	
	/**
	 * 根据图片id添加图片记录id
	 * @param PictureDetailObject
	 */
	public void addPictureAndRecordId(PictureDetailObject PictureDetailObject);

	/**
	 * 是否有未上传图片
	 * 
	 */
	@Override
	public boolean hasSyncRecord();
	
	/**
	 * 根据某类型统计图片记录数量
	 */
	public int countRecords(PictureRecordType type);
	
	/**
	 * 查询出需要上传的图片记录
	 * @param recordType
	 */
	public List<PictureRecordObject> getSyncPicRecords(PictureRecordType recordType);
	
	
	/**
	 * 设置图片记录对象
	 * @param pictureRecordObject
	 */
	public void setPictureRecordObject(PictureRecordObject pictureRecordObject);
	
	/**
	 * 更新图片记录，无同步操作。慎用
	 * @param pictureRecordObject
	 */
	public void updatePictureRecord(PictureRecordObject pictureRecordObject);

}
