/*
 * Flat holder for one lesson item: course, room, venue, teacher, price and time fields, with a
 * getter and a setter per field. Every field is a String except status, an int. Setters store
 * values as given with no parsing, trimming or cross-checks, so ids, titles and times can disagree
 * with each other without any error. Unset strings read null while an unset status reads 0.
 */
package com.ralrozo.coach.respon;

public class ScheduleByMessageLessonItemModel {
    /**
     * cost and realprice are strings here, while QuerySeatByMouldIdData keeps cost as a double, so
     * moving values between the two needs an explicit parse that can fail on non-numeric text.
     */
    private String cost;
    private String courseTitle;
    /**
     * courseid, roomid and venueid sit beside the item's own id; none is checked against another
     * or against courseTitle, roomTitle or venueTitle.
     */
    private String courseid;
    /**
     * coursetime, starttime, endtime, time and week are separate strings with no format rule, so
     * nothing ensures starttime comes before endtime or that they agree with coursetime.
     */
    private String coursetime;
    private String endtime;
    private String hotNum;
    private String id;
    /**
     * mainTeacher, otherTeacher and teachers are stored separately; setting one never updates the
     * others.
     */
    private String mainTeacher;
    private String maximum;
    private String otherTeacher;
    /**
     * rank, row, maximum and hotNum are strings too, so comparing them as text sorts "10" before
     * "9"; parse them before ordering.
     */
    private String rank;
    private String realprice;
    private String roomTitle;
    private String roomid;
    private String row;
    private String starttime;
    /**
     * status is a primitive int, so it cannot be null, and an absent value cannot be told apart
     * from an explicit 0.
     */
    private int status;
    private String strength;
    private String subhead;
    private String teachers;
    private String time;
    private String type;
    private String unless;
    private String venueTitle;
    private String venueid;
    private String week;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getHotNum() {
        return hotNum;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainTeacher() {
        return mainTeacher;
    }

    public void setMainTeacher(String mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public String getMaximum() {
        return maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getOtherTeacher() {
        return otherTeacher;
    }

    public void setOtherTeacher(String otherTeacher) {
        this.otherTeacher = otherTeacher;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getTeachers() {
        return teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnless() {
        return unless;
    }

    public void setUnless(String unless) {
        this.unless = unless;
    }

    public String getVenueTitle() {
        return venueTitle;
    }

    public void setVenueTitle(String venueTitle) {
        this.venueTitle = venueTitle;
    }

    public String getVenueid() {
        return venueid;
    }

    public void setVenueid(String venueid) {
        this.venueid = venueid;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
