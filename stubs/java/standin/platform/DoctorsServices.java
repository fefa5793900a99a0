/*
 * Stand-in for the health platform: the services of the app's doctors part. DoctorMemberService
 * (the user's doctors by relation, the guiding doctor, a doctor's patients), HospitalService
 * (doctors by place, city, disease and name; one doctor's page), ServiceValidPeriodService (service
 * packages, the user's bought services), MessageService (chat messages stored per user and returned;
 * pictures and voices kept and served at /hsplatform/im/media/), the city list REST
 * (/hsplatform/cdmanager/city) and the video call log REST (/hsplatform/im/addLogRecord).
 */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.common.DoctorObject;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.im.CommitMessageResult;
import com.cyvofen.hsplatform.rpc.thrift.im.LastChatObject;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageCategory;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageFormat;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageLevel;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageObject;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageService;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageType;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.DoctorInfo;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Result;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.SearchArgs;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.SerivceSummary;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceDetail;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceStatusEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeObj;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceValidPeriod;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceValidPeriodService;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorDetail;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorListObject;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorMemberService;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorType;
import com.cyvofen.person.rpc.thrift.doctormember.GuidingServiceDetail;
import com.cyvofen.person.rpc.thrift.doctormember.MemberObject;
import com.cyvofen.person.rpc.thrift.doctormember.RelationStatusEnum;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class DoctorsServices {

    private static final Map<PlatformServer, DoctorsData> DATA = Collections.synchronizedMap(new WeakHashMap<PlatformServer, DoctorsData>());

    /** The doctors part's data of a running stand-in. */
    static DoctorsData data(PlatformServer server) {
        return DATA.get(server);
    }

    /** The doctors part's half of HospitalService (doctor search and a doctor's page). */
    static Hospitals hospitals(PlatformServer server) {
        return new Hospitals(DATA.get(server));
    }

    static void register(final PlatformServer server) {
        final DoctorsData data = new DoctorsData();
        data.figureBase = server.address() + PlatformServer.APP_PATH + "/doctors/avatar/";
        data.mediaBase = server.address() + PlatformServer.APP_PATH + "/im/media/";
        DATA.put(server, data);
        server.thrift("/rpc/thrift/doctorMember-service.copa",
                new DoctorMemberService.Processor<DoctorMemberService.Iface>(new DoctorMembers(server, data)));
        // HospitalService is one service with the more part's hospital list: MoreServices serves it and hands
        // searchDoctor and getDoctorById to hospitals(server).
        server.thrift("/rpc/thrift/service-valid-period-service.copa",
                new ServiceValidPeriodService.Processor<ServiceValidPeriodService.Iface>(new ServicePeriods(server, data)));
        server.thrift("/rpc/thrift/message-service.copa", new MessageService.Processor<MessageService.Iface>(new Messages(server, data)));
        server.http(PlatformServer.APP_PATH + "/cdmanager/city", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                PlatformServer.respond(exchange, 200, "application/json;charset=UTF-8",
                        new Gson().toJson(data.cities).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.http(PlatformServer.APP_PATH + "/im/media/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = data.media(path.substring(path.lastIndexOf('/') + 1));
                if (body == null) {
                    PlatformServer.respond(exchange, 404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
                } else {
                    PlatformServer.respond(exchange, 200, "application/octet-stream", body);
                }
            }
        });
        server.http(PlatformServer.APP_PATH + "/doctors/avatar/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                PlatformServer.respond(exchange, 200, "image/png", AVATAR);
            }
        });
        server.http(PlatformServer.APP_PATH + "/im/addLogRecord", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String json = new String(PlatformServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (data.videoLog) {
                    data.videoLog.add(json);
                }
                PlatformServer.respond(exchange, 200, "application/json;charset=UTF-8",
                        "{\"status\":\"0\",\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Every doctor's photo: one grey pixel. */
    static final byte[] AVATAR = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static DoctorObject doctorObject(DoctorsData.Doctor d, String figureBase) {
        return new DoctorObject(d.id, d.name, figureBase + d.id, d.hospitalId, d.hospitalName, d.departmentId, d.departmentName, d.jobTitle,
                d.expertiseArea, d.introduction, d.mobile, d.mobile, "doctor", d.gender, "");
    }

    static DoctorDetail doctorDetail(DoctorsData.Doctor d, String relation, String figureBase) {
        DoctorDetail detail = new DoctorDetail();
        detail.setDoctorId(d.id);
        detail.setDoctorName(d.name);
        detail.setFigureUrl(figureBase + d.id);
        detail.setDoctorType(d.diseases.isEmpty() ? DoctorType.HEALTH_CONSULTANT : DoctorType.CHRONIC_DISEASES);
        detail.setRemarkStatusCode(relation);
        detail.setRemarkStatusName(DoctorsData.SERVICING.equals(relation) ? "服务中" : DoctorsData.SERVICED.equals(relation) ? "已服务" : "已关注");
        return detail;
    }

    static class DoctorMembers implements DoctorMemberService.Iface {
        private final PlatformServer server;
        private final DoctorsData data;

        DoctorMembers(PlatformServer server, DoctorsData data) {
            this.server = server;
            this.data = data;
        }

        /** All the user's doctors, whatever the relation, in the order they came. */
        @Override
        public List<DoctorObject> getDoctorList(CommArgs commArgs, int pageNum, int pageSize) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            List<DoctorObject> list = new ArrayList<DoctorObject>();
            for (String doctorId : data.relationsOf(userId).keySet()) {
                DoctorsData.Doctor d = data.doctor(doctorId);
                if (d != null) {
                    list.add(doctorObject(d, data.figureBase));
                }
            }
            return list;
        }

        /** The doctor who serves the user now (the first servicing one). */
        @Override
        public DoctorObject getDoctorInfo(CommArgs commArgs) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            for (Map.Entry<String, String> e : data.relationsOf(userId).entrySet()) {
                if (DoctorsData.SERVICING.equals(e.getValue()) && data.doctor(e.getKey()) != null) {
                    return doctorObject(data.doctor(e.getKey()), data.figureBase);
                }
            }
            throw new BizException(404, "no doctor serves this user");
        }

        /** The doctors whose services the user bought. */
        @Override
        public List<DoctorDetail> getBuyServicesDoctorList(CommArgs commArgs, String phrCode) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            List<DoctorDetail> list = new ArrayList<DoctorDetail>();
            List<String> seen = new ArrayList<String>();
            for (DoctorsData.BoughtService b : data.boughtBy(userId)) {
                if (!seen.contains(b.doctorId) && data.doctor(b.doctorId) != null) {
                    seen.add(b.doctorId);
                    list.add(doctorDetail(data.doctor(b.doctorId), data.relationsOf(userId).get(b.doctorId), data.figureBase));
                }
            }
            return list;
        }

        @Override
        public GuidingServiceDetail getGuidingServiceDetail(CommArgs commArgs) throws AuthException, BizException {
            server.data.userIdOf(commArgs);
            GuidingServiceDetail detail = new GuidingServiceDetail();
            detail.setGuidingId(data.kangDoctorId);
            return detail;
        }

        /** The user's doctors of one relation; "ALL" gives every list. */
        @Override
        public DoctorListObject getDocList(CommArgs commArgs, String relationType) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            if (!"ALL".equals(relationType) && !DoctorsData.SERVICING.equals(relationType) && !DoctorsData.SERVICED.equals(relationType)
                    && !DoctorsData.ATTENTION.equals(relationType)) {
                throw new BizException(400, "unknown relation type " + relationType);
            }
            DoctorListObject result = new DoctorListObject(new ArrayList<DoctorDetail>(), new ArrayList<DoctorDetail>(),
                    new ArrayList<DoctorDetail>());
            for (Map.Entry<String, String> e : data.relationsOf(userId).entrySet()) {
                DoctorsData.Doctor d = data.doctor(e.getKey());
                if (d == null || !("ALL".equals(relationType) || relationType.equals(e.getValue()))) {
                    continue;
                }
                DoctorDetail detail = doctorDetail(d, e.getValue(), data.figureBase);
                if (DoctorsData.SERVICING.equals(e.getValue())) {
                    result.getServicingDocList().add(detail);
                } else if (DoctorsData.SERVICED.equals(e.getValue())) {
                    result.getServicedDocList().add(detail);
                } else {
                    result.getAttentionDocList().add(detail);
                }
            }
            return result;
        }

        /** The patients of the calling doctor (a doctor's login): the users it is related to. */
        @Override
        public List<MemberObject> getMemberListByCaregiverCode(CommArgs commArgs, int pageNum, int pageSize) throws AuthException, BizException {
            String doctorId = server.data.userIdOf(commArgs);
            List<MemberObject> list = new ArrayList<MemberObject>();
            for (Map.Entry<String, Map<String, String>> e : data.relations.entrySet()) {
                if (e.getValue().containsKey(doctorId)) {
                    PlatformData.Account account = server.data.accountById(e.getKey());
                    MemberObject member = new MemberObject();
                    member.setRelativePhrCode(e.getKey());
                    member.setPersonName(account == null ? e.getKey() : account.userName);
                    member.setFigureUrl("");
                    member.setPinyin(account == null ? "" : account.userName);
                    member.setRelationStatus(RelationStatusEnum.STATUS_NEW);
                    list.add(member);
                }
            }
            return list;
        }
    }

    static class Hospitals {
        private final DoctorsData data;

        Hospitals(DoctorsData data) {
            this.data = data;
        }

        DoctorInfo doctorInfo(DoctorsData.Doctor d, int distance) {
            List<SerivceSummary> services = new ArrayList<SerivceSummary>();
            for (DoctorsData.ServicePackage p : d.services) {
                services.add(new SerivceSummary(p.id, "", p.name, p.price, p.intro));
            }
            return new DoctorInfo(d.id, d.name, data.figureBase + d.id, d.hospitalId, d.hospitalName, d.departmentId, d.departmentName, d.jobTitle,
                    d.expertiseArea, services, distance, d.introduction);
        }

        /** Doctors serving the disease, in the city when given, whose name holds doctorName; nearest first, one page. */
        public Result searchDoctor(CommArgs commArgs, SearchArgs args) throws AuthException, BizException {
            if (args.getPageSize() <= 0 || args.getPageNum() < 0) {
                throw new BizException(400, "bad page");
            }
            final double lon = args.getGeolocation() == null ? 0 : args.getGeolocation().getLongitude();
            final double lat = args.getGeolocation() == null ? 0 : args.getGeolocation().getLatitude();
            String cityCode = args.getGeolocation() == null ? null : args.getGeolocation().getCityCode();
            List<DoctorsData.Doctor> found = new ArrayList<DoctorsData.Doctor>();
            for (DoctorsData.Doctor d : data.doctors.values()) {
                if (args.getServicetype() != null && !d.diseases.contains(args.getServicetype())) continue;
                if (cityCode != null && !cityCode.equals(d.cityCode)) continue;
                if (args.getDoctorName() != null && !d.name.contains(args.getDoctorName())) continue;
                found.add(d);
            }
            Collections.sort(found, new Comparator<DoctorsData.Doctor>() {
                @Override
                public int compare(DoctorsData.Doctor a, DoctorsData.Doctor b) {
                    return Integer.compare(distance(a, lon, lat), distance(b, lon, lat));
                }
            });
            int size = args.getPageSize();
            int from = args.getPageNum() * size;
            List<DoctorInfo> page = new ArrayList<DoctorInfo>();
            for (int i = from; i < found.size() && i < from + size; i++) {
                page.add(doctorInfo(found.get(i), distance(found.get(i), lon, lat)));
            }
            return new Result(found.size(), (found.size() + size - 1) / size, page);
        }

        /** Metres, on a flat-earth approximation good enough for a city. */
        static int distance(DoctorsData.Doctor d, double lon, double lat) {
            double dx = (d.longitude - lon) * 111320 * Math.cos(Math.toRadians(lat));
            double dy = (d.latitude - lat) * 110540;
            return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
        }

        public DoctorInfo getDoctorById(CommArgs commArgs, String doctorId) throws AuthException, BizException {
            DoctorsData.Doctor d = data.doctor(doctorId);
            if (d == null) {
                throw new BizException(404, "no doctor " + doctorId);
            }
            return doctorInfo(d, 0);
        }
    }

    static class ServicePeriods implements ServiceValidPeriodService.Iface {
        private final PlatformServer server;
        private final DoctorsData data;

        ServicePeriods(PlatformServer server, DoctorsData data) {
            this.server = server;
            this.data = data;
        }

        ServiceDetail detail(DoctorsData.ServicePackage p) {
            DoctorsData.Doctor d = data.doctor(p.doctorId);
            List<ServiceTypeObj> types = new ArrayList<ServiceTypeObj>();
            for (String t : p.serviceTypes) {
                types.add(new ServiceTypeObj(ServiceTypeEnum.valueOf(t), "周一至周五 9:00-17:00", p.intro));
            }
            ServiceDetail detail = new ServiceDetail();
            detail.setServiceId(p.id);
            detail.setHospitalId(d.hospitalId);
            detail.setHospitalName(d.hospitalName);
            detail.setDepartmentId(d.departmentId);
            detail.setDepartmentName(d.departmentName);
            detail.setDoctorId(d.id);
            detail.setDoctorFigureUrl(data.figureBase + d.id);
            detail.setDoctorName(d.name);
            detail.setJobTitle(d.jobTitle);
            detail.setPicUrl(data.figureBase + p.id);
            detail.setServiceName(p.name);
            detail.setPrice(p.price);
            detail.setExpertiseArea(d.expertiseArea);
            detail.setServiceTypeList(types);
            return detail;
        }

        @Override
        public ServiceDetail getServiceDetailById(CommArgs commArgs, String serviceId) throws AuthException, BizException {
            DoctorsData.ServicePackage p = data.servicePackage(serviceId);
            if (p == null) {
                throw new BizException(404, "no service " + serviceId);
            }
            return detail(p);
        }

        @Override
        public ServiceDetail getOfflineServiceDetailByType(CommArgs commArgs, ExtensiveTypeEnum extensiveType) throws AuthException, BizException {
            for (DoctorsData.ServicePackage p : data.packages.values()) {
                if (extensiveType != null && extensiveType.name().equals(p.offlineType)) {
                    return detail(p);
                }
            }
            throw new BizException(404, "no offline service " + extensiveType);
        }

        /** The services the user bought; relativePhrCode must be the caller (a member's own record). */
        @Override
        public List<ServiceValidPeriod> getServiceValidPeriods(CommArgs commArgs, String relativePhrCode) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            List<ServiceValidPeriod> list = new ArrayList<ServiceValidPeriod>();
            long now = System.currentTimeMillis();
            for (DoctorsData.BoughtService b : data.boughtBy(userId)) {
                DoctorsData.ServicePackage p = data.servicePackage(b.serviceId);
                DoctorsData.Doctor d = data.doctor(b.doctorId);
                List<ServiceTypeObj> types = new ArrayList<ServiceTypeObj>();
                for (String t : p.serviceTypes) {
                    types.add(new ServiceTypeObj(ServiceTypeEnum.valueOf(t), "周一至周五 9:00-17:00", p.intro));
                }
                ServiceValidPeriod v = new ServiceValidPeriod();
                v.setId(b.id);
                v.setDoctorId(b.doctorId);
                v.setStartTime(time(b.start));
                v.setEndTime(time(b.end));
                v.setServiceName(p.name);
                v.setFigureUrl(data.figureBase + d.id);
                v.setStatus(b.end - now < 7L * 24 * 3600 * 1000 ? ServiceStatusEnum.SERVICE_IMMINENT_FINISHED : ServiceStatusEnum.SERVICE_START);
                v.setDoctorName(d.name);
                v.setOrderCode(b.orderCode);
                v.setPayTime(time(b.start));
                v.setPriceStrike(Double.parseDouble(p.price));
                v.setExtensiveType(p.offlineType != null ? ExtensiveTypeEnum.valueOf(p.offlineType) : ExtensiveTypeEnum.GLYCURESIS);
                v.setServiceNum(1);
                v.setBindingTime(time(b.start));
                v.setServiceTypeList(types);
                if (b.end > now) {
                    list.add(v);
                }
            }
            return list;
        }

        @Override
        public boolean checkServiceValid(CommArgs commArgs, String relativePhrCode) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            long now = System.currentTimeMillis();
            for (DoctorsData.BoughtService b : data.boughtBy(userId)) {
                if (b.doctorId.equals(relativePhrCode) && b.start <= now && now < b.end) {
                    return true;
                }
            }
            return false;
        }
    }

    static class Messages implements MessageService.Iface {
        private final PlatformServer server;
        private final DoctorsData data;

        Messages(PlatformServer server, DoctorsData data) {
            this.server = server;
            this.data = data;
        }

        MessageObject thrift(DoctorsData.Message m) {
            MessageObject o = new MessageObject();
            o.setId(m.id);
            o.setSenderId(m.senderId);
            o.setReceiverId(m.receiverId);
            o.setMessageCategory(MessageCategory.CHAT);
            o.setMessageType(MessageType.findByValue(m.type));
            o.setMessageFormat(MessageFormat.findByValue(m.format));
            o.setMessageLevel(MessageLevel.NORMAL);
            o.setContent(m.content);
            o.setMediaDuration(m.mediaDuration);
            o.setIsSenderVisible(true);
            o.setIsReceived(true);
            o.setIsRead(m.read);
            o.setIsReadDetail(m.readDetail);
            o.setSendTime(m.sendTime);
            o.setReceiveTime(m.sendTime);
            o.setReadTime(m.readTime);
            o.setReadDetailTime(m.readDetailTime);
            o.setOptTime(m.sendTime);
            return o;
        }

        /** For each other side: newer messages after its id (oldest first), or the count messages before it. */
        @Override
        public Map<String, List<MessageObject>> getMessageList(CommArgs commArgs, Map<String, Integer> beginIdMap, boolean newer, int count)
                throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            Map<String, List<MessageObject>> result = new HashMap<String, List<MessageObject>>();
            for (Map.Entry<String, Integer> e : beginIdMap.entrySet()) {
                List<DoctorsData.Message> all = data.conversation(userId, e.getKey());
                List<MessageObject> list = new ArrayList<MessageObject>();
                int begin = e.getValue() == null ? 0 : e.getValue();
                if (newer) {
                    for (DoctorsData.Message m : all) {
                        if (m.id > begin && (count <= 0 || list.size() < count)) list.add(thrift(m));
                    }
                } else {
                    for (int i = all.size() - 1; i >= 0; i--) {
                        DoctorsData.Message m = all.get(i);
                        if (m.id < begin && (count <= 0 || list.size() < count)) list.add(0, thrift(m));
                    }
                }
                result.put(e.getKey(), list);
            }
            return result;
        }

        /**
         * Stores the user's message. It is refused with errCode 1 when the other side wrote after the
         * sender's maxMessageId (the app pulls those first), and a picture or voice must come with its file.
         */
        @Override
        public CommitMessageResult commitMessage(CommArgs commArgs, int maxMessageId, MessageObject message, ByteBuffer media)
                throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            String other = message.getReceiverId();
            if (other == null || other.isEmpty()) {
                throw new BizException(400, "no receiver");
            }
            for (DoctorsData.Message m : data.conversation(userId, other)) {
                if (m.senderId.equals(other) && m.id > maxMessageId) {
                    CommitMessageResult refused = new CommitMessageResult();
                    refused.setSuccess(false);
                    refused.setErrCode(1);
                    return refused;
                }
            }
            int type = message.getMessageType() == null ? MessageType.TEXT.getValue() : message.getMessageType().getValue();
            boolean binary = type == MessageType.IMAGE.getValue() || type == MessageType.AUDIO.getValue();
            if (binary && (media == null || !media.hasRemaining())) {
                CommitMessageResult refused = new CommitMessageResult();
                refused.setSuccess(false);
                refused.setErrCode(2);
                return refused;
            }
            String content = message.getContent();
            String url = null;
            if (binary) {
                byte[] bytes = new byte[media.remaining()];
                media.get(bytes);
                url = data.keepMedia(bytes);
                content = url;
            }
            DoctorsData.Message stored = data.store(userId, other, type,
                    message.getMessageFormat() == null ? MessageFormat.TEXT.getValue() : message.getMessageFormat().getValue(), content,
                    message.getMediaDuration());
            CommitMessageResult result = new CommitMessageResult();
            result.setSuccess(true);
            result.setMaxMessageId(stored.id);
            result.setSendTime(stored.sendTime);
            result.setBinaryUrl(url);
            return result;
        }

        @Override
        public void updateReadStatus(CommArgs commArgs, String senderId, int minMessageId, int maxMessageId) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            long now = System.currentTimeMillis();
            for (DoctorsData.Message m : data.conversation(userId, senderId)) {
                if (m.senderId.equals(senderId) && m.id >= minMessageId && m.id <= maxMessageId && !m.read) {
                    m.read = true;
                    m.readTime = now;
                }
            }
        }

        @Override
        public void updateReadDetailStatus(CommArgs commArgs, String senderId, int messageId) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            for (DoctorsData.Message m : data.conversation(userId, senderId)) {
                if (m.senderId.equals(senderId) && m.id == messageId) {
                    m.readDetail = true;
                    m.readDetailTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public List<LastChatObject> getLastChatList(CommArgs commArgs) throws AuthException, BizException {
            String userId = server.data.userIdOf(commArgs);
            List<LastChatObject> list = new ArrayList<LastChatObject>();
            for (String other : data.partnersOf(userId)) {
                int unread = 0;
                int maxId = 0;
                long updated = 0;
                for (DoctorsData.Message m : data.conversation(userId, other)) {
                    if (m.senderId.equals(other) && !m.read) unread++;
                    maxId = Math.max(maxId, m.id);
                    updated = Math.max(updated, m.sendTime);
                }
                list.add(new LastChatObject(other, unread, updated, maxId));
            }
            return list;
        }
    }
}
