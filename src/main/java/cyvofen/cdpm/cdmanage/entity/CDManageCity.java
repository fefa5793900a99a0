/*
 * Serializable holder of one city's code, name and level, with identity defined by the code alone.
 */
package cyvofen.cdpm.cdmanage.entity;

import java.io.Serializable;

/**
 * 慢病管理开通的城市 (REST /cdmanager/city)：城市编码、名称和级别；编码相同即为同一城市
 */
public class CDManageCity implements Serializable {

	private static final long serialVersionUID = 4316012237165721981L;

	private String cityCode;
	private String cityName;
	private String cityLevel;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityLevel() {
		return cityLevel;
	}

	public void setCityLevel(String cityLevel) {
		this.cityLevel = cityLevel;
	}

	@Override
	public int hashCode() {
		// Equality and hash use cityCode only, so two cities with the same code but different
		// names are equal, and a HashSet or contains() treats them as one. All cities without a
		// code equal each other and hash to 0.
		return cityCode == null ? 0 : cityCode.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof CDManageCity))
			return false;
		CDManageCity other = (CDManageCity) obj;
		return cityCode == null ? other.cityCode == null : cityCode.equals(other.cityCode);
	}
}
