/*
 * Shows a person's past disease history, grouped into sections by disease category: the user's own
 * history, or a relative's when the relative code and name are set. A background thread refreshes
 * and reads the records through the injected service, then posts them to the UI thread. There
 * setLayout splits them into a code-keyed map plus a list of catch-all "other" entries and builds
 * one section for each category that has a match. For the user's own record, an action button
 * passes that map and list to the update screen, and the list it returns is rendered again through
 * setLayout. Update-listener callbacks show and hide the progress bar, which also gates that
 * button.
 */
package cyvofen.cdpm.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pi.PIDiseaseHistoryObject;
import cyvofen.service.pi.PIDiseaseHistoryService;

/**
 * 既往史
 *
 */
public class DiseaseHistoryActivity extends XKRelativeActivity implements XKSynchronizeService.UpdateListener{

  @ViewInject
  private TextView diseasehistory_text;
  @ViewInject
  private LinearLayout diseasehistory_content;

  @ServiceInject
  private PIDiseaseHistoryService diseaseHistoryService;

  /**
   * Records keyed by disease code, not counting the other category. It is null until setLayout
   * first runs and is then replaced by a fresh map on each call, so a duplicate code keeps only
   * the last record in list order.
   */
  private Map<String, PIDiseaseHistoryObject> diseaseHistoryMap;
  /**
   * Records in the catch-all other category, kept in arrival order; each one becomes its own row.
   */
  private List<PIDiseaseHistoryObject> otherDiseaseList;


