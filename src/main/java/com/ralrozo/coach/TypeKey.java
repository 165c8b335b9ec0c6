/*
 * Holds the app's configuration in one lazily created singleton: flags, list sizes, a storage
 * path, fixed web pages and a long list of relative server endpoint paths grouped by feature. The
 * base addresses are not fixed: getURL_IP() and getUrlWx() read them from shared preferences under
 * "url_ip" and "url_wx", and fall back to built-in defaults when the stored value is empty. The
 * web page fields built on the wx base are computed once, when the singleton is constructed, and
 * stay as they are until updateWxUrl() recomputes them. So a new "url_wx" value must be stored
 * before that call. The login token is cached in memory and otherwise read back from preferences.
 */
package com.ralrozo.coach;

import android.os.Environment;
import android.text.TextUtils;

import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.manager.SharedPreManager;

import java.io.File;

/**
 * Most values are instance fields rather than static ones, so callers reach them through
 * getInstance(); only the fields marked static can be read without the singleton.
 */
public class TypeKey {
    /**
     * Mutable static flag that starts as false; any code can change it and every reader sees the
     * shared value, with no synchronization around it.
     */
    public static boolean IS_HAS_IM = false;
    /**
     * As a static final field set from a literal, this is a compile-time constant: the compiler
     * inlines it into the classes that read it, so changing it means recompiling those classes
     * too.
     */
    public static final boolean DEBUG = false;
    public static final int LIST_ROWS = 10;
    public static final int LIST_ROWS_IMG = 18;
    public final String DB_NAME_LBS = "superdeer.db";
    public final String HEADER = "1";

    public final String TELENUM = "0591-00000000";

    public static final String NO_NETWORK_URL = "file:///android_asset/error_network.html";
    /**
     * Ends with the src= query key, so the address of the document to display is appended directly
     * after it.
     */
    public static final String OFFICEAPPS_URL = "https://docview.mingdao.com/op/view.aspx?src=";
    /**
     * ENTRANCE, AGREEMENT and PRIVACY are fixed full addresses. Unlike the fields built on
     * getUrlWx(), they do not change when url_wx changes.
     */
    public final String ENTRANCE = "http://wx.app.example/index/entrance";
    public final String AGREEMENT = "http://wx.app.example/index/agreement";
    public final String PRIVACY = "http://wx.app.example/index/privacy";
    /**
     * Computed once, when the class is loaded, from the external storage root, the platform
     * separator and the folder name; for a root of /storage/emulated/0 it becomes
     * /storage/emulated/0/ralrozo. It is not final, so code can reassign it, and it does not
     * follow later changes to the storage root.
     */
    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ralrozo";
    /**
     * Same value as the default in getUrlWx(), but that method never reads this field, and a
     * stored url_wx value takes precedence there.
     */
    public final String URL_WX = "http://wx.app.example/";
    public final String URL_GETMOVEMENTSSKETCH = "clperuserpending/getMovementsSketch";
    /**
     * The single shared instance; it stays null until the first getInstance() call creates it.
     */
    private static TypeKey tk = null;

    /**
     * Because the whole method is synchronized, the null check and the creation happen as one
     * step, so two threads calling it at once cannot build two instances. The lock is still taken
     * on every call after creation.
     */
    public static synchronized TypeKey getInstance() {
        if (tk == null) {
            tk = new TypeKey();
        }
        return tk;
    }
    /************************公共定义以及配置项***************************/

    public final String SCAN_QRCODE_RALROZO = "ralrozo";
    /**
     * These paths share the clperuserpending prefix with URL_GETMOVEMENTSSKETCH and with the
     * training-mode group further down.
     */
    public final String URL_GETCLRECORD = "clperuserpending/getClRecord";
    public final String URL_UPDATEMOVEMENTRECORD = "clperuserpending/updateMovementRecord";
    public final String URL_INSERTRECORD = "clperuserpending/insertRecord";

    /**
     * Ends with '/', so a relative file path can follow directly; the existing note covers the
     * http variant.
     */
    public final String URL_PIC_IP = "https://media.storage.example/";
    //和上面的一样，只是协议为http
    public final String URL_PIC_IP_HTTP = "http://media.storage.example/";



