package cyvofen.cdpm.patient.cdmanage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyvofen.cdpm.cdmanage.entity.ServiceSummaryObject;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.adapter.XKCommonHolder;

/**
 * Fills one service package row with its picture, name and price.
 */
public class CDManageServicePackageListHolder extends
		XKCommonHolder<ServiceSummaryObject> {
	
	private XKAttachmentService attachmentService = new XKAttachmentSupport();
	@ViewInject
	private TextView service_package_name;
	@ViewInject
	private TextView service_package_price;
	@ViewInject
	private ImageView service_package_image;

	public CDManageServicePackageListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted() {
		if (entity != null) {
			// The picture is keyed by summary class, service id and picture URL, and the default
			// avatar drawable is shown if loading fails or nothing is found.
			XKAttachmentObject attachmentObj = new XKAttachmentObject(
					ServiceSummaryObject.class, entity.serviceId, entity.picUrl);
			attachmentService.loadAttachment(attachmentObj,
					service_package_image, R.drawable.avatar_dafault);
			service_package_name.setText(entity.serviceName);
			// The price is shown as it is stored, after a yuan sign and a space, with no
			// formatting.
			service_package_price.setText("¥ " + entity.price);
		}
	}
}
