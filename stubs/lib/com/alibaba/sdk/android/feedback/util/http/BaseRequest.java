/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.util.http.BaseRequest: a
 * request for a URL; fetchBytes GETs it with HttpURLConnection.
 */
package com.alibaba.sdk.android.feedback.util.http;

import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseRequest {
    protected String requestUrl;
    protected IWxCallback callback;

    public BaseRequest(IWxCallback cb, String url) {
        this.callback = cb;
        this.requestUrl = url;
    }

    /** The body of a 200 answer, or null. */
    public byte[] fetchBytes() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setConnectTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            Logger.error("BaseRequest", "fetchBytes " + requestUrl, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
