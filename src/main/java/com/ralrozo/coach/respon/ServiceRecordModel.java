/*
 * One service record entry holding coachName, feedback, headPic and inTime as independent strings.
 */
package com.ralrozo.coach.respon;

public class ServiceRecordModel {
    private String coachName;
    private String feedback;
    private String headPic;
    /**
     * inTime is kept as text with no format check, so sorting records by it only works if every
     * value shares one fixed-width format.
     */
    private String inTime;

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }
}