  /**
   * Runs the blocking refresh off the UI thread and hands the result, possibly null, back to
   * setLayout on the UI thread, since views may only be touched there. A Thread object can be
   * started only once, so this field supports one load per activity instance.
   */
  private Thread initThread = new Thread() {
    public void run() {
      final List<PIDiseaseHistoryObject> historyObjects = getDiseaseHistory();
      XKActivity.getUithreadhandler().post(new Runnable() {
        public void run() {
          setLayout(historyObjects);
        }
      });
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_disease_history);
    // Own-record mode needs both relative fields empty and adds the edit button and the default
    // empty-state text. If only one of the two fields is set, neither this branch nor the relative
    // branch below runs.
    if (TextUtils.isEmpty(relativeCode) && TextUtils.isEmpty(relativeName)) {
      ActionButton actionButton = new ActionButton();
      actionButton.setType(ActionButtonType.ICON);
      actionButton.setResId(R.drawable.add_record_icon);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicks are ignored while the progress bar is visible, that is between beforeUpdate and
          // afterUpdate, so the edit screen is not opened mid-update.
          if(!getProgressbar().isShown()){
            Intent intent = new Intent(DiseaseHistoryActivity.this, DiseaseHistoryUpdateActivity.class);
            // The map and list travel as serializable extras; what this activity reads back is the
            // diseaseHistoryList extra in onActivityResult.
            intent.putExtra("diseaseHistoryMap", (Serializable) diseaseHistoryMap);
            intent.putExtra("otherDiseaseList",  (Serializable) otherDiseaseList);
            startActivityForResult(intent, 0);
          }
        }
      });
      setTitle("");
      setCenterTitle("既往史");
      diseasehistory_text.setText("无既往病史");
      addActionMenuButton(actionButton);
    }

    // Relative mode needs both fields set; the relative name prefixes both the title and the
    // empty-state message.
    if (!TextUtils.isEmpty(relativeCode) && !TextUtils.isEmpty(relativeName)) {
      setTitle("");
      setCenterTitle(relativeName + "-既往史");
      diseasehistory_text.setText(relativeName + "无既往病史");
    }


    // Started last, after the content view and texts are in place, because the posted setLayout
    // then overwrites that visible state.
    initThread.start();

  }
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Unlike onCreate, either relative field being set is enough here to add the chat button,
    // which names its target class by string rather than by a compile-time reference.
    if (!TextUtils.isEmpty(relativeCode)|| !TextUtils.isEmpty(relativeName)) {
      ActionButton ab = new ActionButton();
      ab.setType(ActionButtonType.ICON);
      ab.setResId(R.drawable.chat_icon);
      ab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.setClassName(DiseaseHistoryActivity.this, "cyvofen.cdpm.doctor.im.CDPMDoctorChatActivity");
          startActivity(intent);
        }
      });
      addActionMenuButton(ab);
    }
  }

  /**
   * 获取既往史
   */
  private List<PIDiseaseHistoryObject> getDiseaseHistory() {
    // Stays null if update or read throws; setLayout treats null like an empty list and shows the
    // empty-state text.
    List<PIDiseaseHistoryObject> list = null;
    try {
      // Without a relative code the no-argument service calls are used; otherwise both calls take
      // the code. The update runs before the read so the read sees refreshed data.
      if (TextUtils.isEmpty(relativeCode)) {
        diseaseHistoryService.update();
        list = diseaseHistoryService.getDiseaseHistoryObject();
      } else {
        diseaseHistoryService.update(relativeCode);
        list = diseaseHistoryService.getDiseaseHistoryObject(relativeCode);
      }
    } catch (Exception e) {
      Log.e("DiseaseHistoryActivity", "getDiseaseHistoryObject error", e);
    }
    return list;
  }

  private void setLayout(List<PIDiseaseHistoryObject> list) {
    // Both collections are rebuilt on every call, so a result from the edit screen fully replaces
    // the previous data instead of merging with it.
    diseaseHistoryMap = new HashMap<String, PIDiseaseHistoryObject>();
    otherDiseaseList = new ArrayList<PIDiseaseHistoryObject>();
    // Existing section views are cleared first so a second call does not append duplicates. A null
    // or empty list takes the else branch, which only hides the content and shows the message.
    if (list != null && !list.isEmpty()) {
      
      // 循环病种，显示
      diseasehistory_content.removeAllViews();
      diseasehistory_text.setVisibility(View.GONE);
      diseasehistory_content.setVisibility(View.VISIBLE);
      for(PIDiseaseHistoryObject object : list){
        
    	  // A literal "other" code is rewritten to OTHER's own code before grouping, so both
    	  // spellings land in otherDiseaseList, and the objects keep the rewritten code afterward.
    	  if(TextUtils.equals(object.getDiseaseCode(), "other")){
    		  object.setDiseaseCode(DISEASES.OTHER.getCode());
    	  }
    	  
        if(TextUtils.equals(object.getDiseaseCode(), DISEASES.OTHER.getCode())){
          otherDiseaseList.add(object);
        }else{
          diseaseHistoryMap.put(object.getDiseaseCode(), object);
        }
      }

      // Sections follow DISEASETYPE declaration order and rows follow each type's array order, not
      // the input order. Example: records for HYPERTENSION, one coded "other" and one with OTHER's
      // code skip the first six types and give one OTHER section with three rows: hypertension
      // first, then the two other entries in input order.
      for(DISEASETYPE type: DISEASETYPE.values()) {
        List<DISEASES> diseases = new ArrayList<DISEASES>();
        for(DISEASES disease: type.getDiseases()) {
          if(disease == DISEASES.OTHER){
            if (otherDiseaseList != null && !otherDiseaseList.isEmpty()) {
              diseases.add(disease);
            }
          }else{
            // A record whose code is in no type's array, such as DIABETES's code, stays in the map
            // but never produces a row.
            PIDiseaseHistoryObject object = diseaseHistoryMap.get(disease.getCode());
            if (object != null)
              diseases.add(disease);
          }
        }
        // Categories with no matching record get no section at all.
        if(diseases == null || diseases.isEmpty()) continue;
        View view = getLayoutInflater().inflate(R.layout.view_disease_history_item, null);

        TextView diseaseHistoryTypeName = (TextView) view.findViewById(R.id.disease_history_item_type);
        LinearLayout diseaseHistoryContent = (LinearLayout) view.findViewById(R.id.disease_history_item_content_linearlayout);
        diseaseHistoryTypeName.setText(type.getName());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        for(DISEASES disease: diseases) {
          if(disease == DISEASES.OTHER){
            for(PIDiseaseHistoryObject other: otherDiseaseList){
              TextView diseaseName = new TextView(this);
              diseaseName.setTextColor(Color.rgb(102, 102, 102));
              LinearLayout.LayoutParams layoutParamsChild = new LinearLayout.LayoutParams(-1, -2);
              // Each row uses the same grey text and bottom margin as the rows built in the else
              // branch below.
              layoutParamsChild.bottomMargin = (int) dip.$2;
              // Row text is the disease name, followed on a new line by the onset-date label and
              // the date, but only when a date is present.
              StringBuffer sBuffer = new StringBuffer();
              sBuffer.append(other.getDiseaseName());
              String tempDate = other.getDiseaseDate();
              if (!TextUtils.isEmpty(tempDate)) {
                sBuffer.append("\n发病日期 ").append(tempDate);
              }
              diseaseName.setText(sBuffer.toString());
              diseaseHistoryContent.addView(diseaseName, layoutParamsChild);
            }
          }else{
            TextView diseaseName = new TextView(this);
            diseaseName.setTextColor(Color.rgb(102, 102, 102));
            LinearLayout.LayoutParams layoutParamsChild = new LinearLayout.LayoutParams(-1, -2);
            layoutParamsChild.bottomMargin = (int) dip.$2;
            // Non-null here, because the earlier loop added this disease only after finding its
            // map entry.
            PIDiseaseHistoryObject pi = diseaseHistoryMap.get(disease.getCode());
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append(pi.getDiseaseName());
            String tempDate = pi.getDiseaseDate();
            if (!TextUtils.isEmpty(tempDate)) {
              sBuffer.append("\n发病日期 ").append(tempDate);
            }
            diseaseName.setText(sBuffer.toString());
            diseaseHistoryContent.addView(diseaseName, layoutParamsChild);
          }
        }
        diseasehistory_content.addView(view, layoutParams);
      }
    } else {
      diseasehistory_text.setVisibility(View.VISIBLE);
      diseasehistory_content.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any request or result code is accepted, and only a missing Intent skips redrawing. An absent
    // diseaseHistoryList extra yields null and so the empty-state view.
    if (data != null) {
      @SuppressWarnings("unchecked")
      List<PIDiseaseHistoryObject> list = (List<PIDiseaseHistoryObject>) data
              .getSerializableExtra("diseaseHistoryList");
      setLayout(list);
    }
  }
  /**
   * Display categories for setLayout; each holds its section heading and the ordered diseases it
   * shows.
   */
  public enum DISEASETYPE {
    CARDIOVASCULAR("心血管系统", new DISEASES[]{DISEASES.CORONARY_ARTERY_DISEASE, DISEASES.ANGINA,
      DISEASES.MYOCARDIAL_INFARCTION, DISEASES.CORONARY_REVASCULARIZATION, DISEASES.CONGESTIVE_HEART_FAILURE,
      DISEASES.VALVULAR_HEART_DISEASE, DISEASES.CONGENITAL_HEART_DISEASE, DISEASES.CARDIOMYOPATHY}),
    PERIPHERAL_VASCULAR("外围血管疾病", new DISEASES[]{DISEASES.PERIPHERAL_ARTERIAL_OCCLUSIVE_ATHEROSCLEROTIC, DISEASES.THROMBOPHLEBITIS}),
    CEREBROVASCULAR("脑血管疾病", new DISEASES[]{DISEASES.INFARCTION, DISEASES.TRANSIENT_CEREBRAL_INSUFFICIENCY, DISEASES.CEREBRAL_HEMORRHAGE}),
    LUNGS("肺部疾病", new DISEASES[]{DISEASES.CHRONIC_BRONCHITIS, DISEASES.CHRONIC_OBSTRUCTIVE_PULMONARY_DISEASE, DISEASES.BRONCHIAL_ASTHMA,
      DISEASES.INTERSTITIAL_LUNG_DISEASE, DISEASES.CYSTIC_FIBROSIS}),
    METABOLIZE("代谢疾病", new DISEASES[]{DISEASES.TYPE_1_DIABETES, DISEASES.TYPE_2_DIABETES, DISEASES.DIABETIC_NEPHROPATHY}),
    PERIPHERAL_NERVES("周围神经疾病", new DISEASES[]{DISEASES.DIABETIC_PERIPHERAL_NEUROPATHY, DISEASES.AUTONOMIC_NEUROPATHY}),
    OTHER("其他疾病", new DISEASES[]{DISEASES.HYPERTENSION, DISEASES.RETINOPATHY, DISEASES.MALIGNANCIES, DISEASES.OTHER});

    private String name;
    private DISEASES diseases[];

    private DISEASETYPE(String name, DISEASES diseases[]) {
      this.name = name;
      this.diseases = diseases;
    }

    public String getName() {
      return name;
    }

    public DISEASES[] getDiseases() {
      return diseases;
    }
  }

  /**
   * Known diseases with display names and codes. The getCode values are the keys of
   * diseaseHistoryMap, and OTHER's code is the one that literal "other" entries are rewritten to.
   */
  public enum DISEASES {
    // 心血管疾病
    CORONARY_ARTERY_DISEASE("冠状动脉疾病", "I25.101"),ANGINA("心绞痛", "I20.902"),MYOCARDIAL_INFARCTION("心肌梗死",  "I21.952"),
    CORONARY_REVASCULARIZATION("冠状动脉血运重建", "XK80.01"),CONGESTIVE_HEART_FAILURE("充血性心力衰竭", "I50.001"),
    VALVULAR_HEART_DISEASE("心脏瓣膜病", "I38.X01"), CONGENITAL_HEART_DISEASE("先天性心脏病", "Q24.901"), CARDIOMYOPATHY("心肌病", "I42.905"),

    // 外围血管疾病
    PERIPHERAL_ARTERIAL_OCCLUSIVE_ATHEROSCLEROTIC("闭塞性周围动脉粥样硬化", "I70.252"), THROMBOPHLEBITIS("血栓性静脉炎", "I80.902"),

    // 脑血管疾病
    INFARCTION("脑梗塞", "I63.902"), TRANSIENT_CEREBRAL_INSUFFICIENCY("短暂性脑供血不足", "G45.901"), CEREBRAL_HEMORRHAGE("脑出血", "I61.902"),

    // 肺部疾病
    CHRONIC_BRONCHITIS("慢性支气管炎", "J42.X02"), CHRONIC_OBSTRUCTIVE_PULMONARY_DISEASE("慢性阻塞性肺病", "J44.901"), BRONCHIAL_ASTHMA("支气管哮喘", "J45.903"),
    INTERSTITIAL_LUNG_DISEASE("间质性肺病", "XK84.901"), CYSTIC_FIBROSIS("囊性肺纤维化", "J98.416"),

    // 代谢疾病
    DIABETES("糖尿病", "E14.901"),TYPE_1_DIABETES("1型糖尿病", "E10.901"), TYPE_2_DIABETES("2型糖尿病", "E11.901"),
    DIABETIC_NEPHROPATHY("糖尿病肾病", "E14.203+"),


    // 周围神经疾病
    DIABETIC_PERIPHERAL_NEUROPATHY("糖尿病性周围神经病", "E14.408+"),
    AUTONOMIC_NEUROPATHY("自主神经性病变", "E14.409+"),

    // 其他依次是高血压、视网膜病变、恶性肿瘤……
    HYPERTENSION("高血压", "I10.X02"), RETINOPATHY("视网膜病变", "H35.952"), MALIGNANCIES("恶性肿瘤","M80000/3_01"),OTHER("其他", "XK9999");

    private String name;
    private String code;

    private DISEASES(String name, String code) {
      this.name = name;
      this.code = code;
    }

    public String getName() {
      return name;
    }

    public String getCode() {
      return code;
    }
  }

  @Override
  public void beforeUpdate() {
    // Posted to the UI handler so the progress bar changes on the UI thread whichever thread calls
    // this; while it is shown it blocks the edit button.
    getUithreadhandler().post(new Runnable() {

      @Override
      public void run() {
        showProgressbar();
      }
    });
  }

  @Override
  public void afterUpdate(JsonObject arg0) {
    // Hides the progress bar on the UI thread, which re-enables the edit button; the JSON argument
    // is not used here.
    getUithreadhandler().post(new Runnable() {
      @Override
      public void run() {
        hideProgressbar();
      }
    });

  }
}
