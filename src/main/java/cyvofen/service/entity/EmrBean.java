package cyvofen.service.entity;

/**
 * Holds values taken from an Emr XML node, using the structure shown in the sample below.
 */
public class EmrBean {
    /*
    <Emr>
      <EmrOptl>
        <RegisterId>106935</RegisterId>
        <Optler>...</Optler>
        <OptType>1</OptType>
        <ReadTotal>11</ReadTotal>
        <OptTime>2013-09-17 15:05</OptTime>
      </EmrOptl>
      <EmrOptHis>
        <OptTime>2013-09-17 15:05:17</OptTime>
        <OptType>1</OptType>
        <OrgName>...</OrgName>
      </EmrOptHis>
      <EmrOptHis>
        <OptTime>2013-09-17 15:05:17</OptTime>
        <OptType>2</OptType>
        <OrgName>...</OrgName>
      </EmrOptHis>
      <EmrOptHis>
        <OptTime>2013-09-17 15:05:17</OptTime>
        <OptType>3</OptType>
        <OrgName>...</OrgName>
      </EmrOptHis>
        <RecordTypeCode>111</RecordTypeCode>
    </Emr>
    <Emr>
      <OptType>2</OptType>
      <OptlName>...</OptlName>
      <FirstDate>2012-10-10 20:55</FirstDate>
      <ViewTimes>1</ViewTimes>
      <RegisterId>105780</RegisterId>
        <RecordTypeCode>0</RecordTypeCode>
    </Emr>
    <Emr>
      <OptType>2</OptType>
      <OptlName>...</OptlName>
      <FirstDate>2012-11-04 19:19</FirstDate>
      <ViewTimes>2</ViewTimes>
      <RegisterId>105768</RegisterId>
        <RecordTypeCode>0</RecordTypeCode>
    </Emr>
     */

    /**
     EmrOptl下OptTime
     */
    private String optTime;

    /**
     如果EmrOptl下Optler和ID均为0，则表示发布者为系统;
     否则看是否有详细的现在记录，EmrOptHis:最后一条的OptType对应的发布，修改，删除;
     */
    private String optType;

    /**
     EmrOptHis的最后一条获取的OrgName
     */
    private String orgName;

    /**
     EMR类型
     */
    private String emrRecordType;

    /**
     EMR RegisterId
     */
    private String registerId;

    /**
     ecm的SeeDate
     */
    private String seeDate;


    /**
     EmrOptl下OptTime
     */
    public String getOptTime() {
        // Holds the OptTime from EmrOptl, not any OptTime from EmrOptHis.
        return optTime;
    }

    /**
     EmrOptl下OptTime
     */
    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    /**
     如果EmrOptl下Optler和ID均为0，则表示发布者为系统;
     否则看是否有详细的现在记录，EmrOptHis:最后一条的OptType对应的发布，修改，删除;
     */
    public String getOptType() {
        // The value comes from the last EmrOptHis entry, or marks a system publisher when Optler
        // and ID are 0.
        return optType;
    }

    /**
     如果EmrOptl下Optler和ID均为0，则表示发布者为系统;
     否则看是否有详细的现在记录，EmrOptHis:最后一条的OptType对应的发布，修改，删除;
     */
    public void setOptType(String optType) {
        this.optType = optType;
    }

    /**
     EmrOptHis的最后一条获取的OrgName
     */
    public String getOrgName() {
        // Taken from the last EmrOptHis entry only.
        return orgName;
    }

    /**
     EmrOptHis的最后一条获取的OrgName
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     EMR类型
     */
    public String getEmrRecordType() {
        return emrRecordType;
    }

    /**
     EMR类型
     */
    public void setEmrRecordType(String emrRecordType) {
        this.emrRecordType = emrRecordType;
    }

    public String getRegisterId() {
        // RegisterId as a string; it appears under EmrOptl or directly under Emr depending on the
        // record form.
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getSeeDate() {
        // Holds the SeeDate value; no such element appears in the sample above.
        return seeDate;
    }

    public void setSeeDate(String seeDate) {
        this.seeDate = seeDate;
    }
}
