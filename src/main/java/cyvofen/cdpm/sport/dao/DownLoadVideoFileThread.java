/*
 * Downloads one video URL into a local file on its own thread, resuming from a position saved in a
 * database through Dao and reporting progress to a Handler. The constructor reads or creates the
 * saved record and marks the thread finished when the record says done and the file exists, which
 * isHasFinished exposes. run then streams the response body into the file, updating the record
 * after every chunk and sending a percentage message per chunk and an end message once the stream
 * ends. Its finally block closes the stream, file, connection and database.
 */
package cyvofen.cdpm.sport.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadVideoFileThread extends Thread
{
    /**
     * Set once in the constructor from the database; decides whether getInfor loads the saved
     * record or creates a new one.
     */
    boolean ishasinfors;
/* 下载进度条
*/
    private static final int VIDEO_STATE_UPDATE = 0;

/* 收到信息最后缓存视频
*/
    private static final int CACHE_VIDEO_READY = 1;

/* 更新缓存进度条
*/
    private static final int CACHE_VIDEO_UPDATE = 2;

/* 视频缓存结束，开始播放
  */
    private static final int CACHE_VIDEO_END = 3;
    private final String TAG = "DownLoadVideoFileThread";
    private static final int CACHE_BUFF = 512000;// 512K
    private int startPos = 0;
    private int fileSize;// 文件大小
    private int compeleteSize;// 完成度
    private String urlstr;// 下载路径
    private String localfile;// 保存路径
    private int finishstatus = 0;// 是否下载完成
    private final int CONNECTNETTIMEOUT = 5000;// 超时响应时间
    private Handler mHandler;

    private int READY_BUFF = 1024000;// 预存给播放模块
    private long readSize = 0;// 读入的缓存
    Dao dao;
    private boolean threadstatus = false;
    private boolean hasFinished = false;

    /**
     * Does database work on the calling thread: it opens Dao, checks for a record and runs
     * getInfor, so the saved position and status are ready before run starts.
     */
    public DownLoadVideoFileThread(Context mcontext,String urlstr,
        Handler mhandler, String mlocalfile)
    {
        this.urlstr = urlstr;
        this.mHandler = mhandler;
        this.localfile = mlocalfile;
        dao = new Dao(mcontext);
        ishasinfors=dao.isHasInfors(urlstr);
        getInfor();
    }
    /**
     * run depends on the startPos and compeleteSize loaded here, so this has to happen before the
     * thread starts.
     */
    public void getInfor()
    {
        if (ishasinfors)
        {

            DownloadInfo info = dao.getInfo(urlstr);
            startPos = info.getStartPos();
            compeleteSize=info.getCompeleteSize();
            finishstatus = info.getStatus();
            Log.i(TAG, "finishstatus" + finishstatus);
        } else
        {
            // New record for this URL built from startPos, which is still zero here, so a first
            // download begins at byte 0.
            DownloadInfo info = new DownloadInfo(1, startPos, 0, 0, urlstr, 0);
            dao.saveInfos(info);
        }
        File file = new File(localfile);
        Log.i(TAG,
            "exis" + file.exists() + "finishstatus" + (finishstatus==1?true:false) + "ishasinfors"
                + ishasinfors);
        // Both conditions are needed: a done status with the local file deleted leaves hasFinished
        // false.
        if (finishstatus==1 && file.exists())
        {
            setHasFinished(true);
        }
    }
    @Override
    public void run()
    {
        HttpURLConnection conn = null;
        RandomAccessFile randOut = null;
        InputStream inStream = null;
        try
        {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECTNETTIMEOUT);
            conn.setRequestMethod("GET");// 设置请求方式
            conn.setRequestProperty("Connection", "Keep-Alive");// 添加请求属性
            if (startPos > 0)
            {
                // An open-ended range asks for everything from startPos on; for example startPos
                // 300000 sends bytes=300000-.
                conn.setRequestProperty("Range", "bytes=" + startPos + "-");
            }
            // With a Range request this is the length of the remaining part, not the whole file,
            // and it is -1 when the server sends no length.
            fileSize = conn.getContentLength();// 总大小

            // In rwd mode each write reaches storage synchronously, so the bytes are on disk
            // before the record update that follows them.
            randOut = new RandomAccessFile(localfile, "rwd");
            randOut.seek(startPos);// 移动文件指针到开始下载的位置

            // 文件大小未知时不下载
            if (fileSize == -1)
            {
                // Leaves without reading anything; the finally block still closes the file,
                // connection and database, and no end message is sent.
                return;
            }

             {
                inStream = conn.getInputStream();// 视频下载流
                byte[] buffer = new byte[1024 * 4];
                int offset = 0;

                // read returns -1 only at the end of the stream; the -1l literal is a long, and
                // the int offset widens to match it.
                while ((offset = inStream.read(buffer)) != -1l)
                {
                    randOut.write(buffer, 0, offset);
                    compeleteSize += offset;
                    readSize+=offset;
                    Log.i(TAG, "" + readSize);
                    // Saves compeleteSize with status 0 after every chunk of up to 4096 bytes, so
                    // the record tracks the bytes written so far.
                    dao.updataInfos(compeleteSize,urlstr, 0,compeleteSize);

                    // Percent of this run's response: readSize counts only bytes read since this
                    // thread began, divided by fileSize and truncated to int; for example 256000
                    // of 1024000 bytes gives "25%".
                    String cachprecent = (int) (Float.valueOf(readSize)
                        / fileSize * 100) + "%";
                    // A new Message per chunk, with what set to VIDEO_STATE_UPDATE and the text in
                    // obj, so the Handler receives one update for each chunk read.
                    Message msg = new Message();
                    msg.obj = cachprecent;
                    msg.what =VIDEO_STATE_UPDATE;
                    mHandler.sendMessage(msg);


                }
                /**
                 * 缓存结束
                 */
                dao.updataInfos(compeleteSize,urlstr, 1,compeleteSize);
                // Sent only after the stream reaches its end and the record has been given status
                // 1, which getInfor later reads as finished.
                mHandler.sendEmptyMessage(CACHE_VIDEO_END);

            }
        } catch (Exception e)
        {
            // Any network or file error is printed and swallowed; neither status 1 nor the end
            // message is written, so the Handler hears nothing more.
            e.printStackTrace();
        } finally
        {
            try
            {
                if (inStream != null)
                {
                    inStream.close();
                }
                if (randOut != null)
                {
                    randOut.close();
                }
                if (conn != null)
                {
                    conn.disconnect();
                }
                dao.closeDb();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the constructor found a record with status 1 and the local file existed; run
     * never sets it.
     */
    public boolean isHasFinished()
    {
        return hasFinished;
    }

    public void setHasFinished(boolean hasFinished)
    {
        this.hasFinished = hasFinished;
    }
}
