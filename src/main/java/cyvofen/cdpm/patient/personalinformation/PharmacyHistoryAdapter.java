/*
 * Binds medication history entries to list rows, one row per list element. Each row shows the
 * medicine name, the begin–stop date range, frequency, dose with units, and notes only when
 * present. A ViewHolder cached on the row's tag holds the row's views and also acts as the edit
 * link's click listener. It opens PharmacyHistoryUpdateActivity with the row's entry, so
 * PharmacyHistoryActivity's onActivityResult can reload after an edit.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryObject;

/**
 * 功能： 用药史的adapter
 * 
 */
public class PharmacyHistoryAdapter extends BaseAdapter {

	List<PIPharmacyHistoryObject> pharmacyHistoryList = new ArrayList<PIPharmacyHistoryObject>();
	PharmacyHistoryActivity pharmacyHistoryActivity;

	/**
	 * Keeps the caller's list reference, so clearing that list in the activity also empties this
	 * adapter's data.
	 */
	public PharmacyHistoryAdapter(PharmacyHistoryActivity context,
			List<PIPharmacyHistoryObject> pharmacyHistoryList) {
		this.pharmacyHistoryActivity = context;
		this.pharmacyHistoryList = pharmacyHistoryList;
	}

	@Override
	public int getCount() {
		return pharmacyHistoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return pharmacyHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the element's hashCode rather than from its position.
		return pharmacyHistoryList.get(position).hashCode();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their inflated layout and their holder in the tag, so the
		// findViewById lookups run once per row view.
		if (convertView == null) {
			convertView = View.inflate(pharmacyHistoryActivity,
					R.layout.pharmacyhistory_item, null);
		}
		ViewHolder mviewholder = (ViewHolder) convertView.getTag();
		if (mviewholder == null) {
			mviewholder = new ViewHolder();

			mviewholder.pharmacyLayout = (RelativeLayout) convertView
					.findViewById(R.id.pharmacyLayout);
			mviewholder.pharmacyName = (TextView) convertView
					.findViewById(R.id.pharmacyName);
			mviewholder.pharmacyTime = (TextView) convertView
					.findViewById(R.id.pharmacyTime);
			mviewholder.pharmacyFrequency = (TextView) convertView
					.findViewById(R.id.pharmacyFrequency);
			mviewholder.pharmacyDosage = (TextView) convertView
					.findViewById(R.id.pharmacyDosage);
			mviewholder.pharmacyRemark = (TextView) convertView
					.findViewById(R.id.pharmacyRemark);
			mviewholder.pharmacyEdit = (TextView) convertView
					.findViewById(R.id.pharmacyEdit);
			convertView.setTag(mviewholder);
		}
		// The holder is rebound to the current element on every call, so a recycled row's edit
		// link opens the entry now shown, not the one it first displayed.
		mviewholder.object = pharmacyHistoryList
				.get(position);

		mviewholder.pharmacyName.setText(mviewholder.object.medicineName);

		String medicineBeginDate = mviewholder.object.medicineBeginDate;
		String medicineStopDate = mviewholder.object.medicineStopDate;
		// With a stop date the range reads "begin-stop"; with none it reads "begin- 至今". Both
		// dates go through DateHelper.getDateByFullDateString.
		if(!TextUtils.isEmpty(medicineStopDate)){
			mviewholder.pharmacyTime.setText(DateHelper
					.getDateByFullDateString(medicineBeginDate)
					+ "-"
					+ DateHelper.getDateByFullDateString(medicineStopDate));
		}else{
			mviewholder.pharmacyTime.setText(DateHelper
					.getDateByFullDateString(medicineBeginDate)
					+ "- 至今");
		}
		mviewholder.pharmacyFrequency.setText("用药频率："
				+ mviewholder.object.medicineRates);
		mviewholder.pharmacyDosage.setText("单次用药量："
				+ String.valueOf(mviewholder.object.dose)
				+ mviewholder.object.dosageUnits);
		// Visibility is set in both branches because a recycled row may carry the remark state of
		// a previous entry.
		if (TextUtils.isEmpty(mviewholder.object.notes)) {
			mviewholder.pharmacyRemark.setVisibility(View.GONE);
		} else {
			mviewholder.pharmacyRemark.setVisibility(View.VISIBLE);
			mviewholder.pharmacyRemark.setText("备注：" + mviewholder.object.notes);
		}
		
		mviewholder.pharmacyEdit.setOnClickListener(mviewholder);

		return convertView;
	}

	/** 显示内容的布局 */
	public class ViewHolder implements View.OnClickListener {
		RelativeLayout pharmacyLayout;
		TextView pharmacyName;
		TextView pharmacyTime;
		TextView pharmacyFrequency;
		TextView pharmacyDosage;
		TextView pharmacyRemark;
		TextView pharmacyEdit;

		PIPharmacyHistoryObject object;

		@Override
		public void onClick(View arg0) {
			// Started through the activity so that its onActivityResult receives the result.
			// Unlike the activity's add button, this passes the existing entry as an extra keyed
			// by its class name.
			Intent intent = new Intent(pharmacyHistoryActivity,
					PharmacyHistoryUpdateActivity.class);
			intent.putExtra(PIPharmacyHistoryObject.class.getName(), object);
			pharmacyHistoryActivity.startActivityForResult(
					intent, PharmacyHistoryActivity.UPDATEINFO);
		}
	}
}
