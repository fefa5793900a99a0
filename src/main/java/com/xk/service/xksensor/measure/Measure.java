/*
 * Abstract serializable base whose subclasses each return a fixed integer code naming their
 * reading type.
 */
package com.xk.service.xksensor.measure;

import java.io.Serializable;

public abstract class Measure implements Serializable{

	private static final long serialVersionUID = 2485372283967543792L;

	/**
	 * 
	 * @return 测量数据类型：客户端必须识别返回数据的不同类型 比如：滑雪速度、距离等等
	 */
	public abstract int getDateType();
}
