/*
 * Prepares a video download for one URL and local file. getDownloaderInfors runs on a background
 * thread: it asks the server for the content length, sizes the local file to match, stores a fresh
 * DownloadInfo through Dao and sends the size to the Handler in a message. A state field tracks
 * init, downloading and pause and is changed by pause and reset; delete removes the URL's saved
 * record.
 */
package cyvofen.cdpm.sport.dao;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader
{
    private static final int CACHE_BUFF = 512000;// 512K
    private int fileSize;// 文件大小
    private Dao dao;
    private String urlstr;// 下载路径
    private String localfile;// 保存路径
    private int threadcount = 1;// 线程数
    private static final int INIT = 1;// 定义三种下载的状态：初始化状态，正在下载状态，暂停状态
    private static final int DOWNLOADING = 2;
    private static final int PAUSE = 3;
    private int state = INIT;
    private Handler mHandler;
    private int READY_BUFF = 1024000;// 预存给播放模块
    private long readSize = 0;// 读入的缓存
    boolean nextVideoStatus = true;
    boolean bofangstatus = true;
    private String TAG = "getDownloaderInfors";
    DownloadInfo info;
    Context mcontext;
    /**
     * True only when state is DOWNLOADING; pause sets it to PAUSE and reset sets it to INIT.
     */
    public boolean isdownloading()
    {
        return (state == DOWNLOADING);
    }

    /**
     * Only stores its arguments and opens the Dao; no network work happens until
     * getDownloaderInfors is called.
     */
    public Downloader(String urlstr, String localfile, Context context, Handler mHandler)
    {
        this.urlstr = urlstr;
        this.localfile = localfile;
        this.mHandler = mHandler;
        dao = new Dao(context);
        mcontext=context;
    }

    /**
     * 获取文件大小并保存下载信息，通过Handler发送结果
     */
    public void getDownloaderInfors()
    {

     // Network and database work run off the calling thread, and results come back only through
     // mHandler.
     new Thread()
     {
         public void run()
                 {
                     super.run();
                     // Has to run first, because the record and the message below use the fileSize
                     // it sets.
                     init();
                     int threadID = 1;
                     // The saved record starts at position 0 even when the local file already
                     // holds data.
                     info = new DownloadInfo(threadID, 0, fileSize, 0, urlstr,
                         0);
					 /*
* 储存url到download
*/
                     dao.saveInfos(info);

                     Message mess = new Message();
                     Bundle data = new Bundle();
                     data.putInt("fileSize", fileSize);
                     // startPos is stored as a String but fileSize as an int, so whoever reads the
                     // Bundle needs getString and getInt respectively.
                     data.putString("startPos", (info.getStartPos()) + "");
                     Log.i("Downloader", fileSize + "");
                     Log.i("Downloaderlocalfile", localfile + "");
                     mess.setData(data);
                     // Handlers tell this message apart by its what value of 99999999.
                     mess.what = 99999999;
                     dao.closeDb();
                     try
                     {
                         // Waits two seconds after saving before notifying; an interrupt only cuts
                         // the wait short, and the message is still sent.
                         sleep(2000);
                     } catch (InterruptedException e)
                     {
                         e.printStackTrace();
                     }
                     mHandler.sendMessage(mess);
                 }

         ;
     }.start();

    }

    /**
     * 初始化，获取网络文件大小
     */
    private void init()
    {
        HttpURLConnection conn = null;
        try
        {
            URL url = new URL(urlstr.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");// 设置请求方式
            conn.setRequestProperty("Connection", "Keep-Alive");// 添加请求属性
            conn.setRequestProperty("Referer", localfile.toString());// 设置属性
            // 根据响应获取文件大小
            fileSize = conn.getContentLength();
            // readSize takes the file's length before setLength resizes it, so it reflects bytes
            // already on disk; a missing file gives 0.
            File dirfile = new File(localfile);
            readSize = dirfile.length();
            RandomAccessFile randOut = new RandomAccessFile(dirfile, "rw");
            // Preallocates the local file to the server's size; if the length is -1, setLength
            // throws, the catch prints it, and fileSize stays -1 in the message.
            randOut.setLength(fileSize);
            randOut.close();
            conn.disconnect();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否首次下载
     */
    private boolean isFirst(String urlstr)
    {
        // Returns false only when the local file exists and Dao has a record for the URL; if
        // either is missing it counts as a first download.
        File file = new File(localfile);
        if (file.exists() && dao.isHasInfors(urlstr))
            return false;
        else
            return true;
    }

    public void delete(String urlstr)
    {
        dao.delete(urlstr);
    }

    public void pause()
    {
        state = PAUSE;
    }

    public void reset()
    {
        state = INIT;
    }
}
