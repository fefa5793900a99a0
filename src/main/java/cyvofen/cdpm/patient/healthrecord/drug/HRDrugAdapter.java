/*
 * Feeds a ListView with a mixed list in which String items are week titles and
 * PHISMedicationObject items are medication records, reusing rows through an HRDrugClass holder
 * kept in each row's tag. getView picks the title or record half of one shared row layout, and
 * initDrugClass fills a record row with its date, time, first drug and a collapsed detail text.
 * The static fields track the single expanded detail text, its arrow and its position across every
 * adapter instance; HRDrugClass.open updates them on item clicks and clearUpRemarks resets them.
 */
package cyvofen.cdpm.patient.healthrecord.drug;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.entity.MedicationBean;
import cyvofen.service.medication.entity.MedicationRecordBean;

public class HRDrugAdapter extends BaseAdapter{
    private List<Object> drugList = new ArrayList<Object>();private LayoutInflater inflater;
    /**
     * Arrow image of the currently expanded row; open() flips it back down when another row is
     * expanded.
     */
    private  static ImageView sRemarkArrowImg;
    private  static View oldView;
    /**
     * Position of the expanded row, or -1 after clearUpRemarks or a collapse; as a static int it
     * reads 0 until first reset.
     */
    private  static int openPosition;
    private String lastDate;
    /**
     * Forgets the expanded row, so the next open() call takes its oldView == null branch and
     * toggles only the clicked row.
     */
    public static void clearUpRemarks(){
        sRemarkArrowImg = null ;
        oldView = null ;
        openPosition = -1;
    }
    /**
     * The list is held by reference, so a caller that adds to that same list only needs
     * notifyDataSetChanged to show the new rows.
     */
    public HRDrugAdapter(Activity mActivity, List<Object> drugList) {
        inflater = mActivity.getLayoutInflater();
        this.drugList = drugList;
    }

    public void refreshDrugList(List<Object> drugList) {
        this.drugList = drugList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return drugList == null ? 0 : drugList.size();
    }

    @Override
    public Object getItem(int position) {
        return drugList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Object drug = drugList.get(position);
        HRDrugClass mHRDrugClass = new HRDrugClass();
        // A row is inflated only when nothing is recycled or the recycled view has no holder; the
        // holder caches the lookups so findViewById runs once per inflated row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.hr_druglist_content_layout, null);
            mHRDrugClass = new HRDrugClass();
            mHRDrugClass.tv_remarksContent = (TextView) convertView.findViewById(R.id.tabel_remarks_content);
            mHRDrugClass.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            mHRDrugClass.tv_date = (TextView) convertView.findViewById(R.id.date);
            mHRDrugClass.tv_time = (TextView) convertView.findViewById(R.id.time);
            mHRDrugClass.tv_drugNameAndDose = (TextView) convertView.findViewById(R.id.drugNameAndDose);
            mHRDrugClass.iv_remarks = (ImageView) convertView.findViewById(R.id.remarks);
            mHRDrugClass.timeLayout = (LinearLayout) convertView.findViewById(R.id.timeLayout);
            mHRDrugClass.tabel_tex = (TextView) convertView.findViewById(R.id.tabel_tex);
            convertView.setTag(mHRDrugClass);
        } else {
            mHRDrugClass = (HRDrugClass) convertView.getTag();
        }

