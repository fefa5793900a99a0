/*
 * Collects one medication intake and saves it through the medication service. The Calendar field
 * is the single source for the date and time: the initial time, the task and the pickers write it,
 * showDateTime displays it and save reads it. save checks the input on the UI thread and builds
 * the record on the executor. It then stores the drug name among common drugs and adds the record;
 * when the service reports it is done, the screen broadcasts REFRASH and finishes.
 */
package cyvofen.cdpm.patient.healthrecord.drug;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.medication.CommonMedicationAdapter;
import cyvofen.service.medication.MMMedicationDetail;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.medication.MedicationType;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.entity.MedicationBean;
import cyvofen.service.medication.entity.MedicationRecordBean;
import cyvofen.service.task.PHRTaskObject;

/**
 * 用药录入：日期、时间、药名（常用药品提示）、剂量、单位和备注，保存为一条用药记录并同步。
 * 从用药列表打开（"called_by_list_view"）时为空白录入；从用药提醒打开（"tsak"）时带入该任务的
 * 计划时间、处方和药品。
 */
public class HRDrugEnteringActivity extends XKMineActivity {

    /**
     * Used on the UI thread for the suggestion lists and on the executor thread to save. It must
     * be injected before onCreate reaches the adapter setup.
     */
    @ServiceInject
    private MMMedicationService mMMMedicationService;

    private TextView textViewDate;
    private TextView textViewTime;
    private AutoCompleteTextView editTextDrugName;
    private EditText editTextDosage;
    private EditText editTextUnit;
    private EditText editTextRemark;

