/* Stand-in for the health platform: the app's plans services (prescriptions, pre-schedules, pre-execution records). */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.cloud.ClouldSyncResult;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.UpdatePreExecRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.UpdatePreScheduleResult;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SyncPrescriptionResult;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlansServices implements PrescriptionService.Iface, PreScheduleService.Iface, PreExecRecordService.Iface {

    /** The plans records of all users; tests reach them through PlansServices.data(server). */
    private static final Map<PlatformServer, PlansData> DATA = new HashMap<PlatformServer, PlansData>();

    private final PlatformData platform;
    private final PlansData data;

    private PlansServices(PlatformData platform, PlansData data) {
        this.platform = platform;
        this.data = data;
    }

    static void register(PlatformServer server) {
        PlansData data = new PlansData();
        synchronized (DATA) {
            DATA.put(server, data);
        }
        PlansServices services = new PlansServices(server.data, data);
        server.thrift("/rpc/thrift/prescription-service.copa", new PrescriptionService.Processor<PrescriptionService.Iface>(services));
        server.thrift("/rpc/thrift/pre-schedule-service.copa", new PreScheduleService.Processor<PreScheduleService.Iface>(services));
        server.thrift("/rpc/thrift/pre-exec-record-service.copa", new PreExecRecordService.Processor<PreExecRecordService.Iface>(services));
        server.http(DETAIL_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveDetail(data, exchange);
            }
        });
        server.http(VIDEO_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveVideo(exchange);
            }
        });
    }

    /** The hybrid page of one prescription's detail (PHISPrecriptionDetailActivity), keyed by ?prescriptionId=. */
    public static final String DETAIL_PATH = "/patient/prescription/medicationDetail";

    /** The detail page: the prescription's name, doctor, advice and medicines, or 404 for an unknown id. */
    private static void serveDetail(PlansData data, HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("prescriptionId=") ? query.substring("prescriptionId=".length()) : null;
        PrescriptionObject p = id == null ? null : data.prescriptionById(id);
        if (p == null) {
            PlatformServer.respond(exchange, 404, "text/plain", "no such prescription".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(p.prescriptionName).append("</h1>");
        html.append("<p>").append(p.consultantName).append("</p><p>").append(p.intro).append("</p>");
        if (p.PrescriptionDetail != null && p.PrescriptionDetail.medicationDetail != null) {
            html.append("<p>").append(p.PrescriptionDetail.medicationDetail.name).append("</p>");
        }
        html.append("</body></html>");
        PlatformServer.respond(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Where the coach videos of the sport plans are downloaded from. */
    public static final String VIDEO_PATH = "/plans/video/";

    /** A coach video: a small placeholder clip (the same bytes for every name ending in .mp4). */
    private static void serveVideo(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith(".mp4")) {
            PlatformServer.respond(exchange, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] clip = new byte[64 * 1024];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) (i * 31);
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(clip.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        PlatformServer.respond(exchange, 200, "video/mp4", clip);
    }

    /** The plans records that a server keeps. */
    public static PlansData data(PlatformServer server) {
        synchronized (DATA) {
            return DATA.get(server);
        }
    }

    // ---- prescriptions: made by doctors, read, finished and (rarely) changed by the app

    @Override
    public SyncPrescriptionResult syncPrescription(CommArgs commArgs, List<PrescriptionObject> commitList, String lastSyncTime,
            String relativePhrCode) throws AuthException, BizException {
        String userId = platform.userIdOf(commArgs);
        PlansData.UserPlans plans = data.of(userId);
        long now = System.currentTimeMillis();
        Map<String, String> modified = new HashMap<String, String>();
        Set<String> errors = new HashSet<String>();
        if (commitList != null) {
            for (PrescriptionObject p : commitList) {
                String sentId = p.prescriptionId;
                String id = sentId != null && plans.prescriptions.containsKey(sentId) ? sentId : null;
                if (id == null && p.cloudSyncOperation != CloudSyncOperation.INSERT) {
                    errors.add(String.valueOf(sentId));
                    continue;
                }
                if (id == null) {
                    id = data.newId("P");
                    modified.put(String.valueOf(sentId), id);
                }
                PrescriptionObject stored = p.deepCopy();
                stored.prescriptionId = id;
                stored.updateTime = PlansData.format(now);
                stored.isDelete = p.cloudSyncOperation == CloudSyncOperation.DELETE;
                PlansData.put(plans.prescriptions, id, stored, now);
            }
        }
        SyncPrescriptionResult result = new SyncPrescriptionResult();
        result.cloudSyncResult = new ClouldSyncResult(PlansData.format(now), modified, errors);
        result.updatePrescriptionList = PlansData.changedSince(plans.prescriptions, lastSyncTime);
        return result;
    }

    @Override
    public boolean commitHasReadList(CommArgs commArgs, List<String> prescriptionIdList) throws AuthException, BizException {
        PlansData.UserPlans plans = data.of(platform.userIdOf(commArgs));
        long now = System.currentTimeMillis();
        boolean all = true;
        if (prescriptionIdList != null) {
            for (String id : prescriptionIdList) {
                PlansData.Stored<PrescriptionObject> stored = plans.prescriptions.get(id);
                if (stored == null) {
                    all = false;
                    continue;
                }
                stored.value.isHasRead = true;
                stored.value.updateTime = PlansData.format(now);
                stored.modified = now;
            }
        }
        return all;
    }

    @Override
    public String finishPrescription(CommArgs commArgs, String prescriptionId) throws AuthException, BizException {
        PlansData.UserPlans plans = data.of(platform.userIdOf(commArgs));
        PlansData.Stored<PrescriptionObject> stored = prescriptionId == null ? null : plans.prescriptions.get(prescriptionId);
        if (stored == null) {
            throw new BizException(404, "no such prescription");
        }
        long now = System.currentTimeMillis();
        String today = PlansData.format(now).substring(0, 10);
        stored.value.endDate = today;
        stored.value.updateTime = PlansData.format(now);
        stored.modified = now;
        return today;
    }

    // ---- pre-schedules: the reminding times that the app makes from a prescription

    @Override
    public UpdatePreScheduleResult updatePreScheduleList(CommArgs commArgs, String updateTime, String relativePhrCode)
            throws AuthException, BizException {
        PlansData.UserPlans plans = data.of(platform.userIdOf(commArgs));
        UpdatePreScheduleResult result = new UpdatePreScheduleResult();
        result.updateTime = PlansData.format(System.currentTimeMillis());
        result.preScheduleList = PlansData.changedSince(plans.schedules, updateTime);
        return result;
    }

    @Override
    public CloudCommitResult commitPreScheduleList(CommArgs commArgs, String updateTime, List<PreScheduleObject> list)
            throws AuthException, BizException {
        PlansData.UserPlans plans = data.of(platform.userIdOf(commArgs));
        long now = System.currentTimeMillis();
        Map<String, String> modified = new HashMap<String, String>();
        Set<String> errors = new HashSet<String>();
        if (list != null) {
            for (PreScheduleObject s : list) {
                String id = s.scheduleId != null && plans.schedules.containsKey(s.scheduleId) ? s.scheduleId : null;
                if (id == null && s.cloudSyncOperation != CloudSyncOperation.INSERT) {
                    errors.add(String.valueOf(s.scheduleId));
                    continue;
                }
                if (id == null) {
                    id = data.newId("S");
                    modified.put(String.valueOf(s.scheduleId), id);
                }
                PreScheduleObject stored = s.deepCopy();
                stored.scheduleId = id;
                PlansData.put(plans.schedules, id, stored, now);
            }
        }
        return new CloudCommitResult(PlansData.format(now), modified, errors);
    }

    // ---- pre-execution records: the tasks, done, ignored or still to do

    @Override
    public CloudCommitResult commitPreExecRecordList(CommArgs commArgs, String lastSyncTime, List<PreExecRecordObject> list)
            throws AuthException, BizException {
        PlansData.UserPlans plans = data.of(platform.userIdOf(commArgs));
        long now = System.currentTimeMillis();
        Map<String, String> modified = new HashMap<String, String>();
        Set<String> errors = new HashSet<String>();
        if (list != null) {
            for (PreExecRecordObject r : list) {
                String id = r.executionId != null && plans.records.containsKey(r.executionId) ? r.executionId : null;
                if (id == null && r.cloudSyncOperation != CloudSyncOperation.INSERT) {
                    errors.add(String.valueOf(r.executionId));
                    continue;
                }
                if (id == null) {
                    id = data.newId("T");
                    modified.put(String.valueOf(r.executionId), id);
                }
                PreExecRecordObject stored = r.deepCopy();
                stored.executionId = id;
                PlansData.put(plans.records, id, stored, now);
            }
        }
        return new CloudCommitResult(PlansData.format(now), modified, errors);
    }

    @Override
    public UpdatePreExecRecordResult updatePreExecRecordList(CommArgs commArgs, String lastSyncTime, String relativePhrCode)
            throws AuthException, BizException {
        PlansData.UserPlans plans = data.of(platform.userIdOf(commArgs));
        UpdatePreExecRecordResult result = new UpdatePreExecRecordResult();
        result.updateTime = PlansData.format(System.currentTimeMillis());
        result.preExecRecordList = PlansData.changedSince(plans.records, lastSyncTime);
        return result;
    }
}