    /**.跟课程详情、课程列表相关的接口*/
    public final String URL_QUERYSCHEDULELESSONLIST = "scheduleLesson/queryScheduleLessonList";
    public final String URL_QUERYSCHEDULELESSONDETAIL = "scheduleLesson/queryScheduleLessonDetail";
    public final String URL_QUERYMYTODAYCOURSE = "scheduleLesson/queryMyTodayCourse";
    public final String URL_QUERYMYCOURSELIST = "scheduleLesson/queryMyCourseList";
    public final String URL_QUERYSCHISFINISHED = "scheduleLesson/querySchIsFinished";
    public final String URL_QUERYSEATLIST = "scheduleLesson/querySeatList";
    public final String URL_QUERYLASTSCHEDULELESSONSIT = "scheduleLesson/queryLastScheduleLessonSit";

    public final String URL_QUERYSEATNOREDIS = "orderValidationRedis/querySeatNoRedis";

    public final String URL_GETSEATANDUSER = "lesson/getSeatAndUser";

    public final String URL_GETMYSPORTDATA = "sport/getMySportData";
    public final String URL_GETMYSPORTDATAFORDAYORALL = "sport/getMySportDataForDayOrAll";
    public final String URL_GETMYSPORTDATAFORWEEKORMONTH = "sport/getMySportDataForWeekOrMonth";
    public final String URL_GETMYSPORTDATACOUNT = "sport/getMySportDataCount";

    /**
     * Unlike its neighbours, this path ends with '/', so a further segment follows it; adding
     * another slash when joining would produce '//'.
     */
    public final String URL_SEARCH = "lesson/search/";

    public final String URL_GETCHARTS = "charts/getCharts";

    /**
     * The /v1 suffix is part of the path itself. Versioned and unversioned forms are separate
     * strings, as URL_GETUSERINFORMATION and URL_GETUSERINFORMATION_V1 show.
     */
    public final String URL_ADDCOMMENT = "comment/addComment/v1";
    public final String URL_QUERYALLCOMMENT = "comment/queryAllComment/v1";
    public final String URL_GETUSERNEWS = "message/getUserNews/v1";
    public final String URL_QUERYALLLABELV1 = "comment/queryAllLabel/v1";
    public final String URL_GETLESSONSHAREV1 = "share/getLessonShare/v1";
    public final String URL_QUERYCOURSECOMMENTLIST = "comment/queryCourseCommentList/v1";

    /*****************登录******************/
    public final String URL_LOGINWECHAT = "login/loginWechat";
    public final String URL_VERIFYUSERSTATE = "login/verifyUserState";
    public final String URL_LOGOUT = "coachLogin/logOut/v1";
    public final String URL_VERIFYLOGINSMS = "coachLogin/verifyLoginSms";
    public final String URL_SENDLOGINSMS = "coachLogin/sendLoginSms";
    public final String URL_GETTEACHERSTATUS = "coachLogin/getTeacherStatus";

    public final String URL_GETUSERINFORMATION = "user/getUserInformation";
    public final String URL_UPDATEUSERINFORMATION = "user/updateUserInformation";
    public final String URL_GETUSEROPERATIN = "user/getUserOperatin/v2";
    public final String URL_GETMYREFUNDORDER = "user/getMyRefundOrder";
    public final String URL_GETOUTTICKET = "user/getOutTicket/v1";
    public final String URL_GETUSERINDOOR = "user/getUserInDoor/v1";
    public final String URL_GETSPORTDATA = "user/getSportData";
    public final String URL_UPDATEHEADIMGBYID = "user/updateHeadImgById";
    public final String URL_FINDNOPAYTICKET = "user/findNoPayTicket";
    public final String URL_GETISBINDINGTEL = "user/getIsBindingTel";
    public final String URL_CHANGETELSENDSMS = "user/changeTelSendSms";
    public final String URL_VERIFYCHANGETELSMS = "user/verifyChangeTelSms";
    public final String URL_EXPIREUSERVOUCHER = "user/expireUserVoucher/v1";
    public final String URL_TRAINPLANLIST = "user/trainPlanList/v2";


    /*****************登录/注册******************/
    public final String URL_LOGIN = "login/wxLogin/v1";
    public final String URL_REGISTERUSER = "user/registerUser/v1";
    public final String URL_NEWWXUSERBINDINGTEL = "user/newWxUserBindingTel/v1";
    public final String URL_GETUSERINFORMATION_V1 = "user/getUserInformation/v1";
    public final String URL_GETRECHARGELIST_V1 = "user/getRechargeList/v1";
    public final String URL_GETUSERACCOUNT_V1 = "user/getUserAccount/v1";

