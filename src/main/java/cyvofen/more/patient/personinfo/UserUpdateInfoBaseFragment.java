/*
 * Keeps a baseline object of type T and checks whether the edit widgets of the concrete subclass
 * still match it. isChangedData walks the subclass's fields, and for each field marked with
 * EditType it reads the field of the baseline named by valueFieldName by reflection. It compares
 * that value with the widget's current content using a rule that depends on the edit type, and
 * returns true at the first mismatch. setValue must be called before isChangedData, because a null
 * baseline makes every annotated case throw, and the outer catch then reports a change.
 * checkPageInfo separately highlights a required input that is blank.
 */
package cyvofen.more.patient.personinfo;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cyvofen.android.view.ArrangedLayout;
import cyvofen.cdpm.patient.widget.FloatNumberEditText;
import cyvofen.cdpm.patient.widget.LivingHibatSelectEditText;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.cdpm.patient.widget.SaveEditText;
import cyvofen.frame.XKFragment;
import cyvofen.service.account.XKAccountUserGender;
import cyvofen.service.pi.IEnumGetValue;

/**
 * 更新患者信息fragment基类
 *
 * @param <T> 用来传值的基础数据
 */
public abstract class UserUpdateInfoBaseFragment <T> extends XKFragment{

	/**
	 * Baseline the widgets are compared against; it is read only reflectively, by the field names
	 * given in the EditType annotations.
	 */
	private T value;
	
	protected Handler mHandler = new Handler();

	/**
	 * Fixed-decimal patterns: "###.00" turns 3.456 into "3.46" and 0.5 into ".50" because # drops
	 * a leading zero, "###.0" turns 65 into "65.0", and "00" pads 5 to "05".
	 */
	protected DecimalFormat dfh2 = new DecimalFormat("###.00");
	protected DecimalFormat dfh1 = new DecimalFormat("###.0");
	protected DecimalFormat dfh0 = new DecimalFormat("###");
	protected DecimalFormat df1 = new DecimalFormat("00");

	/**
	 * 设置用来传值的基础数据
	 * @param value
	 */
	public void setValue(T value) {
		this.value = value;
	}

	/**
	 * 获取用来传值的基础数据
	 * @return
	 */
	public T getValue() {
		return value;
	}

	public UserUpdateInfoBaseFragment() {
	}
	
