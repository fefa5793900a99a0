/*
 * Immutable record that mirrors one download_info row; Dao.getInfo builds it and Dao.saveInfos
 * reads it. Its fields are set only by the constructor.
 */
package cyvofen.cdpm.sport.dao;

/** The download record of one video: where the thread resumes, how much is done, finished or not. */
public class DownloadInfo {
	private int threadId;
	/**
	 * Byte offset where the thread resumes; Dao.updataInfos overwrites it in the table.
	 */
	private int startPos;
	private int endPos;
	/**
	 * Bytes done so far, spelled as in the column it comes from.
	 */
	private int compeleteSize;
	private String url;
	private int status;// 1: finished

	public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url, int status) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
		this.status = status;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	public int getStatus() {
		return status;
	}
}