    /**
     * Null for a blank entry; when present, its record and prescription ids go into the saved
     * record.
     */
    private PHRTaskObject task;
    /**
     * Starts at the current time. It holds seconds too, which the pickers never change but the
     * saved time includes.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Set once the checks pass and never cleared in this class, so later taps on save do nothing
     * while the record is being written.
     */
    private boolean saving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_drug_entering);
        setTitle("用药录入");
        textViewDate = (TextView) findViewById(R.id.textViewDate);
        textViewTime = (TextView) findViewById(R.id.textViewTime);
        editTextDrugName = (AutoCompleteTextView) findViewById(R.id.editTextDrugName);
        editTextDosage = (EditText) findViewById(R.id.editTextDosage);
        editTextUnit = (EditText) findViewById(R.id.editTextUnit);
        editTextRemark = (EditText) findViewById(R.id.editTextRemark);

        // The extra key is spelled tsak; if the extra is absent, the result is null and the entry
        // starts blank.
        task = (PHRTaskObject) getIntent().getSerializableExtra("tsak");
        if (task != null) {
            fillFromTask(task);
        }
        // Runs after fillFromTask so that, when a task was passed, the shown date and time are the
        // task's.
        showDateTime();

        textViewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(HRDrugEnteringActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date changes; hour, minute and second stay as they were. The
                        // picker's month is zero-based, like Calendar's.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        showDateTime();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        textViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(HRDrugEnteringActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Seconds and milliseconds keep their earlier values.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        showDateTime();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });

        List<String> userDrugs = mMMMedicationService.getCommonDrugs(MedicationType.USER);
        List<String> commonDrugs = mMMMedicationService.getCommonDrugs(MedicationType.COMMON_LIST);
        // Suggestions combine the user's own drugs with the common list.
        editTextDrugName.setAdapter(new CommonMedicationAdapter(userDrugs, commonDrugs, Color.parseColor("#4fc2ec")));

        // An icon-only action button whose click runs save.
        ActionButton saveButton = new ActionButton();
        saveButton.setType(ActionButtonType.ICON);
        saveButton.setResId(R.drawable.hr_top_title_ok);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        addActionMenuButton(saveButton);
    }

    /** 用任务的计划时间和处方中的第一种药品填好录入项 */
    private void fillFromTask(PHRTaskObject task) {
        if (!TextUtils.isEmpty(task.remindTime)) {
            try {
                // A time that fails to parse leaves calendar at the current time.
                calendar.setTime(DateTimeHelper.minus.fdt(task.remindTime));
            } catch (java.text.ParseException e) {
                // keeps the current time
            }
        }
        // A missing detail or medication detail leaves the drug fields empty.
        MMMedicationDetail detail = task.detail == null ? null : task.detail.getMedicationDetail();
        if (detail != null) {
            editTextDrugName.setText(detail.getName());
            if (detail.getDetail() != null && !detail.getDetail().isEmpty()) {
                // Only the first dose entry is used. Whole amounts drop the decimal part, so 2.0
                // shows as 2 while 0.5 stays 0.5.
                double amount = detail.getDetail().get(0).getAmount();
                editTextDosage.setText(amount == Math.floor(amount) ? String.valueOf((long) amount) : String.valueOf(amount));
                editTextUnit.setText(detail.getDetail().get(0).getUnit());
            }
        }
    }

    private void showDateTime() {
        // %tF gives yyyy-MM-dd and %tR gives 24-hour HH:MM; Locale.ENGLISH keeps the digits ASCII.
        textViewDate.setText(String.format(Locale.ENGLISH, "%tF", calendar));
        textViewTime.setText(String.format(Locale.ENGLISH, "%tR", calendar));
    }

    /** 检查录入项，保存用药记录后通知用药列表刷新并关闭 */
    private void save() {
        final String drugName = editTextDrugName.getText().toString().trim();
        final String dosage = editTextDosage.getText().toString().trim();
        // The checks run before the saving flag is set, so the user can correct the input and tap
        // again.
        if (drugName.isEmpty()) {
            Toast.showToast(this, "请输入药品名称");
            return;
        }
        if (dosage.isEmpty()) {
            Toast.showToast(this, "请输入剂量");
            return;
        }
        // The full timestamp is compared, so today's date with a later hour is also refused.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Toast.showToast(this, getString(R.string.can_not_select_after_date));
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        final String unit = editTextUnit.getText().toString().trim();
        final String remark = editTextRemark.getText().toString().trim();
        // Read on the UI thread into final locals before the hand-off. Each %t consumes one
        // argument, hence calendar appears twice, giving yyyy-MM-dd HH:mm:ss.
        final String time = String.format(Locale.ENGLISH, "%tF %tT", calendar, calendar);
        // The service calls run on the executor, off the UI thread.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MedicationBean drug = new MedicationBean();
                drug.setPersonPhrCode(XKBaseThriftSupport.getUserId());
                drug.setMedicalGenericName(drugName);
                drug.setDosage(dosage);
                drug.setUnit(unit);
                List<MedicationBean> drugs = new ArrayList<MedicationBean>();
                drugs.add(drug);
                MedicationRecordBean recordBean = new MedicationRecordBean();
                recordBean.setMedicationList(drugs);

                PHISMedicationObject medication = new PHISMedicationObject();
                // For a blank entry both ids are left unset.
                if (task != null) {
                    medication.setMedicationId(task.phrRecordId);
                    medication.setPrescriptionId(task.prescriptionId);
                }
                // The planned and actual intake times are both the entered time; the operation
                // time is the moment of saving.
                medication.setPlanTime(time);
                medication.setMedicationTime(time);
                medication.setOperationTime(DateTimeHelper.minus.fdt());
                medication.setRemark(remark);
                // The single drug is stored as the JSON of a one-item medication list.
                medication.setMedicationlistinfo(recordBean.getMedicationListToJson());
                List<PHISMedicationObject> medications = new ArrayList<PHISMedicationObject>();
                medications.add(medication);

                // The name is stored among the common drugs before the record is added.
                mMMMedicationService.saveCommonDrugs(drugName);
                mMMMedicationService.addPhisMedication(medications, new OnFinishSavingListener() {
                    @Override
                    public void onFinishSaving(String... params) {
                        // The REFRASH broadcast goes out through the application context. finish
                        // is posted to the UI thread because the callback's thread isn't fixed
                        // here.
                        getApplicationContext().sendBroadcast(new Intent("REFRASH"));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
