/*
 * Shows a doctor's profile and service packages. It renders any locally stored detail at once and
 * then asks the detail service for an update. The update listener is registered before that
 * request and removed in onDestroy. Its callbacks post to the main thread to show or hide the
 * activity's progress bar, and they re-render from JSON parsed with Gson. Each service row opens
 * the service detail page with that service's id and the doctor name.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import cyvofen.cdpm.cdmanage.CDManageDoctorDetailService;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.entity.ServiceSummaryObject;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.ImageUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.adapter.XKCommonHolder;
import cyvofen.service.common.service.XKSynchronizeService;

public class CDManageDoctorHomeFragment extends XKFragment {
    private static final String TAG = "FT_CDMDOC";
    
    @ServiceInject
    private CDManageDoctorDetailService mCDManageDoctorDetailService;
    
    @ViewInject
    private ImageView doctor_icon;
    
    @ViewInject
    private TextView doctor_name;
    
    @ViewInject
    private TextView doctor_title;
    
    @ViewInject
    private TextView doctor_org;
    
    @ViewInject
    private TextView doctor_good_at;
    
    @ViewInject
    private TextView doctor_intro;
    
    @ViewInject
    private LinearLayout service_intro_container_linearlayout;
    
    private String doctorID;
    private String doctorName;
    
    /**
     * Used by each ServiceIntroHolder to load its package image, with a default drawable as
     * fallback.
     */
    private XKAttachmentService attachmentService = new XKAttachmentSupport();
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // With no arguments the listener is never registered, so the removal in onDestroy has
        // nothing to match.
        if (getArguments() == null) {
            Log.e(CDManageDoctorHomeFragment.class.getSimpleName(), "关键信息为空");
            return ;
        }
        
        doctorID = getArguments().getString(CDManageDoctorHomeActivity.DOCTOR_ID);
        doctorName = getArguments().getString(CDManageDoctorHomeActivity.DOCTOR_NAME);
        
        Log.i(TAG, "[CDManageDoctorHomeFragment] - onActivityCreated(doctorID:" + doctorID + ", doctorName:" + doctorName + ")");
        
        // Registered before updateDoctorDetail so the update's callbacks reach this fragment. It
        // is registered even when the id is empty.
        mCDManageDoctorDetailService.addUpdateListener(iServiceListener);
        
        // A null or empty id skips both the local query and the update, so the views keep their
        // layout defaults.
        if (doctorID != null && doctorID.length() > 0) {
            // 立即查询本地数据
            DoctorDetailObject obj = mCDManageDoctorDetailService.getDoctorDetailByID(doctorID);
            notifyDataChange(obj);
            // 再触发一次更新
            mCDManageDoctorDetailService.updateDoctorDetail(doctorID);
            
        } else {
            Log.e(TAG, "[CDManageDoctorHomeFragment] - doctorID 为空，故不进行本地查询！");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.doctor_home;
    }
    
    /**
     * A null object, or one missing its id, leaves every view unchanged, including previously
     * shown services; one missing its figure url leaves only the photo unchanged.
     */
    private void notifyDataChange(DoctorDetailObject obj) {
        if (obj != null) {
            String doctor_id = obj.doctor_id;
            String figure_url = obj.figure_url;
            if(TextUtils.isEmpty(doctor_id)){
                return;
            }
            if(!TextUtils.isEmpty(figure_url)){
                XKAttachmentObject attachmentObj = new XKAttachmentObject(CDManageDoctorObject.class,obj.doctor_id, obj.figure_url);
                ImageUtil.setImage(attachmentObj, doctor_icon);
            }

            doctor_name.setText(obj.doctor_name);

            doctor_title.setText(obj.job_title);

            doctor_org.setText(obj.hospital_name);

            doctor_good_at.setText(obj.expertise_area);

            doctor_intro.setText(obj.summary);
            
            // Rendering runs twice, once with the cached detail and once after the update.
            // Clearing first keeps the second pass from appending duplicate rows.
            service_intro_container_linearlayout.removeAllViews();
            
            // set service intro
            if (obj.services != null) {
                // Each service adds its row and then a 1dp gray divider with 8dp side margins.
                for (ServiceSummaryObject temp : obj.services) {
                    View view = getLayoutInflater(null).inflate(R.layout.service_package_summary_item_in_doctor, null);
                    ServiceIntroHolder holder = new ServiceIntroHolder(view);
                    holder.setEntity(temp);
                    
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    service_intro_container_linearlayout.addView(view, params);
                    
                    ImageView diver = new ImageView(getActivity());
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getActivity(), 1));
                    params1.leftMargin = dip2px(getActivity(), 8);
                    params1.rightMargin = dip2px(getActivity(), 8);
                    diver.setImageDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
                    
                    service_intro_container_linearlayout.addView(diver, params1);
                }
            }
            
            // Drops the trailing divider. For example, 3 services give 6 children, and removing
            // index 5 leaves row, divider, row, divider, row. The size check avoids index -1 when
            // the list is empty.
            if (obj.services != null && obj.services.size() != 0) {
                service_intro_container_linearlayout.removeViewAt(service_intro_container_linearlayout.getChildCount() - 1);
            }
        }
    }
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 1dp gives 1.5 +
     * 0.5 = 2.0, which is 2px. For negative values the cast truncates toward zero, so the rounding
     * holds only for non-negative input.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Non-static, so it can use the fragment's attachmentService, doctorName, getActivity and
     * startActivity. The whole row view is the click target.
     */
    public class ServiceIntroHolder extends XKCommonHolder<ServiceSummaryObject> implements View.OnClickListener {

        @ViewInject
        public ImageView service_package_image;

        @ViewInject
        public TextView service_package_name;

        @ViewInject
        public TextView service_package_price;

        @ViewInject
        public TextView service_info;

        private View iView;

        public ServiceIntroHolder(View iView) {
            super(iView);
            this.iView = iView;
            this.iView.setOnClickListener(this);
        }

        @Override
        protected void onEntitySetted() {
            XKAttachmentObject attachmentObj = new XKAttachmentObject(ServiceSummaryObject.class,entity.serviceId, entity.picUrl);
            attachmentService.loadAttachment(attachmentObj, service_package_image, R.drawable.avatar_dafault);

            service_package_name.setText(entity.serviceName);
            // An empty or null price clears the text, so no bare currency sign is shown on a
            // reused view.
            if (!TextUtils.isEmpty(entity.price)) {
                service_package_price.setText("¥ " + entity.price); 
            } else {
                service_package_price.setText("");
            }
            
            service_info.setText(entity.intro);
            // onClick reads the entity back from this tag. The listener is set on iView, so the
            // clicked view is always this row.
            iView.setTag(entity);
        }

        @Override
        public void onClick(View v) {
            ServiceSummaryObject obj = (ServiceSummaryObject) v.getTag();
            Intent intent = new Intent(getActivity(), CDManageServiceDetailActivity.class);
            intent.putExtra("service_id", obj.serviceId);
            intent.putExtra("doctor_name", doctorName);
            startActivity(intent);
        }

    }
    
    /**
     * Both callbacks post to the main looper, so progress bar and view changes run on the UI
     * thread whatever thread calls them.
     */
    private XKSynchronizeService.UpdateListener iServiceListener = new XKSynchronizeService.UpdateListener() {
        
        @Override
        public void beforeUpdate() {
            
            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // getActivity is null once the fragment is detached, and the progress bar call
                    // is then skipped.
                    XKActivity activity = (XKActivity) getActivity();
                    if (activity != null) {
                        activity.showProgressbar();
                    }
                }
            });
        }
        
        @Override
        public void afterUpdate(final JsonObject jsonObject) {
            
            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XKActivity activity = (XKActivity) getActivity();
                    if (activity != null) {
                        activity.hideProgressbar();
                    }
                    
                    // A null result goes to notifyDataChange as null, which leaves the current
                    // views as they are.
                    if (jsonObject == null) {
                        notifyDataChange(null);
                    } else {
                        DoctorDetailObject obj = new Gson().fromJson(jsonObject, DoctorDetailObject.class);
                        notifyDataChange(obj);
                    }
                }
            });
        }
        
        // Equal only to itself, so the service adds and removes this fragment's own listener.
        @Override
        public boolean equals(Object o) {
            return this == o;
        }
    };
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Matching by identity removes exactly the listener this fragment registered.
        mCDManageDoctorDetailService.removeUpdateListener(iServiceListener);
    }
}
