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
        String t1 = object1.pinyin == null || object1.pinyin.isEmpty() ? "-" : object1.pinyin.toUpperCase(Locale.ENGLISH);
        String t2 = object2.pinyin == null || object2.pinyin.isEmpty() ? "-" : object2.pinyin.toUpperCase(Locale.ENGLISH);
        char t12 = t1.charAt(0);
        char t22 = t2.charAt(0);
        boolean isc1 = isAlphabet(t12);
        boolean isc2 = isAlphabet(t22);
        int result = 1;
        // Names starting with A-Z come first and compare among themselves as whole strings; all
        // others follow, also compared as whole strings.
        if (isc1 && isc2) {
            //都是字母
            result = t1.compareTo(t2);
        } else if (isc1) {
            //只有t1是英文,t1排在前，
            result = -1;
        } else if (isc2) {
            //只有t2是英文,t2排在前，t1排在后
            result = 1;
        } else {
            // t1和t2都不是英文，根据拼音比较
            result = t1.compareTo(t2);
        }
        return result;
    }

    private boolean isAlphabet(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
