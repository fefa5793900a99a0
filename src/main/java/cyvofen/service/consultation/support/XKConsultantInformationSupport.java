package cyvofen.service.consultation.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.consultation.XKConsultantInformationService;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.persistence.sqlite.XKConsultationSQLite;
import cyvofen.service.consultation.rpc.thrift.XKConsultationThrift;

public class XKConsultantInformationSupport extends XKSynchronizeSupport implements XKConsultantInformationService {

    @RpcInject
    private XKConsultationThrift consultationRPC;

    @DaoInject
    private XKConsultationSQLite consultationDao;

    @Override
    protected JsonObject onUpdate() {
        // getDoctorDetailInfo returns an empty object instead of null on failure, so only a result
        // with a doctor id is saved.
        XKConsultantObject cod = consultationRPC.getDoctorDetailInfo();
        if(cod!=null && !TextUtils.isEmpty(cod.doctorId)){
            List<XKConsultantObject> list=new ArrayList<>();
            list.add(cod);
            consultationDao.saveConsultation(Collections.synchronizedList(list));
        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public XKConsultantObject getConsultantDetailInfo() {
        // The local record is preferred; the service is asked only when none is stored, and an
        // answer with a doctor id is stored for the next call.
        XKConsultantObject cod = consultationDao.getConsultantDetailInfo();
        if (cod == null) {
            cod = consultationRPC.getDoctorDetailInfo();
            if(cod!=null && !TextUtils.isEmpty(cod.doctorId)){
                List<XKConsultantObject> list=new ArrayList<>();
                list.add(cod);
                consultationDao.saveConsultation(Collections.synchronizedList(list));
            }
        }
        return cod;
    }
}
