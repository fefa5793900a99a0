package cyvofen.cdpm.sport.dao;

/**
 * Receives the number of bytes downloaded so far.
 */
public interface DownloadProgressListener
{
    public void onDownloadSize(int size);
}
