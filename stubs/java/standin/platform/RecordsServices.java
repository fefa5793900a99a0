/* Stand-in for the health platform: the app's records services. */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.ClouldSyncResult;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.channel.sport.rpc.thrift.sportitem.SportItemObject;
import com.cyvofen.channel.sport.rpc.thrift.sportitem.SportItemService;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SyncSportRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfo;
import com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfoService;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.MedicationObject;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.MedicationService;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.SyncMedicationResult;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.UpdateMedicationResult;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordInfo;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordService;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicType;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.RecordType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.thrift.TException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class RecordsServices {

    /** Where the uploaded record pictures are served, by picture id. */
    static final String PICTURES_PATH = "/records/pictures/";

    private static final Map<PlatformServer, RecordsStore> STORES = new HashMap<>();

    /** The diet records that the platform keeps for a user, as the user's doctor would see them. */
    public static List<DietRecordObject> dietRecords(PlatformServer server, String userId) {
        return store(server).diet.all(userId);
    }

    /** The sport records that the platform keeps for a user. */
    public static List<SportRecordObject> sportRecords(PlatformServer server, String userId) {
        return store(server).sport.all(userId);
    }

    /** The picture records that the platform keeps for a user, each with its pictures. */
    public static List<PicRecordInfo> pictureRecords(PlatformServer server, String userId) {
        return store(server).pictures.all(userId);
    }

    private static RecordsStore store(PlatformServer server) {
        synchronized (STORES) {
            return STORES.get(server);
        }
    }

    static void register(final PlatformServer server) {
        final RecordsStore store = new RecordsStore();
        synchronized (STORES) {
            STORES.put(server, store);
        }

        server.thrift("/rpc/thrift/diet-record-service.copa", new DietRecordService.Processor<>(new DietRecordService.Iface() {
            @Override
            public DietRecordResult updateDietRecordList(CommArgs commArgs, String lastTime, String relativePhrCode) throws TException {
                String owner = owner(server, commArgs, relativePhrCode);
                DietRecordResult result = new DietRecordResult();
                result.setDietRecordObjectList(store.diet.changedSince(owner, store.changesSeenAt(lastTime), null));
                result.setOptTime(store.newSyncTime());
                return result;
            }

            @Override
            public CloudCommitResult commitDietRecordList(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList) throws TException {
                String owner = owner(server, commArgs, null);
                return commitResult(store.diet.save(owner, recordObjectList), store.newSyncTime());
            }
        }));

        server.thrift("/rpc/thrift/medication-service.copa", new MedicationService.Processor<>(new MedicationService.Iface() {
            @Override
            public SyncMedicationResult syncMedicationList(CommArgs commArgs, List<MedicationObject> medicationList, String lastTime, String relativePhrCode) throws TException {
                String owner = owner(server, commArgs, relativePhrCode);
                long seen = store.changesSeenAt(lastTime);
                Map<String, String> modified = store.medication.save(owner, medicationList);
                SyncMedicationResult result = new SyncMedicationResult();
                result.setUpdateMedicationList(store.medication.changedSince(owner, seen, sentIds(medicationList, modified, true)));
                result.setCloudSyncResult(syncResult(modified, store.newSyncTime()));
                return result;
            }

            @Override
            public UpdateMedicationResult updateMedicationList(CommArgs commArgs, String lastTime, String relativePhrCode) throws TException {
                String owner = owner(server, commArgs, relativePhrCode);
                UpdateMedicationResult result = new UpdateMedicationResult();
                result.setMedicationList(store.medication.changedSince(owner, store.changesSeenAt(lastTime), null));
                result.setUpdateTime(store.newSyncTime());
                return result;
            }

            @Override
            public CloudCommitResult commitMedicationList(CommArgs commArgs, String lastTime, List<MedicationObject> medicationList) throws TException {
                String owner = owner(server, commArgs, null);
                return commitResult(store.medication.save(owner, medicationList), store.newSyncTime());
            }
        }));

        server.thrift("/rpc/thrift/medication-records-history-info-service.copa", new MedicationRecordsHistoryInfoService.Processor<>(
                new MedicationRecordsHistoryInfoService.Iface() {
                    @Override
                    public List<MedicationRecordsHistoryInfo> getMedicationRecordsHistoryInfo(CommArgs commArgs, String personPhrCode) throws TException {
                        return store.medicationHistory.all(owner(server, commArgs, personPhrCode));
                    }

                    @Override
                    public String addMedicationRecordsHistoryInfo(CommArgs commArgs, MedicationRecordsHistoryInfo info) throws TException {
                        String owner = owner(server, commArgs, null);
                        info.setRecordID(null);
                        return store.medicationHistory.save(owner, Arrays.asList(info)).values().iterator().next();
                    }

                    @Override
                    public String setMedicationRecordsHistoryInfo(CommArgs commArgs, MedicationRecordsHistoryInfo info) throws TException {
                        String owner = owner(server, commArgs, null);
                        if (info.getRecordID() == null || store.medicationHistory.get(owner, info.getRecordID()) == null) {
                            throw new BizException(1, "no such medication history record: " + info.getRecordID());
                        }
                        store.medicationHistory.save(owner, Arrays.asList(info));
                        return info.getRecordID();
                    }
                }));

        server.thrift("/rpc/thrift/sport-record-service.copa", new SportRecordService.Processor<>(new SportRecordService.Iface() {
            @Override
            public SyncSportRecordResult syncSportRecordList(CommArgs commArgs, List<SportRecordObject> recordList, String lastTime, String relativePhrCode) throws TException {
                String owner = owner(server, commArgs, relativePhrCode);
                long seen = store.changesSeenAt(lastTime);
                Map<String, String> modified = store.sport.save(owner, recordList);
                SyncSportRecordResult result = new SyncSportRecordResult();
                result.setUpdateSportRecordList(store.sport.changedSince(owner, seen, sentIds(recordList, modified, false)));
                result.setCloudSyncResult(syncResult(modified, store.newSyncTime()));
                return result;
            }
        }));

        server.thrift("/rpc/thrift/sport-item-service.copa", new SportItemService.Processor<>(new SportItemService.Iface() {
            @Override
            public List<SportItemObject> getSportItemList(CommArgs commArgs, SportCategory type, String itemCode1, SportItemObject itemObject) throws TException {
                server.data.userIdOf(commArgs);
                List<SportItemObject> list = new ArrayList<>();
                // With an item given, the answer is what can replace it: the others of its kind.
                String replaced = itemObject == null ? null : itemObject.getItemCode2();
                for (SportItemObject item : SPORT_ITEMS) {
                    if ((type == null || item.getType() == type) && (itemCode1 == null || itemCode1.isEmpty() || itemCode1.equals(item.getItemCode1()))
                            && (replaced == null || !replaced.equals(item.getItemCode2()))) {
                        list.add(item.deepCopy());
                    }
                }
                return list;
            }
        }));

        server.thrift("/rpc/thrift/pic-record-service.copa", new PicRecordService.Processor<>(new PicRecordService.Iface() {
            @Override
            public void commitPicInfo(CommArgs commArgs, ByteBuffer picData, int order, String picUUID) throws TException {
                server.data.userIdOf(commArgs);
                byte[] chunk = new byte[picData.remaining()];
                picData.get(chunk);
                synchronized (store) {
                    store.uploads.computeIfAbsent(picUUID, k -> new TreeMap<>()).put(order, chunk);
                }
            }

            @Override
            public PicRecordInfo setPicRecordInfo(CommArgs commArgs, String picUUID, PicType picType, PicRecordInfo info) throws TException {
                String owner = owner(server, commArgs, null);
                PicRecordDetail detail = info.getDetailList() == null || info.getDetailList().isEmpty() ? new PicRecordDetail() : info.getDetailList().get(0);
                keepPicture(server, store, picUUID, detail);
                PicRecordInfo record = info.deepCopy();
                record.unsetPicRecordId();
                String time = store.newSyncTime();
                if (record.getCreateTime() == null) {
                    record.setCreateTime(time);
                }
                record.setOptTime(time);
                record.setDetailList(new ArrayList<>(Arrays.asList(detail)));
                String id = store.pictures.save(owner, Arrays.asList(record)).values().iterator().next();
                return setRecordIds(store.pictures.get(owner, id));
            }

            @Override
            public PicRecordDetail setPicRecordDetail(CommArgs commArgs, String picUUID, PicType picType, PicRecordDetail detail, PicRecordInfo recordInfo) throws TException {
                String owner = owner(server, commArgs, null);
                PicRecordInfo record = store.pictures.get(owner, String.valueOf(detail.getPicRecordId()));
                if (record == null) {
                    throw new BizException(1, "no such picture record: " + detail.getPicRecordId());
                }
                PicRecordDetail stored = detail.deepCopy();
                keepPicture(server, store, picUUID, stored);
                record.addToDetailList(stored);
                record.setOptTime(store.newSyncTime());
                store.pictures.save(owner, Arrays.asList(record));
                return stored;
            }

            @Override
            public List<PicRecordInfo> getPicRecordByPhrCode(CommArgs commArgs, RecordType recordType, DynamicSearch search, String relativePhrCode) throws TException {
                String owner = owner(server, commArgs, relativePhrCode);
                List<PicRecordInfo> list = new ArrayList<>();
                for (PicRecordInfo record : store.pictures.all(owner)) {
                    if (recordType != null && record.getRecordType() != recordType) {
                        continue;
                    }
                    if (search != null && search.isSetDirection()) {
                        boolean kept = search.getDirection() == SearchDirection.GREATER_THAN
                                ? record.getPicRecordId() > search.getStartPoint()
                                : record.getPicRecordId() < search.getStartPoint();
                        if (!kept) {
                            continue;
                        }
                    }
                    list.add(setRecordIds(record));
                    if (search != null && search.isSetQueryCount() && list.size() >= search.getQueryCount()) {
                        break;
                    }
                }
                return list;
            }

            @Override
            public void accept(CommArgs commArgs, int picRecordInfoId, int picDetailSortOrder, int picDetailId) throws TException {
                String owner = owner(server, commArgs, null);
                if (store.pictures.get(owner, String.valueOf(picRecordInfoId)) == null) {
                    throw new BizException(1, "no such picture record: " + picRecordInfoId);
                }
            }
        }));

        server.http(PlatformServer.APP_PATH + "/medication/sync", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = PlatformServer.readAll(exchange.getRequestBody());
                byte[] reply = JSON.writeValueAsBytes(syncPhisMedication(store, JSON.readValue(body, Map.class)));
                PlatformServer.respond(exchange, 200, "application/json;charset=UTF-8", reply);
            }
        });

        server.http(PICTURES_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String rest = exchange.getRequestURI().getPath().substring(PICTURES_PATH.length());
                byte[] file = null;
                try {
                    synchronized (store) {
                        file = store.pictureFiles.get(Integer.parseInt(rest));
                    }
                } catch (NumberFormatException e) {
                    // not a picture id
                }
                if (file == null) {
                    PlatformServer.respond(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
                } else {
                    PlatformServer.respond(exchange, 200, "image/jpeg", file);
                }
            }
        });
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The PHIS medication sync: stores the records sent (under the ids they came with, listed in
     * modifiedIdMap) and answers with the owner's records written since optTimes
     * (ms), less those just sent, and the time of this sync as the next optTimes.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> syncPhisMedication(RecordsStore store, Map<String, Object> request) {
        String owner = String.valueOf(request.get("personCode"));
        long since = request.get("optTimes") instanceof Number ? ((Number) request.get("optTimes")).longValue() : 0;
        List<Map<String, Object>> sent = (List<Map<String, Object>>) request.get("medicationRecordMainList");
        Map<String, String> modified = new HashMap<>();
        HashSet<String> sentIds = new HashSet<>();
        List<Map<String, Object>> changed = new ArrayList<>();
        long now;
        synchronized (store) {
            LinkedHashMap<String, Map<String, Object>> mine = store.phisMedication.computeIfAbsent(owner, k -> new LinkedHashMap<>());
            Map<String, Long> written = store.phisMedicationWritten.computeIfAbsent(owner, k -> new HashMap<>());
            if (sent != null) {
                for (Map<String, Object> record : sent) {
                    // the app keeps its own record ids here (it maps no server ids for these), so a
                    // record keeps the id it came with; one without gets a new id
                    String id = (String) record.get("recordId");
                    if (id == null) {
                        id = String.valueOf(store.newId());
                        record.put("recordId", id);
                    }
                    modified.put(id, id);
                    record.put("operation", "NONE");
                    mine.put(id, record);
                    written.put(id, store.newWriteTime());
                    sentIds.add(id);
                }
            }
            for (Map.Entry<String, Map<String, Object>> e : mine.entrySet()) {
                if (written.get(e.getKey()) > since && !sentIds.contains(e.getKey())) {
                    changed.add(e.getValue());
                }
            }
            now = store.newWriteTime();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", "0");
        result.put("desc", "ok");
        result.put("optTimes", now);
        result.put("medicationRecordCount", changed.size());
        result.put("medicationRecordMainList", changed);
        result.put("errorIdSet", new HashSet<String>());
        result.put("modifiedIdMap", modified);
        return result;
    }

    /** The owner of a call's records: the relative named, else the logged-in user. */
    private static String owner(PlatformServer server, CommArgs commArgs, String relativePhrCode) throws TException {
        String userId = server.data.userIdOf(commArgs);
        return relativePhrCode == null || relativePhrCode.isEmpty() ? userId : relativePhrCode;
    }

    /** The stored ids of the records that a sync call sent (they go back only if changed since). */
    private static <T> HashSet<String> sentIds(List<T> sent, Map<String, String> modified, boolean medication) {
        HashSet<String> ids = new HashSet<>();
        if (sent != null) {
            for (T record : sent) {
                String id = medication ? ((MedicationObject) record).getMedicationId() : ((SportRecordObject) record).getId();
                ids.add(modified.containsKey(id) ? modified.get(id) : id);
            }
        }
        return ids;
    }

    private static CloudCommitResult commitResult(Map<String, String> modified, String time) {
        CloudCommitResult result = new CloudCommitResult();
        result.setCommitTime(time);
        result.setModifiedIdMap(modified);
        result.setErrorIdSet(new HashSet<String>());
        return result;
    }

    private static ClouldSyncResult syncResult(Map<String, String> modified, String time) {
        ClouldSyncResult result = new ClouldSyncResult();
        result.setSyncTime(time);
        result.setModifiedIdMap(modified);
        result.setErrorIdSet(new HashSet<String>());
        return result;
    }

    /** Joins the chunks of an upload into a picture file and gives the detail its id and address. */
    private static void keepPicture(PlatformServer server, RecordsStore store, String picUUID, PicRecordDetail detail) throws BizException {
        Map<Integer, byte[]> chunks;
        synchronized (store) {
            chunks = store.uploads.remove(picUUID);
        }
        if (chunks == null) {
            throw new BizException(1, "no picture uploaded as " + picUUID);
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (byte[] chunk : chunks.values()) {
            file.write(chunk, 0, chunk.length);
        }
        int picId = store.newId();
        synchronized (store) {
            store.pictureFiles.put(picId, file.toByteArray());
        }
        detail.setPicId(picId);
        detail.setPicUrl(server.address() + PICTURES_PATH + picId);
    }

    /** The record with its id written into each of its pictures. */
    private static PicRecordInfo setRecordIds(PicRecordInfo record) {
        if (record.getDetailList() != null) {
            for (PicRecordDetail detail : record.getDetailList()) {
                detail.setPicRecordId(record.getPicRecordId());
            }
        }
        return record;
    }

    /** The platform's catalogue of sport items. */
    private static final List<SportItemObject> SPORT_ITEMS = Arrays.asList(
            aerobics("A01", "步行", "A0101", "快走", "改善心肺功能，帮助控制血糖", 4.0, "100-120", 30),
            aerobics("A01", "步行", "A0102", "散步", "放松身心，促进餐后血糖下降", 2.5, "90-110", 30),
            aerobics("A02", "跑步", "A0201", "慢跑", "增强心肺耐力，消耗热量", 7.0, "120-140", 20),
            aerobics("A03", "游泳", "A0301", "蛙泳", "全身运动，关节负担小", 6.0, "110-130", 30),
            strength("S01", "哑铃", "S0101", "哑铃弯举", "增强上肢肌肉力量", 3.5, 3, 60, 12),
            strength("S02", "徒手", "S0201", "深蹲", "增强下肢肌肉力量", 5.0, 3, 60, 15),
            flexible("F01", "太极拳", "F0101", "二十四式太极拳", "改善柔韧性和平衡能力", 3.0, 2, 10, 20),
            flexible("F02", "瑜伽", "F0201", "伸展瑜伽", "伸展肌肉，放松身心", 2.5, 1, 0, 30));

    private static SportItemObject item(SportCategory type, String code1, String name1, String code2, String name2, String efficacy, double met, SubSportDetail detail) {
        SportItemObject item = new SportItemObject();
        item.setType(type);
        item.setItemCode1(code1);
        item.setItemName1(name1);
        item.setItemCode2(code2);
        item.setItemName2(name2);
        item.setEfficacyDescribe(efficacy);
        item.setMetValue(met);
        item.setDetail(detail);
        return item;
    }

    private static SportItemObject aerobics(String code1, String name1, String code2, String name2, String efficacy, double met, String heartRate, int minutes) {
        SubSportDetail detail = new SubSportDetail();
        PrincipleAerobics principle = new PrincipleAerobics();
        principle.setHeartRate(heartRate);
        principle.setLength(minutes);
        detail.setPrincipleaerobics(principle);
        SpecialtyAerobics specialty = new SpecialtyAerobics();
        specialty.setIntensity("中等");
        specialty.setLength(minutes);
        detail.setSpecialtyaerobics(specialty);
        return item(SportCategory.AEROBICS, code1, name1, code2, name2, efficacy, met, detail);
    }

    private static SportItemObject strength(String code1, String name1, String code2, String name2, String efficacy, double met, int groups, int interval, int times) {
        SubSportDetail detail = new SubSportDetail();
        PrincipleStrength principle = new PrincipleStrength();
        principle.setLength(groups * times);
        detail.setPrinciplestrength(principle);
        SpecialtyStrength specialty = new SpecialtyStrength();
        specialty.setGourp(groups);
        specialty.setInterval(interval);
        specialty.setTime(times);
        detail.setSpecialtystrength(specialty);
        return item(SportCategory.STRENGTH, code1, name1, code2, name2, efficacy, met, detail);
    }

    private static SportItemObject flexible(String code1, String name1, String code2, String name2, String efficacy, double met, int times, int interval, int minutes) {
        SubSportDetail detail = new SubSportDetail();
        PrincipleFlexible principle = new PrincipleFlexible();
        principle.setLength(minutes);
        detail.setPrincipleflexible(principle);
        SpecialtyFlexible specialty = new SpecialtyFlexible();
        specialty.setTime(times);
        specialty.setInterval(interval);
        specialty.setLength(minutes);
        detail.setSpecialtyflexible(specialty);
        return item(SportCategory.FLEXIBLE, code1, name1, code2, name2, efficacy, met, detail);
    }
}
