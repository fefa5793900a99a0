/*
 * Loads attachments either as bitmaps shown in ImageViews or as files on the SD card. Image
 * requests first try an in-memory cache keyed by URL. On a miss, a pooled download task decodes
 * the SD-card copy, or fetches the URL over HTTP, saves the bytes and decodes them. The result is
 * posted through the handler to a displayer, which shows it only if the view's recorded URL still
 * matches the request. The loadAttachment image overloads also queue a database update, and when
 * the DAO reports a different attachment the SD-card copy is deleted. The default image resource
 * and the attachment type live in instance fields that every load call overwrites.
 */
package cyvofen.service.attachment.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.AppConfig;
import cyvofen.service.attachment.AttachmentFinishLoading;
import cyvofen.service.attachment.AttachmentLoaded;
import cyvofen.service.attachment.IXKDownloadProgress;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.persistence.XKAttachmentDAO;
import cyvofen.service.attachment.persistence.XKAttachmentStatus;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class XKAttachmentSupport extends XKBaseServiceSupport implements XKAttachmentService {

    /**
     * Six seconds in milliseconds, used for both the connect and the read timeout unless a caller
     * passes its own values.
     */
    private static final int DEFAULT_TIMEOUT = 6 * 1000;

    /**
     * Static, so all instances share these five threads; any download past five waits in the
     * pool's queue.
     */
    private static final ExecutorService ATTACHMENT_DOWNLOAD_THREAD_POOL = Executors
            .newFixedThreadPool(5);

    /**
     * A separate pool, so database updates never wait behind slow downloads, and downloads never
     * wait behind updates.
     */
    private static final ExecutorService ATTACHMENT_DB_THREAD_POOL = Executors.newFixedThreadPool(5);

    /**
     * Used by the database task, by getAttachment after a successful download, by getExactImage
     * and by getBitmapById.
     */
    @DaoInject
    private XKAttachmentDAO xkAttachmentDAO;

    /**
     * Maps each view to the URL most recently requested for it. Keys are weak, so entries for
     * collected views drop out. The map is synchronized because load calls write it and the
     * handler's thread reads it.
     */
    private Map<ImageView, String> attachmentDisplayerCache = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());

    private AttachmentRuntimeCache runtimeCache = new AttachmentRuntimeCache();

    /**
     * Read later by AttachmentDisplayer when a decode fails, so it holds the value from the latest
     * load call, not necessarily the one that queued that download.
     */
    private int defaultDisplayAttachmentId = -1;

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, and every
     * displayer and loaded callback runs on that thread.
     */
    private final Handler mHandler = new Handler();

    private AttachmentFileCache sdCardCache = new AttachmentFileCache(
            AppConfig.getCacheFolder());

    /**
     * Set by each entry point before it is passed down to getAttachment, where IMAGE means decode
     * and return a bitmap and OTHER means only ensure the file exists.
     */
    private AttachmentType attachmentType;

    public enum AttachmentType {
        IMAGE, OTHER;
    }

    /**
     * Runs on the database pool. Nothing orders it against the download task queued in the same
     * load call, so the SD copy may be deleted before or after that task reads it.
     */
    class AttachmentDbOperation implements Runnable {

        private XKAttachmentObject obj;

        public AttachmentDbOperation(XKAttachmentObject obj) {
            this.obj = obj;
        }

        @Override
        public void run() {
            if (xkAttachmentDAO.updateAttachment(obj) == XKAttachmentStatus.DIFFERENT_ATTACHMENT) {

                // With the stale copy gone, the next decode of this attachment finds no bitmap,
                // and getAttachment downloads it again.
                sdCardCache.removeAttachmentFromSDCard(obj);
            }
        }
    }

    /**
     * Runs the downloader on the calling thread as OTHER, so it may do network I/O there. With a
     * null view and a null callback, the displayer it posts shows nothing and calls nothing.
     */
    @Override
    public void loadAttachmentSync(XKAttachmentObject attachmentObj) {
        AttachmentCacheObject attachmentCacheObj = new AttachmentCacheObject(
                attachmentObj.getAttachmentURL(), null);
        AttachmentDownloader attachmentDownloader = new AttachmentDownloader(
                attachmentObj, attachmentCacheObj, null, AttachmentType.OTHER);
        attachmentDownloader.run();
    }

    /**
     * Same as the overload above, but with the caller's connect and read timeouts in milliseconds
     * in place of the six-second defaults.
     */
    @Override
    public void loadAttachmentSync(XKAttachmentObject attachmentObj,
                                   int connectTimeout, int readTimeout) {
        AttachmentCacheObject attachmentCacheObj = new AttachmentCacheObject(
                attachmentObj.getAttachmentURL(), null);
        AttachmentDownloader attachmentDownloader = new AttachmentDownloader(
                attachmentObj, attachmentCacheObj, null, AttachmentType.OTHER,
                connectTimeout, readTimeout);
        attachmentDownloader.run();
    }

    /**
     * Delegates with a callback that ignores both notifications.
     */
    @Override
    public void loadAttachment(XKAttachmentObject attachmentObj,
                               final ImageView imageView, int defaultDisplayAttachmentId) {
        loadAttachment(attachmentObj, imageView, defaultDisplayAttachmentId,
                new AttachmentFinishLoading() {
                    @Override
                    public void onAttachmentFinishLoading() {

                    }

                    @Override
                    public void onAttachmentFinishLoading(Bitmap bitmap) {

                    }
                });
    }

    @Override
    public void loadAttachment(XKAttachmentObject attachmentObj,
                               ImageView imageView, int defaultDisplayAttachmentId,
                               AttachmentFinishLoading onAttachmentFinishLoading) {
        this.attachmentType = AttachmentType.IMAGE;
        this.defaultDisplayAttachmentId = defaultDisplayAttachmentId;
        ATTACHMENT_DB_THREAD_POOL.execute(new AttachmentDbOperation(attachmentObj));
        // Records the URL before the cache lookup, so any earlier download still in flight for
        // this view fails the reuse check and is not shown over this request.
        attachmentDisplayerCache.put(imageView, attachmentObj.getAttachmentURL());
        Object attachment = runtimeCache.getAttachmentFromCache(attachmentObj
                .getAttachmentURL());
        // A cache hit is handled at once on the calling thread. Nothing is queued, and the
        // no-argument callback fires before the Bitmap one.
        if (attachment != null) {
            if (attachment instanceof Bitmap) {

                imageView.setImageBitmap((Bitmap) attachment);
                onAttachmentFinishLoading.onAttachmentFinishLoading();
                onAttachmentFinishLoading.onAttachmentFinishLoading((Bitmap) attachment);
            } else if (attachment instanceof Drawable) {

                imageView.setImageDrawable((Drawable) attachment);
                onAttachmentFinishLoading.onAttachmentFinishLoading();
                onAttachmentFinishLoading.onAttachmentFinishLoading((Bitmap) attachment);
            }
        } else {
            // The download is queued before the placeholder is set. The displayer is posted
            // through the handler, so on the handler's own thread the placeholder is always shown
            // first.
            asyncAttachmentDownloadTask(attachmentObj, imageView,
                    onAttachmentFinishLoading, attachmentType);
            imageView.setImageResource(defaultDisplayAttachmentId);
        }
    }

    /**
     * Differs from the overload above in three ways: a hit fires only the no-argument callback, a
     * miss sets no placeholder, and corner is passed on so the downloaded bitmap is rounded.
     */
    @Override
    public void loadAttachment(XKAttachmentObject attachmentObj, ImageView imageView,
                               int defaultDisplayAttachmentId, AttachmentFinishLoading onAttachmentFinishLoading, int corner) {

        this.attachmentType = AttachmentType.IMAGE;
        this.defaultDisplayAttachmentId = defaultDisplayAttachmentId;
        ATTACHMENT_DB_THREAD_POOL.execute(new AttachmentDbOperation(attachmentObj));
        attachmentDisplayerCache.put(imageView, attachmentObj.getAttachmentURL());
        Object attachment = runtimeCache.getAttachmentFromCache(attachmentObj
                .getAttachmentURL());
        if (attachment != null) {
            if (attachment instanceof Bitmap) {
                Log.e("Cache", "Cache");
                imageView.setImageBitmap((Bitmap) attachment);
                onAttachmentFinishLoading.onAttachmentFinishLoading();
            } else if (attachment instanceof Drawable) {
                imageView.setImageDrawable((Drawable) attachment);
                onAttachmentFinishLoading.onAttachmentFinishLoading();
            }
        } else {
            Log.e("Download", "Download");
            asyncAttachmentDownloadTask(attachmentObj, imageView, onAttachmentFinishLoading,
                    attachmentType, corner);
        }
    }

    /**
     * Reports the attachment's SD-card file through attachmentLoaded on the handler's thread,
     * whether it had to be downloaded or not.
     */
    @Override
    public void loadAttachment(final XKAttachmentObject attachmentObj, final AttachmentLoaded attachmentLoaded) {
        this.attachmentType = AttachmentType.OTHER;

        // A separate thread checks the SD card and then hands the work to the download pool. If
        // the file already exists, attachmentLoaded is called through mHandler.
        Thread loadAttachment = new Thread(new Runnable() {

            @Override
            public void run() {
                if ((attachmentObj.getAttachmentFileFromSDCard() == null)
                        || !attachmentObj.getAttachmentFileFromSDCard().exists()) {
                    // A null view skips display, and the non-null callback makes the displayer
                    // call loaded. That happens even when the download failed, so the receiver
                    // gets a file that may not exist. If the task throws, nothing is posted and
                    // loaded is never called.
                    asyncAttachmentDownloadTask(attachmentObj, null,
                            new AttachmentFinishLoading() {
                                @Override
                                public void onAttachmentFinishLoading() {
                                    attachmentLoaded.loaded(attachmentObj
                                            .getAttachmentFileFromSDCard());
                                }

                                @Override
                                public void onAttachmentFinishLoading(
                                        Bitmap bitmap) {

                                }
                            }, attachmentType);
                } else {
                    // Posting keeps loaded on the handler's thread here too, the same as after a
                    // download.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            attachmentLoaded.loaded(attachmentObj
                                    .getAttachmentFileFromSDCard());
                        }
                    });
                }
            }
        });
        // The file check runs on a plain new thread, not on the download pool.
        loadAttachment.start();
    }

    /**
     * Captures the URL at request time next to the view, so the displayer can compare it with
     * whatever URL the view maps to when the result arrives.
     */
    private void asyncAttachmentDownloadTask(XKAttachmentObject obj,
                                             ImageView imageView, AttachmentFinishLoading onFinishLoading,
                                             AttachmentType attachmentType) {
        AttachmentCacheObject attachmentCacheObj = new AttachmentCacheObject(
                obj.getAttachmentURL(), imageView);
        ATTACHMENT_DOWNLOAD_THREAD_POOL.execute(new AttachmentDownloader(obj,
                attachmentCacheObj, onFinishLoading, attachmentType));
    }

    private void asyncAttachmentDownloadTask(XKAttachmentObject obj,
                                             ImageView imageView, AttachmentFinishLoading onFinishLoading,
                                             AttachmentType attachmentType, int corner) {
        AttachmentCacheObject attachmentCacheObj = new AttachmentCacheObject(
                obj.getAttachmentURL(), imageView);
        ATTACHMENT_DOWNLOAD_THREAD_POOL.execute(new AttachmentDownloader(obj,
                attachmentCacheObj, onFinishLoading, attachmentType, corner));
    }

    /**
     * Same as the first overload, except the downloader is built through the boolean constructor
     * with true.
     */
    private void asyncAttachmentDownloadTaskNoCache(XKAttachmentObject obj,
                                                    ImageView imageView, AttachmentFinishLoading onFinishLoading,
                                                    AttachmentType attachmentType) {
        AttachmentCacheObject attachmentCacheObj = new AttachmentCacheObject(
                obj.getAttachmentURL(), imageView);
        ATTACHMENT_DOWNLOAD_THREAD_POOL.execute(new AttachmentDownloader(obj,
                attachmentCacheObj, onFinishLoading, attachmentType, true));
    }

    /**
     * 该类用于显示下载的Bitmap
     *
     */
    class AttachmentDisplayer implements Runnable {
        private Bitmap bitmap;
        private AttachmentCacheObject imageCacheObj;
        private AttachmentFinishLoading onFinishLoading;

        public AttachmentDisplayer(Bitmap bitmap,
                                   AttachmentCacheObject imageCacheObj,
                                   AttachmentFinishLoading onFinishLoading) {
            this.bitmap = bitmap;
            this.imageCacheObj = imageCacheObj;
            this.onFinishLoading = onFinishLoading;
        }

        /**
         * Worked cases: a view with a current URL shows the bitmap, or the default when the bitmap
         * is null, then fires the callbacks. A reused view gets nothing. A null view with a
         * callback fires only the no-argument callback. A null view with a null callback does
         * nothing.
         */
        @Override
        public void run() {
            // 检查ImageView是否会被新的图片请求所复用，如果被复用就不进行显示
            if (imageCacheObj.imageView == null ? onFinishLoading != null
                    : !isAttachmentDisplayerReused(imageCacheObj)) {
                // A null view skips display and the reuse check, but the no-argument callback
                // still fires.
                if (imageCacheObj.imageView != null) {
                    // A null bitmap means the decode or the download failed, so the view falls
                    // back to the latest default resource.
                    if (bitmap != null) {
                        imageCacheObj.imageView.setImageBitmap(bitmap);
                        onFinishLoading.onAttachmentFinishLoading(bitmap);
                    } else {
                        imageCacheObj.imageView
                                .setImageResource(defaultDisplayAttachmentId);
                    }
                }
                // Fires after the Bitmap callback on success, and alone on failure or for a null
                // view.
                onFinishLoading.onAttachmentFinishLoading();
            }
        }
    }

    /**
     * A pooled task that produces at most one bitmap and always hands it, null or not, to a
     * displayer on the handler's thread.
     */
    class AttachmentDownloader implements Runnable {
        private XKAttachmentObject attachmentObj;
        private AttachmentFinishLoading onFinishLoading;
        private AttachmentCacheObject attachmentCacheObj;
        private AttachmentType attachmentType;
        private int connectTimeout = DEFAULT_TIMEOUT;
        private int readTimeout = DEFAULT_TIMEOUT;
        /**
         * Zero, the default, leaves the bitmap square. Only the corner constructor sets it.
         */
        private int corner;
        private boolean noCache = false;

        AttachmentDownloader(XKAttachmentObject attachmentObj,
                             AttachmentCacheObject attachmentCacheObj,
                             AttachmentFinishLoading onFinishLoading,
                             AttachmentType attachmentType) {
            this.attachmentObj = attachmentObj;
            this.onFinishLoading = onFinishLoading;
            this.attachmentCacheObj = attachmentCacheObj;
            this.attachmentType = attachmentType;
        }

        AttachmentDownloader(XKAttachmentObject attachmentObj,
                             AttachmentCacheObject attachmentCacheObj,
                             AttachmentFinishLoading onFinishLoading,
                             AttachmentType attachmentType, int corner) {
            this.attachmentObj = attachmentObj;
            this.onFinishLoading = onFinishLoading;
            this.attachmentCacheObj = attachmentCacheObj;
            this.attachmentType = attachmentType;
            this.corner = corner;
        }

        AttachmentDownloader(XKAttachmentObject attachmentObj,
                             AttachmentCacheObject attachmentCacheObj,
                             AttachmentFinishLoading onFinishLoading,
                             AttachmentType attachmentType, int connectTimeout,
                             int readTimeout) {
            this.attachmentObj = attachmentObj;
            this.onFinishLoading = onFinishLoading;
            this.attachmentCacheObj = attachmentCacheObj;
            this.attachmentType = attachmentType;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }

        AttachmentDownloader(XKAttachmentObject attachmentObj,
                             AttachmentCacheObject attachmentCacheObj,
                             AttachmentFinishLoading onFinishLoading,
                             AttachmentType attachmentType, boolean noCache) {
            // Chains to the four-argument constructor, so both timeouts keep the six-second
            // default.
            this(attachmentObj, attachmentCacheObj, onFinishLoading,
                    attachmentType);
            this.noCache = noCache;
        }

        @Override
        public void run() {
            // Catching Throwable keeps a failure from escaping into the pool thread. On that path
            // no displayer is posted, so no callback fires for this request.
            try {
                Bitmap bmp = null;

                // 先读SD卡缓存，没有再从URL下载图片
                bmp = getAttachment(attachmentObj, attachmentType,
                        connectTimeout, readTimeout);
                // OTHER requests always get null from getAttachment, so only decoded images are
                // ever rounded.
                if (bmp != null && corner > 0) {
                    bmp = toRoundCorner(bmp, corner);
                }

                // 向UI线程发送更新请求，显示前会再次检查可复用性
                mHandler.post(new AttachmentDisplayer(bmp, attachmentCacheObj,
                        onFinishLoading));
            } catch (Throwable th) {
                Log.e("DownloadImage", "execption", th);
            }
        }
    }

    /**
     * For IMAGE, it returns the decoded bitmap or null. For OTHER, it may download the file but
     * always returns null.
     */
    private Bitmap getAttachment(XKAttachmentObject attachmentObj,
                                 AttachmentType attachmentType, int connectTimeout, int readTimeout) {
        if (attachmentType == AttachmentType.IMAGE) {
            InputStream inputStream = sdCardCache
                    .getAttachmentFromSDCard(attachmentObj);
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
                // No usable SD copy, so the bytes are fetched and written to the SD card, and that
                // copy is decoded again.
                if (bitmap == null) {
                    downloadAttachment(attachmentObj, connectTimeout,
                            readTimeout);

                    inputStream = sdCardCache
                            .getAttachmentFromSDCard(attachmentObj);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    // The DAO records the attachment only after a decode succeeds, so a failed or
                    // partial download is never registered.
                    if (bitmap != null) {
                        xkAttachmentDAO.addAttachment(attachmentObj);
                        return bitmap;
                    }
                } else {
                    return bitmap;
                }
            } catch (Throwable ex) {
                // An out-of-memory error frees the in-memory cache, and the method still returns
                // null. Any other error is swallowed the same way.
                if (ex instanceof OutOfMemoryError) {
                    clearRuntimeCache();
                }
            } finally {
                // Closes the stream read last; inputStream was reassigned after the download.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A file that already exists is never fetched again.
            if ((attachmentObj.getAttachmentFileFromSDCard() == null)
                    || !attachmentObj.getAttachmentFileFromSDCard().exists()) {
                downloadAttachment(attachmentObj, connectTimeout, readTimeout);
            }
        }
        return null;
    }

    /**
     * Fails silently. The only sign of failure is that no new SD copy appears, which callers
     * detect through a null decode or a missing file.
     */
    private void downloadAttachment(XKAttachmentObject attachmentObj,
                                    int connectTimeout, int readTimeout) {
        try {
            // Sets a process-wide property, so it turns off keep-alive for every HttpURLConnection
            // in the app, not just this one.
            System.setProperty("http.keepAlive", "false");

            URL url = new URL(attachmentObj.getAttachmentURL());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            // HttpURLConnection follows redirects only within the same protocol, so an http to
            // https redirect ends without a saved file.
            conn.setInstanceFollowRedirects(true);
            // For error status codes this throws before the status check below, so those cases
            // also end in the silent catch.
            InputStream is = conn.getInputStream();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                // The whole body is buffered in memory and written in one call. The loop ends when
                // read returns -1 at end of stream.
                int len = is.read(buf);
                while (len > 0) {
                    baos.write(buf, 0, len);
                    len = is.read(buf);
                }
                sdCardCache
                        .saveAttachmentToSDCard(baos.toByteArray(),
                                attachmentObj);
            }
            conn.disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * 检查该ImageView是否已经被其他URL复用
     *
     * @return true表示已经被复用
     */
    boolean isAttachmentDisplayerReused(AttachmentCacheObject imageCacheObj) {
        // A request counts as reused when the view's stored URL is missing or differs from the
        // request's URL. A null view never has a stored URL, so it always counts as reused here.
        String tag = attachmentDisplayerCache.get(imageCacheObj.imageView);
        // Example: a view asks for A and then for B. When A's download finishes, the map gives B
        // and the request holds A, so the request counts as reused and A is not shown.
        if (tag == null || !tag.equals(imageCacheObj.url)) {
            return true;
        }
        return false;
    }

    /**
     * Frees memory only. Used when decoding runs out of memory, so SD copies survive.
     */
    private void clearRuntimeCache() {
        runtimeCache.clearCache();
    }

    /**
     * Empties both caches, so later loads must fetch every attachment from the network again.
     */
    public void clearCache() {
        runtimeCache.clearCache();
        sdCardCache.clearCache();
    }

    /**
     * 图片缓存数据类
     *
     */
    private static class AttachmentCacheObject {
        private String url;
        private ImageView imageView;

        public AttachmentCacheObject(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }
    }

    /**
     * A database lookup only. It does no network access and does not touch the caches.
     */
    public String getExactImage(XKAttachmentObject obj) {
        return xkAttachmentDAO.getAttachmentURL(obj);
    }

    /**
     * Delegates with a callback that ignores both notifications.
     */
    @Override
    public void loadAttachment(XKAttachmentObject attachmentObj,
                               ImageView imageView, int defaultDisplayAttachmentId,
                               boolean readCache) {
        loadAttachment(attachmentObj, imageView, defaultDisplayAttachmentId,
                new AttachmentFinishLoading() {
                    @Override
                    public void onAttachmentFinishLoading() {

                    }

                    @Override
                    public void onAttachmentFinishLoading(Bitmap bitmap) {

                    }
                }, readCache);
    }

    /**
     * Unlike the first callback overload, a cache hit with readCache true fires only the
     * no-argument callback, never the Bitmap one.
     */
    @Override
    public void loadAttachment(XKAttachmentObject attachmentObj,
                               ImageView imageView, int defaultDisplayAttachmentId,
                               AttachmentFinishLoading onAttachmentFinishLoading,
                               boolean readCache) {
        this.attachmentType = AttachmentType.IMAGE;
        this.defaultDisplayAttachmentId = defaultDisplayAttachmentId;
        ATTACHMENT_DB_THREAD_POOL.execute(new AttachmentDbOperation(attachmentObj));
        if (readCache) {
            attachmentDisplayerCache
                    .put(imageView, attachmentObj.getAttachmentURL());
            Object attachment = runtimeCache.getAttachmentFromCache(attachmentObj
                    .getAttachmentURL());
            // With readCache true the behavior matches the non-readCache overloads. With it false,
            // the runtime cache is not read, but the view's URL is still recorded.
            if (attachment != null) {
                if (attachment instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) attachment);
                    onAttachmentFinishLoading.onAttachmentFinishLoading();
                } else if (attachment instanceof Drawable) {
                    imageView.setImageDrawable((Drawable) attachment);
                    onAttachmentFinishLoading.onAttachmentFinishLoading();
                }
            } else {
                asyncAttachmentDownloadTask(attachmentObj, imageView,
                        onAttachmentFinishLoading, attachmentType);
                imageView.setImageResource(defaultDisplayAttachmentId);
            }
        } else {
            attachmentDisplayerCache
                    .put(imageView, attachmentObj.getAttachmentURL());
            // Goes through the boolean downloader constructor. The placeholder is set after
            // queueing, as in the cached miss path.
            asyncAttachmentDownloadTaskNoCache(attachmentObj, imageView,
                    onAttachmentFinishLoading, attachmentType);
            imageView.setImageResource(defaultDisplayAttachmentId);
        }
    }

    /**
     * Wraps the transfer in an XKDownloadTask whose lifecycle hooks forward to
     * iXKDownloadProgress: start before the run, progress during it, and end once it finishes.
     */
    @Override
    public XKDownloadTask downloadFile(Context ctx, String fileUrl,
                                       final IXKDownloadProgress iXKDownloadProgress, String... strings) {

        XKDownloadTask downloadTask = new XKDownloadTask(ctx) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                iXKDownloadProgress.start(this);
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                super.onProgressUpdate(progress);

                // Needs at least three progress values: the first two go to the two-argument
                // update and the third to the one-argument update.
                iXKDownloadProgress.progressUpdate(progress[0],
                        progress[1]);
                iXKDownloadProgress.progressUpdate(progress[2]);
            }

            @Override
            protected void onPostExecute(String result) {
                System.out.println("下载状态" + result);
                // A null result is reported as failure. Any non-null string counts as success and
                // is passed on.
                if (result == null) {
                    iXKDownloadProgress.end(false, null);
                } else {
                    iXKDownloadProgress.end(true, result);
                }
            }
        };

        // strings must hold at least three elements or this throws ArrayIndexOutOfBoundsException.
        // Any further elements are ignored.
        downloadTask.execute(fileUrl, strings[0],
                strings[1], strings[2]);

        return downloadTask;
    }

    /**
     * The radius is a percentage of the width, not pixels. Example: width 200 and pixels 10 give
     * 200 * 10 / 100.0 = 20.0 px.
     */
    public Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // ARGB_8888 keeps an alpha channel, which the corners need to become transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = bitmap.getWidth() * pixels / 100.0F;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so everything outside the rounded rectangle
        // stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the rounded mask was drawn, which cuts away the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input is recycled, so callers must switch to the returned bitmap, as the downloader
        // does by reassigning bmp.
        bitmap.recycle();

        return output;
    }

    /**
     * Runs the DAO check and the possible download on the calling thread. A stale SD copy is
     * deleted first, so the result comes from a fresh download.
     */
    @Override
    public Bitmap getBitmapById(XKAttachmentObject attachment) {
        attachmentType = AttachmentType.IMAGE;
        if (xkAttachmentDAO.updateAttachment(attachment) == XKAttachmentStatus.DIFFERENT_ATTACHMENT) {
            sdCardCache.removeAttachmentFromSDCard(attachment);
        }
        return getAttachment(attachment, attachmentType, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    /**
     * Like getBitmapById but with no DAO check, so a stale SD copy is still returned as long as it
     * decodes.
     */
    @Override
    public Bitmap getBitmap(XKAttachmentObject attachment) {
        attachmentType = AttachmentType.IMAGE;
        return getAttachment(attachment, attachmentType, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }


}
