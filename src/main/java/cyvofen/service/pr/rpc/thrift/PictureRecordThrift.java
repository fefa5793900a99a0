/*
 * Uploads picture records and single pictures to a Thrift picture-record service, lists records by
 * type and personal code, and marks a picture as accepted. Each public call hands an Invoker to
 * the inherited invoke(); the overridden run() casts its first extra argument back to an Invoker
 * and lets it talk to PicRecordService.Client. Uploads need a fixed order: the invoker's
 * setPicRecordInfo builds the request state, then run() streams the file in chunks under one UUID
 * through uploadPic and finally commits the record with that UUID. Because run() clears that state
 * in its finally block, every invoke must be preceded by a fresh setPicRecordInfo. stopTransport
 * can end an upload that is running on another thread.
 */
package cyvofen.service.pr.rpc.thrift;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.Period;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordInfo;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordService;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicType;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.RecordType;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.entity.EmrBean;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.error.NetParameterException;
import cyvofen.service.pr.error.SetPRInfoNetNetException;

public class PictureRecordThrift extends XKHSPThriftSupport {

	protected static final String PICTURE_RECORD_SERVICE_URL = "/rpc/thrift/pic-record-service.copa";

	private SetPicRecordInfoInvoker setPicRecordInfoInvoker = new SetPicRecordInfoInvoker();

	private SetPicRecordDetailInvoker setPicRecordDetailInvoker = new SetPicRecordDetailInvoker();

	private interface Invoker<R> {
		public R run(int markId, TProtocol protocol, CommArgs commArgs)
				throws TTransportException, AuthException, BizException,
				TException;
	}

	/**
	 * The Invoker is expected as the first element of args; any other type there fails the cast,
	 * and empty args throws.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		Invoker<?> invoker = ( Invoker<?>) args[0];
		return invoker.run(markId, protocol, commArgs);
	}
	/**
	 * 使用thrift提交PictureRecordObject到服务器，index是PictureRecordObject里面的图片（List） ，网络错误时，自动重试一次。
	 * 
	 * @param mPictureRecordObject
	 * @param mPictureDetailObject
	 * @param index
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 * @throws NetParameterException 
	 * @throws SetPRInfoNetNetException
	 */
	public PictureRecordObject setPicRecordInfo(PictureRecordObject mPictureRecordObject, PictureDetailObject mPictureDetailObject,
			int index) throws IOException, ParseException, SetPRInfoNetNetException, NetParameterException {
		// Defaults to allowing the single retry on BizException code 2.
		return setPicRecordInfo(mPictureRecordObject, mPictureDetailObject, index, true);
	}
	/**
	 * 使用thrift提交PictureRecordObject到服务器，index是PictureRecordObject里面的图片（List） ，网络错误时，自动重试一次。
	 * 
	 * @param mPictureRecordObject
	 * @param mPictureDetailObject
	 * @param index  mPictureDetailObject在mPictureRecordObject.getPictureDetailObjects()的位置。
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 * @throws NetParameterException 
	 * @throws SetPRInfoNetNetException
	 */
	public PictureRecordObject setPicRecordInfo(PictureRecordObject mPictureRecordObject, PictureDetailObject mPictureDetailObject,
			int index, boolean isResetOnexception) throws IOException, ParseException, SetPRInfoNetNetException, NetParameterException {
		// On success the same PictureRecordObject is updated and returned: server id, opt time and
		// extend info, plus the server id and URL of the picture at index.
		PicRecordInfo mPicRecordInfo = null;
		// Must run before each invoke, because the invoker's run() nulls the request fields when
		// it finishes.
		setPicRecordInfoInvoker.setPicRecordInfo(mPictureRecordObject, mPictureDetailObject);
		try {
			mPicRecordInfo = (PicRecordInfo) invoke(PICTURE_RECORD_SERVICE_URL, true, 1,"setPicRecordInfo", setPicRecordInfoInvoker);
			// The invoker returns null when the chunked upload did not finish, either because
			// chunk sizes fell below the limit or because stopTransport cleared the flag.
			if (mPicRecordInfo == null) {
				NetParameterException mNetNetParameterException = new NetParameterException("返回值异常");
				throw mNetNetParameterException;
			} else {
				mPictureRecordObject.setServerId(String.valueOf(mPicRecordInfo.getPicRecordId()));
				// Only the first returned detail is used, because the request always carries
				// exactly one detail.
				mPictureRecordObject.getPictureDetailObjects().get(index).setServerId("" + mPicRecordInfo.getDetailList() .get(0).getPicId());
				mPictureRecordObject.setOptTime(mPicRecordInfo.getOptTime());
				mPictureRecordObject.setRecordExtendInfo(mPicRecordInfo.getRecordExtendInfo());
			}
		} catch (BizException ex) {
			// Code 1 becomes a parameter error, code 2 gets one retry, and any other code becomes
			// SetPRInfoNetNetException(1001).
			switch (ex.code) {
			case 1:
				NetParameterException mNetNetParameterException = new NetParameterException("参数异常");
				throw mNetNetParameterException;
			case 2:
				if (!isResetOnexception) {
					SetPRInfoNetNetException mSetPRInfoNetNetException = new SetPRInfoNetNetException(1001);
					mSetPRInfoNetNetException.setErrorType(1001);
					throw mSetPRInfoNetNetException;
				}
				// 出错重试
				return setPicRecordInfo(mPictureRecordObject, mPictureDetailObject, index, false);
			default:
				throw new SetPRInfoNetNetException(1001);
			}
		}
		try {
			// If the index or the returned detail list does not allow this step, the catch below
			// turns the exception into SetPRInfoNetNetException.
			mPictureRecordObject.getPictureDetailObjects().get(index).setPicUrl(mPicRecordInfo.getDetailList() .get(0).getPicUrl());
			return mPictureRecordObject;
		} catch (Exception e) {
			SetPRInfoNetNetException mSetPRInfoNetNetException = new SetPRInfoNetNetException(1001);
			// Error type 1000 marks a response with no usable first detail; any other failure
			// keeps 1001.
			if (mPicRecordInfo.getDetailList() == null || mPicRecordInfo.getDetailList().size() < 1 || mPicRecordInfo.getDetailList() .get(0) == null)
				mSetPRInfoNetNetException.setErrorType(1000);
			throw mSetPRInfoNetNetException;
		}
	}

