/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.util.AudioPaths: where
 * downloaded audio is kept (under the temporary directory, the app's cache directory on Android).
 */
package com.alibaba.sdk.android.feedback.util;

import java.io.File;

public class AudioPaths {

    public static String audioDir = System.getProperty("java.io.tmpdir") + File.separator + "feedback_audio";
}
