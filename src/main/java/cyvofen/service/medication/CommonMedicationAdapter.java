/*
 * Drop-down adapter for drug-name suggestions that filters as the user types and highlights the
 * matched text. With no input it shows the user's own entries. ArrayFilter, obtained through
 * getFilter, searches copies of the source lists and publishes the matches into currentList, which
 * getCount, getItem and getView read. performFiltering also records the typed text in
 * currentInput, and getView later uses it to colour the matched part of each name, abbreviating
 * matches longer than two characters. mLock guards the list copies because Android runs filtering
 * off the UI thread.
 */
package cyvofen.service.medication;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;

/**
 * 常用药品adapter
 */
public class CommonMedicationAdapter extends BaseAdapter implements Filterable {
	/**
	 * List that the view methods read. It starts as listUser and is replaced by each published
	 * filter result.
	 */
	private List<String> currentList;//当前的list
	private List<String> listUser;//用户录入的列表
	/**
	 * Last non-empty filter input, set in performFiltering and read by getView for highlighting.
	 * It is null until the first search.
	 */
	private String currentInput = null;

	private List<String> listCommonList;//药吧提供的常用药品list
	private LayoutInflater inflater;
	
	/**
	 * performFiltering compares the input length against this value. At 0, any non-empty input
	 * searches listCommonList.
	 */
	private final static int MIN_LENGHT = 0; //开始显示的最短匹配位数
	
	private int matchTextColor = Color.parseColor("#4fc2ec"); //匹配项的字体颜色
	
	private final static String PLACEHOLDER = "..."; //占位符
	/**
	 * In the abbreviated case, the span width is this length plus the two kept end characters.
	 */
	private static final int PLACEHOLDER_LENGHT = PLACEHOLDER.length(); //占位符个数
	
	/**
	 * The lists are stored as given, not copied. The inflater is built from the application
	 * instance, so no activity context is needed.
	 */
	public CommonMedicationAdapter(List<String> listUser, List<String> listCommonList, int matchTextColor){
		this.listUser = listUser;
		this.listCommonList = listCommonList;
		inflater = LayoutInflater.from(XKApplication.getInstance());
		this.matchTextColor = matchTextColor;
		currentList = listUser;//默认显示用户录入的药品列表
	}

	@Override
	public int getCount() {
		// A null current list, for example when listUser was passed as null, reports zero rows.
		return currentList == null ? 0 : currentList.size();
	}

	@Override
	public String getItem(int position) {
		return currentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommonMedicationHolder holder;
		// A recycled row is reused only when it carries a holder. Otherwise a new row is inflated
		// and its TextView is cached in the tag.
		if(convertView == null || convertView.getTag() == null){
			holder = new CommonMedicationHolder();
			convertView = inflater.inflate(R.layout.item_medication_dropdown, null);
			holder.textview = (TextView)convertView.findViewById(R.id.common_medication_text);
			convertView.setTag(holder);
		}else{
			holder = (CommonMedicationHolder)convertView.getTag();
		}
		String medicationName = getItem(position);
		
		// Highlighting applies only while a search is active and this name contains the text.
		// Other rows show plain text.
		if(!TextUtils.isEmpty(currentInput) && medicationName.contains(currentInput)){
			//如果匹配到 高亮处理
			if(currentInput.length() == 1){//如果匹配到一个字
				int index = medicationName.indexOf(currentInput);
				
				Spannable shadowSpan = new SpannableStringBuilder(medicationName);
				shadowSpan.setSpan(
						new ForegroundColorSpan(matchTextColor),
						index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.textview.setText(shadowSpan);
			}else if(currentInput.length() == 2){//如果匹配到两个字
				int index = medicationName.indexOf(currentInput);
				
				Spannable shadowSpan = new SpannableStringBuilder(medicationName);
				shadowSpan.setSpan(
						new ForegroundColorSpan(matchTextColor),
						index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.textview.setText(shadowSpan);
			}else{ //两个字以上
				// A longer match is shortened in place to its first character, the placeholder and
				// its last character, then coloured. Example: input "abcd" in "xxabcdyy" gives
				// index 2 and the name "xxa...dyy", and the span from 2 to 7 covers "a...d".
				int index = medicationName.indexOf(currentInput);
				StringBuffer sb = new StringBuffer();
				sb.append(currentInput.subSequence(0, 1));
				sb.append(PLACEHOLDER);
				sb.append(currentInput.subSequence(currentInput.length() - 1, currentInput.length()));
				// Pattern.quote and quoteReplacement stop regex characters in the input or
				// replacement from being read as pattern syntax.
				medicationName = medicationName.replaceFirst(Pattern.quote(currentInput), Matcher.quoteReplacement(sb.toString()));
				Spannable shadowSpan = new SpannableStringBuilder(medicationName);

				shadowSpan.setSpan(
						new ForegroundColorSpan(matchTextColor),
						index, index + PLACEHOLDER_LENGHT + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.textview.setText(shadowSpan);
			}
			
			
		}else{
			holder.textview.setText(medicationName);
		}
		
		return convertView;
	}
	
	/**
	 * 查找过滤器
	 * 输入为空时，显示用户录入的列表
	 * 输入不为空时，从常用药品列表里查找
	 */
	private ArrayFilter mFilter;
	private final Object mLock = new Object();
	
	/**
	 * The filter is created lazily, once, so repeated calls share one instance.
	 */
	public Filter getFilter(){
		if(mFilter == null){
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}
	
	private class ArrayFilter extends Filter{

		/**
		 * Runs on a worker thread. Empty input returns a copy of listUser. Otherwise each entry of
		 * the chosen list whose whole text, or any space-separated word, contains the input is
		 * kept, in list order.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if(prefix == null || prefix.length() == 0){
				List<String> list;
				synchronized(mLock){
					// The list is copied under mLock, so the published result is a separate list
					// from the source.
					list = new ArrayList<String>(listUser);
				}
				results.values = list;
				results.count = list.size();
			}else{
				String prefixString = prefix.toString();
				final List<String> values;
				synchronized(mLock){
					// Written here on the worker thread and read by getView on the UI thread.
					currentInput = prefixString; //记录当前的输入
					
					//如果输入的长度大于MIN_LENGHT，就从常用药品表里面匹配，
					//否则从用户录入的列表里面匹配
					if(currentInput.length() > MIN_LENGHT){
						values = new ArrayList<String>(listCommonList);
					}else{
						values = new ArrayList<String>(listUser);
					}
				}
				
				final int count = values.size();
				final ArrayList<String> newValues = new ArrayList<String>();

				for (int i = 0; i < count; i++) {
					final String value = values.get(i);
					final String valueText = value.toString();

					if (valueText.contains(prefixString)) {
						newValues.add(value);
					} else {
						final String[] words = valueText.split(" "); 
						final int wordCount = words.length;

						for (int k = 0; k < wordCount; k++) {
							if (words[k].contains(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread and swaps in the result list. It then calls
			// notifyDataSetChanged, or notifyDataSetInvalidated when nothing matched, so the
			// drop-down treats the data as gone.
			currentList = (List<String>)results.values;
			if(results.count > 0){
				notifyDataSetChanged();
			}else{
				notifyDataSetInvalidated();
			}
		}
		
	}

	
	/**
	 * Row view holder stored in each row's tag to avoid repeated findViewById calls.
	 */
	private class CommonMedicationHolder{
		TextView textview;
	}

	
}
