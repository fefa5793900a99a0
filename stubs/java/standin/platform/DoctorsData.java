/*
 * Stand-in for the health platform: the doctors part's data, in memory. A catalogue of doctors
 * (each with a city, the chronic diseases it serves and its service packages), each user's doctors
 * by relation (servicing, serviced, attention), the services a user has bought, and the chat
 * messages between users and doctors. Tests and other parts call the public methods to stand for
 * what happens on the doctors' side (a doctor takes a patient on, writes a message).
 */
package standin.platform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DoctorsData {

    public static final String SERVICING = "SERVICING";
    public static final String SERVICED = "SERVICED";
    public static final String ATTENTION = "ATTENTION";

    public static class Doctor {
        public String id;
        public String name;
        public String hospitalId;
        public String hospitalName;
        public String departmentId;
        public String departmentName;
        public String jobTitle;
        public String expertiseArea;
        public String introduction;
        public String mobile;
        public String gender;
        public String cityCode;
        public double longitude;
        public double latitude;
        /** The chronic diseases the doctor serves: "diabetes", "highBloodPressure". */
        public List<String> diseases = new ArrayList<String>();
        public List<ServicePackage> services = new ArrayList<ServicePackage>();
    }

    public static class ServicePackage {
        public String id;
        public String doctorId;
        public String name;
        public String price;
        public String intro;
        /** ExtensiveTypeEnum name of an offline service, or null. */
        public String offlineType;
        /** ServiceTypeEnum names this package includes (NETWORK, TEL, FACETOFACE, VIDEO). */
        public List<String> serviceTypes = new ArrayList<String>();
    }

    public static class City {
        public String cityCode;
        public String cityName;
        public String cityLevel;

        City(String code, String name, String level) {
            cityCode = code;
            cityName = name;
            cityLevel = level;
        }
    }

    /** A bought service of a user. */
    public static class BoughtService {
        public long id;
        public String userId;
        public String doctorId;
        public String serviceId;
        public long start;
        public long end;
        public String orderCode;
    }

    public static class Message {
        public int id;
        public String senderId;
        public String receiverId;
        public int type;
        public int format;
        public String content;
        public int mediaDuration;
        public long sendTime;
        public boolean read;
        public long readTime;
        public boolean readDetail;
        public long readDetailTime;
    }

    public final Map<String, Doctor> doctors = new LinkedHashMap<String, Doctor>();
    public final List<City> cities = new ArrayList<City>();
    final Map<String, ServicePackage> packages = new ConcurrentHashMap<String, ServicePackage>();
    /** userId → doctorId → relation. */
    final Map<String, Map<String, String>> relations = new ConcurrentHashMap<String, Map<String, String>>();
    final List<BoughtService> bought = new ArrayList<BoughtService>();
    final List<Message> messages = new ArrayList<Message>();
    final Map<String, byte[]> media = new ConcurrentHashMap<String, byte[]>();
    /** Where the doctors' photos are served (a doctor's id follows). */
    public String figureBase = "";
    /** Where the chat's pictures and voices are served (a media name follows). */
    String mediaBase = "";
    /** The video call log records the app posted (JSON). */
    public final List<String> videoLog = new ArrayList<String>();
    final AtomicInteger messageIds = new AtomicInteger();
    final AtomicLong serviceIds = new AtomicLong();
    /** The guiding doctor ("Kang") every member may chat with. */
    public final String kangDoctorId = "kang-doctor";
    /** Told of each message a doctor writes to a user (the push server). */
    public volatile MessageListener listener;

    public interface MessageListener {
        void onDoctorMessage(Message message);
    }

    /** The doctors part's data of a running stand-in. */
    public static DoctorsData of(PlatformServer server) {
        return DoctorsServices.data(server);
    }

    DoctorsData() {
        cities.add(new City("110100", "北京市", "2"));
        cities.add(new City("210200", "大连市", "2"));
        addDoctor("doc-1", "王医生", "110100", 116.40, 39.90, "hosp-1", "第一人民医院", "内分泌科", "主任医师", "diabetes");
        addDoctor("doc-2", "李医生", "110100", 116.42, 39.91, "hosp-1", "第一人民医院", "心内科", "副主任医师", "highBloodPressure");
        addDoctor("doc-3", "张医生", "210200", 121.61, 38.91, "hosp-2", "中心医院", "内分泌科", "主治医师", "diabetes", "highBloodPressure");
        Doctor kang = addDoctor(kangDoctorId, "康医生", "110100", 116.40, 39.90, "hosp-1", "第一人民医院", "健康管理", "健康顾问");
        kang.introduction = "在线健康顾问";
        ServicePackage homeCare = new ServicePackage();
        homeCare.id = "svc-homecare";
        homeCare.doctorId = "doc-1";
        homeCare.name = "居家护理";
        homeCare.price = "200.00";
        homeCare.intro = "护士上门护理";
        homeCare.offlineType = "HOME_CARE";
        homeCare.serviceTypes.add("FACETOFACE");
        packages.put(homeCare.id, homeCare);
    }

    public synchronized Doctor addDoctor(String id, String name, String cityCode, double longitude, double latitude, String hospitalId,
            String hospitalName, String department, String jobTitle, String... diseases) {
        Doctor doctor = new Doctor();
        doctor.id = id;
        doctor.name = name;
        doctor.cityCode = cityCode;
        doctor.longitude = longitude;
        doctor.latitude = latitude;
        doctor.hospitalId = hospitalId;
        doctor.hospitalName = hospitalName;
        doctor.departmentId = hospitalId + "-" + department.hashCode();
        doctor.departmentName = department;
        doctor.jobTitle = jobTitle;
        doctor.expertiseArea = department;
        doctor.introduction = name + "，" + hospitalName + department + jobTitle;
        doctor.mobile = "1380000" + String.format("%04d", Math.abs(id.hashCode()) % 10000);
        doctor.gender = "1";
        for (String disease : diseases) {
            doctor.diseases.add(disease);
            ServicePackage p = new ServicePackage();
            p.id = "svc-" + id + "-" + disease;
            p.doctorId = id;
            p.name = ("diabetes".equals(disease) ? "糖尿病" : "高血压") + "管理服务包";
            p.price = "99.00";
            p.intro = name + "的慢病管理服务";
            p.serviceTypes.add("NETWORK");
            p.serviceTypes.add("TEL");
            p.serviceTypes.add("VIDEO");
            doctor.services.add(p);
            packages.put(p.id, p);
        }
        doctors.put(id, doctor);
        return doctor;
    }

    public Doctor doctor(String id) {
        return doctors.get(id);
    }

    public ServicePackage servicePackage(String id) {
        return packages.get(id);
    }

    /** The doctor's relation to the user (SERVICING, SERVICED or ATTENTION); a relation replaces the one before. */
    public void relate(String userId, String doctorId, String relation) {
        Map<String, String> mine = relations.get(userId);
        if (mine == null) {
            relations.putIfAbsent(userId, new ConcurrentHashMap<String, String>());
            mine = relations.get(userId);
        }
        mine.put(doctorId, relation);
    }

    public Map<String, String> relationsOf(String userId) {
        Map<String, String> mine = relations.get(userId);
        return mine == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(mine);
    }

    /** A service the user bought (as the orders part records a paid order): the doctor serves the user until it ends. */
    public synchronized BoughtService buyService(String userId, String serviceId, long start, long end, String orderCode) {
        ServicePackage p = packages.get(serviceId);
        if (p == null) {
            throw new IllegalArgumentException("no service " + serviceId);
        }
        BoughtService b = new BoughtService();
        b.id = serviceIds.incrementAndGet();
        b.userId = userId;
        b.doctorId = p.doctorId;
        b.serviceId = serviceId;
        b.start = start;
        b.end = end;
        b.orderCode = orderCode;
        bought.add(b);
        relate(userId, p.doctorId, end > System.currentTimeMillis() ? SERVICING : SERVICED);
        return b;
    }

    public synchronized List<BoughtService> boughtBy(String userId) {
        List<BoughtService> list = new ArrayList<BoughtService>();
        for (BoughtService b : bought) {
            if (b.userId.equals(userId)) {
                list.add(b);
            }
        }
        return list;
    }

    /** A message the doctor writes to the user; the listener (push) is told. */
    public Message doctorWrites(String doctorId, String userId, String text) {
        return told(store(doctorId, userId, 1, 1, text, 0));
    }

    /** A voice (Ogg Speex) the doctor sends the user, kept and served as the users' uploads are; the listener (push) is told. */
    public Message doctorSendsVoice(String doctorId, String userId, byte[] spx, int seconds) {
        return told(store(doctorId, userId, 3 /* AUDIO */, 7 /* SPX */, keepMedia(spx), seconds));
    }

    private Message told(Message message) {
        MessageListener l = listener;
        if (l != null) {
            l.onDoctorMessage(message);
        }
        return message;
    }

    /** Keeps a picture or voice under a new name; its URL. */
    String keepMedia(byte[] bytes) {
        String name = "m" + System.nanoTime();
        media.put(name, bytes);
        return mediaBase + name;
    }

    synchronized Message store(String senderId, String receiverId, int type, int format, String content, int duration) {
        Message message = new Message();
        message.id = messageIds.incrementAndGet();
        message.senderId = senderId;
        message.receiverId = receiverId;
        message.type = type;
        message.format = format;
        message.content = content;
        message.mediaDuration = duration;
        message.sendTime = System.currentTimeMillis();
        messages.add(message);
        return message;
    }

    /** The messages between the user and another, oldest first. */
    public synchronized List<Message> conversation(String userId, String otherId) {
        List<Message> list = new ArrayList<Message>();
        for (Message m : messages) {
            if ((m.senderId.equals(userId) && m.receiverId.equals(otherId)) || (m.senderId.equals(otherId) && m.receiverId.equals(userId))) {
                list.add(m);
            }
        }
        return list;
    }

    /** The others the user has messages with. */
    synchronized List<String> partnersOf(String userId) {
        List<String> list = new ArrayList<String>();
        for (Message m : messages) {
            String other = m.senderId.equals(userId) ? m.receiverId : m.receiverId.equals(userId) ? m.senderId : null;
            if (other != null && !list.contains(other)) {
                list.add(other);
            }
        }
        return list;
    }

    public byte[] media(String name) {
        return media.get(name);
    }
}
