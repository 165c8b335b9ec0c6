/*
 * Stand-in for small-video-record2's com.mabeijianxi.smallvideorecord2.StringUtils.
 */
package com.mabeijianxi.smallvideorecord2;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
