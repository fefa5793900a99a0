package com.xk.service.xksensor.parse;

public class ParserManager {

	/**
	 * according to the category of the device, to dispatch the parser to do this
	 */
	
	public static Parser dispatchParser(int category){
		Parser parser = null;
		switch (category) {
		case 0x1007:
			// blood pressure
			parser = new BloodPressureParser();
			break;
		default:
			break;
		}
		return parser;
	}
}
