/*
 * Carries a video path and a cover pic, both fixed in the constructor because neither has a
 * setter.
 */
package com.ralrozo.coach.event;

/**
 * 视频已选好，path 为视频，pic 为封面
 */
public class ESelectSmallVideo {

    private String path;
    private String pic;

    public ESelectSmallVideo(String path, String pic) {
        this.path = path;
        this.pic = pic;
    }

    public String getPath() {
        return path;
    }

    public String getPic() {
        return pic;
    }
}
