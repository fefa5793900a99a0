/*
 * Shows one service package: its image, name and price, the doctor offering it, and a list of the
 * service items it includes. onActivityCreated registers iServiceListener, renders the detail that
 * getServiceDetailByID returns, then asks the service to refresh that id. afterUpdate parses the
 * new JSON on the main thread and renders it again through notifyDataChange. notifyDataChange
 * rebuilds the item list each time and stores the detail object as a tag on the doctor container.
 * onDestroy unregisters the listener.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeEnum;

import cyvofen.cdpm.cdmanage.CDManageServerService;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.entity.ServiceTypeObject;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.adapter.XKCommonHolder;
import cyvofen.service.common.service.XKSynchronizeService;

/**
 * 服务详情
 */
public class CDManageServiceDetailFragment extends XKFragment {

    @ViewInject
    private ImageView service_package_image;

    @ViewInject
    private TextView service_package_name;

    @ViewInject
    private TextView service_package_price;

    @ViewInject
    private ImageView doctor_icon;

    @ViewInject
    private TextView doctor_name;

    @ViewInject
    private TextView doctor_title;

    @ViewInject
    private TextView doctor_summary;

    @ViewInject
    private View buy_button;

    @ViewInject
    private View doctor_summary_container;

    @ViewInject
    private LinearLayout service_intro_container_linearlayout;

    /**
     * Host activity captured in onAttach. The listener uses it to show and hide the progress bar,
     * so the host must be an XKActivity.
     */
    private XKActivity activity;

