/*
 * Serializable carrier for one prescribed sport, paired with the thrift SportDetail type through
 * @ThriftObject and per-field @ThriftField annotations. Beside names and codes at two levels it
 * holds a duration, a category, a nested detail, weekdays, an alternation schedule, effect text, a
 * MET value and a video list.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 运动通用内容 
 */
@ThriftObject(SportDetail.class)
public class SMSportDetail implements Serializable {

	/**
	 * Fixed, so streams written by earlier builds of this class still match it; adding or removing
	 * fields changes what such streams contain.
	 */
	private static final long serialVersionUID = -6478190107660919478L;
	
	@ThriftField("duration")
	private int duration;//运动时长,以分钟为单位
	@ThriftField("category")
	private SMSportCategory category;//运动类型
	@ThriftField("name_level_1")
	private String name_level_1;//运动名称，一级
	@ThriftField("code_level_1")
	private String code_level_1;//运动code，一级
	@ThriftField("name_level_2")
	private String name_level_2;//运动名称，二级
	@ThriftField("code_level_2")
	private String code_level_2;//运动code，二级
	@ThriftField("detail")
	private SMSubSportDetail detail;//运动的详细描述
	@ThriftField("schedule")
	private String schedule;//交替办法
	@ThriftField("day")
	private List<SMSportWeek> day;//每周几究竟做这个
	@ThriftField("effect")
	private String effect;//效果描述
	@ThriftField("metValue")
	private double metValue;//代谢当量值
	@ThriftField("videos")
	private List<SMSportVideoObject> videos;//视频列表
	
	public SMSportDetail() {
		super();
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public SMSportCategory getCategory() {
		return category;
	}
	public void setCategory(SMSportCategory category) {
		this.category = category;
	}
	public String getName_level_1() {
		return name_level_1;
	}
	public void setName_level_1(String name_level_1) {
		this.name_level_1 = name_level_1;
	}
	public String getCode_level_1() {
		return code_level_1;
	}
	public void setCode_level_1(String code_level_1) {
		this.code_level_1 = code_level_1;
	}
	public String getName_level_2() {
		return name_level_2;
	}
	public void setName_level_2(String name_level_2) {
		this.name_level_2 = name_level_2;
	}
	public String getCode_level_2() {
		return code_level_2;
	}
	public void setCode_level_2(String code_level_2) {
		this.code_level_2 = code_level_2;
	}
	public SMSubSportDetail getDetail() {
		return detail;
	}
	public void setDetail(SMSubSportDetail detail) {
		this.detail = detail;
	}
	public String getSchedule() {
		return schedule;
	}
	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	/**
	 * Creates and keeps an empty list when day is null, so callers can add weekdays straight to
	 * the returned list; setDay(null) puts it back into that state.
	 */
	public List<SMSportWeek> getDay() {
		if( day == null ){
			day = new ArrayList<SMSportWeek>();
		}
		return day;
	}
	public void setDay(List<SMSportWeek> day) {
		this.day = day;
	}
	public String getEffect() {
		return effect;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public double getMetValue() {
		return metValue;
	}
	public void setMetValue(double metValue) {
		this.metValue = metValue;
	}
	/**
	 * Unlike getDay, this returns null until setVideos is called.
	 */
	public List<SMSportVideoObject> getVideos() {
		return videos;
	}
	public void setVideos(List<SMSportVideoObject> videos) {
		this.videos = videos;
	}
	/**
	 * Leaves out duration, metValue and videos.
	 */
	@Override
	public String toString() {
		return "SMSportDetail [category=" + category + ", name_level_1="
				+ name_level_1 + ", code_level_1=" + code_level_1
				+ ", name_level_2=" + name_level_2 + ", code_level_2="
				+ code_level_2 + ", detail=" + detail + ", schedule="
				+ schedule + ", effect=" + effect + ", day=" + day + "]";
	}
	
}
