/*
 * Paging arguments for picture record queries: a long start position and an int count, both public
 * fields also reachable through plain accessors, defaulting to zero.
 */
package cyvofen.service.pr;

import java.io.Serializable;

/**
 * Discription: 图片记录参数对象
 */
public class PictureRecordParams implements Serializable {

	private static final long serialVersionUID = 1410704178207221320L;

	//查询起始位置
	public long startPoint;
	
	//总查询条目数量
	public int queryCount;

	public long getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(long startPoint) {
		this.startPoint = startPoint;
	}
	
	public int getQueryCount() {
		return queryCount;
	}
	
	public void setQueryCount(int queryCount) {
		this.queryCount = queryCount;
	}
	
}
