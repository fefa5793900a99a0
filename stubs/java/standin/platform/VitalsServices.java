/* Stand-in for the health platform: the app's vitals services (vital-sign records and reports). */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.ClouldSyncResult;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo.CheckUpReportInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo.CheckUpReportInfoService;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.BloodGlucoseObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.BloodGlucoseService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.SyncBloodGlucoseResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.UpdateBloodOxygenResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.SyncBloodPressureResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.UpdateBodyFatResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.SyncEcgResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.HeightWeightObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.HeightWeightService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.SyncHeightWeightResult;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportInfo;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportInfoService;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportStatus;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the app's vitals and report calls from memory, with one VitalsRecords store per record
 * kind, keyed by the user id that data resolves from CommArgs plus an optional PHR code. Each sync
 * call first commits the app's list, then returns what changed since lastSyncTime, leaving out the
 * records it just stored. Each commit call marks the stored ids so that later update calls from
 * that time on skip them, and update calls page the changes since the query's start time. register
 * builds one instance per server, binds its Thrift and HTTP paths, and keeps it in a weak map so
 * tests can reach it through of() to add records and reports.
 */
public final class VitalsServices implements BloodGlucoseService.Iface, BloodPressureService.Iface,
        BloodOxygenService.Iface, EcgService.Iface, HeightWeightService.Iface, BodyFatService.Iface,
        ReportInfoService.Iface, CheckUpReportInfoService.Iface {

    private final PlatformData data;

    public final VitalsRecords<BloodGlucoseObject> bloodGlucose = new VitalsRecords<BloodGlucoseObject>();
    public final VitalsRecords<BloodPressureObject> bloodPressure = new VitalsRecords<BloodPressureObject>();
    public final VitalsRecords<BloodOxygenObject> bloodOxygen = new VitalsRecords<BloodOxygenObject>();
    public final VitalsRecords<EcgObject> ecg = new VitalsRecords<EcgObject>();
    public final VitalsRecords<HeightWeightObject> heightWeight = new VitalsRecords<HeightWeightObject>();
    public final VitalsRecords<BodyFatObject> bodyFat = new VitalsRecords<BodyFatObject>();

    /** Blood-pressure assessment reports (REST) and follow-up reports by the person's code (the user id). */
    private final Map<String, List<Map<String, Object>>> bloodPressureReports = new ConcurrentHashMap<String, List<Map<String, Object>>>();
    private final Map<String, List<Map<String, Object>>> followUpReports = new ConcurrentHashMap<String, List<Map<String, Object>>>();

    /** Adds a blood-pressure report (its PhrFileInfoObject fields: id, checkupType, testTime, fileInfoDetailList ...). */
    public void addBloodPressureReport(String userId, Map<String, Object> report) {
        listOf(bloodPressureReports, userId).add(report);
    }

    /** Adds a follow-up report (its FollowVisitReportDetail fields) for a person. */
    public void addFollowUpReport(String userId, Map<String, Object> report) {
        listOf(followUpReports, userId).add(report);
    }

    private static List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> map, String key) {
        List<Map<String, Object>> list = map.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<Map<String, Object>>();
            map.put(key, list);
        }
        return list;
    }

    /** GET /report/list?phrCode=: the person's blood-pressure reports. */
    void bloodPressureReports(HttpExchange exchange) throws IOException {
        String phrCode = MoreServices.query(exchange).get("phrCode");
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("status", "0");
        body.put("phrCode", phrCode);
        List<Map<String, Object>> list = phrCode == null ? null : bloodPressureReports.get(phrCode);
        body.put("reportList", list == null ? new ArrayList<Map<String, Object>>() : list);
        json(exchange, body);
    }

    /** GET /member/followUpReport/list?personCode=: the count and list of the person's follow-up reports. */
    void followUpReports(HttpExchange exchange) throws IOException {
        String personCode = MoreServices.query(exchange).get("personCode");
        List<Map<String, Object>> list = personCode == null ? null : followUpReports.get(personCode);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
        }
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("status", "0");
        body.put("personCode", personCode);
        body.put("followUpCount", list.size());
        body.put("followUpReportBeans", list);
        json(exchange, body);
    }

    /** GET /vitals/ecg/NAME.png: an ECG record's picture (its imageUrl), a plain trace on white. */
    static void ecgImage(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, y == 20 + (x % 20 == 10 ? -15 : 0) ? 0xD0021B : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        PlatformServer.respond(exchange, 200, "image/png", png.toByteArray());
    }

    private static void json(HttpExchange exchange, Object value) throws IOException {
        PlatformServer.readAll(exchange.getRequestBody());
        PlatformServer.respond(exchange, 200, "application/json;charset=UTF-8", new ObjectMapper().writeValueAsBytes(value));
    }

    /** Reports written for a user's health record (by owner), and check-up reports by PHR code. */
    private final Map<String, List<ReportInfo>> reports = new ConcurrentHashMap<String, List<ReportInfo>>();
    private final Map<ReportInfo, ReportStatus> reportStatus = new ConcurrentHashMap<ReportInfo, ReportStatus>();
    private final Map<String, List<CheckUpReportInfo>> checkUpReports = new ConcurrentHashMap<String, List<CheckUpReportInfo>>();

    /** The services of each server started (tests add records and reports through them). */
    private static final Map<PlatformServer, VitalsServices> SERVICES = java.util.Collections.synchronizedMap(
            new java.util.WeakHashMap<PlatformServer, VitalsServices>());

    private VitalsServices(PlatformData data) {
        this.data = data;
    }

    static void register(PlatformServer server) {
        VitalsServices services = new VitalsServices(server.data);
        SERVICES.put(server, services);
        server.thrift("/rpc/thrift/blood-glucose-service.copa", new BloodGlucoseService.Processor<BloodGlucoseService.Iface>(services));
        server.thrift("/rpc/thrift/blood-pressure-service.copa", new BloodPressureService.Processor<BloodPressureService.Iface>(services));
        server.thrift("/rpc/thrift/blood-oxygen-service.copa", new BloodOxygenService.Processor<BloodOxygenService.Iface>(services));
        server.thrift("/rpc/thrift/ecg-service.copa", new EcgService.Processor<EcgService.Iface>(services));
        server.thrift("/rpc/thrift/height-weight-service.copa", new HeightWeightService.Processor<HeightWeightService.Iface>(services));
        server.thrift("/rpc/thrift/body-fat-service.copa", new BodyFatService.Processor<BodyFatService.Iface>(services));
        server.thrift("/rpc/thrift/report-info-service.copa", new ReportInfoService.Processor<ReportInfoService.Iface>(services));
        server.thrift("/rpc/thrift/check-up-report-service.copa", new CheckUpReportInfoService.Processor<CheckUpReportInfoService.Iface>(services));
        server.http(PlatformServer.APP_PATH + "/report/list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                services.bloodPressureReports(exchange);
            }
        });
        server.http("/vitals/ecg/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ecgImage(exchange);
            }
        });
        server.http(PlatformServer.APP_PATH + "/member/followUpReport/list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                services.followUpReports(exchange);
            }
        });
    }

    /** The vitals services of a stand-in. */
    public static VitalsServices of(PlatformServer server) {
        return SERVICES.get(server);
    }

    /** The owner key of a user's own records (the app sends no PHR code for them). */
    public static String ownerOf(String userId) {
        return VitalsRecords.owner(userId, null);
    }

    private String owner(CommArgs commArgs, String phrCode) throws AuthException {
        return VitalsRecords.owner(data.userIdOf(commArgs), phrCode == null || phrCode.isEmpty() ? null : phrCode);
    }

    /** Stores what the app commits and gives back what changed since its last sync. */
    private <T extends org.apache.thrift.TBase<?, ?>> ClouldSyncResult sync(VitalsRecords<T> store, String owner,
            List<T> commitList, String lastSyncTime, List<T> updates) {
        String syncTime = VitalsRecords.now();
        VitalsRecords.Commit commit = store.commit(owner, commitList);
        updates.addAll(store.changedSince(owner, lastSyncTime, commit.committedIds));
        ClouldSyncResult result = new ClouldSyncResult();
        result.setSyncTime(syncTime);
        result.setModifiedIdMap(commit.modifiedIdMap);
        return result;
    }

    private <T extends org.apache.thrift.TBase<?, ?>> CloudCommitResult commit(VitalsRecords<T> store, String owner, List<T> commitList) {
        String commitTime = VitalsRecords.now();
        VitalsRecords.Commit commit = store.commit(owner, commitList);
        store.committedBy(owner, commit.committedIds, commitTime);
        CloudCommitResult result = new CloudCommitResult();
        result.setCommitTime(commitTime);
        result.setModifiedIdMap(commit.modifiedIdMap);
        return result;
    }

    private static <T> List<T> page(List<T> all, PaginationParams paging) {
        if (paging == null) {
            return all;
        }
        int from = Math.min(Math.max(paging.getStartIndex(), 0), all.size());
        int to = paging.getCount() <= 0 ? all.size() : Math.min(all.size(), from + paging.getCount());
        return new ArrayList<T>(all.subList(from, to));
    }

    @Override
    public SyncBloodGlucoseResult syncBloodGlucoseList(CommArgs commArgs, List<BloodGlucoseObject> commitList,
            String lastSyncTime, String patientId) throws AuthException, BizException {
        List<BloodGlucoseObject> updates = new ArrayList<BloodGlucoseObject>();
        ClouldSyncResult cloud = sync(bloodGlucose, owner(commArgs, patientId), commitList, lastSyncTime, updates);
        return new SyncBloodGlucoseResult(cloud, updates);
    }

    @Override
    public SyncBloodPressureResult syncBloodPressureList(CommArgs commArgs, List<BloodPressureObject> commitList,
            String lastSyncTime, String relativePhrCode) throws AuthException, BizException {
        List<BloodPressureObject> updates = new ArrayList<BloodPressureObject>();
        ClouldSyncResult cloud = sync(bloodPressure, owner(commArgs, relativePhrCode), commitList, lastSyncTime, updates);
        return new SyncBloodPressureResult(cloud, updates);
    }

    @Override
    public SyncEcgResult syncEcgList(CommArgs commArgs, List<EcgObject> commitList, String lastSyncTime,
            String relativePhrCode) throws AuthException, BizException {
        List<EcgObject> updates = new ArrayList<EcgObject>();
        ClouldSyncResult cloud = sync(ecg, owner(commArgs, relativePhrCode), commitList, lastSyncTime, updates);
        return new SyncEcgResult(cloud, updates);
    }

    @Override
    public SyncHeightWeightResult syncHeightWeightList(CommArgs commArgs, List<HeightWeightObject> commitList,
            String lastSyncTime, String relativePhrCode) throws AuthException, BizException {
        List<HeightWeightObject> updates = new ArrayList<HeightWeightObject>();
        ClouldSyncResult cloud = sync(heightWeight, owner(commArgs, relativePhrCode), commitList, lastSyncTime, updates);
        return new SyncHeightWeightResult(cloud, updates);
    }

    @Override
    public UpdateBloodOxygenResult updateBloodOxygenList(CommArgs commArgs, QueryParams queryParams,
            PaginationParams paginationParams, String relativePhrCode) throws AuthException, BizException {
        String lastTime = VitalsRecords.now();
        List<BloodOxygenObject> all = bloodOxygen.changedSince(owner(commArgs, relativePhrCode),
                queryParams == null ? null : queryParams.getStartTime(), null);
        return new UpdateBloodOxygenResult(lastTime, page(all, paginationParams), all.size());
    }

    @Override
    public CloudCommitResult commitBloodOxygenList(CommArgs commArgs, List<BloodOxygenObject> commitList,
            String lastTime) throws AuthException, BizException {
        return commit(bloodOxygen, owner(commArgs, null), commitList);
    }

    @Override
    public UpdateBodyFatResult updateBodyFatList(CommArgs commArgs, QueryParams queryParams,
            PaginationParams paginationParams, String relativePhrCode) throws AuthException, BizException {
        String lastTime = VitalsRecords.now();
        List<BodyFatObject> all = bodyFat.changedSince(owner(commArgs, relativePhrCode),
                queryParams == null ? null : queryParams.getStartTime(), null);
        return new UpdateBodyFatResult(lastTime, page(all, paginationParams), all.size());
    }

    @Override
    public CloudCommitResult commitBodyFatList(CommArgs commArgs, List<BodyFatObject> commitList, String lastTime)
            throws AuthException, BizException {
        return commit(bodyFat, owner(commArgs, null), commitList);
    }

    /** Adds a report for a user's health record; status ISSUED or UNDERWAY. */
    public void addReport(String userId, ReportInfo report, ReportStatus status) {
        String owner = ownerOf(userId);
        List<ReportInfo> list = reports.get(owner);
        if (list == null) {
            list = new CopyOnWriteArrayList<ReportInfo>();
            reports.put(owner, list);
        }
        list.add(report);
        reportStatus.put(report, status);
    }

    /** The user's reports of a status, past the search's start id, at most its count. */
    @Override
    public List<ReportInfo> getReportInfoByPhrCode(CommArgs commArgs, String phrCode, ReportStatus status,
            DynamicSearch dynamicSearch) throws AuthException, BizException {
        List<ReportInfo> found = new ArrayList<ReportInfo>();
        List<ReportInfo> list = reports.get(ownerOf(data.userIdOf(commArgs)));
        if (list == null) {
            return found;
        }
        for (ReportInfo report : list) {
            if (status != null && reportStatus.get(report) != status) {
                continue;
            }
            if (dynamicSearch != null && dynamicSearch.getStartPoint() > 0
                    && report.getReportId() <= dynamicSearch.getStartPoint()) {
                continue;
            }
            found.add(report);
            if (dynamicSearch != null && dynamicSearch.getQueryCount() > 0 && found.size() >= dynamicSearch.getQueryCount()) {
                break;
            }
        }
        return found;
    }

    /** Adds a check-up report to a health record (by its PHR code). */
    public void addCheckUpReport(String phrCode, CheckUpReportInfo report) {
        List<CheckUpReportInfo> list = checkUpReports.get(phrCode);
        if (list == null) {
            list = new CopyOnWriteArrayList<CheckUpReportInfo>();
            checkUpReports.put(phrCode, list);
        }
        list.add(report);
    }

    @Override
    public List<CheckUpReportInfo> getCheckUpReportInfoList(CommArgs commArgs, String phrCode)
            throws AuthException, BizException {
        data.userIdOf(commArgs);
        List<CheckUpReportInfo> list = checkUpReports.get(phrCode);
        return list == null ? new ArrayList<CheckUpReportInfo>() : new ArrayList<CheckUpReportInfo>(list);
    }
}
