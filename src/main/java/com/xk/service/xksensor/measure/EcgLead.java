/*
 * Carries the values of one ECG measurement: per-lead sample lists, a flat wave list, lead names,
 * numeric summary values and a timestamp, each with its own accessor pair. The constructor starts
 * the three collections empty, so their getters return non-null until a setter replaces them.
 * Setters store the passed reference and getters return the live collections, so changes made
 * through either side reach this object. getDateType reports the fixed code 0x108d.
 */
package com.xk.service.xksensor.measure;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcgLead extends Measure {

	private static final long serialVersionUID = -5675930007065810506L;

    
    private int lead_num;
    private List<String> lead_names;
    private List<Integer> wave_data;
    /**
     * ecg_data maps a lead name to its sample values. Nothing here keeps its keys in step with
     * lead_names or lead_num, so callers must set them together.
     */
    private Map<String, List<Integer>> ecg_data;
    /**
     * max and min, like the other int and float fields, default to zero until set, so zero cannot
     * be told apart from an unset value.
     */
    private int max;
    private int adfreq;
    private int min;
    private int quality;
    private int ststate;
    private int arrhythmia;
    private int rhythmstate;
    private float rhythmvalue;
    private int rritl;
    private int pritl;
    private int qtitl;
    private float rvol;
    private float pvol;
    private float tvol;
    private float stvol;
    /**
     * time is null until setTime is called, and the Date is kept by reference.
     */
    private Date time;
	
	public EcgLead() {
		super();
		this.wave_data = new ArrayList<Integer>();
		this.ecg_data = new HashMap<String, List<Integer>>();
		this.lead_names = new ArrayList<String>();
	}
	
	@Override
	public int getDateType() {
		return 0x108d;
	}

	public int getLeadNum() {
		return lead_num;
	}

	public void setLeadNum(int lead_num) {
		this.lead_num = lead_num;
	}

	public List<String> getLeadNames() {
		return lead_names;
	}

	public void setLeadNames(List<String> lead_names) {
		this.lead_names = lead_names;
	}

	public List<Integer> getWaveData() {
		return wave_data;
	}

	public void setWaveData(List<Integer> wave_data) {
		this.wave_data = wave_data;
	}

	public Map<String, List<Integer>> getEcgData() {
		return ecg_data;
	}

	public void setEcgData(Map<String, List<Integer>> ecg_data) {
		this.ecg_data = ecg_data;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getAdfreq() {
		return adfreq;
	}

	public void setAdfreq(int adfreq) {
		this.adfreq = adfreq;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getStstate() {
		return ststate;
	}

	public void setStstate(int ststate) {
		this.ststate = ststate;
	}

	public int getArrhythmia() {
		return arrhythmia;
	}

	public void setArrhythmia(int arrhythmia) {
		this.arrhythmia = arrhythmia;
	}

	public int getRhythmstate() {
		return rhythmstate;
	}

	public void setRhythmstate(int rhythmstate) {
		this.rhythmstate = rhythmstate;
	}

	public float getRhythmvalue() {
		return rhythmvalue;
	}

	public void setRhythmvalue(float rhythmvalue) {
		this.rhythmvalue = rhythmvalue;
	}

	public int getRritl() {
		return rritl;
	}

	public void setRritl(int rritl) {
		this.rritl = rritl;
	}

	public int getPritl() {
		return pritl;
	}

	public void setPritl(int pritl) {
		this.pritl = pritl;
	}

	public int getQtitl() {
		return qtitl;
	}

	public void setQtitl(int qtitl) {
		this.qtitl = qtitl;
	}

	public float getRvol() {
		return rvol;
	}

	public void setRvol(float rvol) {
		this.rvol = rvol;
	}

	public float getPvol() {
		return pvol;
	}

	public void setPvol(float pvol) {
		this.pvol = pvol;
	}

	public float getTvol() {
		return tvol;
	}

	public void setTvol(float tvol) {
		this.tvol = tvol;
	}

	public float getStvol() {
		return stvol;
	}

	public void setStvol(float stvol) {
		this.stvol = stvol;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
	
}