    /*****************位置上报******************/
    public final String URL_PUTLOCATION = "location/putLocation/v1";

    /*****************点评******************/
    public final String URL_TEACHERCOMMENTINFO = "comment/teacherCommentInfo/v1";

    /*****************我的课程******************/
    public final String URL_USER_INDEX = "user/index";
    public final String URL_GETUSERCOURSELIST = "user/getUserCourseList";

    public final String URL_EDITUSERLABEL = "user/editUserLabel";
    public final String URL_SAVEUSERLABEL = "user/saveUserLabel";

    public final String URL_UPDATEUSERNAMEV1 = "user/updateUserName/v1";
    public final String URL_SEARCHUSERBYTELV1 = "user/searchUserByTel/v1";
    public final String URL_GETUSERPROJECTLIST = "user/getUserProjectList";
    public final String URL_GETUSERROLELABEL = "user/getUserRoleLabel";
    public final String URL_GETMYMOULD = "user/getMyMould";
    public final String URL_QUERYQRCODE = "doorQrCode/queryQrCode";
    public final String URL_CHECHVERSION = "app/chechVersion";

    public final String URL_GETUSERSIGV1 = "im/getUsersig/v1";
    public final String URL_MODIFYGROUPBASEINFOV1 = "im/modifyGroupBaseInfo/v1";
    public final String URL_GETGROUPMEMBERINFOV1 = "im/getGroupMemberInfo/v1";
    public final String URL_GETUSERTELV1 = "im/getUserTel/v1";
    public final String URL_DESTROYGROUPV1 = "im/destroyGroup/v1";



    //上课模式

    //查询我的待办
    public final String URL_GETMYTOBEPROCESSED = "getMyToBeProcessed";
    //获取动作列表
    public final String URL_CLPERACTIONSGET = "clperactions/getActions";
    //获取动作
    public final String URL_GETMOVENTS = "clperuserpending/getMovents";
    //手动处理待办
    public final String URL_UPDATEMOVENTS = "clperuserpending/updateMovents";
    //获取待办待会员待办
    public final String URL_GETPERUSERPENDING = "clperuserpending/getPerUserPending";
    //获取会员详情
    public final String URL_GETCLPERUSERDETAILS = "clperuserpending/getClPerUserDeTails";
    //获取计划表
    public final String URL_GETPLAN = "clperuserpending/getPlan";
    //获取计划图
    public final String URL_GETPROGRESS = "clperuserpending/getProgress";
    //获取训练记录
    public final String URL_GETCLRECORDDETAILS = "clperuserpending/getClRecordDetails";
    //删除训练记录
    public final String URL_DELETERECORD = "clperuserpending/deleteRecord";
    //更新训练记录
    public final String URL_UPDATERECORD = "clperuserpending/updateRecord";
    //删除后复位指定的计划的记录
    public final String URL_DELETERECORDCHILDREN = "clperuserpending/deleteRecordChildren";
    //首页
    public final String URL_HOMECOMMON = "clperuserpending/homeCommon";
    //获取免费会员储值状态
    public final String URL_GETUNLIMITLIST = "clperuserpending/getUnLimitList";
    //免费会员储值
    public final String URL_UNLIMITINSERT = "clperuserpending/unLimitInsert";
    //免费会员储值删除
    public final String URL_UNLIMITDELETE = "clperuserpending/unLimitDelete";

    /*****************小程序******************/

    //获取小程序订单列表
    public final String URL_GETMYMINIORDERSLIST = "miniper/getMyMiniOrdersList";

    //获取小程序会员当前订单
    public final String URL_GETMYMINICURRENTORDER = "miniper/getMyMiniCurrentOrder";

    //开始指导
    public final String URL_BEGINMINPER = "miniper/beginMinPer";

    //获取步数
    public final String URL_GETSTEPS = "miniper/getSteps";

    //获取小程序训练详情
    public final String URL_GETMINIPERDETAIL = "miniper/getMiniPerDetail";





    public static final String SCAN_RESPONSE_SALE_BIND = "ralrozo002001#";

    //获取绑定课程教练信息
    public final String URL_GETTEACHERANDUSERBASEINFO = "binduser/getTeacherAndUserBaseInfo";
    //绑定教练课程
    public final String URL_BINDUSER = "binduser/bindUser";

