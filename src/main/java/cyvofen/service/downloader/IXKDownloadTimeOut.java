/*
 * Hook run on a Timer thread once a download's configured delay elapses.
 */
package cyvofen.service.downloader;

public interface IXKDownloadTimeOut {
    public void onTimeout();
}