	/**
	 * Being static synchronized, it locks the class, so only one upload streams at a time across
	 * all instances. Each chunk goes to commitPicInfo with an increasing order and the same UUID,
	 * which is returned only when the file has been read to its end.
	 */
	private static synchronized String uploadPic(PictureDetailObject mPictureDetailObject, PicRecordService.Client picRecordServiceClient,
			CommArgs commArgs, StopUpdateLoad mStopUpdateLoad) {
		// size counts 1024-byte reads per chunk, so a chunk is up to size*1024 bytes; 1024 gives
		// 1,048,576 bytes.
		int size = 1024;
		long offset = 0;
		boolean splitSuccess = false;
		String picUUID = XKUUIDHelper.randomUUID();
		ByteBuffer picData;
		int order = 0;
		do {
			try {
				picData = readByteBuffer(mPictureDetailObject, offset, size);
				if (picData == null) {
					mStopUpdateLoad.setCommitRun(false);
					splitSuccess = true;
					break;
				}
				picRecordServiceClient.commitPicInfo(commArgs, picData, order,
						picUUID);
				// Advances by the full chunk length. Example: the first chunk covers bytes 0 to
				// 1,048,575, so the next read seeks to 1,048,576.
				offset += size * 1024;
				order++;
			} catch (Throwable ex) {
				ex.printStackTrace();
				size = size >> 1;
				if (size < 64) {
					mStopUpdateLoad.setCommitRun(false);
					splitSuccess = false;
				}
			}
		} while (mStopUpdateLoad.isCommitRun());
		if (!splitSuccess)
			picUUID = null;
		return picUUID;
	}

