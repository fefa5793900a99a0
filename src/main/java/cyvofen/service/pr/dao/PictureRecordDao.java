/*
 * Declares the storage operations for picture records and the picture details that belong to them,
 * which are linked by record id. The @DaoSqlite annotation names PictureRecordSQLite as the
 * supporting SQLite class. Records and details each have add, update and delete calls, plus
 * existence checks keyed by id and login user. Queries list records by user, type and page, or
 * find a record from one of its pictures. A group of upload calls selects by PictureUploadStatus,
 * and a group of sync calls lists pending records and reads or stores a last sync id for each user
 * and type.
 */
package cyvofen.service.pr.dao;

import java.text.ParseException;
import java.util.List;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.PictureUploadBean;
import cyvofen.service.pr.PictureUploadStatus;
import cyvofen.service.pr.dao.sqlite.PictureRecordSQLite;

/**
 * The support class is given as a class literal, so renaming or moving PictureRecordSQLite must
 * also update this annotation.
 */
@DaoSqlite(support = PictureRecordSQLite.class)
public interface PictureRecordDao extends XKRelativeDAO {

	//save record
	void addPictureRecord(PictureRecordObject pictureRecord, String userId, boolean isSync);
	
	//update record
	int updatePictureRecord(PictureRecordObject pictureRecord);
	
	//delete record
	void deletePictureRecord(PictureRecordObject pictureRecord);
	
	//save detail
	public void addPictureDetail(PictureDetailObject pictureDetailObject);
	/**
	 * Overload that adds the login user and the isSync flag, matching the parameters of
	 * addPictureRecord.
	 */
	public void addPictureDetail(PictureDetailObject pictureDetail,
            String loginUserId, boolean isSync);
	/**
	 * Batch form of the overload above; one user id and one sync flag apply to every detail in the
	 * list.
	 */
	public void addPictureDetails(List<PictureDetailObject> pictureDetails,
            String loginUserId, boolean isSync);
	
	//update detail
	int updatePictureDetail(PictureDetailObject pictureDetail);
	/**
	 * Same as the single-argument update, with the login user supplied as well.
	 */
	int updatePictureDetail(PictureDetailObject pictureDetail,
            String loginUserId);
	/**
	 * Batch update; returns an int like the single-detail updates.
	 */
	int updatePictureDetails(List<PictureDetailObject> pictureDetails);
	/**
	 * Batch update with one login user for the whole list.
	 */
	int updatePictureDetails(List<PictureDetailObject> pictureDetails,
            String loginUserId);
	
	//delete detail
	public void deletePictureDetail(PictureDetailObject pictureDetail);
	
	/**
	 * 判断此id的记录在本地是否存在
	 * @param pictureRecord
	 * @param loginUserId 
	 * @return true 存在 false 不存在
	 */
	boolean judgedThere(PictureRecordObject pictureRecord, String loginUserId);
	
	/**
     * 判断此id的detail在本地是否存在
     * @param pictureDetail
     * @param loginUserId
     */
    boolean judgedDetailThere(PictureDetailObject pictureDetail,
            String loginUserId);
	
	/**
     * 获取图片列表
     * @param pictureRecordId
     */
    List<PictureDetailObject> getPictureListByRecordId(String pictureRecordId);
	/**
	 * 获取图片列表
	 * @param pictureRecordId
	 * @param loginUserId
	 */
	List<PictureDetailObject> getPictureListByRecordId(String pictureRecordId,
            String loginUserId);
	
	/**
	 * 根据图片id返回对应图片详情
	 * @param pictureDetailId
	 */
	public PictureDetailObject getPictureListByDetailId(String pictureDetailId);
	
	/**
	 * 根据loginUserId和type查询图片记录
	 * @param loginUserId
	 * @param type
	 * @param searchArgs 不用时设置为null
	 */
	List<PictureRecordObject> getPictureRecords(String loginUserId, PictureRecordType type, SearchArgs searchArgs);
	
	/**获取图片图片记录条数
	 * @param loginUserId
	 * @param type
	 */
	int getPictureRecordCount(String loginUserId, PictureRecordType type);
	
	/**根据图片记录id返回图片记录
	 * @param pictureRecordId
	 */
	PictureRecordObject getRecordById(String pictureRecordId) throws ParseException;
	
    /**根据图片id返回图片记录
     * @param pictureId
     */
    PictureRecordObject getPicRecordByPicId(String pictureId);
	
	/**
	 * 分页获取图片记录
	 * @param pageNo
	 * @param pageSize
	 * @param type
	 * @throws ParseException
	 */
	List<PictureRecordObject> getPictureRecords(int pageNo, int pageSize, PictureRecordType type) throws ParseException;
	
	/**
	 * Counts by type alone, unlike the overload above that also filters by login user.
	 */
	int getPictureRecordCount(PictureRecordType type);
	
	// 统计指定类型的图片记录条数
	int countRecords(PictureRecordType type);
	
	/**
	 * Paged listing narrowed to one user; it throws ParseException like the other paged overload.
	 */
	List<PictureRecordObject> getPictureRecords(int pageNo, int pageSize, String loginUserId, PictureRecordType type) throws ParseException;
	
	/**************************上传图片用*************************************/
	public List<PictureUploadBean> getPictrueRecords(PictureRecordType type, PictureUploadStatus uploadStatus);
	
	/**
	 * Returns a single detail for the type and status, while getPictrueRecords returns a list of
	 * upload beans.
	 */
	public PictureDetailObject getPictureDetail(PictureRecordType type, PictureUploadStatus uploadStatus);
	
	/**************************同步用*************************************/
	public List<PictureRecordObject> getSyncPictureRecord(PictureRecordType type);
	
	/**
	 * Takes only a record id, with no user or type.
	 */
	public void delectSyncPictureRecord(String pictureRecordId);
	
	/**
	 * Detail counterpart of the call above, keyed by picture id.
	 */
	public void delectSyncPictureDetail(String pictureDetailId);
	
	/*
	 *获取lastUpdateId
	 */
	public Integer getLastSyncId(String loginUserId, PictureRecordType type);
	
	/*
	 *更新lastUpdateId
	 */
	public void setLastSyncIdByType(String loginUserId, PictureRecordType type, int lastUpdateId);
}
