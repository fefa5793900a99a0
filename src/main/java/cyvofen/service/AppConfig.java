/*
 * Holds process-wide settings as static fields: folders, identifiers, a flag, and SQL upgrade
 * statements grouped by database type and target version. readConfig reads appFolder +
 * "/config.properties", so appFolder must be set before it runs. It passes one server index and an
 * optional override address to four support classes, then sets the flag from
 * task.calendar.time.visible, which is false unless the value is "true" in any case. Every error
 * is logged rather than thrown.
 */
package cyvofen.service;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import cyvofen.frame.Log;
import cyvofen.service.common.rest.XKBaseRestSupport;
import cyvofen.service.common.thrift.XKBaseCMSSupport;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * 应用配置对象
 */
public class AppConfig {
	
	public static String appFolder;//!< 应用目录
	public static String updateApkName;//!< 更新apk的文件名
	public static String cacheFolder;//!< 缓存文件夹
	public static String appId;//!<appId唯一标识
	public static String appPackageName; //!<包名
	public static String updatehint; //!<版本更新内容
	
	private static boolean taskCalendarTimeVisible; //!< 康复计划是否可以看到时期
	
	public static String getAppFolder() {
		return appFolder;
	}

	public static void setAppFolder(String appFolder) {
		AppConfig.appFolder = appFolder;
	}

	public static String getUpdateApkName() {
		return updateApkName;
	}

	public static void setUpdateApkName(String updateApkName) {
		AppConfig.updateApkName = updateApkName;
	}

	public static String getCacheFolder() {
		return cacheFolder;
	}

	public static void setCacheFolder(String cacheFolder) {
		AppConfig.cacheFolder = cacheFolder;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		AppConfig.appId = appId;
	}

	// 数据库更新 sql 语句
	public static final Map<SQLType, List<List<String>>> SQL_MAP = new HashMap<SQLType, List<List<String>>>();
	
	/**
	 * Chooses which outer list in SQL_MAP addSql writes to; each type has its own list, indexed by
	 * version.
	 */
	public enum SQLType {
		COMMON, USER
	}
	
 	/**增加Sql语句到SQL_MAP
 	 * param sqlType	必须是公共数据库或用户数据库
 	 * param version		升级到的版本号
 	 * param sql			加入的sql语句
 	 * */
 	public static void addSql(SQLType sqlType, int version, String sql){
 		// The outer list for a type is created on first use and put back in the map, so later
 		// calls add to the same list.
 		List<List<String>> versionSqlTypeList = SQL_MAP.get(sqlType);
 		if(versionSqlTypeList == null){
 			versionSqlTypeList = new ArrayList<List<String>>();
 			SQL_MAP.put(sqlType, versionSqlTypeList);
 		}
 		
 		List<String> versionSqlList = null;
 		// The list is padded up to the version index, so each version's statements share one list.
 		while(version >= versionSqlTypeList.size()){
 			versionSqlTypeList.add(new ArrayList<String>());
 		}
 		// After padding, any non-negative version is in range; for example addSql(USER, 3, s) on
 		// an empty map adds lists 0 to 3 and puts s in list 3. A negative version skips both the
 		// padding and this lookup, so its statement goes into a new list added after the last one.
 		if(  version >= 0 && version < versionSqlTypeList.size()){
 			versionSqlList = versionSqlTypeList.get(version);
 		}
 		if(versionSqlList == null){
 			versionSqlList = new ArrayList<String>();
 			versionSqlTypeList.add(versionSqlList);
 		}
 		versionSqlList.add(sql);
 	}
	public static void readConfig() {
		try {
			Properties p = new Properties();
			InputStream is = new FileInputStream(appFolder + "/config.properties");
			p.load(is);

			// A missing server key gives index 0; a non-numeric value throws here before any
			// setter runs, so all four classes keep their earlier settings.
			int index = Integer.parseInt(p.getProperty("server", "0"));
			XKBaseThriftSupport.setServerAddressIndex(index);
			XKBaseHybirdSupport.setServerAddressIndex(index);
			XKBaseCMSSupport.setServerAddressIndex(index);
			XKBaseRestSupport.setServerAddressIndex(index);
			// server.address (and push.address) point all four at one server, e.g. a local
			// stand-in; unset, each keeps the address its index selects.
			String serverAddress = p.getProperty("server.address");
			// Only the Thrift support is also given push.address.
			XKBaseThriftSupport.setServerAddress(serverAddress, p.getProperty("push.address"));
			XKBaseHybirdSupport.setServerAddress(serverAddress);
			XKBaseCMSSupport.setServerAddress(serverAddress);
			XKBaseRestSupport.setServerAddress(serverAddress);

			//康复计划时期显示
			taskCalendarTimeVisible = Boolean.valueOf(p.getProperty("task.calendar.time.visible", "false"));
			
		}
		catch (FileNotFoundException e) {
			// Unlike the other handlers, this one logs without the exception; none of the settings
			// are changed.
			Log.e("XKBaseThriftSupport", "FileNotFoundException");
		}
		catch (IOException ie) {
			Log.e("XKBaseThriftSupport", "IOException", ie);
		}
		catch (NumberFormatException ne) {
			Log.e("XKBaseThriftSupport", "NumberFormatException", ne);
		}
		catch (Exception e) {
			Log.e("XKBaseThriftSupport", e.getClass().getSimpleName(), e);
		}
	}

	public static boolean isTaskCalendarTimeVisible() {
		return taskCalendarTimeVisible;
	}

	public static void setTaskCalendarTimeVisible(boolean taskCalendarTimeVisible) {
		AppConfig.taskCalendarTimeVisible = taskCalendarTimeVisible;
	}
	
}