	/**
	 * Reads up to size buffers of 1024 bytes starting at indexRead. It returns null when nothing
	 * is read, which uploadPic treats as end of file.
	 */
	private static ByteBuffer readByteBuffer(PictureDetailObject mPictureDetailObject, long indexRead, int size) throws FileNotFoundException, IOException{
		// These checks only log; the method still goes on to open the file path.
		if (mPictureDetailObject == null) {
			Log.e("mPictureDetailObject ==>", "null");
		} else if (mPictureDetailObject.getPicLocal() == null) {
			Log.e("mPictureDetailObject.getPicLocal() ==>", "null");
		}
		RandomAccessFile fis = new RandomAccessFile(mPictureDetailObject.getPicLocal(), "r");
		fis.seek(indexRead);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = fis.read(buffer);
		int i = 0;
		// Each pass writes the previous read and then reads again. After size passes the last read
		// is discarded, and the next call seeks back to that position.
		while (len > 0 && i < size) {
			baos.write(buffer, 0, len);
			len = fis.read(buffer);
			i++;
		}
		baos.flush();
		fis.close();
		if (baos.size() == 0) {
			return null;
		}
		return ByteBuffer.wrap(baos.toByteArray());
	}

	/**
	 * 使用thrift提交PictureDetailObject到服务器，网络错误时，自动重试一次。
	 * 
	 * @param mPictureDetailObject
	 * @param mPictureRecordObject
	 * @return
	 * @throws IOException
	 * @throws NetParameterException 
	 * @throws SetPRInfoNetNetException
	 */
	public PictureDetailObject setPicRecordInfo(PictureDetailObject mPictureDetailObject, PictureRecordObject mPictureRecordObject) throws IOException, NetParameterException, SetPRInfoNetNetException {
		// Defaults to allowing the single retry on BizException code 2.
		return setPicRecordInfo(mPictureDetailObject, mPictureRecordObject, true);
	}

	/**
	 * 使用thrift提交PictureDetailObject到服务器，网络错误时，自动重试一次。
	 * 
	 * @param mPictureDetailObject
	 * @param mPictureRecordObject
	 * @return
	 * @throws IOException
	 * @throws SetPRInfoNetNetException
	 */
	public PictureDetailObject setPicRecordInfo(PictureDetailObject mPictureDetailObject, PictureRecordObject mPictureRecordObject, boolean isResetOnexception)throws IOException, NetParameterException, SetPRInfoNetNetException {
		// Adds one picture to an existing record. The invoker state must be rebuilt before each
		// invoke, which the retry below also does.
		setPicRecordDetailInvoker.setPicRecordInfo(mPictureDetailObject,mPictureRecordObject);
		try {
			// A null result means the chunked upload did not finish.
			PicRecordDetail mPicRecordInfo = (PicRecordDetail) invoke(PICTURE_RECORD_SERVICE_URL, true, 1,"setPicRecordInfo", setPicRecordDetailInvoker);
			if (mPicRecordInfo == null) {
				NetParameterException mNetNetParameterException = new NetParameterException("网络异常");
				throw mNetNetParameterException;
			} else{
				mPictureDetailObject.setPicUrl(mPicRecordInfo.getPicUrl());
				mPictureDetailObject.setServerId("" + mPicRecordInfo.getPicId());
			}
		} catch (BizException ex) {
			switch (ex.code) {
			case 1:
				NetParameterException mNetNetParameterException = new NetParameterException("参数异常");
				throw mNetNetParameterException;
			case 2:
				if (!isResetOnexception) {
					SetPRInfoNetNetException mSetPRInfoNetNetException = new SetPRInfoNetNetException(1001);
					mSetPRInfoNetNetException.setErrorType(1001);
					throw mSetPRInfoNetNetException;
				}
				// The retry passes false, so a second code 2 raises error type 1001. Its result
				// replaces the local reference that is returned.
				mPictureDetailObject = setPicRecordInfo(mPictureDetailObject, mPictureRecordObject, false);
				break;
			default:
				throw new SetPRInfoNetNetException(1001);
			}
		}
		return mPictureDetailObject;
	}

