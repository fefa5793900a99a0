/*
 * Parser subclass whose parse yields null whatever string it is given.
 */
package com.xk.service.xksensor.parse;

import com.xk.service.xksensor.measure.Measure;

public class WeightParser extends Parser {

	@Override
	public Measure parse(String param) {
		return null;
	}
}
