/*
 * Stand-in for small-video-record2's com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig.
 * The settings shape a real recording, which the stand-in does not make, so they are not kept.
 */
package com.mabeijianxi.smallvideorecord2.model;

public final class MediaRecorderConfig {

    private MediaRecorderConfig() {
    }

    public static class Buidler {

        public Buidler fullScreen(boolean fullScreen) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            return this;
        }

        public Buidler recordTimeMax(int recordTimeMax) {
            return this;
        }

        public Buidler recordTimeMin(int recordTimeMin) {
            return this;
        }

        public Buidler maxFrameRate(int maxFrameRate) {
            return this;
        }

        public Buidler videoBitrate(int videoBitrate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig();
        }
    }
}
