/*
 * Builds a signed GET URL from a parameter map and fetches it with HttpURLConnection, trying once
 * more if the first attempt fails. The constructor taking parameters runs buildUrl before the base
 * class stores the URL. buildUrl keeps deviceId out of the normal query and appends it last, then
 * adds a signature from Signer. fetchBytes delegates to doHttpRequestGet. With a callback, the
 * body is handed to onSuccess or the error to onError; without one, the raw bytes are returned.
 */
package com.alibaba.sdk.android.feedback.util.http;

import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.alibaba.sdk.android.feedback.xblink.audio.Signer;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpGetRequest extends BaseRequest {

    /**
     * Set before the single retry and never cleared, so only the first failing call on an instance
     * retries.
     */
    private boolean retried;

    /**
     * No callback is given, so doHttpRequestGet returns the body bytes and reports nothing.
     */
    public HttpGetRequest(String url) {
        super(null, url);
    }

    /**
     * Values are joined in the map's iteration order, which also fixes the order of the signed
     * string; entries with null or empty values are dropped entirely.
     */
    private static String buildUrl(String url, Map<String, String> mParams) {
        StringBuilder params = new StringBuilder();
        StringBuilder rawParams = new StringBuilder();
        StringBuilder url1 = new StringBuilder();
        String deviceId = "";
        if (mParams != null) {
            boolean isFirst = true;
            for (Map.Entry<String, String> p : mParams.entrySet()) {
                String value = p.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // deviceId is held back so that it is always placed after every other
                    // parameter, both in the query and in the signed string.
                    if ("deviceId".equals(p.getKey())) {
                        deviceId = p.getValue();
                    } else {
                        if (!isFirst) {
                            params.append("&");
                            rawParams.append("&");
                        }
                        isFirst = false;
                        // Example: key a with value "x y" gives "a=x+y" here and "a=x y" in the
                        // raw copy that gets signed.
                        params.append(p.getKey()).append("=").append(encodeValue(value));
                        rawParams.append(p.getKey()).append("=").append(value);
                    }
                }
            }
        }

        url1.append(url);

        try {
            // the signature is computed over the raw deviceId, the query carries it URL-encoded
            StringBuilder sign_params = new StringBuilder(rawParams).append("&").append("deviceId").append("=").append(deviceId);
            StringBuilder request_params = new StringBuilder(params);
            request_params.append("&").append("deviceId").append("=").append(URLEncoder.encode(deviceId, "UTF-8"));
            // If the signature is empty, the URL carries no sign parameter.
            String signParams = Signer.sign(sign_params.toString());

            if (!TextUtils.isEmpty(request_params.toString())) {
                url1.append("?").append(request_params);
                if (!TextUtils.isEmpty(signParams)) {
                    url1.append("&").append("sign").append("=").append(signParams);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url1.toString();
    }

    /**
     * Falls back to the unencoded value if UTF-8 is reported unsupported.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public HttpGetRequest(Map<String, String> params, IWxCallback cb, String url) {
        super(cb, buildUrl(url, params));
    }

    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    private float progress = 0;

    @Override
    public byte[] fetchBytes() {
        return doHttpRequestGet();
    }

    /**
     * A null return means failure when there is no callback, but it is also the normal result
     * after onSuccess when a callback is set.
     */
    public byte[] doHttpRequestGet() {
        HttpURLConnection urlConnection = null;

        InputStream in = null;
        java.io.BufferedReader bufferedReader = null;

        String message = "";
        int status = 0;
        try {
            URL url = new URL(requestUrl);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();
            status = urlConnection.getResponseCode();
            message = urlConnection.getResponseMessage();

            if (HttpURLConnection.HTTP_OK == status) {
                in = urlConnection.getInputStream();

                // With a callback, lines are joined with no separator, so any line breaks in the
                // body are lost.
                if (callback != null) {
                    bufferedReader = new java.io.BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    callback.onSuccess(sb.toString());
                    return null;
                } else {
                    // Without a callback, the body is read in 1024-byte chunks and returned as raw
                    // bytes.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024]; // 用数据装
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);

                    }
                    byte[] data = bos.toByteArray();
                    bos.close();
                    return data;
                }

            } else {
                Logger.e("HttpRequestGet",
                                "response.getStatusLine().getStatusCode() + " + status + "URL:" + url);
            }
        } catch (Exception e) {
            Logger.error("HttpRequestGet", "WxException " + e.getMessage(), e);
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    // ignored
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignored
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    // ignored
                }
            }

        }
        Logger.d("HttpRequestGet", "http_time doHttpRequestGet end, url:" + requestUrl);
        // Reached after a non-200 status or an exception. The recursive call does its own
        // reporting, so onError fires once, with the status and message of the second attempt.
        if (!retried) {
            retried = true;
            return doHttpRequestGet();
        } else {
            if (null != callback) {
                // The status stays 0 and the message stays empty if the connection failed before a
                // response arrived.
                callback.onError(status, message);
            }
        }

        return null;
    }
}
