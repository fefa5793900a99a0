/*
 * Basic data for one patient. Patients sort by pinyin without regard to case, with names that
 * start with a non-letter placed ahead of those that start with a letter.
 */
package cyvofen.service.patient;

import java.io.Serializable;
import java.util.Locale;

/**
 * 描述:用户的基本信息;
 */
public class XKPatientObject implements Serializable, Comparable<XKPatientObject> {

    private static final long serialVersionUID = -5651875186177185780L;
    
    public String id; // ID
    
    // 联系人编码
    public String patientId;

    /** 拼音*/
    public String pinyin;

    /** 名字*/
    public String patientName;
    
    public XKRelationStatusEnum relationStatusEnum;
    
    public String figureUrl;

    @Override
    public int compareTo(XKPatientObject another) {
    
        // Null or empty pinyin becomes "-", a non-letter, so such patients sort in the non-letter
        // group. another must itself be non-null.
        String thisPinYin = (pinyin == null || pinyin.isEmpty()) ? "-" : pinyin.toUpperCase(Locale.ENGLISH);
        String anotherPinYin = (another.pinyin == null || another.pinyin.isEmpty()) ? "-" : another.pinyin.toUpperCase(Locale.ENGLISH);

        char firstThisChar = thisPinYin.charAt(0);
        char firstAnotherChar = anotherPinYin.charAt(0);
        boolean isEnThis = (firstThisChar >= 'A' && firstThisChar <= 'Z') ? true : false;
        boolean isEnAnother = (firstAnotherChar >= 'A' && firstAnotherChar <= 'Z') ? true : false;

        int result = 1;

        // 字母开头的排在非字母开头的之后
        if (isEnThis && isEnAnother) {
            // Example: "wang" against "Li" compares "WANG" with "LI", which is positive, so Li
            // sorts first.
            result = thisPinYin.compareTo(anotherPinYin);
        } else if (isEnThis) {
            // Only this name starts with a letter, so it goes after; for example "ZHANG" sorts
            // after a null pinyin.
            result = 1;
        } else if (isEnAnother) {
            result = -1;
        } else {
            result = thisPinYin.compareTo(anotherPinYin);
        }

        return result;
    }

}