	/**
	 * 停止上传，中止服务器请求图片的process
	 */
	public void stopTransport() {
		// Stops whichever of the two invokers is active; calling this on an idle invoker only
		// affects the last StopUpdateLoad it created.
		setPicRecordInfoInvoker.stopTransport();
		setPicRecordDetailInvoker.stopTransport();
	}

	/**
	 * Holds the state for one "new record with its first picture" call; the fields are filled by
	 * setPicRecordInfo and read by run().
	 */
	private static class SetPicRecordInfoInvoker implements Invoker<PicRecordInfo> {
		private PicType mPicType;
		private PicRecordInfo info;
		private PictureDetailObject mPictureDetailObject;
		private StopUpdateLoad mStopUpdateLoad;
		private TTransport transport;

		public void setPicRecordInfo(PictureRecordObject mPictureRecordObject, PictureDetailObject mPictureDetailObject)throws FileNotFoundException, IOException, NetParameterException, ParseException {
			try {
				// Takes the text after the last dot, upper-cased with the English locale, and
				// looks it up as a PicType constant; a path ending in ".jpg" is looked up as
				// "JPG". With no dot the whole path is used. Any failure, including a null path,
				// is reported as a missing extension.
				String extensionStr = mPictureDetailObject.getPicLocal().substring(mPictureDetailObject.getPicLocal().lastIndexOf(".") + 1);
				mPicType = PicType.valueOf(extensionStr.toUpperCase(Locale.ENGLISH));
			} catch (Exception e) {
				throw new NetParameterException("本地图片路径没有扩展名");
			}
			if (mPictureRecordObject == null)
				throw new NetParameterException("检查记录为NULL");
			info = new PicRecordInfo();
			// The record type and diet point are matched to the Thrift enums by constant name, so
			// the names must be the same in both enums.
			info.setRecordType(RecordType.valueOf(mPictureRecordObject.getRecordType().name()));
			info.setRecordTime(mPictureRecordObject.getRecordTime());
			info.setRemark(mPictureRecordObject.getRemark());
			info.setRecordExtendInfo(mPictureRecordObject.getRecordExtendInfo());
			if (mPictureRecordObject.getDietPoint() != null
					&& !mPictureRecordObject.getDietPoint().equals(""))
				info.setPeriod(Period.valueOf(mPictureRecordObject.getDietPoint()));
			PicRecordDetail mPicRecordDetail = new PicRecordDetail();
			mPicRecordDetail.setSortOrder(mPictureDetailObject.getSortOrder());
			// Only the sort order is sent for the picture; the file itself goes separately through
			// uploadPic.
			info.setDetailList(Arrays.asList(new PicRecordDetail[] { mPicRecordDetail }));
			this.mPictureDetailObject = mPictureDetailObject;
		}

		@Override
		public PicRecordInfo run(int markId, TProtocol protocol,
				CommArgs commArgs) throws TTransportException, AuthException,
				BizException, TException {
			try {
				transport = protocol.getTransport();
				PicRecordService.Client picRecordServiceClient = new PicRecordService.Client(
						protocol);
				// A new stop flag per run, kept in a field so that stopTransport can reach it from
				// another thread.
				mStopUpdateLoad = new StopUpdateLoad();
				String picUUID = uploadPic(mPictureDetailObject,
						picRecordServiceClient, commArgs, mStopUpdateLoad);
				if (picUUID == null)
					return null;
				// The UUID ties this call to the chunks sent with commitPicInfo.
				return picRecordServiceClient.setPicRecordInfo(commArgs,
						picUUID, mPicType, info);
			} finally {
				mPicType = null;
				info = null;
				transport = null;
			}
		}

		public void stopTransport() {
			try {
				if (mStopUpdateLoad != null) {
					mStopUpdateLoad.setCommitRun(false);
				}
				// Reads the field once into a local, so a finally block that nulls the field on
				// another thread cannot cause a null dereference between the check and the close.
				TTransport transport = this.transport;
				if (transport != null) {
					// Closing the transport interrupts a blocked commitPicInfo; uploadPic catches
					// that as a chunk failure.
					transport.close();
				}
			} catch (Exception e) {
				Log.e("SetPicRecordInfoInvoker", "stopTransport", e);
			}
		}
	}

