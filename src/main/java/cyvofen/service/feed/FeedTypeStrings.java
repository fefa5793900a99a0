/*
 * Collects string constants that name feed message types, with each constant holding one type
 * value. LOCAL_FEED_TYPES groups four of them (TASK, CONSULT, APP_WELCOME and APP_FREE_CONSULT)
 * into one array. It is built from the constants themselves rather than literals, so it follows
 * any change to their values.
 */
package cyvofen.service.feed;

public interface FeedTypeStrings {


    /**短信**/
    String SHORT_MESSAGE = "CH-MT-0005";
    /**赠送**/
    String GIVE_SERVICE = "CH-MT-0020";

    /**新版报告**/
    String NEW_HEALTH_EXAM = "CheckUpReportInfo";
    /**新版报告**/
    String NEW_SERVICE_REPORT = "ReportInfoRemind";

    /**新管理程序**/
    String MANAGEMENT_PROGRAM_START = "startPrescription";
    /**管理程序结束**/
    String MANAGEMENT_PROGRAM_OVER = "overPrescription";

    /**新服务消息**/
    String NEW_CONTROL = "ControlObjEdit";

    /** 新健康查阅**/
    String CHECK_HEALTHINFO = "ConsultantSee";

    /**服务时到**/
    String SERVE_BEGIN = "SERVE_BEGIN";
    /**服务到期**/
    String SERVE_END = "SERVE_END";
    

    /**任务**/
    String TASK = "TASK";
    

    /**补充信息完整**/
    String SUPPLEMENTARY_OK = "SUPPLEMENTARY_OK";

    /**补充信息不完整**/
    String SUPPLEMENTARY_INFO = "SUPPLEMENTARY_INFO";

    /**深度消费**/
    String CONSUME_DEEP = "CONSUME_DEEP";
    
    /**服务绑定成功**/
    String SERVICE_BINDING_SUCCESS = "SERVICE_BINDING_SUCCESS";

    /**订单消息**/
    String ORDER_MESSAGE = "ORDER_INIT";

    /**全量消费**/
    String CONSUME_ALL = "CONSUME_ALL";

    /**群发**/
    String SEND_ALL = "GROUP_MESSAGE";

    /**互动服务**/
    String CONSULT = "CONSULT";
    /**APP应用欢迎**/
    String APP_WELCOME = "APP_WELCOME";
    /**APP免费咨询**/
    String APP_FREE_CONSULT = "APP_FREE_CONSULT";

    /**血压小结报告**/
    String XD_BP_REPORT = "XiandeBloodPressureReport";

    /**本地 feed 类型**/
    String[] LOCAL_FEED_TYPES = {
            FeedTypeStrings.TASK,
            FeedTypeStrings.CONSULT,
            FeedTypeStrings.APP_WELCOME,
            FeedTypeStrings.APP_FREE_CONSULT
    };
}
