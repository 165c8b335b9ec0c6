/*
 * Hands the web layer a message id for the "getMsgId" action. The id combines the current time in
 * seconds with a per-process 16-bit counter and carries a fixed top byte of 0x57.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import com.alibaba.sdk.android.feedback.xblink.plugin.CallbackContext;
import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;
import com.alibaba.sdk.android.feedback.xblink.plugin.WebPlugin;

public class MsgIdPlugin extends WebPlugin {
    /**
     * This counter is shared by all instances. Only generateMsgId changes it, while holding the
     * class lock.
     */
    private static short sequence;

    /**
     * 返回一个uint16
     */
    private static int toUnsigned(short n) {
        // Reads the short as unsigned, so -1 gives 65535. This keeps the low field in 0..65535
        // after the counter wraps past 32767.
        return n & 0xFFFF;
    }

    /**
     * 基于时间和单进程序号递增的组合生成消息唯一ID，最高字节为0x57
     */
    synchronized static public long generateMsgId() {
        long msgId;
        long timestamp = System.currentTimeMillis() / 1000;
        // The seconds occupy bits 16 and up, and the counter fills the low 16 bits. For example,
        // timestamp 1 with counter 5 gives 0x10005.
        msgId = (~0L & (timestamp << 16)) | toUnsigned(sequence);
        // Setting bits 56-63 to 0x57 does not clash with the timestamp, whose seconds stay below
        // bit 48.
        msgId = msgId | (0x57L << 56);
        sequence++;
        return msgId;
    }

    synchronized public void sendMsgId(CallbackContext callbackContext, String msgId) {
        WVResult mWVResult = new WVResult();
        mWVResult.addData("msgId", String.valueOf(generateMsgId()));
        if (callbackContext != null) {
            callbackContext.success(mWVResult);
        }
    }

    @Override
    public boolean execute(String action, String params, CallbackContext callbackContext) {

        // No other action is handled here. Returning false lets the caller know this plugin did
        // not take the call.
        if ("getMsgId".equals(action)) {
            sendMsgId(callbackContext, params);
            return true;
        }

        return false;
    }
}
