/*
 * Holds one activity notice as a Serializable record of the ActivityRecordTable, with every field
 * marked as a persisted column. ActivitiesShowActivity and WebViewShowActivity pass it between
 * screens as an Intent extra. They use its Id and resoureUrl to load the splash image and its
 * detailUrl to render the HTML detail.
 */
package cyvofen.cdpm.service;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 介绍：活动通知APP
 * 内容：活动通知数据信息
 * */
@PersistenceTable(value = "ActivityRecordTable")
public class ANActivityOject implements Serializable{
	/**
	 * A fixed value lets instances passed in an Intent extra keep deserializing after the class's
	 * fields change.
	 */
	private static final long serialVersionUID = -3894294391058977582L;
	@PersistenceColumn
    public long Id;/*活动id号*/
	@PersistenceColumn
    public ANActivityNotificationType activityType;/*显示状态信息*/
	@PersistenceColumn
    public ANActivityNotificationShowType showType;
	@PersistenceColumn
	public boolean deleteState;/*查阅标志位*/
	@PersistenceColumn
	public String optTime;/*运营编辑更新时间时间*/
	@PersistenceColumn
    public String createTime;/*创建时间*/
	@PersistenceColumn
    public String startTime;/*活动开始时间*/
	@PersistenceColumn
    public String endTime;/*活动结束时间*/
	@PersistenceColumn
    public String title;/*活动名称标题*/
	@PersistenceColumn
    public String resoureUrl;/*活动附件图片Url地址*/
	@PersistenceColumn
    public String fileName;/*活动附件名称文件*/
	@PersistenceColumn
    public String fileUrl;/*文件路径地址*/
	/**
	 * Checked for null or empty to choose between the detail page and the main screen.
	 */
	@PersistenceColumn
	public String detailUrl;/*活动详情介绍地址*/
}