    /**
     * These package-sale endpoints share the packagesale prefix with COURSEBONUS_URL,
     * PRIVATEMEMBER_URL and BINDUSER_URL. Those three are built on getUrlWx() instead.
     */
    public final String URL_GETSALEQRCODE = "packagesale/getSaleQrCode";
    public final String URL_VERIFYSALETEACHERSTATUS = "packagesale/verifySaleTeacherStatus";
    public final String URL_QUERYCOURSEPACKAGETYPE = "packagesale/queryCoursePackageType";
    public final String URL_GETPACKAGELIST = "packagesale/getPackageList";
    public final String URL_GETSALETEACHERINFO = "packagesale/getSaleTeacherInfo";










    /****************教练端新增接口****************/

    //获取教练端绑定课程教练信息
    public final String URL_GETTEACHERANDUSERBASEINFOFROMAPP = "binduser/getTeacherAndUserBaseInfoFromApp";

    //获取教练相册
    public final String URL_GETTEACHERALBUMLIST = "teacheralbum/getTeacherAlbumList";

    //删除教练相册
    public final String URL_DELETETEACHERALBUM = "teacheralbum/deleteTeacherAlbum";

    //新增教练相册
    public final String URL_ADDTEACHERALBUM = "teacheralbum/addTeacherAlbum";

    //获取教练相册数量
    public final String URL_GETTEACHERALBUMCOUNT = "teacheralbum/getTeacherAlbumCount";




    //小程序销课页面路径及小程序 ID
    public static final String SMALL_PROCEDURES_PATH = "pages/activity/priCoach/index?reduceRecordId=";
    public static final String SMALL_PROCEDURES_ID = "YOUR_MINI_PROGRAM_ID";

    //教练时长
    public final String URL_TEACHERDURATIONF = "teacherDuration/follow/v1";
    public final String URL_TEACHERDURATIONQ = "teacherDuration/queryDuration/v1";

    /**********************销课***********************/
    public final String URL_GETTEACHERINFO = "packageReduce/getTeacherInfo";
    public final String URL_GETCOURSEPACKAGELIST = "packageReduce/getCoursePackageList";
    public final String URL_GETPACKAGERECORDLIST = "packageReduce/getPackageRecordList";
    public final String URL_GETCOURSEPACKAGE = "packageReduce/getCoursePackage";
    public final String URL_GETPERUSERLIST = "packageReduce/getPerUserList";
    public final String URL_SAVEREDUCEPACKAGERECORD = "packageReduce/saveReducePackageRecord";



    public final String URL_GETARTICLELISTFORINDEX = "knowledge/article/getArticleListForIndex/v1";






    /**********************  精密排课   **********************/
    public final String URL_DATEWEEKSITUATIONV1 = "coachSchedule/dateWeekSituation/v1";
    public final String URL_GETPERUSERINFOLIST = "coachSchedule/getPerUserInfoList/v1";
    /****************普通排课*****************/
    public final String URL_COACHSCHEDULINGV1 = "coachSchedule/coachScheduling/v1";
    public final String URL_GETMYCLASSUSER = "coachSchedule/getMyClassUser";
    public final String URL_CLASSUSERSITUATIONV1 = "coachSchedule/classUserSituation/v1";
    public final String URL_CLASSUSERREFUNDSITUATIONV1 = "coachSchedule/classUserRefundSituation/v1";
    public final String URL_COACHSCHEDULINGWEEKV1 = "coachSchedule/coachSchedulingWeek/v1";
    public final String URL_COACHSCHEDULINGWORKTIMEV1 = "coachSchedule/coachSchedulingWorkTime/v1";

    /****************新版普通排课*****************/
    public final String URL_COACHSCHEDULINGPERTEACHERV1 = "coachSchedule/coachSchedulingPerTeacher/v1";
    public final String URL_COACHSCHEDULINGSCHEDULELESSONV1 = "coachSchedule/coachSchedulingScheduleLesson/v1";
    public final String URL_COACHSCHEDULINGCAMPLESSONV1 = "coachSchedule/coachSchedulingCampLesson/v1";

    /****************按模板查询座位*****************/
    public final String URL_QUERYSEATBYMOULDID = "coachSchedule/querySeatByMouldId";

