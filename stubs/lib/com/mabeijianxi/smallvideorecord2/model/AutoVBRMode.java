/*
 * Stand-in for small-video-record2's com.mabeijianxi.smallvideorecord2.model.AutoVBRMode (an x264
 * bitrate mode; the stand-in does not re-encode, so it carries nothing).
 */
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {

    public AutoVBRMode setVelocity(String velocity) {
        return this;
    }
}
