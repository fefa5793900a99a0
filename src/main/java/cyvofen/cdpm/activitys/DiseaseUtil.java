/*
 * Caps user-added "other" disease rows and trims only spaces and newlines from both ends, e.g. "
 * flu\n" becomes "flu"; tabs stay, null returns null.
 */
package cyvofen.cdpm.activitys;

public class DiseaseUtil {
    public final static int MAX_OTHER_DISEASES_NUM=50; 
	
  public  static String trim(String text){
    	
		if (text == null) {
			return null;
		}

		int st = 0;
		int len = text.length();
		char[] val = text.toCharArray();

		while ((st < len) && ((val[st] == ' ') || (val[st] == '\n'))) {
			st++;
		}
		while ((st < len) && ((val[len - 1] == ' ') || (val[len - 1] == '\n'))) {
			len--;
		}
		return ((st > 0) || (len < text.length())) ? text.substring(st, len) : text;
    }
 
  
}