	/**
	 * Holds the state for one "add a picture to an existing record" call. It sends both the new
	 * detail and the parent record's fields.
	 */
	private static class SetPicRecordDetailInvoker implements Invoker<PicRecordDetail> {
		private PicRecordDetail info;
		private PicRecordInfo recordInfo;
		private PicType mPicType;
		private PictureDetailObject mPictureDetailObject;
		private StopUpdateLoad mStopUpdateLoad ;
		private TTransport transport;

		public void setPicRecordInfo(PictureDetailObject mPictureDetailObject, PictureRecordObject mPictureRecordObject) throws IOException, NetParameterException, SetPRInfoNetNetException {
			this.mPictureDetailObject=mPictureDetailObject;
			info = new PicRecordDetail();
			// The parent record's server id must be numeric; Integer.parseInt throws
			// NumberFormatException otherwise, and that exception is not converted.
			info.setPicRecordId(Integer.parseInt(mPictureDetailObject.getPicRecordServerID()));
			info.setSortOrder(mPictureDetailObject.getSortOrder());
			try {
				String extensionStr = mPictureDetailObject.getPicLocal().substring(mPictureDetailObject.getPicLocal().lastIndexOf(".") + 1);
				mPicType = PicType.valueOf(extensionStr.toUpperCase(Locale.ENGLISH));
			} catch (Exception e) {
				 throw new NetParameterException("本地图片路径没有扩展名");
			}
			if (mPictureRecordObject == null) {
				throw new NetParameterException("检查记录为NULL");
			}
			recordInfo = new PicRecordInfo();
			recordInfo.setRecordType(RecordType.valueOf(mPictureRecordObject.getRecordType().name()));
			recordInfo.setRecordTime(mPictureRecordObject.getRecordTime());
			recordInfo.setCreateTime(mPictureRecordObject.getCreateTime());
			recordInfo.setOptTime(mPictureRecordObject.getOptTime());
			recordInfo.setRemark(mPictureRecordObject.getRemark());
			recordInfo.setRecordExtendInfo(mPictureRecordObject.getRecordExtendInfo());
			if (mPictureRecordObject.getDietPoint() != null	&& !mPictureRecordObject.getDietPoint().equals(""))
				recordInfo.setPeriod(Period.valueOf(mPictureRecordObject.getDietPoint()));
			PicRecordDetail mPicRecordDetail = new PicRecordDetail();
			mPicRecordDetail.setSortOrder(mPictureDetailObject.getSortOrder());
			recordInfo.setDetailList(Arrays.asList(new PicRecordDetail[] { mPicRecordDetail }));
		}

		@Override
		public PicRecordDetail run(int markId, TProtocol protocol, CommArgs commArgs) throws TTransportException, AuthException, BizException, TException {
			try {
				transport = protocol.getTransport();
				PicRecordService.Client picRecordServiceClient = new PicRecordService.Client(protocol);
				mStopUpdateLoad = new StopUpdateLoad();
				String picUUID = uploadPic(mPictureDetailObject, picRecordServiceClient,commArgs, mStopUpdateLoad);
				if (picUUID == null)
					return null;
				// Commits the uploaded picture against the record id in info, together with the
				// copy of the record in recordInfo.
				return picRecordServiceClient.setPicRecordDetail(commArgs,picUUID, mPicType, info, recordInfo);
			} finally {
				mPicType = null;
				info = null;
				transport = null;
			}
		}

		public void stopTransport() {
			try {
				if (mStopUpdateLoad != null) {
					mStopUpdateLoad.setCommitRun(false);
				}
				TTransport transport = this.transport;
				if (transport != null) {
					transport.close();
				}
			} catch (Exception e) {
				Log.e("SetPicRecordInfoInvoker", "stopTransport", e);
			}
		}
	}

	/**
	 * A shared stop flag between uploadPic and stopTransport. It starts true and is set false on
	 * end of file, after too many chunk failures, or when a stop is requested.
	 */
	static class StopUpdateLoad {
		boolean commitRun;

		public boolean isCommitRun() {
			return commitRun;
		}

