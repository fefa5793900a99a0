/*
 * Shows one row per RELATIVE constant and lets the user open a disease-history edit screen for the
 * chosen relative. The same history map is handed to every edit screen that is opened. The map's
 * outer key is the relative code and its inner key is the disease code. When an edit screen
 * returns data, the activity passes that intent on as its own result and regroups the returned
 * list into the map. getData runs in onCreate before any row can be tapped, so the map is never
 * null when it is sent.
 */
package cyvofen.cdpm.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.activitys.FamilyDiseaseHistoryActivity.RELATIVE;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ViewInject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryObject;

/**
 * 家族史选择成员
 */
public class FamilyMemberSelectActivity extends XKMineActivity {

    @ViewInject
    private ListView family_member_select_list;

    /**
     * Rows follow the enum's declaration order, and the click handler indexes this same list, so a
     * row's position always maps back to its relative.
     */
    private List<RELATIVE> relativeList = Arrays.asList(RELATIVE.values());

    /**
     * Holds each relative's records, keyed first by relative code and then by disease code. It is
     * filled from the launching intent and replaced wholesale after each edit returns.
     */
    private Map<String, Map<String, PIFamilyDiseaseHistoryObject>> familyDiseaseMap = null;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_select);
        getData();
        setCenterTitle("家族史");
        family_member_select_list.setAdapter(new PersonalInfoAdapter(relativeList));

        family_member_select_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Intent intent = new Intent(FamilyMemberSelectActivity.this, DiseaseHistoryUpdateActivity.class);
                // The map is sent as it stood after the last rebuild, so a second edit in the same
                // session starts from the first edit's results.
                intent.putExtra("familyDiseaseMap", (Serializable) familyDiseaseMap);
                intent.putExtra("familyMemberRelative", (Serializable) relativeList.get(position));
                // onActivityResult does not check the request code or the result code; it acts
                // only on whether the returned intent is non-null.
                startActivityForResult(intent, 0);
            }
        });
    }


    @SuppressWarnings("unchecked")
    private void getData() {
        // The extra may be absent, which yields null and is handled below; the cast is unchecked.
        Serializable s = getIntent().getSerializableExtra("familyDiseaseMap");
        familyDiseaseMap = (Map<String, Map<String, PIFamilyDiseaseHistoryObject>>) s;
        // A new map is made if none came in the launching intent, so the edit screen gets one too.
        if (familyDiseaseMap == null) {
            familyDiseaseMap = new HashMap<String, Map<String, PIFamilyDiseaseHistoryObject>>();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The returned intent is passed up unchanged with result code 0, so the caller
            // receives the full list as well.
            setResult(0, data);
            Serializable s = data.getSerializableExtra("familyDiseaseHistoryList");
            List<PIFamilyDiseaseHistoryObject> familyDiseaseHistoryList = (List<PIFamilyDiseaseHistoryObject>) s;
            // The map is rebuilt from the full returned list, not merged, so entries missing from
            // the list are dropped.
            familyDiseaseMap.clear();
            if (familyDiseaseHistoryList != null && !familyDiseaseHistoryList.isEmpty()) {
                // Grouping example: records (R1,D1), (R1,D2), (R2,D1) become {R1:{D1,D2},
                // R2:{D1}}. A second record with the same relative and disease code replaces the
                // first.
                for (PIFamilyDiseaseHistoryObject familyDiseaseHistory : familyDiseaseHistoryList) {

                    Map<String, PIFamilyDiseaseHistoryObject> familyDiseaseMapTemp = familyDiseaseMap.get(familyDiseaseHistory.getRelativeCode());

                    if (familyDiseaseMapTemp == null) {
                        familyDiseaseMapTemp = new HashMap<String, PIFamilyDiseaseHistoryObject>();
                    }

                    familyDiseaseMapTemp.put(familyDiseaseHistory.getDiseaseCode(), familyDiseaseHistory);
                    // The put is needed for a freshly created inner map; for an existing one it
                    // just stores the same object again.
                    familyDiseaseMap.put(familyDiseaseHistory.getRelativeCode(), familyDiseaseMapTemp);
                }
            }
        }
    }

    /**
     * 个人资料适配器
     *
     */
    static class PersonalInfoAdapter extends BaseAdapter {

        private List<RELATIVE> relativeLists;

        private LayoutInflater accountInflater;

        public PersonalInfoAdapter(List<RELATIVE> relativeLists) {
            this.relativeLists = relativeLists;
            // The inflater comes from the application context rather than this activity.
            accountInflater = LayoutInflater.from(XKApplication.getInstance());
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            return relativeLists != null ? relativeLists.size() : 0;
        }

        @Override
        public RELATIVE getItem(int position) {
            return relativeLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Controller cc = null;
            if (convertView == null) {
                convertView = accountInflater.inflate(R.layout.personalinfo_common_list_item, null);
                cc = new Controller();
                cc.itemName = (TextView) convertView.findViewById(R.id.personalinfo_common_item_name);
                convertView.setTag(cc);
            } else {
                // Recycled rows reuse the holder stored in the tag, which avoids repeated
                // findViewById calls.
                cc = (Controller) convertView.getTag();
            }

            // The label is the relative's name followed by a fixed suffix.
            cc.itemName.setText(getItem(position).getRelativeName() + "患病");
            return convertView;
        }

        public class Controller {
            TextView itemName;
        }
    }
}
