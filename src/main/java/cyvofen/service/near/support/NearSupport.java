/*
 * Implements NearService by delegating to one NearThrift instance: the list lookup runs on the
 * caller's thread, while the detail lookup is wrapped in an AsyncExecutor bound to the caller's
 * callback.
 */
package cyvofen.service.near.support;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.near.HospitalObject;
import cyvofen.service.near.LocationObject;
import cyvofen.service.near.NearService;
import cyvofen.service.near.rpc.thrift.NearThrift;

/**
 * 查找附近医院功能支持类.
 */
public class NearSupport extends XKRelativeSupport implements NearService {
	
	private NearThrift nearRPC = new NearThrift();

	/**
	 * Both hooks return null, so this support contributes no JSON on update or commit.
	 */
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

	@Override
	public List<HospitalObject> getNearHospitalList(LocationObject locationObject,double nearrange) {
		return nearRPC.getNearHospitalList(locationObject,nearrange);
	}
	
	@Override
	public void searchHospitalDetail(final Callback<HospitalObject> callback, final String hospitalId, final int number,final int pageSize){
		new XKBaseServiceSupport.AsyncExecutor<HospitalObject>(callback){
			
			@Override
			protected HospitalObject execute(int command) throws Throwable{
				return nearRPC.getNearHospitalDetail(hospitalId, number, pageSize);
			}
		}.trigger();
	}
}