    private XKAttachmentService attachmentService = new XKAttachmentSupport();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (XKActivity) activity;
    }

    @ServiceInject
    private CDManageServerService mCDManageServerService;

    @ServiceInject
    private XKAccountService accountService;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service id is required; an absent or empty value stops creation with an exception.
        serviceID = getArguments().getString(CDManageServiceDetailActivity.SERVICE_ID);
        if (TextUtils.isEmpty(serviceID)) {
            throw new RuntimeException("服务id为空");
        }
        // Registering before updateServiceDetail ensures the refresh's callbacks reach this
        // fragment.
        mCDManageServerService.addUpdateListener(iServiceListener);
        // If this is null, notifyDataChange leaves the views untouched until the refresh result
        // arrives.
        ServiceDetailObject object=mCDManageServerService.getServiceDetailByID(serviceID);
        notifyDataChange(object);
        mCDManageServerService.updateServiceDetail(serviceID);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.service_detail;
    }

    private String serviceID;

    /**
     * Renders a detail object into the views; a null object changes nothing. It runs twice in the
     * normal flow, once with the stored detail and once after the refresh, so the item list is
     * cleared before it is rebuilt.
     */
    private void notifyDataChange(ServiceDetailObject object) {
        if (object != null) {
            XKAttachmentObject attachmentobj = new XKAttachmentObject(ServiceDetailObject.class, serviceID, object.pic_url);
            attachmentService.loadAttachment(attachmentobj, service_package_image, R.drawable.avatar_dafault);
            service_package_name.setText(object.service_name);
            // A null or empty price clears the text rather than leaving an earlier value in place.
            if (!TextUtils.isEmpty(object.price)) {
                service_package_price.setText("¥ " + object.price);
            } else {
                service_package_price.setText("");
            }
            XKAttachmentObject attachmentobj1 = new XKAttachmentObject(CDManageDoctorObject.class, object.doctor_id, object.doctor_figure_url);
            attachmentService.loadAttachment(attachmentobj1, doctor_icon, R.drawable.avatar_dafault);
            doctor_name.setText(object.doctor_name);
            doctor_title.setText(object.job_title);
            doctor_summary.setText(object.expertise_area);
            // The doctor click handler reads this tag, so the doctor button does nothing before
            // any detail has been shown.
            doctor_summary_container.setTag(object);

            service_intro_container_linearlayout.removeAllViews();

            if (object.service_type_list != null) {
                // each service item is followed by a 1dp divider line
                for (ServiceTypeObject temp : object.service_type_list) {
                    View view = getLayoutInflater(null).inflate(R.layout.service_intro_item, null);
                    ServiceIntroHolder holder = new ServiceIntroHolder(view);
                    holder.setEntity(temp);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    service_intro_container_linearlayout.addView(view, lp);
                    ImageView diver = new ImageView(getActivity());
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getActivity(), 1));
                    diver.setImageDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
                    service_intro_container_linearlayout.addView(diver, lp1);
                }
            }
            // drop the divider after the last item
            if (object.service_type_list != null && object.service_type_list.size() != 0) {
                // For n items the loop adds 2n children, each item followed by a divider, so the
                // last child at index 2n-1 is always a divider. For example, 3 items give 6
                // children and index 5 is removed.
                service_intro_container_linearlayout.removeViewAt(service_intro_container_linearlayout.getChildCount() - 1);
            }
        }
    }
    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. At
     * density 2.0, 1dp gives 2.5, which becomes 2; at density 2.75 it gives 3.25, which becomes 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return  (int) (dpValue * scale + 0.5f);
    }

    /**
     * Binds one ServiceTypeObject to an inflated service_intro_item row, matching its serviceType
     * string against ServiceTypeEnum constant names.
     */
    public class ServiceIntroHolder extends XKCommonHolder<ServiceTypeObject> {

        @ViewInject
        public ImageView service_img;

        @ViewInject
        public TextView service_type;

        @ViewInject
        public TextView service_summary;

        @ViewInject
        public TextView service_time;

        public ServiceIntroHolder(View listitem) {
            super(listitem);
        }

        @Override
        protected void onEntitySetted() {
            // A serviceType that matches none of the four names leaves the icon and type label as
            // they were inflated.
            if (TextUtils.equals(entity.serviceType, ServiceTypeEnum.NETWORK.name())) {
                service_img.setImageDrawable(getResources().getDrawable(R.drawable.service_online));
                service_type.setText("在线服务");
            } else if (TextUtils.equals(entity.serviceType, ServiceTypeEnum.FACETOFACE.name())) {
                service_img.setImageDrawable(getResources().getDrawable(R.drawable.service_visit));
                service_type.setText(entity.serviceType);
                service_type.setText("上门服务");
            } else if (TextUtils.equals(entity.serviceType, ServiceTypeEnum.TEL.name())) {
                service_img.setImageDrawable(getResources().getDrawable(R.drawable.service_telephone));
                service_type.setText("电话服务");
            } else if (TextUtils.equals(entity.serviceType, ServiceTypeEnum.VIDEO.name())) {
                service_img.setImageDrawable(getResources().getDrawable(R.drawable.service_video));
                service_type.setText("视频服务");
            }
            service_summary.setText(entity.serviceList);
            // A service time of "00:00至00:00" is shown as the all-day label; any other value is
            // passed through unchanged.
            service_time.setText("00:00至00:00".equals(entity.serviceTime) ? "全天" : entity.serviceTime);
        }
    }

    /**
     * Callbacks may arrive off the main thread, so both of them post their work to a main-looper
     * handler.
     */
    private XKSynchronizeService.UpdateListener iServiceListener = new XKSynchronizeService.UpdateListener() {

        @Override
        public boolean equals(Object o) {
            return true;
        }

        @Override
        public void beforeUpdate() {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.showProgressbar();
                }
            });
        }

        @Override
        public void afterUpdate(final JsonObject jsonObject) {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.hideProgressbar();
                    // A null response calls notifyDataChange(null), which keeps whatever was shown
                    // before.
                    if (jsonObject == null) {
                        notifyDataChange(null);
                    } else {
                        ServiceDetailObject object = new Gson().fromJson(jsonObject, ServiceDetailObject.class);
                        notifyDataChange(object);
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops later service updates from calling into this destroyed fragment and its captured
        // activity.
        mCDManageServerService.removeUpdateListener(iServiceListener);
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = 2131625371)
    public void onClickBuyButton(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:4001234567"));
        startActivity(intent);
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = 2131624327)
    public void onClickDoctorButton(View view) {
        ServiceDetailObject object = (ServiceDetailObject) view.getTag();
        if (object == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CDManageDoctorHomeActivity.class);
        intent.putExtra("doctor_name",object.doctor_name);
        intent.putExtra("doctor_id",object.doctor_id);
       startActivity(intent);
    }

}