		public void setCommitRun(boolean commitRun) {
			this.commitRun = commitRun;
		}

		StopUpdateLoad() {
			commitRun = true;
		}
	}

	/**
	 * 根据类型和个人编号获取图片列表
	 * 
	 * @param mPictureRecordType
	 * @param relativePhrCode
	 * @param search
	 * @return
	 * @throws BizException
	 */
	public List<PictureRecordObject> getPicRecordByPhrCode(final PictureRecordType mPictureRecordType,
			final String relativePhrCode, final DynamicSearch search) throws BizException {
		// The PictureRecordType is matched to the Thrift RecordType by constant name.
		final RecordType pictureRecordType = RecordType.valueOf(mPictureRecordType.name());
		List<PicRecordInfo> mPicRecordInfoList = (List<PicRecordInfo>) invoke(PICTURE_RECORD_SERVICE_URL, true,1,"getPicRecordByPhrCode", 
				new Invoker<List<PicRecordInfo>>() {
					@Override
					public List<PicRecordInfo> run(int markId, TProtocol protocol,CommArgs commArgs) throws TTransportException, AuthException,
					BizException, TException {
						PicRecordService.Client picRecordServiceClient = new PicRecordService.Client(
								protocol);
						return picRecordServiceClient.getPicRecordByPhrCode(
								commArgs, pictureRecordType, search,
								relativePhrCode);
					}

				});
		// A null service result is passed on as null, while an empty list yields an empty list.
		if (mPicRecordInfoList == null)
			return null;
		return convertToRecord(mPicRecordInfoList);
	}

	private List<PictureRecordObject> convertToRecord(List<PicRecordInfo> mPicRecordInfoList) {
		List<PictureRecordObject> mPictureRecordObjectList = new ArrayList<PictureRecordObject>();
		if (mPicRecordInfoList != null)
			for (PicRecordInfo jPicRecordInfo : mPicRecordInfoList) {
				
				// Records whose extend info parses as EmrBean with an inspection or medical type
				// become EMR records; all others, including JSON that fails to parse, are mapped
				// as normal picture records.
				if(!TextUtils.isEmpty(jPicRecordInfo.getRecordExtendInfo())) {
					
					ObjectMapper objectMapper = new ObjectMapper();
					EmrBean emrBean = null;
					try {
						emrBean = objectMapper.readValue(jPicRecordInfo.getRecordExtendInfo(), EmrBean.class);
					} catch (IOException e) {
					}
					
					
					if(emrBean != null && !TextUtils.isEmpty(emrBean.getEmrRecordType())){
						if(TextUtils.equals(emrBean.getEmrRecordType(), EMR_INSPECTION)){
							parseEmrRecord(mPictureRecordObjectList, jPicRecordInfo, emrBean);
							continue;
						}
						if(TextUtils.equals(emrBean.getEmrRecordType(), EMR_MEDICAL)){
							parseEmrRecord(mPictureRecordObjectList, jPicRecordInfo, emrBean);
							continue;
						}
						
					}
				}
						
				parsePictureRecord(mPictureRecordObjectList, jPicRecordInfo);	
					
			}
		return mPictureRecordObjectList;
	}
	
	@SuppressWarnings("deprecation")
	private void parseEmrRecord(List<PictureRecordObject> mPictureRecordObjectList, PicRecordInfo jPicRecordInfo, EmrBean emrBean) {
		PictureRecordObject jPictureRecordObject = new PictureRecordObject();
		// EMR records use the record time for create, opt and record time, take their id from the
		// EmrBean register id, and get no picture details.
		jPictureRecordObject.setCreateTime(jPicRecordInfo.getRecordTime());
		jPictureRecordObject.setOptTime(jPicRecordInfo.getRecordTime());
		jPictureRecordObject.setRecordTime(jPicRecordInfo.getRecordTime());
		jPictureRecordObject.setRecordExtendInfo(jPicRecordInfo.getRecordExtendInfo());
		jPictureRecordObject.setEmrBean(emrBean);
		jPictureRecordObject.setPicRecordId(emrBean.getRegisterId());
		
		if(TextUtils.equals(emrBean.getEmrRecordType(), EMR_INSPECTION))
			jPictureRecordObject.setRecordType(PictureRecordType.INSPECTION);
		else if(TextUtils.equals(emrBean.getEmrRecordType(), EMR_MEDICAL))
			jPictureRecordObject.setRecordType(PictureRecordType.MEDICAL);
		
		mPictureRecordObjectList.add(jPictureRecordObject);
		
	}

