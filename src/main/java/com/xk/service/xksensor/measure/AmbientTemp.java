/*
 * Holds one ambient temperature reading as an unparsed string, null until set, and reports the
 * fixed data type code 0x2012 through getDateType.
 */
package com.xk.service.xksensor.measure;

public class AmbientTemp extends Measure {

	private static final long serialVersionUID = -83876529967870456L;

	private String ambientTemp = null;
	
	public AmbientTemp() {
		super();
	}
	
	public AmbientTemp(String ambientTemp) {
		super();
		this.ambientTemp = ambientTemp;
	}
	
	public String getAmbientTemp() {
		return ambientTemp;
	}
	
	public void setAmbientTemp(String ambientTemp) {
		this.ambientTemp = ambientTemp;
	}
	
	@Override
	public int getDateType() {
		return 0x2012;
	}

}