    /****************服务备注*****************/
    public final String URL_GETSERVICEREMARKLIST = "userreturn/getServiceRemarkList";
    public final String URL_GETLASTSERVICEREMARK = "userreturn/getLastServiceRemark";

    /****************微服务-排课指引*****************/
    public final String URL_GETSCHEDULEBYMESSAGE = "coachSchedule/getScheduleByMessage";
    public final String URL_CONFIRMLESSON = "coachSchedule/confirmLesson";

    /****************匹配-排课指引*****************/
    public final String URL_MATCHUSERS = "match/matchUsers";
    public final String URL_ALERTCOACHSTATUSV1 = "match/alertCoachStatus/v2";
    public final String URL_SERVICEDSIGN = "match/servicedSign";
    public final String URL_SERVICEDRECORD = "match/servicedRecord";
    public final String URL_SAVEFEEDBACK = "match/saveFeedBack";
    public final String URL_AGAINMATCH = "match/againMatch";
    public final String URL_MATCHFISHUSERS = "match/matchFishUsers";

    /**
     * A second matchUsers path, set apart only by the /v2 suffix; URL_MATCHUSERS is the
     * unversioned one, so choose the field for the server behaviour you need.
     */
    public final String URL_MATCHUSERSV2 = "match/matchUsers/v2";
    public final String URL_MATCHUSERSCOUNT = "match/matchUsersCount";
    public final String URL_GETCHANGECOACHSTATUSBYTEACHERID = "match/getChangeCoachStatusByTeacherId";

    //IM消息列表
    public final String URL_QUERYMESSAGELIST = "message/queryMessageList";
    public final String URL_QUERYMESSAGELISTV2 = "message/queryMessageList/v2";
    public final String URL_QUERYMESSAGELISTBYGROUP= "message/queryMessageListByGroup";

    /**************** 新版约战 ****************/
    //获取约战表数据
    public final String URL_CAMPSIGNINFOLISTV1 = "campsign/campSignInfoList/v1";
    //获取约战列表
    public final String URL_CAMPSCHEDULELISTV1 = "campsign/campScheduleList/v1";
    //获取约战单笔
    public final String URL_MAKEUPLESSONDETAILV1 = "campsign/makeUpLessonDetail/v1";
    //约战签到
    public final String URL_SIGNINPAGEV1 = "campsign/signInPage/v1";
    //判断是否签到
    public final String URL_CHECKUSERSIGNINV1 = "campsign/checkUserSignIn/v1";

    /**************** 小程序-孩子相关 ****************/
    //获取孩子绑定时的训练营列表
    public final String URL_GETCAMPINLIST = "children/getCampInList";
    //获取在馆孩子列表
    public final String URL_GETINVENUECHILDREN = "children/getInVenueChildren";
    //获取孩子的家长码列表
    public final String URL_GETCHILDRENCODELIST = "children/getChildrenCodeList";
    //获取孩子的家长码
    public final String URL_GETCHILDCODE = "children/getChildCode";
    //刷新家长码
    public final String URL_RESETCHILDCODE = "children/resetChildCode";
    //获取孩子列表
    public final String URL_GETCHILDLIST = "children/getChildList";
    //孩子添加头像
    public final String URL_ADDCHILDPHOTO = "children/addChildPhoto";

    /**************** 转场馆 ****************/
    //转场馆
    public final String URL_RESORTVENUE = "scheduleLesson/resortVenue";
    //获取大平台的城市列表
    public final String URL_CITYLIST = "scheduleLesson/cityList";
    //获取场馆列表
    public final String URL_QUERYSTORELISTV1 = "scheduleLesson/queryStoreList/v2";
    //获取场馆所在地区列表
    public final String URL_QUERYSTOREAREALISTV2 = "scheduleLesson/queryStoreAreaList/v2";
    //获取最近场馆
    public final String URL_GETRECENTLYVENUE = "scheduleLesson/getRecentlyVenue/v1";







    /********************************************
     *************************************************URL地址*******************************************************
     ********************************************/

    public String getURL_IP() {
        // Reads the API base from preferences on every call, using the application context from
        // MyApplication. A changed url_ip therefore takes effect on the next call without any
        // refresh step, unlike the wx-based fields below.
        String url_ip = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("url_ip", "");
        // The empty default passed above and this check together cover a missing key and a stored
        // blank value. TextUtils.isEmpty also treats null as empty, so a null result falls back
        // too.
        if (TextUtils.isEmpty(url_ip)) {
            url_ip = "http://api.app.example:8080/";
        }
        return url_ip;
    }

