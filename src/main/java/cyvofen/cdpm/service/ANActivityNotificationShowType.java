/*
 * Lists the ways a notice can be displayed, each with a fixed integer code from 0 to 4 that
 * getCode returns. A nested class gives Gson the generic type of a list of these values for
 * persistence.
 */
package cyvofen.cdpm.service;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

/**
 * 介绍：活动通知APP
 * 内容：活动显示种类 
 * */
public enum ANActivityNotificationShowType implements Serializable {
	ANShowType_NONE(0),/*免通知状态*/
	ANShowType_STATUS_BAR(1),/*显示用数据类型为--状态栏类型*/
	ANShowType_SPLASH_SCREEN(2),/*显示用数据类型为--启动页类型*/
	ANShowType_POPUP_SCREEN(3),/*显示用数据类型为--弹屏类型*/
	ANShowType_OTHER(4);/*定义以为类型*/
	public int code = 0;

	ANActivityNotificationShowType(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	/**
	 * Implements PersistenceColumn.GsonType so a column can be converted with Gson as a List of
	 * this enum.
	 */
	public class ANActivityNotificationShowTypeGsonType implements PersistenceColumn.GsonType {
		@Override
		public Type getType() {
			// The anonymous TypeToken subclass keeps the List element type, which a plain List
			// class literal would lose to erasure.
			Type listType = new TypeToken<List<ANActivityNotificationShowType>>() {
			}.getType();
			return listType;
		}
	}
}
