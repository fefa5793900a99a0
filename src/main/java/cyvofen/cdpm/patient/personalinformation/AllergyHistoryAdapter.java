/*
 * Binds each allergy record to a recycled list row showing type, source, time, symptom and an
 * optional remark. Each row's ViewHolder is cached as the view's tag and also serves as the click
 * listener for the row's edit button. A click opens the edit screen for that row's record through
 * the owning activity, so the result returns to AllergyHistoryActivity.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryObject;

/**
 * 过敏史适配器
 * 
 */
public class AllergyHistoryAdapter extends BaseAdapter{

	List<AllergyHistoryObject> allergyHistoryList = new ArrayList<AllergyHistoryObject>();

	/**
	 * Needed both to inflate rows and to call startActivityForResult.
	 */
	AllergyHistoryActivity allergyHistoryActivity;
	
	public AllergyHistoryAdapter(AllergyHistoryActivity context, List<AllergyHistoryObject> allergyHistoryList) {
		this.allergyHistoryActivity = context;
		this.allergyHistoryList = allergyHistoryList;
	}

	@Override
	public int getCount() {
		return allergyHistoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return allergyHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the record's hashCode, so two records with equal hash codes share an id.
		return allergyHistoryList.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		
		if (view == null) {
			view = View.inflate(allergyHistoryActivity, R.layout.allergyhistory_item, null);
		}
		// A recycled view already carries its holder, so the findViewById lookups run only once
		// per inflated view.
		ViewHolder mviewholder = (ViewHolder) view.getTag();
		if (mviewholder == null) {
			mviewholder = new ViewHolder();
			mviewholder.allergyType = (TextView) view.findViewById(R.id.allergyType);
			mviewholder.allergyName = (TextView) view.findViewById(R.id.allergyName);
			mviewholder.allergyTime = (TextView) view.findViewById(R.id.allergyTime);
			mviewholder.allergySymptom = (TextView) view.findViewById(R.id.allergySymptom);
			mviewholder.allergyRemark = (TextView) view.findViewById(R.id.allergyRemark);
			mviewholder.allergyEdit = (TextView) view.findViewById(R.id.allergyEdit);
			view.setTag(mviewholder);
		}
		
		// Updated on every bind so a recycled row's edit click opens the record now shown, not the
		// one the row first displayed.
		mviewholder.object = allergyHistoryList.get(position);
	
		mviewholder.allergyType.setText(mviewholder.object.iAllergyType.getName());
		mviewholder.allergyName.setText("过敏源："+mviewholder.object.allergySource);
		mviewholder.allergyTime.setText(DateHelper.getDateByFullDateString(mviewholder.object.findTime));
		mviewholder.allergySymptom.setText("过敏症状："+mviewholder.object.symptom);
		// Visibility is set in both branches because a recycled row may still be hidden or shown
		// from its previous record.
		if (TextUtils.isEmpty(mviewholder.object.remark)) {
			mviewholder.allergyRemark.setVisibility(View.GONE);
		}else{
			mviewholder.allergyRemark.setVisibility(View.VISIBLE);
			mviewholder.allergyRemark.setText("备注："+mviewholder.object.remark);
		}
		mviewholder.allergyEdit.setOnClickListener(mviewholder);
		return view;
	}

	
	public class ViewHolder implements View.OnClickListener{
		TextView allergyType;
		TextView allergyName;
		TextView allergyTime;
		TextView allergySymptom;
		TextView allergyRemark;
		TextView allergyEdit;
		AllergyHistoryObject object;

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(allergyHistoryActivity, AllergyHistoryUpdateActivity.class);
			// The record travels as a serializable extra keyed by its class name, which the edit
			// screen reads back with the same key.
			intent.putExtra(AllergyHistoryObject.class.getName(), object);
			allergyHistoryActivity.startActivityForResult(intent,
					AllergyHistoryActivity.UPDATEINFO);
		}

	}
}
