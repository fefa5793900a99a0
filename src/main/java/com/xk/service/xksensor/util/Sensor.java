/*
 * Serializable value object for one sensor: id, display name, type, state, connection type, a
 * Continua flag and an attached measurement. Identity is id plus type, because equals and hashCode
 * read only those two fields. Name, state, connection type and measure can therefore change
 * without affecting set or map lookups, but an id must be present before the object is hashed.
 */
package com.xk.service.xksensor.util;

import com.xk.service.xksensor.measure.Measure;

import java.io.Serializable;

public class Sensor implements Serializable{
	/**
	 * Keeping this value fixed lets serialized Sensor data be read back after compatible field
	 * changes; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 418983842403606232L;
	private String sensorId;
	private String sensorName;
	private int sensorType;
	private int sensorState;
	private int sensorConnType;
	private boolean isContinua = false;
	private Measure measure = null;
	/**
	 * Leaves type, state and connection type at 0 and isContinua false. A state of 0 is
	 * SensorManagerConstants.SensorState.SENSOR_UNPAIRED.
	 */
	public Sensor(String sensorId, String sensorName)
	{
		this.sensorId = sensorId;
		this.sensorName = sensorName;
	}
	/**
	 * Leaves sensorId null, and there is no setter for it, so hashCode on such an instance throws
	 * and it must not go into a hash-based collection.
	 */
	public Sensor(){}
	
	public Sensor(String sensorId, String sensorName, int type, int state, int connectType, boolean isContinua){
		this.sensorId = sensorId;
		this.sensorName = sensorName;
		this.sensorType = type;
		this.sensorState = state;
		this.sensorConnType = connectType;
		this.isContinua = isContinua;
	}
	public String getSensorName() {
		return sensorName;
	}
	public int getSensorState() {
		return sensorState;
	}
	@Override
	public int hashCode() {
		// sensorId must be non-null here or this throws. The hash uses only sensorId and
		// sensorType, the same fields that equals compares.
		return sensorId.hashCode() * 31 + this.sensorType;
	}
	@Override
	public boolean equals(Object o) {
		if(o == null)
		{
			return false;
		}
		if(!(o instanceof Sensor))
		{
			return false;
		}
		Sensor toCompare = (Sensor)o;
		
		// A null id on the other side never compares equal, even when this sensor's id is null
		// too.
		if(toCompare.getSensorId() == null)
		{
			return false;
		}
		
		// Example: id "A1" with type 1001 and id "A1" with type 1003 are unequal. The same id and
		// type with different names or states are equal.
		if(toCompare.sensorId.equals(this.sensorId) && toCompare.sensorType == this.sensorType )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String getSensorId() {
		return sensorId;
	}
	
	/**
	 * sensorType feeds hashCode, so changing it while the sensor is a HashMap key or HashSet
	 * member leaves it under the old hash, where lookups no longer find it.
	 */
	public void setType(int type) {
		this.sensorType = type;
	}
	
	public int getSensorType() {
		return sensorType;
	}
	
	public void setSensorState(int state) {
		this.sensorState = state;
	}	
	public void setSensorConnType(int sensorConnType) {
		this.sensorConnType = sensorConnType;
	}
	public int getSensorConnType() {
		return sensorConnType;
	}
	
	public boolean isContinua() {
		return isContinua;
	}
	public void setContinua(boolean isContinua) {
		this.isContinua = isContinua;
	}
	
	public Measure getMeasure() {
		return measure;
	}
	public void setMeasure(Measure measure) {
		this.measure = measure;
	}

	/**
	 * A null id or name prints as "null". isContinua and measure are not included in the text.
	 */
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("SensorId:");
		str.append(sensorId);
		str.append(" SensorName:");
		str.append(sensorName);
		str.append(" SensorType:");
		str.append(sensorType);
		str.append(" SensorConnType:");
		str.append(sensorConnType);
		str.append(" SensorState:");
		str.append(sensorState);
		return str.toString();
	}
	
	
	
	

}
