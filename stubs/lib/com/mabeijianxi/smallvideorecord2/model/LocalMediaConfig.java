/*
 * Stand-in for small-video-record2's com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig. Only
 * the video path and thumbnail time are kept; the encoding settings are not used (no re-encoding).
 */
package com.mabeijianxi.smallvideorecord2.model;

public final class LocalMediaConfig {

    private final String videoPath;
    private final int captureThumbnailsTime;

    private LocalMediaConfig(Buidler buidler) {
        videoPath = buidler.videoPath;
        captureThumbnailsTime = buidler.captureThumbnailsTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public static class Buidler {

        private String videoPath;
        private int captureThumbnailsTime = 1;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        /**
         * This and the next two setters drop their argument, unlike the library, which uses the
         * mode, frame rate and scale when it re-encodes with FFmpeg.
         */
        public Buidler doH264Compress(AutoVBRMode compressMode) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
