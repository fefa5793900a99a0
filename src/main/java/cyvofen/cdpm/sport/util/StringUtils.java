/*
 * Builds local cache paths for downloaded videos and checks whether a cached video is usable.
 * getLocalVideoPath derives a file name from the remote URL and places it under getVideoDirectry.
 * isExistVideoFile combines the download task status recorded by FileService with the file's
 * presence on disk.
 */
package cyvofen.cdpm.sport.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.dao.FileService;

public class StringUtils {
	private static final String patient = "cyvofen.cdpm.patient";
	private static final String VIDEOPATHFILENAME="/XK_VideoCaches";

/**
 * 在本地取得视频的的文件名
 * @param remoteUrl
 * @param context
 * @return
 */
	public static String getLocalVideoPath(String remoteUrl,Context context){
		String directry=StringUtils.getVideoDirectry();
		// Takes the text from the last slash up to the last dot, so .../v/clip.mp4 gives /clip,
		// and then appends the video_MP4 string; the URL needs a dot after its last slash or
		// substring throws.
		int start=remoteUrl.lastIndexOf("/");
		int end=remoteUrl.lastIndexOf(".");
		String localfileUrl=remoteUrl.substring(start,end);
		String localUrl=directry+localfileUrl+context.getString(R.string.video_MP4);
		return localUrl;
	}
	/**
	 * 得到视频的存放路径
	 * @return
	 */
	public static String getVideoDirectry(){
		String directry="";
		// When external storage is not mounted, the path falls back to the app data directory
		// under the patient package.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// 获得SD卡根路径
			File sdcardDir = Environment.getExternalStorageDirectory();
			directry=sdcardDir.getPath() + VIDEOPATHFILENAME;
		} else {
			// 获得内存根路径
			File sdcardDir = Environment.getDataDirectory();
			directry=sdcardDir.getPath() +"/data/"+patient+VIDEOPATHFILENAME;

		}
		return directry;
	}
	/**
	 * 判断本地视频的存在状态
	 * 
	 * @param remoteUrl
	 * @param localurl
	 * @param cont
	 * @return true下载成功，并且视频存在
	 * false下载失败或者在下载中
	 */
	public static boolean isExistVideoFile(String remoteUrl,String localurl,Context cont){
		boolean isExist=false;
		File file=new File(localurl);
		FileService  fs=new FileService(cont);
		int	taskStatus=	fs.selectTaskStatus(remoteUrl);
		// Status 1 alone is not enough, because the file must also still exist on disk.
		if(1==taskStatus&&file.exists())
		{
			//下载任务成功 同时File存在
			isExist=true;
		}

		return isExist;

	}
}
