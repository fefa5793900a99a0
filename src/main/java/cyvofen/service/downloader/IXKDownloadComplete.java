/*
 * Defines the callback a download caller supplies, with hooks for success, progress, failure and a
 * completion click, plus two shared implementations that ignore every event. XKDownloadManager
 * files the callback under the download id, and XKDownloadManagerReceiver calls downloadComplete
 * or downloadFailed when the system reports that download finished.
 */
package cyvofen.service.downloader;

public interface IXKDownloadComplete {
    public void downloadComplete(String file);

    public void downloadProcess(String url, int bytesSoFar, int totalSize);

    public void downloadFailed(String url);

    public void downloadCompleteClick(String file);

    /**
     * A caller that needs no notification can pass one of these instead of null, which the
     * receiver would otherwise call into.
     */
    public static final IXKDownloadComplete DEFAULT_APK = new IXKDownloadComplete() {

        @Override
        public void downloadProcess(String url, int bytesSoFar, int totalSize) {
        }

        @Override
        public void downloadFailed(String url) {
        }

        @Override
        public void downloadComplete(String file) {
        }

        @Override
        public void downloadCompleteClick(String file) {
        }
    };


    public static final IXKDownloadComplete DEFAULT_PIC = new IXKDownloadComplete() {

        @Override
        public void downloadProcess(String url, int bytesSoFar, int totalSize) {
        }

        @Override
        public void downloadFailed(String url) {
        }

        @Override
        public void downloadComplete(String file) {
        }

        @Override
        public void downloadCompleteClick(String file) {
        }
    };
}
