/*
 * Downloads one remote picture per call, decodes it into a Bitmap, saves it as a JPEG at the
 * object's local path, then stores that path on the picture's detail object through the record
 * service chosen at construction. URLs whose detail update succeeded are remembered and skipped on
 * later calls, and a subclass hears of each success through picDownloadEnd unless setScorll(true)
 * was called. One shared options object holds the sample size, so a size raised after an
 * OutOfMemoryError stays raised for this instance's later downloads.
 */
package cyvofen.service.pr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.im.chat.util.IMImageHelper;

/**
 * Discription: 图片下载服务类
 */
public abstract class PictrureDownloadService {
	
	/**
	 * Base folder under external storage, created by saveFile if absent; each file itself goes to
	 * the path passed in.
	 */
	private static final String PICTURE_SAVE_SDCARD_PATH = Environment.getExternalStorageDirectory()+"/cyvofen/.hr_cir/";
	
	@ServiceInject
	private InspectionPictureService inspectionPictureService;
	@ServiceInject
	private MedicalPictureService medicalPictureService;
	private PictureRecordService pictureRecordService;
	
	private boolean isScorll = false;
	
	private boolean goOnDownload = true;
	
	private final BitmapFactory.Options downloadOpts;
	
	/**
	 * Filled only on successful updates; downloadPicture returns immediately for any URL listed
	 * here.
	 */
	private List<String> urlDownloadEndList = new ArrayList<String>(); 
	
	private Lock lock = new ReentrantLock();

	/**
	 * Any type other than INSPECTION, including IN_HOSPITAL and DIET, gets the medical picture
	 * service.
	 */
	public PictrureDownloadService(PictureRecordType type) {
		// Runs first because the selection below reads the injected service fields.
		XKApplication.initService(this);
		if (PictureRecordType.INSPECTION == type) {
			pictureRecordService = inspectionPictureService;
		} else {
			pictureRecordService = medicalPictureService;
		}
		downloadOpts = new BitmapFactory.Options();
		downloadOpts.inSampleSize = 1;
	}
	
	private void addUrl(String url){
		urlDownloadEndList.add(url);
	}
	
	public void setScorll(boolean isScorll){
		this.isScorll = isScorll;
	}

	public synchronized void downloadPicture(String phrCode,
			PictureDownloadObject pdObject) {
		String URL = IMImageHelper.getImageUrl(
				pdObject.getPicUrl(), 17);
		// Each pass returns, breaks, or retries after an OutOfMemoryError; a non-200 response
		// breaks with nothing saved.
		while (goOnDownload) {
			try {
				for(String url:urlDownloadEndList){
					if(URL!=null&&URL.equals(url)){
						return;
					}
				}
				Log.e(getClass().getName(), "start download  " + URL);
				HttpGet httpRequest = new HttpGet(URL);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httpRequest);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity httpEntity = httpResponse.getEntity();
					InputStream is = httpEntity.getContent();
					// A decode or save failure is logged and ends this download without
					// recording the local path or running the update below.
					try{
						Bitmap bitmap = BitmapFactory.decodeStream(is,
								null, downloadOpts);
						is.close();
						saveFile(bitmap, pdObject.getPicLocal());
						if (bitmap != null) {
							bitmap.recycle();
						}
					}catch(Exception e){
						Log.e(getClass().getName(),URL+"图片下载失败，下载其他图片后重新下载该图片");
						break;
					}
					pdObject.getPictureDetail().setPicLocal(
							pdObject.getPicLocal());
					boolean isUpdateSuccess = pictureRecordService
							.updatePictureInfo(pdObject.getPictureDetail(), phrCode);
					if(isUpdateSuccess){
						addUrl(URL);
					}
					Log.e(getClass().getName(), "picture download==>"
							+ String.valueOf(isUpdateSuccess));
					Log.e(getClass().getName(), "end download  " + URL);
					// Callback only on a successful update with no scroll flagged; while
					// scrolling, the URL is still recorded.
					if (isUpdateSuccess&&!isScorll) {
						picDownloadEnd();
					}
				}
				break;
			} catch (OutOfMemoryError e) {
				// retry with a smaller sample size
				downloadOpts.inSampleSize += 3;
				goOnDownload = true;
				urlDownloadEndList.remove(URL);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
		Log.e(getClass().getName(), URL + "解锁");

	}
	
	public abstract void picDownloadEnd();

	/**
	 * bm is null when the data cannot be decoded, and compress then throws NullPointerException,
	 * one of the failures the caller's catch absorbs. Only the base folder is created with mkdir;
	 * the file's own parent gets mkdirs.
	 */
	private void saveFile(Bitmap bm, String fileName) throws IOException,NullPointerException{
		File dirFile = new File(PICTURE_SAVE_SDCARD_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		File file = new File(fileName);
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
		bos.flush();
		bos.close();
	}
}
