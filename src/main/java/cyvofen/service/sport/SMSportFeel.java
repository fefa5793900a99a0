/*
 * Links each feeling to Thrift SportFeel through @ThriftObject on the type and @ThriftField on
 * each constant, whose value repeats the constant's own name. The name field holds the Chinese
 * label, which differs from name().
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportFeel;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 运动感受：与 Thrift SportFeel 同名常量对应，getName 返回显示的文字。
 */
@ThriftObject(SportFeel.class)
public enum SMSportFeel {
	@ThriftField("QUIET")
	QUIET("安静"),
	@ThriftField("EASY")
	EASY("轻松"),
	@ThriftField("HARD")
	HARD("费力"),
	@ThriftField("VERY_HARD")
	VERY_HARD("非常费力");

	private String name;

	private SMSportFeel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
