package cyvofen.service.update.rpc;

/**
 * 下载新版本文件
 */
public interface XKUpdateDownloader {
}
