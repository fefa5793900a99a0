/*
 * Lists the kinds of notice content, with codes 0 to 3 returned by getCode. A nested class
 * supplies the Gson list type for persistence.
 */
package cyvofen.cdpm.service;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

/**
 * 介绍：活动通知APP
 * 内容：活动通知用户信息确认类型
 * */
public enum ANActivityNotificationType implements Serializable {
	/*0 无类型不走数据添加
	 * 1 有详情介绍内容的数据形式
	 * 2 无详情内容的广告条数据形式
	 * 3 留以后类型
	 * */
	ANType_NONE(0),
	ANType_IS_DETAIL(1),
	ANType_NO_DETAIL(2),
	ANType_OTHER(3);
	public int code = 0;

	ANActivityNotificationType(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	/**
	 * Lets a PersistenceColumn holding a list of these values be converted with Gson.
	 */
	public class ANActivityNotificationTypeGsonType implements PersistenceColumn.GsonType {
		@Override
		public Type getType() {
			// The element type survives erasure only because the TypeToken is subclassed
			// anonymously here.
			Type listType = new TypeToken<List<ANActivityNotificationType>>() {
			}.getType();
			return listType;
		}
	}
}
