/* Stand-in for the health platform: the app's profile services. */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordService;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CategoryContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalFileInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReportRecord;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReportService;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupReportRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ConclusionContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.DepOrder;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ItemContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ItemInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportCategory;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrastService;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTarget;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTargetService;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTarget;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTargetService;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.ResultBPT;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.ResultBST;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicAllergyRecord;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicHealthInfoService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicHealthObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.DiseaseObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.DiseaseService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.FamilyDiseaseHistoryObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.FamilyDiseaseHistoryService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.MemberBasicHealthObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.MemberInfo;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.MemberInfoService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.LifeStyleInfoService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.LifeStyleObject;
import com.cyvofen.hsplatform.rpc.thrift.mailservice.MailService;
import com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfo;
import com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfoService;
import com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime.RestTimeObject;
import com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime.RestTimeService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class ProfileServices {

    private static final Map<PlatformServer, ProfileData> DATA = new WeakHashMap<>();

    /** The profile data held by this server (tests use it to put a checkup centre's reports in). */
    static synchronized ProfileData data(PlatformServer server) {
        ProfileData data = DATA.get(server);
        if (data == null) {
            data = new ProfileData();
            DATA.put(server, data);
        }
        return data;
    }

    static void register(PlatformServer server) {
        Handlers h = new Handlers(server, data(server));
        server.thrift("/rpc/thrift/member-info-service.copa", new MemberInfoService.Processor<>(h));
        server.thrift("/rpc/thrift/basic-health-info-service.copa", new BasicHealthInfoService.Processor<>(h));
        server.thrift("/rpc/thrift/life-style-info-service.copa", new LifeStyleInfoService.Processor<>(h));
        server.thrift("/rpc/thrift/rest-time-service.copa", new RestTimeService.Processor<>(h));
        server.thrift("/rpc/thrift/allergy-record-service.copa", new AllergyRecordService.Processor<>(h));
        server.thrift("/rpc/thrift/disease-service.copa", new DiseaseService.Processor<>(h));
        server.thrift("/rpc/thrift/family-disease-history-service.copa", new FamilyDiseaseHistoryService.Processor<>(h));
        server.thrift("/rpc/thrift/blood-sugar-target-service.copa", new BloodSugarTargetService.Processor<>(h));
        server.thrift("/rpc/thrift/blood-pressure-target-service.copa", new BloodPressureTargetService.Processor<>(h));
        server.thrift("/rpc/thrift/checkupPhysicalReport-service.copa", new CheckupPhysicalReportService.Processor<>(h));
        server.thrift("/rpc/thrift/report-contrast-service.copa", new ReportContrastService.Processor<>(h));
        server.thrift("/rpc/thrift/mail-service.copa", new MailService.Processor<>(h));
        server.http(IMAGE_PATH, h.imageHandler());
    }

    /** Uploaded report images are served under this path, by id. */
    static final String IMAGE_PATH = "/profile/checkup-image/";

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A comparison names each report by its day as the app shows and sorts it there: "2024年5月1日". */
    private static String contrastDate(String checkupDate) {
        try {
            return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(checkupDate));
        } catch (java.text.ParseException e) {
            return checkupDate;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static final class Handlers implements MemberInfoService.Iface, BasicHealthInfoService.Iface,
            LifeStyleInfoService.Iface, RestTimeService.Iface, AllergyRecordService.Iface,
            DiseaseService.Iface, FamilyDiseaseHistoryService.Iface,
            BloodSugarTargetService.Iface, BloodPressureTargetService.Iface, CheckupPhysicalReportService.Iface,
            ReportContrastService.Iface, MailService.Iface {

        private final PlatformServer server;
        private final ProfileData data;

        Handlers(PlatformServer server, ProfileData data) {
            this.server = server;
            this.data = data;
        }

        /** The member a call is about: the one named, else the caller. */
        private ProfileData.Member member(CommArgs commArgs, String phrCode) throws AuthException {
            String user = server.data.userIdOf(commArgs);
            return data.member(empty(phrCode) ? user : phrCode);
        }

        private static BizException biz(String message) {
            BizException e = new BizException();
            e.setMessage(message);
            return e;
        }

        /** The medication history, which RecordsServices serves, asked of this server as the caller. */
        private List<MedicationRecordsHistoryInfo> medicationHistory(CommArgs commArgs, String phrCode) {
            try {
                org.apache.thrift.transport.THttpClient http = new org.apache.thrift.transport.THttpClient(
                        server.address() + PlatformServer.APP_PATH + "/rpc/thrift/medication-records-history-info-service.copa");
                try {
                    return new MedicationRecordsHistoryInfoService.Client(new org.apache.thrift.protocol.TCompactProtocol(http))
                            .getMedicationRecordsHistoryInfo(commArgs, phrCode);
                } finally {
                    http.close();
                }
            } catch (org.apache.thrift.TException e) {
                return new ArrayList<>();
            }
        }

        // --- member info and basic health information

        @Override
        public MemberInfo getMemberInfo(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            PlatformData.Account account = server.data.accountById(empty(phrCode) ? server.data.userIdOf(commArgs) : phrCode);
            synchronized (m) {
                MemberInfo info = new MemberInfo();
                if (account != null) {
                    info.setMemberName(account.userName);
                    info.setPhone(account.mobile);
                }
                List<String> diseases = new ArrayList<>();
                for (DiseaseObject d : m.diseases) {
                    diseases.add(d.getDiseaseName());
                }
                List<String> medicines = new ArrayList<>();
                for (MedicationRecordsHistoryInfo r : medicationHistory(commArgs, phrCode)) {
                    medicines.add(r.getMedicineName());
                }
                List<String> allergies = new ArrayList<>();
                for (AllergyRecordDetail a : m.allergies.values()) {
                    allergies.add(a.getAllergySource());
                }
                info.setDiseases(diseases);
                info.setMedicines(medicines);
                info.setAllergyRecords(allergies);
                return info;
            }
        }

        @Override
        public void setBasicHealthObject(CommArgs commArgs, BasicHealthObject basicHealthObject) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                m.basicHealth = basicHealthObject;
            }
        }

        @Override
        public BasicHealthObject getBasicHealthObject(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                return m.basicHealth != null ? m.basicHealth : new BasicHealthObject();
            }
        }

        @Override
        public MemberBasicHealthObject getMemberBasicHealthObject(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                MemberBasicHealthObject o = new MemberBasicHealthObject();
                if (m.basicHealth != null) {
                    o.setHeightValue(m.basicHealth.heightValue);
                    o.setWeightValue(m.basicHealth.weightValue);
                    o.setBmiValue(m.basicHealth.bmiValue);
                    o.setWaistPerimeter(m.basicHealth.waistPerimeter);
                    o.setHipPerimeter(m.basicHealth.hipPerimeter);
                    o.setBig(m.basicHealth.big);
                }
                StringBuilder diseases = new StringBuilder();
                for (DiseaseObject d : m.diseases) {
                    diseases.append(diseases.length() > 0 ? "," : "").append(d.getDiseaseName());
                }
                o.setDiseaseHistorys(diseases.toString());
                if (m.lifeStyle != null) {
                    o.setOnSmoking(m.lifeStyle.getOnSmoking());
                    o.setSmokingStartTime(m.lifeStyle.getSmokingStartTime());
                    o.setSmokingEndTime(m.lifeStyle.getSmokingEndTime());
                    o.setAlcoholFlag(m.lifeStyle.getAlcoholFlag());
                    o.setDrinkingKind(m.lifeStyle.getDrinkingKind());
                    o.setAbstinenceTime(m.lifeStyle.getAbstinenceTime());
                    o.setStrengthTypeCode(m.lifeStyle.getStrengthTypeCode());
                    o.setStrengthTypeName(m.lifeStyle.getStrengthTypeName());
                }
                if (m.restTime != null) {
                    o.setBreakfastTime(m.restTime.getBreakfastTime());
                    o.setLunchTime(m.restTime.getLunchTime());
                    o.setDinnerTime(m.restTime.getDinnerTime());
                    o.setRetireTime(m.restTime.getSleepTime());
                }
                List<BasicAllergyRecord> allergies = new ArrayList<>();
                for (AllergyRecordDetail a : m.allergies.values()) {
                    BasicAllergyRecord r = new BasicAllergyRecord();
                    r.setAllergiesName(a.getAllergySource());
                    r.setAllergiesSymptom(a.getSymptom());
                    r.setFoundData(a.getFindTime());
                    r.setNotes(a.getRemark());
                    allergies.add(r);
                }
                o.setAllergyRecords(allergies);
                return o;
            }
        }

        @Override
        public LifeStyleObject getLifeStyleObject(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                return m.lifeStyle != null ? m.lifeStyle : new LifeStyleObject();
            }
        }

        @Override
        public void setLifeStyleInfo(CommArgs commArgs, LifeStyleObject lifeStyleObject) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                m.lifeStyle = lifeStyleObject;
            }
        }

        @Override
        public void setRestTime(CommArgs commArgs, RestTimeObject restTime) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                m.restTime = restTime;
            }
        }

        @Override
        public RestTimeObject getRestTime(CommArgs commArgs, String personPhrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, personPhrCode);
            synchronized (m) {
                if (m.restTime != null) {
                    return m.restTime;
                }
                // a member who never set them has the platform's usual times
                return new RestTimeObject("07:00:00", "12:00:00", "18:00:00", "21:00:00");
            }
        }

        // --- allergy and medication histories

        @Override
        public List<AllergyRecordDetail> getAllergyRecordByPhrCode(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                return new ArrayList<>(m.allergies.values());
            }
        }

        @Override
        public String addAllergyRecord(CommArgs commArgs, AllergyRecordDetail detail) throws AuthException, BizException {
            if (detail.getIAllergyType() == null || empty(detail.getAllergySource())) {
                throw biz("allergy type and source are required");
            }
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                String id = String.valueOf(data.nextId());
                detail.setRecordId(id);
                m.allergies.put(id, detail);
                return id;
            }
        }

        @Override
        public boolean modifyAllergy(CommArgs commArgs, AllergyRecordDetail detail) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                if (empty(detail.getRecordId()) || !m.allergies.containsKey(detail.getRecordId())) {
                    return false;
                }
                m.allergies.put(detail.getRecordId(), detail);
                return true;
            }
        }

        // --- disease and family disease histories

        @Override
        public boolean setDiseaseObject(CommArgs commArgs, List<DiseaseObject> diseaseList) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                m.diseases = new ArrayList<>(diseaseList);
                return true;
            }
        }

        @Override
        public List<DiseaseObject> getDiseaseObject(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                return new ArrayList<>(m.diseases);
            }
        }

        @Override
        public List<FamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                return new ArrayList<>(m.familyDiseases);
            }
        }

        @Override
        public boolean setFamilyDiseaseHistoryObject(CommArgs commArgs, List<FamilyDiseaseHistoryObject> list) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                m.familyDiseases = new ArrayList<>(list);
                return true;
            }
        }

        // --- control targets: the newest first, a new one each time it is set

        /** The items past the search's start point (by id, in its direction), at most its count, newest first. */
        private static <T> List<T> page(List<T> newestFirst, DynamicSearch search, java.util.function.ToLongFunction<T> id) {
            List<T> result = new ArrayList<>();
            for (T item : newestFirst) {
                if (search != null && search.getStartPoint() > 0 && search.getDirection() != null) {
                    long itemId = id.applyAsLong(item);
                    boolean greater = search.getDirection() == SearchDirection.GREATER_THAN;
                    if (greater ? itemId <= search.getStartPoint() : itemId >= search.getStartPoint()) {
                        continue;
                    }
                }
                if (search != null && search.getQueryCount() > 0 && result.size() >= search.getQueryCount()) {
                    break;
                }
                result.add(item);
            }
            return result;
        }

        @Override
        public List<BloodSugarTarget> getbloodSugarTargets(CommArgs commArgs, DynamicSearch dynamicSearch, String personPhrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, personPhrCode);
            synchronized (m) {
                return page(m.sugarTargets, dynamicSearch, BloodSugarTarget::getTargetId);
            }
        }

        @Override
        public ResultBST setBloodSugarTarget(CommArgs commArgs, BloodSugarTarget target) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, target.getPersonPhrCode());
            synchronized (m) {
                String time = now();
                target.setTargetId((int) data.nextId());
                target.setEffectiveTime(time);
                target.setOptTime(time);
                if (empty(target.getCreateTime())) {
                    target.setCreateTime(time);
                }
                m.sugarTargets.add(0, target);
                return new ResultBST(target.getTargetId(), time);
            }
        }

        @Override
        public List<BloodPressureTarget> getBloodPressureTargets(CommArgs commArgs, DynamicSearch dynamicSearch, String personPhrCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, personPhrCode);
            synchronized (m) {
                return page(m.pressureTargets, dynamicSearch, BloodPressureTarget::getTargetId);
            }
        }

        @Override
        public ResultBPT setBloodPressureTarget(CommArgs commArgs, BloodPressureTarget target) throws AuthException, BizException {
            if (target.getSystolicPressureMin() > target.getSystolicPressureMax()
                    || target.getDiastolicPressureMin() > target.getDiastolicPressureMax()) {
                throw biz("the lower limit is above the upper limit");
            }
            ProfileData.Member m = member(commArgs, target.getPersonPhrCode());
            synchronized (m) {
                String time = now();
                target.setTargetId(data.nextId());
                target.setEffectiveTime(time);
                target.setOptTime(time);
                if (empty(target.getCreateTime())) {
                    target.setCreateTime(time);
                }
                m.pressureTargets.add(0, target);
                return new ResultBPT(target.getTargetId(), time);
            }
        }

        // --- health reports

        @Override
        public boolean matchUserCheckupReport(CommArgs commArgs, String mobile, String realName) throws AuthException, BizException {
            String user = server.data.userIdOf(commArgs);
            ProfileData.Member m = data.member(user);
            boolean found = false;
            synchronized (data) {
                for (java.util.Iterator<ProfileData.CentreReport> it = data.centreReports.iterator(); it.hasNext(); ) {
                    ProfileData.CentreReport c = it.next();
                    if (c.mobile.equals(mobile) && (empty(realName) || c.realName.equals(realName))) {
                        synchronized (m) {
                            c.report.setPersonPHRCode(user);
                            m.reports.add(c.report);
                            m.reportTimes.put(c.report, System.currentTimeMillis());
                        }
                        it.remove();
                        found = true;
                    }
                }
            }
            return found;
        }

        @Override
        public CheckupReportRecordResult getCheckupReportRecord(CommArgs commArgs, String personPHRCode, long optTime) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, personPHRCode);
            synchronized (m) {
                List<CheckupPhysicalReportRecord> records = new ArrayList<>();
                long newest = optTime;
                for (CheckupPhysicalReport r : m.reports) {
                    long time = m.reportTimes.get(r);
                    if (time > optTime) {
                        CheckupPhysicalReportRecord record = new CheckupPhysicalReportRecord();
                        record.set_id(r.getCheckupNo() + "@" + r.getResourceOrgCode());
                        record.setPersonPHRCode(r.getPersonPHRCode());
                        record.setCheckupDate(r.getCheckupDate());
                        record.setCheckupNo(r.getCheckupNo());
                        record.setResourceOrgCode(r.getResourceOrgCode());
                        record.setResourceOrgName(r.getResourceOrgName());
                        record.setOptTime(time);
                        record.setDataType("0");
                        records.add(record);
                        newest = Math.max(newest, time);
                    }
                }
                CheckupReportRecordResult result = new CheckupReportRecordResult();
                result.setCheckupReportRecordList(records);
                result.setOptTime(newest);
                return result;
            }
        }

        private CheckupPhysicalReport find(ProfileData.Member m, String checkupNo, String orgCode) {
            for (CheckupPhysicalReport r : m.reports) {
                if (r.getCheckupNo().equals(checkupNo) && (empty(orgCode) || orgCode.equals(r.getResourceOrgCode()))) {
                    return r;
                }
            }
            return null;
        }

        @Override
        public CheckupPhysicalReport getCheckupReport(CommArgs commArgs, String personPHRCode, String checkupNo, String checkupDate, String resourceOrgCode) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, personPHRCode);
            synchronized (m) {
                CheckupPhysicalReport r = find(m, checkupNo, resourceOrgCode);
                if (r == null) {
                    throw biz("no such report: " + checkupNo);
                }
                return r;
            }
        }

        @Override
        public boolean isCheckupReportUpadte(CommArgs commArgs, String personPHRCode, String checkupNo, String checkupDate, String resourceOrgCode, CheckupPhysicalReport report) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, personPHRCode);
            synchronized (m) {
                CheckupPhysicalReport r = find(m, checkupNo, resourceOrgCode);
                return r != null && !r.equals(report);
            }
        }

        @Override
        public boolean deleteCheckupReport(CommArgs commArgs, String id) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                for (CheckupPhysicalReport r : m.reports) {
                    if (id.equals(r.getCheckupNo() + "@" + r.getResourceOrgCode()) || id.equals(r.getCheckupNo())) {
                        m.reports.remove(r);
                        m.reportTimes.remove(r);
                        return true;
                    }
                }
                return false;
            }
        }

        @Override
        public List<CheckupPhysicalFileInfo> getCheckupReportImagesV2(CommArgs commArgs, String reportId) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                List<CheckupPhysicalFileInfo> list = new ArrayList<>();
                for (CheckupPhysicalFileInfo f : m.images) {
                    if (reportId.equals(f.getRelationId()) || reportId.equals(f.getFileId())) {
                        list.add(f);
                    }
                }
                return list;
            }
        }

        @Override
        public CheckupPhysicalFileInfo uploadCheckupReportImageV2(CommArgs commArgs, CheckupPhysicalFileInfo fileInfo, ByteBuffer fileData) throws AuthException, BizException {
            if (fileData == null || !fileData.hasRemaining()) {
                throw biz("empty image");
            }
            ProfileData.Member m = member(commArgs, null);
            String id = String.valueOf(data.nextId());
            byte[] bytes = new byte[fileData.remaining()];
            fileData.get(bytes);
            synchronized (data) {
                data.files.put(id, bytes);
            }
            synchronized (m) {
                fileInfo.set_id(id);
                fileInfo.setMongodbFilePath(server.address() + IMAGE_PATH + id);
                fileInfo.setOptTime(System.currentTimeMillis());
                m.images.add(fileInfo);
                return fileInfo;
            }
        }

        @Override
        public boolean deleteCheckupImage(CommArgs commArgs, List<String> idList) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            synchronized (m) {
                boolean removed = false;
                for (java.util.Iterator<CheckupPhysicalFileInfo> it = m.images.iterator(); it.hasNext(); ) {
                    if (idList.contains(it.next().get_id())) {
                        it.remove();
                        removed = true;
                    }
                }
                return removed;
            }
        }

        @Override
        public boolean confirmImages(CommArgs commArgs, String reportId) throws AuthException, BizException {
            return !getCheckupReportImagesV2(commArgs, reportId).isEmpty();
        }

        @Override
        public String getHealthMessage(CommArgs commArgs) throws AuthException, BizException {
            return "";
        }

        @Override
        public void generatePdfCheckup(CommArgs commArgs, String reportNo) throws AuthException, BizException {
            member(commArgs, null);
        }

        /** The reports asked for, compared category by category and item by item, and their conclusions. */
        @Override
        public ReportContrast getReportContrast(CommArgs commArgs, String phrCode, List<CheckUpQueryParam> params) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, phrCode);
            synchronized (m) {
                List<CheckupPhysicalReport> reports = new ArrayList<>();
                for (CheckUpQueryParam p : params) {
                    CheckupPhysicalReport r = find(m, p.getCheckUpNO(), p.getOrgCode());
                    if (r == null) {
                        throw biz("no such report: " + p.getCheckUpNO());
                    }
                    reports.add(r);
                }
                Map<String, CategoryContrast> categories = new LinkedHashMap<>();
                List<ConclusionContrast> conclusions = new ArrayList<>();
                List<Map<String, ReportCategory>> byReport = new ArrayList<>();
                for (CheckupPhysicalReport r : reports) {
                    if (r.getReportResult() != null) {
                        conclusions.add(new ConclusionContrast(contrastDate(r.getCheckupDate()), r.getReportResult().getDocConclusion()));
                    }
                    Map<String, ReportCategory> own = new LinkedHashMap<>();
                    for (DepOrder dep : r.getDepOrderList() != null ? r.getDepOrderList() : new ArrayList<DepOrder>()) {
                        for (ReportCategory category : dep.getReportCategoryList() != null ? dep.getReportCategoryList() : new ArrayList<ReportCategory>()) {
                            own.put(category.getCategoryName(), category);
                            if (!categories.containsKey(category.getCategoryName())) {
                                CategoryContrast contrast = new CategoryContrast();
                                contrast.setCategoryCode(category.getCategoryCode());
                                contrast.setCategoryName(category.getCategoryName());
                                contrast.setItemContrastList(new ArrayList<ItemContrast>());
                                categories.put(category.getCategoryName(), contrast);
                            }
                        }
                    }
                    byReport.add(own);
                }
                // one entry per report and category: "0" all normal, "1" some abnormal (with the
                // values), "2" not checked that time
                for (CategoryContrast contrast : categories.values()) {
                    for (int i = 0; i < reports.size(); i++) {
                        ReportCategory category = byReport.get(i).get(contrast.getCategoryName());
                        List<ItemInfo> items = new ArrayList<>();
                        boolean abnormal = false;
                        if (category != null && category.getItemlist() != null) {
                            for (CheckItem c : category.getItemlist()) {
                                ItemInfo info = new ItemInfo();
                                info.setItemName(c.getItemName());
                                info.setItemValue(c.getItemValue());
                                info.setItemUnit(c.getUnit());
                                info.setNormalRange(c.getScope());
                                info.setAbnormalFlag("1".equals(c.getAnomalyFlag()) ? "1" : "0");
                                abnormal |= "1".equals(c.getAnomalyFlag());
                                items.add(info);
                            }
                        }
                        ItemContrast itemContrast = new ItemContrast();
                        itemContrast.setCheckDate(contrastDate(reports.get(i).getCheckupDate()));
                        itemContrast.setAbnormalFlag(items.isEmpty() ? "2" : abnormal ? "1" : "0");
                        itemContrast.setItemInfoList(items);
                        contrast.getItemContrastList().add(itemContrast);
                    }
                }
                ReportContrast result = new ReportContrast();
                result.setCategoryContrastList(new ArrayList<>(categories.values()));
                result.setConclusionContrastList(conclusions);
                return result;
            }
        }

        @Override
        public List<AnalysisItem> getAnalysisItems(CommArgs commArgs) throws AuthException, BizException {
            server.data.userIdOf(commArgs);
            String base = server.address() + "/profile/analysis/";
            List<AnalysisItem> items = new ArrayList<>();
            String[][] catalogue = {
                    {"1", "BMI", "体重指数", "身高与体重之比"},
                    {"1", "BP", "血压", "收缩压与舒张压"},
                    {"2", "GLU", "空腹血糖", "空腹时血液中的葡萄糖"},
                    {"2", "TC", "总胆固醇", "血脂的一项"}};
            for (String[] c : catalogue) {
                AnalysisItem item = new AnalysisItem();
                item.setGroup(Integer.parseInt(c[0]));
                item.setCode(c[1]);
                item.setName(c[2]);
                item.setSummury(c[3]);
                item.setImageUrl(base + c[1] + ".png");
                item.setActionUrl(base + c[1]);
                item.setPath("analysis/" + c[1]);
                items.add(item);
            }
            return items;
        }

        @Override
        public boolean sendMail(CommArgs commArgs, String email, String reportTime, String reportNo) throws AuthException, BizException {
            ProfileData.Member m = member(commArgs, null);
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return false;
            }
            synchronized (m) {
                m.mails.add(email + "|" + reportTime + "|" + reportNo);
                return true;
            }
        }

        HttpHandler imageHandler() {
            return new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String id = exchange.getRequestURI().getPath().substring(IMAGE_PATH.length());
                    byte[] bytes;
                    synchronized (data) {
                        bytes = data.files.get(id);
                    }
                    if (bytes == null) {
                        PlatformServer.respond(exchange, 404, "text/plain", new byte[0]);
                    } else {
                        PlatformServer.respond(exchange, 200, "image/jpeg", bytes);
                    }
                }
            };
        }
    }
}
