/*
 * Builds and manages one editable disease row. The row has a checkbox; for the OTHER disease it
 * also has a free-text name, and when needDate is set it has an onset-date field that opens a date
 * picker. Callers seed the starting state through setName, setDate and setChecked. isModified
 * compares the current widgets against that state. checkDateInput validates the date before
 * saving. Dates are written as year/MM/dd with slashes.
 */
package cyvofen.cdpm.activitys.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import cyvofen.cdpm.activitys.DiseaseHistoryActivity.DISEASES;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.service.R;
import cyvofen.service.common.DateTimeHelper;

public class DiseaseItemViewHelper {

    public static class DateInputException extends Exception {

        private static final long serialVersionUID = 4263645602260434567L;

        public DateInputException(String msg) {
            super(msg);
        }
    }

    /**
     * Pads to two digits, so 3 becomes "03".
     */
    private DecimalFormat df1 = new DecimalFormat("00");

    private View diseaseItemView;

    private CheckBox checkBox;

    public EditText nameEditText;

    private TextView datelabelTextView;

    private EditText dateEditeView;

    private DISEASES disease;

    /**
     * The baseline name, date and checked state recorded by the setters are what isModified
     * compares against.
     */
    private String diseaseName = "";

    private String dateStirng = "";

    public boolean isNormalDisease;

    private boolean isChecked;

    private boolean needDate;

    public DiseaseItemViewHelper(final Context context, DISEASES disease, boolean needDate) {
        diseaseItemView = LayoutInflater.from(context).inflate(R.layout.view_disease_history_item_edit, null);
        checkBox = (CheckBox) diseaseItemView.findViewById(R.id.disease_history_item_checkbox);
        nameEditText = (EditText) diseaseItemView.findViewById(R.id.disease_history_item_edittext);
        datelabelTextView = (TextView) diseaseItemView.findViewById(R.id.disease_history_item_date_label);
        dateEditeView = (EditText) diseaseItemView.findViewById(R.id.disease_history_item_edittext_date);
        // Every disease except OTHER uses its enum name as the checkbox label; OTHER gets an
        // editable name instead.
        isNormalDisease = disease != DISEASES.OTHER;
        this.needDate = needDate;
        this.disease = disease;

        if (isNormalDisease) {
            checkBox.setText(disease.getName());
            // INVISIBLE, not GONE, so the hidden field still keeps its space in the row layout.
            nameEditText.setVisibility(View.INVISIBLE);
        } else {
            nameEditText.setVisibility(View.VISIBLE);
            // Tapping the name field checks the box, so typing a name marks the item as selected.
            nameEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(true);
                }
            });
        }

        if (this.needDate) {
            // The picker opens on finger-up. Returning false lets the EditText still take the
            // touch for focus.
            dateEditeView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        DiseaseItemViewHelper.this.dateEditTextOnclick(dateEditeView, context);
                    }
                    return false;
                }
            });
            // While dates are needed, the date label and field are shown only while the box is
            // checked.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        datelabelTextView.setVisibility(View.VISIBLE);
                        dateEditeView.setVisibility(View.VISIBLE);
                    } else {
                        datelabelTextView.setVisibility(View.GONE);
                        dateEditeView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            datelabelTextView.setVisibility(View.GONE);
            dateEditeView.setVisibility(View.GONE);
        }
    }

    private void dateEditTextOnclick(final EditText editText, Context context) {
        String textString = editText.getText().toString();
        int year = 0;
        int month = 0;
        int day = 0;
        if (!TextUtils.isEmpty(textString)) {
            try {
                // Text such as "y/07/d" splits into three parts. The month is lowered by one
                // because Calendar months start at 0, so "07" becomes 6.
                String times[] = textString.split("/");
                year = Integer.parseInt(times[0]);
                month = Integer.parseInt(times[1]) - 1;
                day = Integer.parseInt(times[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar mCalendar = Calendar.getInstance();
        // Fields parsed before a failure keep their values; today's date is used only when all
        // three are still 0.
        if (year == 0 && month == 0 && day == 0) {
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DATE);
        }
        XKApplication.getInstance().getDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                // 回馈显示时间
                editText.setText(year + "/" + df1.format(monthOfYear + 1) + "/" + df1.format(dayOfMonth));
            }
        }, year, month, day).show();
    }

    public void setName(String diseaseName) {
        this.diseaseName = diseaseName;
        nameEditText.setText(diseaseName);
    }

    /**
     * A null date is ignored, so the baseline stays the empty string.
     */
    public void setDate(String dateStirng) {
        if (dateStirng != null) {
            this.dateStirng = dateStirng;
            dateEditeView.setText(dateStirng);
        }
    }

    public String getCode() {
        return disease.getCode();
    }

    public String getName() {
        return isNormalDisease ? disease.getName() : nameEditText.getText().toString();
    }

    public String getDate() {
        return dateEditeView.getText().toString();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Records checked as the baseline and ticks the box, which also reveals the date fields when
     * dates are needed.
     */
    public void setChecked() {
        isChecked = true;
        checkBox.setChecked(true);
    }

    /**
     * A standard disease counts as modified if its checked state changed, or if dates are needed
     * and the date text changed. OTHER also counts a name change. A name that is blank once
     * newlines and spaces are removed is never modified; for example, ticking OTHER without typing
     * a name returns false.
     */
    public boolean isModified() {
        return isNormalDisease ? (isChecked != isChecked() || (needDate && !TextUtils.equals(dateStirng, getDate())))
                : (TextUtils.isEmpty(this.getName().replace("\n", "").replace(" ", "")) ? false : (isChecked != isChecked()
                || (needDate && !TextUtils.equals(dateStirng, getDate())) || !TextUtils.equals(diseaseName, getName())));
    }

    public void checkDateInput() throws DateInputException {
        // Validation applies only to checked items that need a date. A checked OTHER with a blank
        // name is skipped, matching isModified.
        if (needDate && checkBox.isChecked()) {
            if (disease == DISEASES.OTHER) {
                boolean noValuableData = TextUtils.isEmpty(getName().replace("\n", "").replace(" ", ""));
                if (noValuableData) {
                    return;
                }
            }

            String diseaseDate = getDate();
            boolean noDate = TextUtils.isEmpty(diseaseDate);
            Date selectDate = null;
            try {
                // A parse failure is caught and leaves selectDate null, which is treated below
                // like a missing date.
                selectDate = DateTimeHelper.slash.fd(getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (noDate || selectDate == null) {
                // Focus is moved to the date field in a posted task, so it happens after the
                // current event. Clearing focus first makes the request move focus even if the
                // field already had it.
                dateEditeView.post(new Runnable() {
                    @Override
                    public void run() {
                        dateEditeView.clearFocus();
                        dateEditeView.requestFocus();
                    }
                });
                throw new DateInputException("请填写发病日期");
            } else if (selectDate.after(new Date())) {
                dateEditeView.post(new Runnable() {
                    @Override
                    public void run() {
                        dateEditeView.clearFocus();
                        dateEditeView.requestFocus();
                    }
                });
                throw new DateInputException("不能选择超过今天的日期");
            }
        }
    }

    public void setNameFocus() {
        nameEditText.clearFocus();
        nameEditText.requestFocus();
    }

    public View getView() {
        return diseaseItemView;
    }
}
