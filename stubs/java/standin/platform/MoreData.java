/*
 * Stand-in for the health platform: what the more services hold, in memory (hospitals and
 * their doctors, health education packages, activity notices, feedback, the app's versions, the
 * home page's sites and banners, QR codes and women-and-children subscriptions).
 */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.common.DoctorObject;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationInfo;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationReceptionType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationShowType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationType;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationItem;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Geolocation;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalInfo;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.XKHospitalType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MoreData {

    /** A hospital with its introduction and doctors. */
    public static class Hospital {
        public final HospitalInfo info;
        public String introduction;
        public final List<DoctorObject> doctors = new CopyOnWriteArrayList<DoctorObject>();

        Hospital(HospitalInfo info) {
            this.info = info;
        }
    }

    /** A notice with the users it is for. */
    static class Notice {
        ActivityNotificationInfo info;
        ActivityNotificationReceptionType receptionType;
    }

    /** A feedback as received. */
    public static class Advice {
        public String userId;
        public String msg;
        public String type;
    }

    private static final Map<PlatformServer, MoreData> OF_SERVER = new java.util.WeakHashMap<PlatformServer, MoreData>();

    /** The more services' data of a stand-in server. */
    public static synchronized MoreData of(PlatformServer server) {
        MoreData data = OF_SERVER.get(server);
        if (data == null) {
            OF_SERVER.put(server, data = new MoreData());
        }
        return data;
    }

    final Map<String, Hospital> hospitals = new LinkedHashMap<String, Hospital>();
    final List<HealthEducationPackage> packages = new CopyOnWriteArrayList<HealthEducationPackage>();
    /** Ids of packages deleted on the platform; a sync sends them only when asked for deleted ones. */
    final Set<String> deletedPackages = ConcurrentHashMap.newKeySet();
    final List<Notice> notices = new CopyOnWriteArrayList<Notice>();
    final Map<String, List<Advice>> advices = new ConcurrentHashMap<String, List<Advice>>();
    final List<String> errorLogs = new CopyOnWriteArrayList<String>();
    /** Site flags (code to name) and the banners of each site. */
    final Map<String, String> sites = new LinkedHashMap<String, String>();
    final Map<String, List<Map<String, Object>>> banners = new ConcurrentHashMap<String, List<Map<String, Object>>>();
    final Map<String, String> userSites = new ConcurrentHashMap<String, String>();
    /** What each QR code stands for. */
    final Map<String, String> qrCodes = new ConcurrentHashMap<String, String>();
    /** Women-and-children subscriptions per user. */
    final Map<String, Map<String, String>> womenAndChildren = new ConcurrentHashMap<String, Map<String, String>>();
    final AtomicLong ids = new AtomicLong(1000);

    /** The newest version of the app, the oldest one that still works, its notes and package. */
    volatile String latestVersion = "2.8.03.106";
    volatile String oldestCompatibleVersion = "2.0.00.000";
    volatile String versionMessage;
    volatile byte[] apk = new byte[0];

    /** A time to the millisecond, so that what is added right after a sync still counts as new. */
    static String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    MoreData() {
        String[][] seed = {
                {"H001", "沈阳市第一人民医院", "沈阳市和平区南京北街1号", "41.8090", "123.4330", "1"},
                {"H002", "沈阳健康管理中心", "沈阳市沈河区青年大街2号", "41.7990", "123.4420", "2"},
                {"H003", "和平区社区医院", "沈阳市和平区中华路3号", "41.7950", "123.4100", "0"}};
        for (String[] h : seed) {
            Hospital hospital = addHospital(h[0], h[1], h[2], Double.parseDouble(h[3]), Double.parseDouble(h[4]),
                    XKHospitalType.findByValue(Integer.parseInt(h[5])));
            hospital.introduction = h[1];
        }
        for (int i = 4; i <= 10; i++) {
            addHospital(String.format("H%03d", i), "重点医院" + i, "沈阳市", 41.70 + i / 100.0, 123.30 + i / 100.0,
                    XKHospitalType.XKHospitalType_SIGN).introduction = "重点医院" + i;
        }
        addDoctor("H001", "D001", "王医生", "主任医师", "高血压");
        addDoctor("H001", "D002", "李医生", "副主任医师", "糖尿病");
        sites.put("ALL", "全部");
        sites.put("SY", "沈阳");
        addBanner("SY", "健康讲座", "/patient/banner/1");
        addPackage("healthy-living", "合理膳食", "每天吃够蔬菜水果");
    }

    public synchronized Hospital addHospital(String hid, String name, String address, double latitude, double longitude,
            XKHospitalType type) {
        Hospital hospital = new Hospital(new HospitalInfo(hid, name, address, type, new Geolocation().setLatitude(latitude).setLongitude(longitude)));
        hospitals.put(hid, hospital);
        return hospital;
    }

    public synchronized DoctorObject addDoctor(String hid, String doctorId, String name, String jobTitle, String expertise) {
        Hospital hospital = hospitals.get(hid);
        DoctorObject doctor = new DoctorObject();
        doctor.setDoctorId(doctorId);
        doctor.setDoctorName(name);
        doctor.setJobTitle(jobTitle);
        doctor.setExpertiseArea(expertise);
        doctor.setHospitalId(hid);
        doctor.setHospitalName(hospital.info.getName());
        hospital.doctors.add(doctor);
        return doctor;
    }

    /** A package of one item, released now. */
    public HealthEducationPackage addPackage(String packageId, String title, String text) {
        String time = stamp();
        HealthEducationItem item = new HealthEducationItem(String.valueOf(ids.incrementAndGet()), title, text, time,
                null, null, "/patient/healthEducation/" + packageId, text);
        HealthEducationPackage pack = new HealthEducationPackage(packageId, time, null,
                new ArrayList<HealthEducationItem>(Collections.singletonList(item)));
        packages.add(pack);
        return pack;
    }

    /** Deletes a package on the platform. */
    public void deletePackage(String packageId) {
        deletedPackages.add(packageId);
    }

    /** One more item in a package (released with it). */
    public synchronized HealthEducationItem addItem(String packageId, String title, String text) {
        for (HealthEducationPackage pack : packages) {
            if (pack.getHepId().equals(packageId)) {
                HealthEducationItem item = new HealthEducationItem(String.valueOf(ids.incrementAndGet()), title, text,
                        pack.getHepreleaseDate(), null, null, "/patient/healthEducation/" + packageId + "/" + ids.get(), text);
                pack.getHephealthEducationlist().add(item);
                return item;
            }
        }
        throw new IllegalArgumentException("no package " + packageId);
    }

    /**
     * A notice shown from now for a day to the given users, with its picture; detail is the HTML
     * of its detail page (null: none).
     */
    public ActivityNotificationInfo addNotice(String title, ActivityNotificationShowType showType,
            ActivityNotificationReceptionType receptionType, String detailUrl) {
        ActivityNotificationInfo info = new ActivityNotificationInfo();
        info.setId(ids.incrementAndGet());
        info.setTitle(title);
        info.setShowType(showType);
        info.setActivityType(detailUrl == null ? ActivityNotificationType.ANType_NO_DETAIL : ActivityNotificationType.ANType_IS_DETAIL);
        info.setDetailUrl(detailUrl);
        info.setResoureUrl("/patient/activity/" + info.getId() + ".png");
        info.setCreateTime(now());
        info.setOptTime(now());
        info.setStartTime(now());
        info.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
        info.setDeleteState(false);
        Notice notice = new Notice();
        notice.info = info;
        notice.receptionType = receptionType;
        notices.add(notice);
        return info;
    }

    public synchronized void addBanner(String siteFlag, String title, String linkUrl) {
        if (!sites.containsKey(siteFlag)) {
            sites.put(siteFlag, siteFlag);
        }
        List<Map<String, Object>> list = banners.get(siteFlag);
        if (list == null) {
            banners.put(siteFlag, list = new CopyOnWriteArrayList<Map<String, Object>>());
        }
        Map<String, Object> banner = new LinkedHashMap<String, Object>();
        banner.put("bannerId", String.valueOf(ids.incrementAndGet()));
        banner.put("title", title);
        banner.put("imageUrl", "/patient/banner/" + list.size() + ".png");
        banner.put("linkUrl", linkUrl);
        banner.put("seq", list.size() + 1);
        list.add(banner);
    }

    /** Sets the newest version (with its notes and package) and the oldest one that still works. */
    public void setVersion(String latest, String oldestCompatible, String message, byte[] apk) {
        this.latestVersion = latest;
        this.oldestCompatibleVersion = oldestCompatible;
        this.versionMessage = message;
        this.apk = apk;
    }

    public void addQRCode(String code, String meaning) {
        qrCodes.put(code, meaning);
    }

    public List<Advice> advicesOf(String userId) {
        List<Advice> list = advices.get(userId);
        return list == null ? new ArrayList<Advice>() : new ArrayList<Advice>(list);
    }

    public List<String> errorLogs() {
        return new ArrayList<String>(errorLogs);
    }

    public String siteOf(String personCode) {
        return userSites.get(personCode);
    }

    public Map<String, String> womenAndChildrenOf(String userId) {
        return womenAndChildren.get(userId);
    }
}
