package cyvofen.service.attachment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.service.ServiceSupport;

/**
 * XKAttachmentSupport is the implementation bound through ServiceSupport.
 */
@ServiceSupport(support = XKAttachmentSupport.class)
public interface XKAttachmentService {
    /**
     * Loads into imageView, showing defaultId while loading.
     */
    public void loadAttachment(XKAttachmentObject attachmentObj,
                               ImageView imageView, int defaultId);

    public void loadAttachment(XKAttachmentObject attachmentObj,
                               ImageView imageView, int defaultId, boolean readCache);

    public Bitmap getBitmapById(XKAttachmentObject attachmentObj);

    public Bitmap getBitmap(XKAttachmentObject attachmentObj);

    /**
     * 下载文件并且实现进度显示与进度取消的功能
     *
     * @param mContext   上下文
     * @param targetPath 文件下载路径
     * @param mDown      进度显示回调
     * @param datapart   下载附带的数据
     * @return
     */
    public AsyncTask<?, ?, ?> downloadFile(final Context mContext, final String targetPath, final IXKDownloadProgress mDown, final String... datapart);

    /**
     * (4)[根据url给imageView设置测量宽高进行加载附件]
     *
     * @param attachmentObj 附件信息实体
     * @param imageView     imageView的宽高作为参考图片的宽高
     * @param defaultId     加载过程中的占位图
     */
    void loadAttachment(XKAttachmentObject attachmentObj,
                        ImageView imageView, int defaultId,
                        AttachmentFinishLoading mAttachmentFinishLoading);

    /**
     * (4)[根据url给imageView设置测量宽高进行加载附件]
     *
     * @param attachmentObj 附件信息实体
     * @param imageView     imageView的宽高作为参考图片的宽高
     * @param defaultId     加载过程中的占位图
     * @param corner        圆角大小，为图片宽度的百分比，大于0时才切圆角
     */
    void loadAttachment(XKAttachmentObject attachmentObj,
                        ImageView imageView, int defaultId,
                        AttachmentFinishLoading mAttachmentFinishLoading,
                        int corner);

    /**
     * (4)[根据url给imageView设置测量宽高进行加载附件]
     *
     * @param attachmentObj 附件信息实体
     * @param imageView     imageView的宽高作为参考图片的宽高
     * @param defaultId     加载中的占位图
     * @param readCache     是否先读内存缓存；为false时不读内存缓存，直接加载
     */
    void loadAttachment(XKAttachmentObject attachmentObj,
                        ImageView imageView, int defaultId,
                        AttachmentFinishLoading mAttachmentFinishLoading,
                        boolean readCache);

    /**
     * Loads on the calling thread, so it must not be called on the UI thread.
     */
    void loadAttachmentSync(XKAttachmentObject attachmentObj);

    /**
     * (4)[根据url按给定的超时同步加载附件]
     *
     * @param attachmentObj  附件信息实体
     * @param connectTimeout 连接超时(毫秒)
     * @param readTimeout    读取超时(毫秒)
     */
    void loadAttachmentSync(XKAttachmentObject attachmentObj,
                            int connectTimeout, int readTimeout);

    /**
     * Delivers the loaded file through the AttachmentLoaded callback instead of a view.
     */
    void loadAttachment(XKAttachmentObject attachmentObj,
                        AttachmentLoaded loaded);
}
