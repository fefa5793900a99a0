/*
 * Shows service package summaries as a list, with each row inflated from the service package
 * summary item layout and filled by CDManageServicePackageListHolder.
 */
package cyvofen.cdpm.patient.cdmanage.adapter;

import android.content.Context;

import cyvofen.cdpm.cdmanage.entity.ServiceSummaryObject;
import cyvofen.cdpm.patient.R;
import cyvofen.service.common.adapter.XKCommonAdapter;

/**
 * 服务包列表Adapter
 *
 */
public class CDManageServicePackageListAdapter extends
		XKCommonAdapter<ServiceSummaryObject, CDManageServicePackageListHolder> {


	public CDManageServicePackageListAdapter(Context context) {
		super(context, R.layout.service_package_summary_item,
				CDManageServicePackageListHolder.class);
	}


}