	/**
	 * 收起键盘
	 */
	public void collapseSoftInputMethod(){
		// Any failure is swallowed; for example, when no view has focus, getCurrentFocus() returns
		// null and the keyboard is simply left as it is.
		try {
			((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					this.getActivity().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * 如果虚拟键盘显示，则关闭
	 */
	@SuppressWarnings("unused")
	private void offKey() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard rather than only hiding it, so the result depends on
		// whether it is currently shown.
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 验证页面信息是否有改变
	 */
	@SuppressWarnings("rawtypes")
	public boolean isChangedData() {
		boolean diff = false;
		//收起键盘
		this.collapseSoftInputMethod();
		
		try {//获取当前fragment的中所有的注解
			Class clazz = this.getClass();
			// getDeclaredFields lists only fields declared on the runtime class itself, so
			// annotated widgets declared in an intermediate superclass are never compared.
			for (Field field : clazz.getDeclaredFields()) {
				// Widget fields are usually private, and get() would throw IllegalAccessException
				// without this.
				field.setAccessible(true);
				
				UserUpdateInfoBaseActivity.EditType editType = field.getAnnotation(UserUpdateInfoBaseActivity.EditType.class);
				if(editType != null){
					switch (editType.type()) {
					case EDIT_TEXT:
						// The field named by valueFieldName must be a String for EDIT_TEXT.
						Field valueField = value.getClass().getDeclaredField(editType.valueFieldName());
						valueField.setAccessible(true);
						// A null baseline string never equals the widget text, so it always counts
						// as changed, even when the box is empty.
						String valueStr = (String) valueField.get(value);
						
						EditText mEditText = (EditText) field.get(this);
						if(!mEditText.getText().toString().equals(valueStr)) {
							diff = true;
							return diff;
						}
						break;
					case VALIDATE_TEXT:
						Field mValidateTextField = value.getClass().getDeclaredField(editType.valueFieldName());
						mValidateTextField.setAccessible(true);
						String mValidateTextStr = (String) mValidateTextField.get(value);
						
						SaveEditText mSaveEditText = (SaveEditText) field.get(this);
						// A null text value is treated as empty; a null baseline here throws on
						// equals, and the outer catch reports a change.
						if(mSaveEditText.getTextValue() == null) {
							if(!mValidateTextStr.equals("")) {
								diff = true;
								return diff;
							}
						}else if(!mSaveEditText.getTextValue().equals(mValidateTextStr)) {
							diff = true;
							return diff;
						}
						break;
					case WHICH_SELECTION:
						Field whichField = value.getClass().getDeclaredField(editType.valueFieldName());
						whichField.setAccessible(true);
						
						// For XKAccountUserGender the enum number is shifted down by one before
						// comparison, so a stored number 2 matches selection index 1.
						int b = 0;
						if(whichField.getType() == XKAccountUserGender.class){
							b = b - 1;
						}
						Method getEnumValue = null;
						try{
							// getDeclaredMethod sees only methods declared on the field's own
							// type; when none is named getValue, the public ordinal() is used
							// instead.
							getEnumValue = whichField.getType().getDeclaredMethod("getValue");
						}catch(NoSuchMethodException e){
							getEnumValue = whichField.getType().getMethod("ordinal");
						}
						// A null enum in the baseline makes invoke throw, and the catch turns that
						// into "changed".
						int which = (Integer) getEnumValue.invoke(whichField.get(value));
						which = which+b;
						PersonalinformationSelectEditText mPersonalinformationSelectEditText = (PersonalinformationSelectEditText) field.get(this);
						if(mPersonalinformationSelectEditText.getSelectWhich() != which) {
							diff = true;
							return diff;
						}
						break;
					case FLOAT_TEXT:
						Field mFloatTextField = value.getClass().getDeclaredField(editType.valueFieldName());
						mFloatTextField.setAccessible(true);
						Number mNum = (Number) mFloatTextField.get(value);
						FloatNumberEditText mFloatNumberEditText = (FloatNumberEditText) field.get(this);
						// Empty input counts as unchanged whatever number is stored, since both
						// branches just break.
						if(mFloatNumberEditText.getText().toString().equals("")){
							if(mNum.intValue() == 0){
								break;
							}
							break;
						}
						else if(!dfh1.format(Double.parseDouble(mFloatNumberEditText.getText().toString())).equals(dfh1.format(mNum))){
							diff = true;
							return diff;
						}
						break;
					case CHECK_TEXT:
						Field mCheckTextField = value.getClass().getDeclaredField(editType.valueFieldName());
						mCheckTextField.setAccessible(true);
						@SuppressWarnings("unchecked")
						List<IEnumGetValue> listEnumGetValue = (List<IEnumGetValue>) mCheckTextField.get(value);
						// Joins the names in list order with commas, so [A, B] becomes "A,B"; the
						// same items in another order count as changed, and a null list compares
						// as "".
						StringBuffer mCheckTextStrbuffer = new StringBuffer("");
						if(listEnumGetValue!=null){
							for(int index=0; index < listEnumGetValue.size(); index++){
								IEnumGetValue mIEnumGetValueTemp =  listEnumGetValue.get(index);
								if(index==0){
									mCheckTextStrbuffer.append(mIEnumGetValueTemp.getName());
								}
								else{
									mCheckTextStrbuffer.append(","+mIEnumGetValueTemp.getName());
								}
							}
						}
						else{
							mCheckTextStrbuffer.append("");
						}
						LivingHibatSelectEditText mLivingHibatSelectEditText = (LivingHibatSelectEditText) field.get(this);
						if(!mLivingHibatSelectEditText.getText().toString().equals(mCheckTextStrbuffer.toString())) {
							diff = true;
							return diff;
						}
						break;
					case TIME_TEXT:
						Field mTimeTextField = value.getClass().getDeclaredField(editType.valueFieldName());
						mTimeTextField.setAccessible(true);
						Long time = (Long) mTimeTextField.get(value); //上次的时间
						String firstuseDate = ((EditText) field.get(this)).getText().toString().trim();
						//获取现在的时间
						if(firstuseDate.equals("")){
							if(time != 0){
								diff = true;
								return diff;
							}
						}else{
							try{
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
								// The parse yields the first instant of the month in the default
								// time zone, so a stored time anywhere else in that month still
								// counts as changed.
								Date date=sdf.parse(firstuseDate);
								
								if(date.getTime() != time){
									diff = true;
									return diff;
								}else{
									diff = false;//时间没有改变
								}
							}catch(ParseException e) {
								e.printStackTrace();
								diff = true;
								return diff;
							}
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			diff = true;
		}
		return diff;
	}
	
	/**
	 * 验证当前页面基本信息是否完整
	 * @return 如果字段不完整返回false,否则返回true
	 */
	protected boolean checkPageInfo(SaveEditText et, ArrangedLayout container){
		// trim() never returns null, so only an empty string or the literal "空" marks the field
		// incomplete, adds its row highlight and returns false.
		String textContent = et.getText().toString().trim();
		boolean result = true;
		String mNull = "空";
		if(textContent==null || "".equals(textContent) || mNull.equals(textContent)){
			container.addHighLightRow(et);
			result = false;
		}
		return  result;
	}
}