        // Week titles show only the time layout; record rows show only the content layout, so one
        // layout serves both kinds.
        if (drug instanceof String) {
            mHRDrugClass.contentLayout.setVisibility(View.GONE);
            mHRDrugClass.timeLayout.setVisibility(View.VISIBLE);
            mHRDrugClass.tabel_tex.setText(drug.toString());
            lastDate = (String)drug;
        } else {
            // Recycled views may now hold another position, so the static references are
            // re-pointed at this row's views when it is the open one.
            if (position == openPosition){
                mHRDrugClass.tv_remarksContent.setVisibility(View.VISIBLE);
                oldView = mHRDrugClass.tv_remarksContent;
                sRemarkArrowImg = mHRDrugClass.iv_remarks;
            }else{
                mHRDrugClass.tv_remarksContent.setVisibility(View.GONE);
            }
            mHRDrugClass.contentLayout.setVisibility(View.VISIBLE);
            mHRDrugClass.timeLayout.setVisibility(View.GONE);
            // Any item that is not a String is cast here, so the list may hold only titles and
            // PHISMedicationObject records.
            initDrugClass(convertView, (PHISMedicationObject) drug, position);
        }
        // Every row is returned with its detail text collapsed; the arrow image keeps the resource
        // set in initDrugClass.
        mHRDrugClass.tv_remarksContent.setVisibility(View.GONE);
        return convertView;
    }

    private void initDrugClass(View convertView, PHISMedicationObject drug, final int position) {

        HRDrugClass drugClass = (HRDrugClass) convertView.getTag();
        if (drug != null) {
            // Splitting on space or hyphen turns a plan time shaped like "yyyy-MM-dd HH:mm:ss"
            // into [yyyy, MM, dd, HH:mm:ss], giving "MM/dd" here and "HH:mm" below; fewer parts
            // raise ArrayIndexOutOfBoundsException.
            String[] planTime = drug.getPlanTime().split("[ -]");
            String pTime = planTime[1] + "/" + planTime[2];
            // Records not yet synchronized get a red "!" before the date through Html.fromHtml.
            if (!drug.isSynchronized()) {
                drugClass.tv_date.setText(Html.fromHtml("<font color='red'>!</font>" + pTime));
            } else {
                drugClass.tv_date.setText(pTime);
            }

            String[] dateStrings  = planTime[3].split(":");
            String time = dateStrings[0]+":"+dateStrings[1];
            drugClass.tv_time.setText(time);
            MedicationRecordBean medicationRecordBean = new MedicationRecordBean();
            List<MedicationBean> mMedicationBeanList = medicationRecordBean.parseMedicationListJson(drug.getMedicationlistinfo());
            if(mMedicationBeanList != null && mMedicationBeanList.size()>0) {
                // Only the first drug appears in the row, with its name and dosage passed through
                // HRUtil.formatString and the unit appended; the 等 suffix marks that more drugs
                // follow.
                String medicationinfo = HRUtil.formatString(mMedicationBeanList.get(0).getMedicalGenericName(), 4)+ " "+ HRUtil.formatString(mMedicationBeanList.get(0).getDosage(), 7) + mMedicationBeanList.get(0).getUnit();
                if(1<mMedicationBeanList.size()) {
                    medicationinfo += "等";
                }
                drugClass.tv_drugNameAndDose.setText(medicationinfo);
            }

            String  remark = drug.getRemark();
        	String medicationlistinfo = "";
        	 // Builds the full drug list for the detail text, one drug per line, with no newline
        	 // after the last entry.
        	 if (null != mMedicationBeanList && 0 != mMedicationBeanList.size()) {
        		 for (MedicationBean medicationBean : mMedicationBeanList) {
        			 if (mMedicationBeanList.size() - 1 == mMedicationBeanList.indexOf(medicationBean)) {
        				 medicationlistinfo += medicationBean.getMedicalGenericName() + " " +medicationBean.getDosage() + medicationBean.getUnit();
        			 } else {
        				 medicationlistinfo += medicationBean.getMedicalGenericName() + " " + medicationBean.getDosage() + medicationBean.getUnit() + "\n";
        			 }
        		 }
        	 }

            // An empty, null or literal "null" remark leaves just the drug lines; otherwise a 备注
            // line follows, e.g. drugs "A 1mg" and "B 2mg" with remark "x" give "A 1mg\nB
            // 2mg\n备注:x".
            if("".equals(remark)|| remark == null || "null".equals(remark)) {
                remark = medicationlistinfo;
            } else {
                remark = medicationlistinfo+"\n"+"备注"+ ":"+ remark;
            }
            // The position tag lets open() tell whether the clicked row's detail view is the one
            // already expanded.
            drugClass.tv_remarksContent.setTag(position);
            // The remark text is empty only when there are no drugs and no remark; in that case
            // the arrow is replaced by the no-content icon.
            if (!"".equals(remark) && remark != null && !"null".equals(remark)) {
                drugClass.tv_remarksContent.setText(remark);
                drugClass.iv_remarks.setImageResource(R.drawable.common_arrow_down);
            }
            else {
                if (null != mMedicationBeanList && 0 != mMedicationBeanList.size()) {
                    drugClass.tv_remarksContent.setText(mMedicationBeanList.get(0).getMedicalGenericName());
                }
                drugClass.iv_remarks.setImageResource(R.drawable.no_content1);
            }
            convertView.setTag(drugClass);
        }
    }
    
    /**
     * Row holder, also used by the activity's item click handler to expand or collapse a row's
     * detail text.
     */
    class HRDrugClass {
        LinearLayout contentLayout;
        LinearLayout timeLayout;

        TextView tv_date, tv_time, tv_drugNameAndDose, tabel_tex;
        ImageView iv_remarks;
        TextView tv_remarksContent;
        /**
         * Handles three cases: with nothing remembered it toggles this row; for the remembered row
         * it toggles it and its arrow; for a different row it collapses the old one, expands this
         * one and swaps the arrows. A collapse resets openPosition to -1.
         */
        public  void open(int position){
            HRDrugAdapter.openPosition = position;
            if (oldView == null){
                if (tv_remarksContent.getVisibility() == View.VISIBLE){
                    tv_remarksContent.setVisibility(View.GONE);
                    iv_remarks.setImageResource(R.drawable.common_arrow_down);
                    openPosition = -1;
                }else{
                        tv_remarksContent.setVisibility(View.VISIBLE);
                        iv_remarks.setImageResource(R.drawable.common_arrow_up);
                }
                oldView = tv_remarksContent;
                sRemarkArrowImg = iv_remarks;
                return;
            }else{
                if (oldView.getTag() == tv_remarksContent.getTag()){
                    if (tv_remarksContent.getVisibility() == View.VISIBLE){
                        tv_remarksContent.setVisibility(View.GONE);
                        sRemarkArrowImg.setImageResource(R.drawable.common_arrow_down);
                        openPosition = -1;
                    }else{
                        tv_remarksContent.setVisibility(View.VISIBLE);
                        sRemarkArrowImg.setImageResource(R.drawable.common_arrow_up);
                    }
                    return;
                }else{
                    oldView.setVisibility(View.GONE);
                    tv_remarksContent.setVisibility(View.VISIBLE);
                    iv_remarks.setImageResource(R.drawable.common_arrow_up);
                    sRemarkArrowImg.setImageResource(R.drawable.common_arrow_down);
                    oldView = tv_remarksContent;
                    sRemarkArrowImg = iv_remarks;
                }
            }
        }
    }
}
