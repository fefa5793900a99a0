/* Stand-in for the health platform: what the profile services hold, in memory, per user. */
package standin.platform;

import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalFileInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTarget;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTarget;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicHealthObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.DiseaseObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.FamilyDiseaseHistoryObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.LifeStyleObject;
import com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime.RestTimeObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ProfileData {

    /** What one member holds. */
    public static class Member {
        public BasicHealthObject basicHealth;
        public LifeStyleObject lifeStyle;
        public RestTimeObject restTime;
        public List<DiseaseObject> diseases = new ArrayList<>();
        public List<FamilyDiseaseHistoryObject> familyDiseases = new ArrayList<>();
        public final Map<String, AllergyRecordDetail> allergies = new java.util.LinkedHashMap<>();
        public final List<BloodSugarTarget> sugarTargets = new ArrayList<>();
        public final List<BloodPressureTarget> pressureTargets = new ArrayList<>();
        /** Health reports matched to the member, with the time they were matched (optTime). */
        public final List<CheckupPhysicalReport> reports = new ArrayList<>();
        public final Map<CheckupPhysicalReport, Long> reportTimes = new HashMap<>();
        public final List<CheckupPhysicalFileInfo> images = new ArrayList<>();
        /** Mails sent: "email|reportTime|reportNo". */
        public final List<String> mails = new ArrayList<>();
    }

    /** A report held by a checkup centre until a member with this mobile number and name claims it. */
    static class CentreReport {
        final String mobile;
        final String realName;
        final CheckupPhysicalReport report;

        CentreReport(String mobile, String realName, CheckupPhysicalReport report) {
            this.mobile = mobile;
            this.realName = realName;
            this.report = report;
        }
    }

    private final Map<String, Member> members = new HashMap<>();
    final List<CentreReport> centreReports = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** Bytes of uploaded report images by their id. */
    final Map<String, byte[]> files = new HashMap<>();

    /** The profile data that this server holds. */
    public static ProfileData of(PlatformServer server) {
        return ProfileServices.data(server);
    }

    public synchronized Member member(String phrCode) {
        Member member = members.get(phrCode);
        if (member == null) {
            member = new Member();
            members.put(phrCode, member);
        }
        return member;
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A checkup centre's report, given to the member who asks with this mobile number and name. */
    public synchronized void addCentreReport(String mobile, String realName, CheckupPhysicalReport report) {
        centreReports.add(new CentreReport(mobile, realName, report));
    }
}
