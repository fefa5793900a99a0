/*
 * Lists the allergy categories, each pairing a display name with an integer code from 0 to 4. Two
 * static lookups find a constant by name or by code and return null when nothing matches.
 */
package cyvofen.service.pi.diseaseshistory;

import java.io.Serializable;

/**
 * 过敏类型
 */
public enum AHAllergyType implements Serializable {

    /**
     * Codes follow declaration order, but findByCode repeats the mapping in its own switch. Adding
     * or renumbering a constant means editing both places.
     */
    MEDICINE("药物过敏", 0),

    FOOD("食物过敏", 1),

    CONTACTANT("接触物过敏", 2),

    ENVIRONMENT("环境过敏", 3),

    OTHER("其他过敏", 4)

    ;

    private String name;

    private int code;


    AHAllergyType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * 根据过敏名称获取过敏类型
     *
     * @param name 过敏类型名称
     *
     * @return 过敏类型
     */
    public static AHAllergyType getAHAllergyTypeByName(String name) {

        for (AHAllergyType type : AHAllergyType.values()) {
            // Only the stored name is trimmed. The argument is compared exactly as given, so a
            // name with surrounding spaces returns null, and so does a null argument.
            if (type.getName().trim().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * 根据编号获取过敏类型
     *
     * @param code 过敏代码
     *
     * @return 过敏类型
     */
    public static AHAllergyType findByCode(int code) {
        // Matches on the explicit code, not the ordinal. Any value outside 0 to 4, such as 5 or
        // -1, returns null, and convertToLocal in AllergyHistoryThrift stores that null directly
        // in the record.
        switch (code) {
            case 0:
                return AHAllergyType.MEDICINE;
            case 1:
                return AHAllergyType.FOOD;
            case 2:
                return AHAllergyType.CONTACTANT;
            case 3:
                return AHAllergyType.ENVIRONMENT;
            case 4:
                return AHAllergyType.OTHER;
            default:
                return null;
        }
    }

}
