package cyvofen.service.patient.support;

import java.util.Comparator;
import java.util.Locale;

import cyvofen.service.patient.XKPatientObject;

/**
 * @desc 患者拼音排序
 */
public class ComparatorMember implements Comparator<XKPatientObject> {

    @Override
    public int compare(XKPatientObject object1, XKPatientObject object2) {
        // A null or empty pinyin becomes "-", which is not a letter and so sorts after all A-Z names. An
        // empty string would otherwise make charAt(0) throw.
        String pinyin1 = object1.pinyin == null || object1.pinyin.isEmpty() ? "-" : object1.pinyin.toUpperCase(Locale.ENGLISH);
        String pinyin2 = object2.pinyin == null || object2.pinyin.isEmpty() ? "-" : object2.pinyin.toUpperCase(Locale.ENGLISH);
        char firstChar1 = pinyin1.charAt(0);
        char firstChar2 = pinyin2.charAt(0);
        boolean isAlphabet1 = isAlphabet(firstChar1);
        boolean isAlphabet2 = isAlphabet(firstChar2);
        int result = 1;
        // Names starting with A-Z come first and compare among themselves as whole strings; all
        // others follow, also compared as whole strings.
        if (isAlphabet1 && isAlphabet2) {
            //都是字母
            result = pinyin1.compareTo(pinyin2);
        } else if (isAlphabet1) {
            //只有t1是英文,t1排在前，
            result = -1;
        } else if (isAlphabet2) {
            //只有t2是英文,t2排在前，t1排在后
            result = 1;
        } else {
            // t1和t2都不是英文，根据拼音比较
            result = pinyin1.compareTo(pinyin2);
        }
        return result;
    }

    private boolean isAlphabet(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