	private void parsePictureRecord(List<PictureRecordObject> mPictureRecordObjectList,	PicRecordInfo jPicRecordInfo) {
		PictureRecordObject jPictureRecordObject = new PictureRecordObject();
		// The numeric server id is stored as a string; its detail objects get the same id as their
		// parent.
		jPictureRecordObject.setPicRecordId("" + jPicRecordInfo.getPicRecordId());
		jPictureRecordObject.setRecordType(PictureRecordType.valueOf(jPicRecordInfo.getRecordType().name()));
		jPictureRecordObject.setRecordTime(jPicRecordInfo.getRecordTime());
		jPictureRecordObject.setRemark(jPicRecordInfo.getRemark());
		jPictureRecordObject.setOptTime(jPicRecordInfo.getOptTime());
		System.out.println("====================opttime:" + jPicRecordInfo.getOptTime() + "==================");
		if (jPicRecordInfo.getPeriod() != null)
			jPictureRecordObject.setDietPoint(jPicRecordInfo.getPeriod().name());
		jPictureRecordObject.setRecordExtendInfo(jPicRecordInfo.getRecordExtendInfo());
		jPictureRecordObject.setCreateTime(jPicRecordInfo.getCreateTime());
		List<PictureDetailObject> mPictureDetailObjectList = convertToDetail(jPicRecordInfo.getDetailList(), jPictureRecordObject.getPicRecordId());
		jPictureRecordObject.setPictureDetailObjects(mPictureDetailObjectList);
		mPictureRecordObjectList.add(jPictureRecordObject);
	}

	private List<PictureDetailObject> convertToDetail(List<PicRecordDetail> mPicRecordDetailList, String picRecordId) {
		List<PictureDetailObject> mPictureDetailObjectList = new ArrayList<PictureDetailObject>();
		// A null detail list gives an empty list, never null.
		if (mPicRecordDetailList != null)
			for (PicRecordDetail jPicRecordDetail : mPicRecordDetailList) {
				PictureDetailObject mPictureDetailObject = new PictureDetailObject();
				mPictureDetailObject.setPicRecordId(picRecordId);
				mPictureDetailObject.setPicId("" + jPicRecordDetail.getPicId());
				mPictureDetailObject.setPicUrl(jPicRecordDetail.getPicUrl());
				mPictureDetailObject.setRemark(jPicRecordDetail.getRemark());
				mPictureDetailObject.setSortOrder(jPicRecordDetail.getSortOrder());
				mPictureDetailObjectList.add(mPictureDetailObject);
			}
		return mPictureDetailObjectList;
	}

	public void accept(final int picRecordInfoId,
			final int picDetailSortOrder, final int picDetailId)
			throws BizException {
		// Sends the record id, the picture sort order and the picture id; the Void invoker returns
		// null, so invoke's result is ignored.
		invoke(PICTURE_RECORD_SERVICE_URL, true,1,"accept", new Invoker<Void>() {
			@Override
			public Void run(int markId, TProtocol protocol, CommArgs commArgs)
					throws TTransportException, AuthException, BizException,
					TException {
				PicRecordService.Client picRecordServiceClient = new PicRecordService.Client(
						protocol);
				picRecordServiceClient.accept(commArgs, picRecordInfoId,
						picDetailSortOrder, picDetailId);
				return null;
			}
		});
	}
	
	
	/**
	 * Compared with EmrBean.getEmrRecordType() in convertToRecord and parseEmrRecord to pick the
	 * record type.
	 */
	public static final String EMR_INSPECTION = "emrInspection";
	public static final String EMR_MEDICAL = "emrMedical";
}
