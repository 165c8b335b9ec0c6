/*
 * Holds optional parameters for many endpoints as nullable fields that have setters only. Every
 * field starts null, including the numeric ones, which are boxed Integer and Double, so an unset
 * value stays null instead of defaulting to 0. Setters overwrite without checks. An instance keeps
 * earlier values, so reusing one object for a second request carries the old fields along unless
 * they are set back to null.
 */
package com.ralrozo.coach.request;

import com.ralrozo.coach.respon.ClPerUserMovementsChildrenModel;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordModel;

import java.util.List;

/**
 * 大部分接口的请求体：只有调用方设置过的字段才会发送（Gson 不输出 null 字段）
 */
public class IdRequest {

    /**
     * No getters are declared, so these values can be read back only through reflection on the
     * fields, as a field-based serializer does.
     */
    private String userId;
    private String token;
    private String teacherId;
    /**
     * teacherId, sysUserId, coachId, coachUserId and appUserId are separate fields; setting one
     * does not fill the others.
     */
    private String sysUserId;
    private String coachId;
    private String coachUserId;
    private String appUserId;
    private String id;
    private String code;
    private String tel;
    private String mobile;
    private String name;
    private String nickName;
    private String headImg;
    /**
     * type, status, state and signStatus are all free strings, and nothing here restricts their
     * values.
     */
    private String type;
    private String version;
    private String versionType;
    private String status;
    private String state;
    private String tab;
    private String keyword;
    private String phoneOrName;
    /**
     * These are boxed, so a caller that never calls setRows or setPage leaves them null rather
     * than 0; passing null to the setter clears a value again.
     */
    private Integer rows;
    private Integer page;
    private String datesStr;
    private String weekOffSet;
    private String courseId;
    private String mouldId;
    private String courseTimes;
    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up in this request.
     */
    private List<String> marks;
    private String confirmationId;
    private String matchId;
    private String content;
    private String userProjectId;
    private String appointId;
    private String coachFeedback;
    /**
     * Boxed like rows and page: unset means null, while setSendFlag(0) stores an explicit value.
     */
    private Integer sendFlag;
    private String actionsId;
    private String title;
    private String pic;
    private String url;
    private String classVideo;
    /**
     * Both lists hold nested model objects from the respon package and are stored by reference,
     * like marks.
     */
    private List<ClPerUserMovementsChildrenModel> actionsList;
    private List<ClPerUserMovementsRecordModel> clPerUserMovementsRecordList;
    private String callId;
    private String miniPerId;
    private String packageType;
    private String tradeType;
    private String packageDes;
    private String qrCodeData;
    private String coursePackageId;
    private String voucherId;
    private String reduceRecordId;
    private String teacherType;
    private String venueId;
    private String scheduleId;
    private String childId;
    private String photo;
    private String campLessonId;
    private String campAllotId;
    /**
     * This is a String here, while CampScheduleModel.getWhichSection returns an int, so callers
     * convert it first, e.g. String.valueOf(3) gives "3".
     */
    private String whichSection;
    private String signStatus;
    private String groupId;
    private String faceUrl;
    private String albumId;
    /**
     * Stored by reference like marks; albumId above holds a single id, while albums holds a list.
     */
    private List<String> albums;
    private String cityId;
    private String areaId;
    /**
     * Boxed Double, unlike request.Location, whose latitude and longitude are primitive doubles
     * that read 0.0 when unset.
     */
    private Double lat;
    private Double lng;

    /**
     * Each setter is a plain assignment with no trimming, validation or null check, so an empty
     * string is stored as it is and differs from null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public void setCoachUserId(String coachUserId) {
        this.coachUserId = coachUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPhoneOrName(String phoneOrName) {
        this.phoneOrName = phoneOrName;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * Stored unparsed; no date format is checked here.
     */
    public void setDatesStr(String datesStr) {
        this.datesStr = datesStr;
    }

    public void setWeekOffSet(String weekOffSet) {
        this.weekOffSet = weekOffSet;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setMouldId(String mouldId) {
        this.mouldId = mouldId;
    }

    public void setCourseTimes(String courseTimes) {
        this.courseTimes = courseTimes;
    }

    /**
     * Accepts null or an empty list, and an empty list stays empty, which is distinct from null.
     */
    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserProjectId(String userProjectId) {
        this.userProjectId = userProjectId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public void setCoachFeedback(String coachFeedback) {
        this.coachFeedback = coachFeedback;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    public void setActionsId(String actionsId) {
        this.actionsId = actionsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClassVideo(String classVideo) {
        this.classVideo = classVideo;
    }

    /**
     * Replaces any earlier list instead of appending to it.
     */
    public void setActionsList(List<ClPerUserMovementsChildrenModel> actionsList) {
        this.actionsList = actionsList;
    }

    public void setClPerUserMovementsRecordList(List<ClPerUserMovementsRecordModel> clPerUserMovementsRecordList) {
        this.clPerUserMovementsRecordList = clPerUserMovementsRecordList;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setMiniPerId(String miniPerId) {
        this.miniPerId = miniPerId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setPackageDes(String packageDes) {
        this.packageDes = packageDes;
    }

    public void setQrCodeData(String qrCodeData) {
        this.qrCodeData = qrCodeData;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setReduceRecordId(String reduceRecordId) {
        this.reduceRecordId = reduceRecordId;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCampLessonId(String campLessonId) {
        this.campLessonId = campLessonId;
    }

    public void setCampAllotId(String campAllotId) {
        this.campAllotId = campAllotId;
    }

    public void setWhichSection(String whichSection) {
        this.whichSection = whichSection;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * EPhotoDelete carries the same kind of id, so its getId() result can be passed here directly.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Stores the caller's list itself, so clearing that list afterwards also empties what this
     * request holds.
     */
    public void setAlbums(List<String> albums) {
        this.albums = albums;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Autoboxing lets a primitive double be passed directly, and setLat(null) clears the value.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
