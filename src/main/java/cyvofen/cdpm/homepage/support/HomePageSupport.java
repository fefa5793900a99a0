/*
 * Fetches home-page data through homePageRPC and caches each non-empty result as JSON in a Memory
 * store. The FromMemory methods can then rebuild the last good copy without a network call, using
 * getIndexBean, which yields null when nothing usable is stored. The FromRPC methods return the
 * fetched bean whether or not it was cached. A user's chosen site flag is sent to the server on a
 * background thread and saved locally at once, and getUserSiteFlagFromMemory reads that local copy
 * back. The instance also logs homePageRPC's request events.
 */
package cyvofen.cdpm.homepage.support;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import cyvofen.cdpm.homepage.HomePageService;
import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.entity.SiteFlagBean;
import cyvofen.cdpm.homepage.rpc.HomePageRPC;
import cyvofen.cdpm.homepage.rpc.MemberInfoRPC;
import cyvofen.frame.Log;
import cyvofen.service.common.Memory;
import cyvofen.service.common.rest.HttpRequest;
import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class HomePageSupport extends XKBaseServiceSupport implements HomePageService, RestRequestListener {
	
	/**
	 * Used as a key prefix, so banner JSON is stored per site flag: siteFlag "01" gives the key
	 * "BANNER_LIST01".
	 */
	public static final String BANNER_LIST = "BANNER_LIST" ;
	public static final String SITE_FLAG_LIST = "SITE_FLAG_LIST" ;
	public static final String USER_SITE_FLAG = "USER_SITE_FLAG" ;
	public static final String ALL = "ALL" ;
	private Memory memory = new Memory("HomePageSupport");
	@RpcRestInject
	private MemberInfoRPC memberInfoRPC;
	
	@RpcRestInject
	private HomePageRPC homePageRPC ;
	
	public HomePageSupport(){
		// Registers this object for homePageRPC's request callbacks; the injected field must
		// already be set when the constructor body runs, since it is dereferenced here.
		homePageRPC.setRequestListener(this) ;
	}
	@Override
	public IndexBean getIndexBeanFromRPC(String siteFlag) {
		IndexBean indexBean = homePageRPC.index(siteFlag) ;
		if(indexBean == null){
			indexBean = null ;
		}else{
			ObjectMapper mapper = new ObjectMapper() ;
			try {
				// The banner entry is written only for a non-empty banner list, so an empty reply
				// keeps the previous cached copy. The whole bean is serialized, not just the list.
				// A JSON failure skips the remaining write, but the bean is still returned.
				if(indexBean != null && indexBean.getChConfBannersBeans() != null &&indexBean.getChConfBannersBeans().size() != 0)
				memory.setPrefString(BANNER_LIST+siteFlag, mapper.writeValueAsString(indexBean)) ;
				// The same full bean is also cached as the site-flag list when it carries site
				// flags, so one index call can refresh both entries.
				if(indexBean != null && indexBean.getChConfSiteFlagBeans() != null &&indexBean.getChConfSiteFlagBeans().size() != 0)
				memory.setPrefString(SITE_FLAG_LIST, mapper.writeValueAsString(indexBean));
			} catch (JsonProcessingException e) {
				
			}
		}
		return indexBean;
	}
	
	@Override
	public IndexBean getBannerListFromRPC(String siteFlag) {
		IndexBean indexBean = homePageRPC.getBannerList(siteFlag);
		ObjectMapper mapper = new ObjectMapper() ;
		if(indexBean == null){
			
		}else{
			try {
				if(indexBean != null && indexBean.getChConfBannersBeans() != null &&indexBean.getChConfBannersBeans().size() != 0)
				memory.setPrefString(BANNER_LIST+siteFlag, mapper.writeValueAsString(indexBean)) ;
			} catch (JsonProcessingException e) {
				
			}
		}
		return indexBean;
	}
	
	@Override
	public IndexBean getBannerListFromMemory(String siteFlag) {
		String jsonStr = memory.getPrefString(BANNER_LIST+siteFlag) ;
		return getIndexBean(jsonStr) ;
	}
	@Override
	public IndexBean getSiteFlagListFromRPC() {
		
		IndexBean indexBean = homePageRPC.siteFlagList();
		// Only a reply with at least one site flag is cached; a null or empty reply is still
		// returned to the caller.
		if(indexBean != null &&indexBean.getChConfSiteFlagBeans() != null && indexBean.getChConfSiteFlagBeans().size() != 0){
			ObjectMapper mapper = new ObjectMapper() ;
			if(indexBean == null){
				
			}else{
				try {
					if(indexBean != null && indexBean.getChConfSiteFlagBeans() != null &&indexBean.getChConfSiteFlagBeans().size() != 0)
					memory.setPrefString(SITE_FLAG_LIST, mapper.writeValueAsString(indexBean)) ;
				} catch (JsonProcessingException e) {
					
				}
			}
		}
		return indexBean ;
	}
	
	@Override
	public IndexBean getSiteFlagListFromMemory() {
		String jsonStr = memory.getPrefString(SITE_FLAG_LIST) ;
		return getIndexBean(jsonStr) ;
	}
	private IndexBean getIndexBean(String jsonStr) {
		IndexBean indexBean ;
		// Null or empty input and JSON that fails to parse both give null, so callers cannot tell
		// "never cached" from "unreadable".
		if(TextUtils.isEmpty(jsonStr)){
			indexBean = null ;
		}else{
			ObjectMapper mapper = new ObjectMapper();
			try {
				indexBean = mapper.readValue(jsonStr, IndexBean.class);
			} catch (IOException e) {
				
				indexBean = null ;
			}
		}
		return indexBean;
	}
	@Override
	public void updateSiteFlag(final String personCode, final String siteFlag,
			SiteFlagBean siteFlagBean) {
		//保存在服务器
		new Thread() {
			@Override
			public void run() {
				memberInfoRPC.updateSiteFlag(personCode, siteFlag);
			}
		}.start() ;
		
		// Only siteFlagBean is stored locally, under one key that is not tied to personCode.
		try {
			//保存在本地
			memory.setPrefString(USER_SITE_FLAG, new ObjectMapper().writeValueAsString(siteFlagBean));
		} catch (JsonProcessingException e) {
		}
	}
	@Override
	public SiteFlagBean getUserSiteFlagFromMemory() {
		//界面上显示的站点信息
		SiteFlagBean siteFlagBean ;
		String userSiteFlag = memory.getPrefString(USER_SITE_FLAG);
		if(TextUtils.isEmpty(userSiteFlag)){
			siteFlagBean = null ;
		}else{
			ObjectMapper mapper = new ObjectMapper();
			try {
				siteFlagBean = mapper.readValue(userSiteFlag, SiteFlagBean.class);
			} catch (IOException e) {
				siteFlagBean = null ;
			}
		}
		return siteFlagBean ;
	}
	
	@Override
	public HttpRequest.ConnectionFactory getConnectionFactory() {
		return null;
	}

	@Override
	public boolean onRequestBefore(int maskid, HttpRequest httpRequest) {
		Log.i("开始发送请求", "maskid"+maskid);
		return false;
	}
	
	@Override
	public void onRequestEnd(int maskid, HttpRequest httpRequest) {
		Log.i("请求成功结束", "maskid"+maskid);
	}
	@Override
	public void onRequestException(int maskid, HttpRequest httpRequest,
			Exception ex) {
		Log.e("请求发生异常", "maskid"+maskid,ex);
	}
	
	@Override
	public String onDoRequest(int maskid, HttpRequest httpRequest) {
		return null;
	}

	
}
