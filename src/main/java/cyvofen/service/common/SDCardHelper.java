/*
 * Singleton that saves streams, including ones downloaded over HTTP, into a cache folder under a
 * workspace directory on external storage, and deletes single cache files or the whole folder.
 * setWorkspace fixes the workspace root that every cache operation resolves against; the
 * constructor passes null, so the root starts as the external storage directory itself.
 * downloadCache hands its connection stream to saveCacheFile, which writes only when storage is
 * mounted and at least 10 MB is free. Both methods return the saved path, or null.
 */
package cyvofen.service.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cyvofen.frame.Log;

/**
 * SDCard存储辅助类
 * 
 */
public class SDCardHelper {
    /* 单例定义 */
    private final static SDCardHelper instance = new SDCardHelper();

    /**
     * @return the instance
     */
    public static SDCardHelper getInstance() {
        return instance;
    }

    private SDCardHelper() {
        // Runs when the class first loads, because the static instance is built eagerly.
        setWorkspace(null);
    }

    /* 静态属性定义 */
    private static final int BYTES_PER_MB = 1024 * 1024;
    private static final int LEAST_SPACE_NEEDED_IN_SDCARD = 10; // 10M

    /**
     * 判断SDCARD剩余空间大小(MB)
     * 
     * @return
     */
    private int freeSpaceOnSDCard() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        // Casting before multiplying keeps the product in double. For example, 5,000 free blocks
        // of 4,096 bytes give 19.53 MB, which is truncated to 19.
        double sdFreeMB = (double) stat.getAvailableBlocks() * stat.getBlockSize()
                / (double) BYTES_PER_MB;
        return (int) sdFreeMB;
    }

    /* 类属性定义 */
    private File sdcardWorkspace;

    /**
     * @param ws
     *            the sdcardWorkspace to set
     */
    public void setWorkspace(String ws) {
        // Always starts again from the storage root, so ws is relative to it and a second call
        // does not nest under the previous workspace.
        sdcardWorkspace = Environment.getExternalStorageDirectory();

        if (ws != null && !ws.isEmpty())
            sdcardWorkspace = new File(sdcardWorkspace, ws);

        if (!sdcardWorkspace.exists())
            sdcardWorkspace.mkdirs();
    }

    /**
     * 获取存储Cache的目录，返回 new File(sdcardWorkspace, "cache")
     * 
     * @return
     */
    private File getCacheFolder() {
        return new File(sdcardWorkspace, "cache");
    }

    /* 文件操作实现 */

    /**
     * 保存Cache到文件
     * 
     * @param in
     *            输入流
     * @param cacheFileName
     *            希望保存的文件名
     * @return 保存文件路径, 若保存失败, 返回null.
     */
    public String saveCacheFile(InputStream in, String cacheFileName) {
        String retPath = null;

        // Writes only when all three checks pass; otherwise nothing is written and null is
        // returned, including for a null stream.
        if (in != null
                && Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)
                && freeSpaceOnSDCard() >= LEAST_SPACE_NEEDED_IN_SDCARD) {
            FileOutputStream out = null;
            try {
                File cacheDir = getCacheFolder();
                if (!cacheDir.exists())
                    cacheDir.mkdirs();

                // An existing file with the same name is overwritten.
                File saveFile = new File(cacheDir, cacheFileName);
                out = new FileOutputStream(saveFile);
                byte[] buffer = new byte[2048];
                int len;
                len = in.read(buffer);

                // read returns -1 at end of stream, which ends the copy loop.
                while (len > 0) {
                    out.write(buffer, 0, len);
                    len = in.read(buffer);
                }

                out.flush();
                out.close();
                // Set only after the whole copy succeeds, so a failure part-way returns null even
                // though a partial file may remain.
                retPath = saveFile.getPath();
            } catch (Exception e) {
                Log.e("SDCardHelper", "saveCache", e);
            } finally {
                // Closes the stream when an exception skipped the earlier close.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        return retPath;
    }

    /**
     * 下载文件到Cache目录,
     * 
     * @param remoteFileUrl
     *            远端文件地址
     * @param localFileName
     *            希望以何文件名保存
     * @return 保存文件路径
     */
    public String downloadCache(String remoteFileUrl, String localFileName) {
        String retPath = null;
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            URL url = new URL(remoteFileUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            // Connect and read timeouts are 30 seconds each, and redirects are followed for this
            // connection only.
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();

            // A refused save returns null here without an exception; connection errors are logged
            // and also leave null.
            retPath = saveCacheFile(is, localFileName);

            conn.disconnect();
        } catch (Exception e) {
            Log.e("XKAttachmentHttp", "downloadAttachment", e);
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("XKAttachmentHttp", "downloadAttachment", e);
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Log.e("XKAttachmentHttp", "downloadAttachment", e);
                }
            }
        }

        return retPath;
    }

    /**
     * 从Cache目录中删除文件
     * 
     * @param cacheFileName
     *            要删除的文件名
     */
    public void delCacheFile(String cacheFileName) {
        File attFile = new File(getCacheFolder(), cacheFileName);
        if (attFile.exists())
            attFile.delete();
    }

    /**
     * 清除Cache文件夹
     */
    public void clearCacheFolder() {
        cleanFolder(getCacheFolder());
    }

    /**
     * 清理目录，递归删除目录下的所有目录和文件，最后删除当前目录
     * 
     * @param folder
     */
    private void cleanFolder(File folder) {
        if (folder.exists()) {
            // Contents are deleted first because File.delete removes a directory only when it is
            // empty.
            for (File file : folder.listFiles()) {
                if (file.isDirectory()) {
                    cleanFolder(file);
                } else {
                    file.delete();
                }
            }
            folder.delete();
        }
    }
}