    /**
     * Holds the same address as the fallback in getURL_IP(), but that method uses its own literal,
     * so editing this field alone changes nothing there.
     */
    private final String URL_IP = "http://api.app.example:8080/";
    public String GETMYTESTLIST = getUrlWx() + "index/getMyTestList";
    public String FISHING_URL = getUrlWx() + "fish/fishingPlan";
    public String FAQINDEX_URL = getUrlWx() + "index/faqIndex";
    public String FISHINGTODAY_URL = getUrlWx() + "fish/fishingToday";
    public String PRICYCLEDETAIL_URL = getUrlWx() + "coachCollection/priCycleDetail";
    public String PERSONALINFO_URL = getUrlWx() + "coachCollection/personalInfo";
    public String RISKASSESSMENT_URL = getUrlWx() + "coachCollection/riskAssessment";
    public String DAILYSITUATION_URL = getUrlWx() + "coachCollection/dailySituation";
    public String TESTPHYSICAL_URL = getUrlWx() + "coachCollection/testPhysical";
    public String POSTUREEVALUATIONRECORD_URL = getUrlWx() + "coachCollection/postureEvaluationRecord";
    /**
     * These fields are public and not final, so readers get the base that was current at
     * construction or at the last updateWxUrl() call, and any code may also overwrite them.
     */
    public String COURSEBONUS_URL = getUrlWx() + "packagesale/courseBonus";
    public String PRIVATEMEMBER_URL = getUrlWx() + "packagesale/privateMember";
    public String BINDUSER_URL = getUrlWx() + "packagesale/bindUser";
    public String FAQCONTENT_URL = getUrlWx() + "knowledge/article/faqContent";


    /**
     * Recomputes all fourteen wx-based page addresses from the current getUrlWx() value. This list
     * must match the initializers above one for one; a field added only there keeps its
     * construction-time base after a switch.
     */
    public void updateWxUrl() {
        GETMYTESTLIST = getUrlWx() + "index/getMyTestList";
        FISHING_URL = getUrlWx() + "fish/fishingPlan";
        FAQINDEX_URL = getUrlWx() + "index/faqIndex";
        FISHINGTODAY_URL = getUrlWx() + "fish/fishingToday";
        PRICYCLEDETAIL_URL = getUrlWx() + "coachCollection/priCycleDetail";
        PERSONALINFO_URL = getUrlWx() + "coachCollection/personalInfo";
        RISKASSESSMENT_URL = getUrlWx() + "coachCollection/riskAssessment";
        DAILYSITUATION_URL = getUrlWx() + "coachCollection/dailySituation";
        TESTPHYSICAL_URL = getUrlWx() + "coachCollection/testPhysical";
        POSTUREEVALUATIONRECORD_URL = getUrlWx() + "coachCollection/postureEvaluationRecord";
        COURSEBONUS_URL = getUrlWx() + "packagesale/courseBonus";
        PRIVATEMEMBER_URL = getUrlWx() + "packagesale/privateMember";
        BINDUSER_URL = getUrlWx() + "packagesale/bindUser";
        FAQCONTENT_URL = getUrlWx() + "knowledge/article/faqContent";
    }

    public String getUrlWx() {
        // Uses the no-argument getShared(), while getURL_IP() and getToken() pass the application
        // context. The wx default is given both as the preference default here and again below.
        String url_wx = SharedPreManager.getShared().getStringShared("url_wx", "http://wx.app.example/");
        if (TextUtils.isEmpty(url_wx)) {
            url_wx = "http://wx.app.example/";
        }

        return url_wx;
    }

    //登录 token，未设置时从本地存储读取
    private String token = "";

    /**
     * Returns the in-memory token when it is non-empty; otherwise it reads "token" from
     * preferences and gets "" when nothing is stored there. The value read from preferences is not
     * copied into the field, so every call reads storage until setToken() supplies a non-empty
     * value.
     */
    public String getToken() {
        return TextUtils.isEmpty(token) ? SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("token", "") : token;
    }

    /**
     * Only updates the in-memory copy, since nothing here writes to preferences, so after a
     * process restart getToken() returns the stored value instead. Passing null or "" clears the
     * cache, and getToken() then falls back to preferences rather than returning empty.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
